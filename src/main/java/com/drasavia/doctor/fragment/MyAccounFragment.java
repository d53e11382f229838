package com.drasavia.doctor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.MyQrcodeActivity;
import com.drasavia.doctor.activity.PersonalInformationActivity;
import com.drasavia.doctor.activity.education.EducationCollectionActivity;
import com.drasavia.doctor.activity.setting.SettingActivity;
import com.drasavia.doctor.base.BaseFragment;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

public class MyAccounFragment extends BaseFragment implements View.OnClickListener {

    private UserLoginBean mDocInfo;

    @BindView(R.id.item_person)
    RelativeLayout itemPerson;
    @BindView(R.id.tv_img)
    ImageView mIv_img;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_condition_description)
    TextView tvConditionDescription;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;

    @BindView(R.id.tv_collection)
    TextView mTvCollection;

    public static MyAccounFragment getInstance() {
        return new MyAccounFragment();
    }

    @Override
    protected void onCreateView() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_myaccoun;
    }

    @Override
    protected void initialization(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void bindEvent() {
        itemPerson.setOnClickListener(this);
        mTvSetting.setOnClickListener(this);
        mTvCollection.setOnClickListener(this);
        mIvQrCode.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDocInfo = SPreferencesUtil.getInstance(mContext).getDocInfo();
        // 0 = female
        if (mDocInfo.getSex() == 0) {
            tvConditionDescription.setText(String.format(getString(R.string.female__),mDocInfo.getInstitutionName()));
            GlideApp.with(this)
                    .load(mDocInfo.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_woman_128)
                    .error(R.mipmap.ic_head_doctor_woman_128)
                    .override(200,200)
                    .into(mIv_img);
        } else {
            tvConditionDescription.setText(String.format(getString(R.string.male__),mDocInfo.getInstitutionName()));
            GlideApp.with(this)
                    .load(mDocInfo.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_man_128)
                    .error(R.mipmap.ic_head_doctor_man_128)
                    .override(200,200)
                    .into(mIv_img);
        }


        tvName.setText(mDocInfo.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_person:
                PersonalInformationActivity.goIntent(mContext);
                break;
            case R.id.tv_collection:
                EducationCollectionActivity.goIntent(mContext);
                break;
            case R.id.tv_setting:
                SettingActivity.goIntent(mContext);
                break;
            case R.id.iv_qr_code:
                MyQrcodeActivity.goIntent(mContext);
                break;
            default:
                break;
        }
    }

}
