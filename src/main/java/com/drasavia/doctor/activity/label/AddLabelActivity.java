/*
 * Lets the doctor type a label name, creates the label through LabelPersenter and hands the name
 * back to the screen that opened it. goIntent starts it for a result. initialization sets the
 * title, reads the logged-in doctor from SPreferencesUtil and builds the presenter. The Up button
 * either warns about an empty name or calls addLabel with the doctor's pid. The presenter answers
 * through the LabelContract.View1 callbacks: success returns the name and closes, loading toggles
 * a dialog, and errors become toasts.
 */
package com.drasavia.doctor.activity.label;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.label.LabelContract;
import com.drasavia.doctor.mvp.label.LabelPersenter;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

/**
 * 新建标签
 */
public class AddLabelActivity extends BaseActivity implements View.OnClickListener, LabelContract.View1 {


    //标题栏
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.et_label)
    EditText mEtLabel;
    @BindView(R.id.bt_up)
    Button mBtUp;
    //标签逻辑
    private LabelPersenter mLabelPersenter;
    private UserLoginBean mDocInfo;


    /**
     * 跳转方法
     *
     * @param activity    启动的activity
     * @param requestCode 请求码
     */
    public static void goIntent(Activity activity, int requestCode) {
        // Started with startActivityForResult, so the caller receives the new name in
        // onActivityResult under the requestCode it passed.
        Intent intent = new Intent(activity, AddLabelActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_label);
    }

    @Override
    protected void initialization() {
        //设置标题栏
        mBarTvTitle.setText(getString(R.string.new_label));
        //获取登陆信息
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        //初始化Persenter   构造方法为this.this.null....
        mLabelPersenter = new LabelPersenter(this, this, null, null, null, null, null, null);
    }

    @Override
    protected void bindEvent() {
        //注册点击事件
        mBarIvBack.setOnClickListener(this);
        mBtUp.setOnClickListener(this);

    }


    @Override
    protected void doMoreInOnCreate() {
        //延迟弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(mEtLabel);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bt_up:
                //请填写标签名称
                if (TextUtils.isEmpty(mEtLabel.getText().toString())) {
                    showToast(getString(R.string.please_fillin_label_name));
                } else {
                    //调用Persenter添加方法
                    mLabelPersenter.addLabel(mDocInfo.getPid(), mEtLabel.getText().toString());
                }
                break;
        }
    }

    @Override
    public void psAddLabelResult() {
        showToast(getString(R.string.add_successful));
        //将新产生标签名称返回给前一个页面.
        Intent i = new Intent();
        // The caller must read the extra key "text"; the name is read again from the EditText,
        // which still holds what was sent.
        i.putExtra("text", mEtLabel.getText().toString());
        // Result code 0 has the value of Activity.RESULT_CANCELED, so the caller has to look for
        // the "text" extra rather than test for RESULT_OK.
        setResult(0, i);
        this.finish();
    }


    /**
     * 显示网络请求状态
     *
     * @param loading 请求接口状态
     */
    @Override
    public void psShowLoading(int mark, boolean loading) {
        // The mark is ignored, so every request shows or hides the same loading dialog.
        showLoadingDialog(loading);
    }

    @Override
    public void psShowErrorMsg(int mark, String errorMsg) {
        showToast(errorMsg);
    }
}
