package com.drasavia.doctor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class MyAccounFragment_ViewBinding implements Unbinder {
    private MyAccounFragment target;

    public MyAccounFragment_ViewBinding(MyAccounFragment target, View source) {
        this.target = target;

        target.mIv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'mIv_img'", ImageView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvConditionDescription = Utils.findRequiredViewAsType(source, R.id.tv_condition_description, "field 'tvConditionDescription'", TextView.class);
        target.itemPerson = Utils.findRequiredViewAsType(source, R.id.item_person, "field 'itemPerson'", RelativeLayout.class);

        target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
        target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);

    }

    @Override
    public void unbind() {
        MyAccounFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv_img = null;
        target.mIvQrCode = null;
        target.tvName = null;
        target.tvConditionDescription = null;
        target.itemPerson = null;
        target.mTvSetting = null;
        target.mTvCollection = null;
    }
}
