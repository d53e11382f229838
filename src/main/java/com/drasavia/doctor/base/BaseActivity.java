/*
 * Base for the app's activities. In setActivityTheme it sets up an ImmersionBar with dark
 * status-bar font and applies the stored app language. It hides the keyboard on pause, and on
 * destroy it cancels this activity's OkGo requests and clears its dialogs. One AlertDialog builder
 * is shared by the two- and three-button alerts, and there is also a one-field input dialog. A
 * single LoadingDialog is reused while it is showing and replaced otherwise. BaseFragment reaches
 * these dialogs by casting its host to this class.
 */
package com.drasavia.doctor.base;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlenix.base.BaseAppCompatActivity;
import com.lzy.okgo.OkGo;
import com.drasavia.doctor.R;
import com.drasavia.doctor.mvp.OnEtDialogDimissListener;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingDialog;

import java.util.Locale;

/**
 * <pre>
 *     desc   : app基本的activity处理
 * </pre>
 */
public abstract class BaseActivity extends BaseAppCompatActivity {

    private LoadingDialog mLoadingDialog;
    /**
     * Holds the runtime class name, so each subclass logs under its own name.
     */
    public String TAG = getClass().getName();
    //显示多个dialog
    private AlertDialog.Builder mDialogBuilder;
    /**
     * Only the most recent alert is kept, so onDestroy dismisses that one and not earlier alerts
     * that are still open.
     */
    private AlertDialog mAlertDialog;
    protected Integer mAppLanguage;
    /**
     * BaseFragment.getImmersionBar reads this, so fragments share the activity's status-bar setup.
     */
    protected ImmersionBar mImmersionBar;

    @Override
    protected void setActivityTheme() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).keyboardEnable(true).init();

        initLanguage();
    }

    @Override
    protected boolean onRestoreState(Bundle state) {
        return false;

    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard(getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this activity are cancelled before the dialogs are cleared, so
        // pending work ends with the screen.
        OkGo.getInstance().cancelTag(this);
        //dialog的回收处理
        if (mLoadingDialog != null)
            mLoadingDialog.clearAll();
        if (mAlertDialog != null && mAlertDialog.isShowing())
            mAlertDialog.dismiss();
        super.onDestroy();
    }

    public void showToast2(String msg) {
        showToast(msg);
    }


    public void showAlertDialog(String title, String message, String btnStr, String btnStr2, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2, boolean cancelAble) {
        if (null == mDialogBuilder)
            mDialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);

        // Because the builder is shared, the neutral button is reset to null here. Otherwise a
        // label and listener left by the three-button variant would show up again.
        mDialogBuilder.setTitle(title).setMessage(message).setCancelable(cancelAble).setPositiveButton(btnStr, listener).setNegativeButton(btnStr2, listener2).setNeutralButton(null, null);
        mAlertDialog = mDialogBuilder.create();
        mAlertDialog.show();
    }


    protected void showAlertDialog(String title, String message, String btnStr, String btnStr2, String btnStr3, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2, DialogInterface.OnClickListener listener3, boolean cancelAble) {
        if (null == mDialogBuilder)
            mDialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);

        mDialogBuilder.setTitle(title).setMessage(message).setCancelable(cancelAble).setPositiveButton(btnStr, listener).setNegativeButton(btnStr2, listener2).setNeutralButton(btnStr3, listener3);
        mAlertDialog = mDialogBuilder.create();
        mAlertDialog.show();
    }

    protected void showEtDialog(final boolean canCancle, String title, String message, String btnPositiveStr, String btnNegativeStr, String btnNeutralStr, String etHint, final OnEtDialogDimissListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        View view = View.inflate(this, R.layout.dialog_et_onlyone, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_mess);
        if (!TextUtils.isEmpty(etHint))
            editText.setHint(etHint);
        builder.setView(view).setTitle(title).setCancelable(canCancle).setPositiveButton(btnPositiveStr, (dialog, which) -> {
            // Empty input shows a toast and skips listener.sure, but the dialog still closes
            // because builder buttons dismiss on click.
            if (TextUtils.isEmpty(editText.getText())) {
                showToast(getString(R.string.please_fillin_content));
                return;
            }
            listener.sure(editText.getText().toString());
        }).setNegativeButton(btnNegativeStr, (dialog, which) -> listener.cancel());
        if (!TextUtils.isEmpty(message))
            builder.setMessage(message);
        // The neutral button is added only when it has a non-empty label. It passes the text to
        // listener.neutral even when that text is empty.
        if (!TextUtils.isEmpty(btnNeutralStr)) {
            builder.setNeutralButton(btnNeutralStr, (dialog, which) -> {
                listener.neutral(editText.getText().toString());
            });
        }
        builder.show();
    }


    public void showLoadingDialog(boolean show) {
        if (show) {
            showLoadingDialog(getString(R.string.loading), true);
        } else {
            dismissLoadingDialog();
        }
    }

    protected void showLoadingDialog() {
        showLoadingDialog(getString(R.string.loading), true);
    }

    protected void showLoadingDialog(String message, boolean cancelable) {
        // A dialog that is already showing is left alone, so the new message and cancelable
        // arguments are ignored. A missing or hidden dialog is replaced by a new LoadingDialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (mLoadingDialog.isShowing()) {
                return;
            }
        } else {
            mLoadingDialog = null;
            mLoadingDialog = new LoadingDialog(this);
        }
        // Any Exception from setMessage, and from dismiss below, is printed and swallowed, so it
        // does not reach the caller.
        try {
            mLoadingDialog.setMessage(message, cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissLoadingDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing())
                mLoadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //设置app语言：-1跟随系统，0简体中文，1英文
    private void initLanguage() {
        // A value other than -1, 0 or 1 matches no case, so the current locale is kept and
        // updateConfiguration still runs.
        mAppLanguage = SPreferencesUtil.getInstance(this).getAppLanguage();
        Resources resources = getResources();// 获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
        Configuration config = resources.getConfiguration();// 获得设置对象
        switch (mAppLanguage) {
            case -1:
                config.setLocale(Locale.getDefault());
                break;
            case 0:
                config.setLocale(Locale.SIMPLIFIED_CHINESE);
                break;
            case 1:
                config.setLocale(Locale.ENGLISH);
                break;

        }
        // Writes the locale into this activity's Resources, so strings loaded afterwards use it;
        // views already inflated keep their text.
        resources.updateConfiguration(config, dm);
    }

}
