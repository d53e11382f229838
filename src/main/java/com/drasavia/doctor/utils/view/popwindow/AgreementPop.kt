package com.drasavia.doctor.utils.view.popwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenlenix.utils.AppManager
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.utils.ShowH5Activity
import com.drasavia.doctor.utils.help.AppClickableSpan
import com.drasavia.doctor.utils.setSingleClickListener
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import com.drasavia.doctor.utils.sputil.SpKey

/**
 * 用户协议弹窗
 */
class AgreementPop(private val mActivity: Activity, private val mView: View) {

    private val mPopupWindow: PopupWindow
    private val tv_info: TextView
    private val tv_agreement: TextView
    private val tv_disagree: TextView

    init {
        val inflate = LayoutInflater.from(mActivity).inflate(R.layout.pop_agreement, null)
        // Full screen and neither focusable nor outside-touchable, so the user can only leave by
        // agreeing or declining.
        mPopupWindow = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mPopupWindow.isFocusable = false
        mPopupWindow.isOutsideTouchable = false
        mPopupWindow.animationStyle = R.style.style_popwindow
        mPopupWindow.setBackgroundDrawable(BitmapDrawable(mActivity.resources))
        // Brings the activity window back from 0.6 to full opacity, undoing the dim applied in
        // showPop.
        mPopupWindow.setOnDismissListener {
            PopWindowAlphaChnage.getInstance().animaChange(floatArrayOf(0.6f, 1f), mActivity.window)
        }

        tv_info = inflate.findViewById(R.id.tv_info)
        tv_agreement = inflate.findViewById(R.id.tv_agreement)
        tv_disagree = inflate.findViewById(R.id.tv_disagree)

        //用户协议
        val content1 = mActivity.getString(R.string.privacy_policy_tips2)
        val content2 = mActivity.getString(R.string.user_agreement2)
        val content3 = mActivity.getString(R.string.privacy_policy2)

        val spannable: Spannable =
            SpannableString(content1)
        // The clickable range is found by text search, so privacy_policy_tips2 must contain
        // user_agreement2 word for word in every language.
        AppClickableSpan.setSpan(
            spannable,
            ContextCompat.getColor(mActivity, R.color.c1),
            content1.indexOf(content2),
            content1.indexOf(content2) + content2.length
        ) {
            ShowH5Activity.goIntent(
                mActivity,
                mActivity.getString(R.string.user_agreement),
                "https://www.example-host.example/h5/userAgreementDoctor.html?lang=0",
                "https://www.example-host.example/h5/userAgreementDoctor.html?lang=0",
                mActivity.getString(R.string.user_agreement),
                false
            )
        }

        //隐私政策
        AppClickableSpan.setSpan(
            spannable,
            ContextCompat.getColor(mActivity, R.color.c1),
            content1.indexOf(content3),
            content1.indexOf(content3) + content3.length
        ) {
            ShowH5Activity.goIntent(
                mActivity,
                mActivity.getString(R.string.user_agreement),
                "https://www.example-host.example/h5/privacyDoctor.html",
                "https://www.example-host.example/h5/privacyDoctor.html",
                mActivity.getString(R.string.user_agreement),
                false
            )
        }

        // Without LinkMovementMethod the spans are drawn but taps never reach their handlers.
        tv_info.setText(spannable)
        tv_info.setMovementMethod(LinkMovementMethod.getInstance())

        //拦截弹窗背景的点击
        inflate.setSingleClickListener {

        }
        tv_agreement.setSingleClickListener {
            // Once this flag is saved, later showPop calls return early and the dialog never
            // appears again.
            SPreferencesUtil.getInstance(mActivity).saveParam(SpKey.USER_AGREE_AGREEMENT, true)
            dismiss()
        }

        tv_disagree.setSingleClickListener {
            // Dismiss first so the window is removed before the app exits.
            dismiss()
            AppManager.getInstance().exit(true)
        }
    }

    fun showPop(){
        // Checked on every call, so callers can call showPop freely.
        val find = SPreferencesUtil.getInstance(mActivity).getParam(SpKey.USER_AGREE_AGREEMENT, false) as Boolean
        if(find){
            return
        }
        // Dim before showing; the dismiss listener restores it.
        PopWindowAlphaChnage.getInstance().animaChange(floatArrayOf(1f, 0.6f), mActivity.window)
        mPopupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0)
    }

    fun dismiss(){
        // This guard makes calling dismiss on a hidden popup do nothing.
        if (mPopupWindow.isShowing) {
            mPopupWindow.dismiss()
        }
    }


}
