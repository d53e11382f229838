/*
 * Shows the doctor's name and a QR image built from the qrcode string of the doctor info stored in
 * SPreferencesUtil, with a back button that closes the screen. The base activity's hooks split the
 * work: setContentView sets the layout, initialization finds the views and fills them, and
 * bindEvent wires the back button.
 */
package com.drasavia.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.utils.QRCodeUtil;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

/**
 * 我的二维码：the doctor's QR code, made from the qrcode of the login answer, for patients and colleagues to scan.
 */
public class MyQrcodeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBarIvBack;
    private ImageView mIvQrCode;

    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, MyQrcodeActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_qrcode);
    }

    @Override
    protected void initialization() {
        mBarIvBack = findViewById(R.id.bar_iv_back);
        mIvQrCode = findViewById(R.id.iv_qr_code);
        ((TextView) findViewById(R.id.bar_tv_title)).setText(getString(R.string.my_qr_code));
        UserLoginBean docInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        ((TextView) findViewById(R.id.tv_name)).setText(docInfo.getName());
        // The image is made once here from the stored string, and the two 600 arguments set its
        // size.
        Bitmap qrCode = QRCodeUtil.createQRImage(this, docInfo.getQrcode(), 600, 600);
        // On null, the view keeps whatever the layout gives it and no message is shown.
        if (qrCode != null) {
            mIvQrCode.setImageBitmap(qrCode);
        }
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_iv_back) {
            finish();
        }
    }
}
