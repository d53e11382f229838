/*
 * Shows one drug's dictionary entry. It reads a drug id and a mode flag from the launching intent,
 * asks DrugDetailsPersenter for the details, and fills the header and the numbered text views from
 * the DrugDetailsBean it gets back. The result is kept in mDrugDetailsBean, and the click handlers
 * read it later. Tapping the picture opens it in ShowImgActivity, and in mode 1 the right bar
 * button posts the drug on the default EventBus and closes the screen. A failed request shows a
 * toast and closes the screen, while a null result shows the loading layout's no-data state.
 */
package com.drasavia.doctor.activity.medication;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.ShowImgActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.DrugDetailsBean;
import com.drasavia.doctor.bean.DrugEventBusBean;
import com.drasavia.doctor.mvp.medication.DrugDetailsContract;
import com.drasavia.doctor.mvp.medication.DrugDetailsPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagDrug;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrugDetailsActivity extends BaseActivity implements DrugDetailsContract.View, View.OnClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_drug_name)
    TextView mTvDrugName;
    @BindView(R.id.tv_drug_type)
    TextView mTvDrugType;
    @BindView(R.id.tv_drug_manufacturer)
    TextView mTvDrugManufacturer;
    @BindView(R.id.tv_drug_1)
    TextView mTvDrug1;
    @BindView(R.id.tv_drug_2)
    TextView mTvDrug2;
    @BindView(R.id.tv_drug_3)
    TextView mTvDrug3;
    @BindView(R.id.tv_drug_4)
    TextView mTvDrug4;
    @BindView(R.id.tv_drug_5)
    TextView mTvDrug5;
    @BindView(R.id.tv_drug_6)
    TextView mTvDrug6;
    @BindView(R.id.tv_drug_7)
    TextView mTvDrug7;
    @BindView(R.id.tv_drug_8)
    TextView mTvDrug8;
    @BindView(R.id.tv_drug_9)
    TextView mTvDrug9;
    @BindView(R.id.tv_drug_10)
    TextView mTvDrug10;
    @BindView(R.id.tv_drug_11)
    TextView mTvDrug11;
    @BindView(R.id.tv_drug_12)
    TextView mTvDrug12;
    @BindView(R.id.tv_drug_13)
    TextView mTvDrug13;

    /**
     * Drug dictionary id read from the intent. It is -1 when the extra is missing, and
     * initialization closes the screen for both -1 and 0.
     */
    private long mDrugDictPid;
    private DrugDetailsPersenter mDrugDetailsPersenter;
    /**
     * Launch mode. Only the value 1 gives the right bar button its text and click listener; any
     * other value leaves that button untouched here.
     */
    private int mType;
    /**
     * Holds the last non-null result from the presenter. It stays null until one arrives, so every
     * click handler that reads it checks for null first.
     */
    private DrugDetailsBean mDrugDetailsBean;

    /**
     * Puts the two extras under the same keys that initialization reads back, so a renamed key
     * must change in both places.
     */
    public static void goIntent(Context mContext, long drugDictPid, int type) {
        Intent intent = new Intent(mContext, DrugDetailsActivity.class);
        intent.putExtra("drugDictPid", drugDictPid);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_drug_details);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mDrugDictPid = intent.getLongExtra("drugDictPid", -1);
        mType = intent.getIntExtra("type", 0);
        // Rejects the missing-extra default (-1) and 0. The early return leaves the presenter
        // null, which doMoreInOnCreate checks for so that no request is sent.
        if (mDrugDictPid == -1 || mDrugDictPid == 0) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            return;
        }
        mBarTvTitle.setText(getString(R.string.drug_info));
        // The choose action is wired only in mode 1, so in other modes a tap on bar_tv_right never
        // reaches onClick.
        if (mType == 1) {
            mBarTvRight.setText(getString(R.string.choose));
            mBarTvRight.setOnClickListener(this);
        }
        mDrugDetailsPersenter = new DrugDetailsPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mIvImg.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Null only when initialization returned early for a bad id.
        if (mDrugDetailsPersenter == null) {
            return;
        }
        mDrugDetailsPersenter.getDrugDetails(mDrugDictPid);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.iv_img:
                // Before the presenter returns a bean, or when the bean has an empty picture URL,
                // there is nothing to show, so only a toast appears.
                if (mDrugDetailsBean == null || TextUtils.isEmpty(mDrugDetailsBean.getPicture())) {
                    showToast(getString(R.string.no_pic_info));
                    return;
                }
                // The image viewer takes a list, so the single picture is wrapped in a one-element
                // list.
                List<String> imgs = new ArrayList<>(1);
                imgs.add(mDrugDetailsBean.getPicture());
                ShowImgActivity.goIntent(this, 1, imgs, 0, null, null);
                break;
            case R.id.bar_tv_right:
                if (mDrugDetailsBean == null) {
                    showToast(getString(R.string.no_drug_in_mafa));
                    return;
                }
                // A drug can be chosen only if it has a specification unit name, a drug name and a
                // pid of at least 1. Otherwise the user gets a toast and stays on the screen.
                if (TextUtils.isEmpty(mDrugDetailsBean.getSpecificationUnitName())
                        || TextUtils.isEmpty(mDrugDetailsBean.getDrugName())
                        || mDrugDetailsBean.getPid() < 1) {
                    showToast(getString(R.string.the_drug_information_is_incomplete));
                    return;
                }
                DrugEventBusBean drugEventBusBean = new DrugEventBusBean(mDrugDetailsBean.getPid(),
                        mDrugDetailsBean.getDrugName(), mDrugDetailsBean.getPicture(), mDrugDetailsBean.getDailyUsage(),
                        mDrugDetailsBean.getDailyDose(),
                        mDrugDetailsBean.getPackSpecificationUnit(), mDrugDetailsBean.getPackTotalUnit(),
                        mDrugDetailsBean.getPackUnit(), mDrugDetailsBean.getPackSubUnit(),
                        mDrugDetailsBean.getSpecificationUnitName(),
                        mDrugDetailsBean.getTotalUnitName(), mDrugDetailsBean.getUnitName(),
                        mDrugDetailsBean.getSubUnitName());
                // Subscribers for EventBusTagDrug receive the ADD_DRUG tag with the copied fields.
                // The screen then closes, so the choice is delivered only through this event.
                EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.ADD_DRUG, drugEventBusBean));
                finish();
                break;
        }
    }

    @Override
    public void psGetDrugDetailsResult(DrugDetailsBean drugDetailsBean) {
        // The bean is not stored, so mDrugDetailsBean stays null and later image or choose taps
        // show their toasts.
        if (drugDetailsBean == null) {
            mLoadingframelayout.showNoData(getString(R.string.no_drug_in_mafa));
            return;
        }
        mDrugDetailsBean = drugDetailsBean;
        // Glide shows the default drug icon while loading and on error, and requests the image at
        // 200 by 200 pixels.
        GlideApp.with(this).load(drugDetailsBean.getPicture())
                .placeholder(R.mipmap.ic_drug_defult)
                .error(R.mipmap.ic_drug_defult)
                .override(200,200)
                .into(mIvImg);
        mTvDrugName.setText(TextUtils.isEmpty(drugDetailsBean.getDrugName()) ?
                getString(R.string.drug_name_no) : drugDetailsBean.getDrugName());
        mTvDrugType.setText(String.format(getString(R.string.drug_type_),
                TextUtils.isEmpty(drugDetailsBean.getDrugType()) ?
                        getString(R.string.no) : drugDetailsBean.getDrugType()));
        mTvDrugManufacturer.setText(String.format(getString(R.string.manufacturer_),
                TextUtils.isEmpty(drugDetailsBean.getManufacturer()) ?
                        getString(R.string.no) : drugDetailsBean.getManufacturer()));

        StringBuilder stringBuilder1 = new StringBuilder();//用法
        stringBuilder1.append(getString(R.string.how_to_use));
        stringBuilder1.append(TextUtils.isEmpty(drugDetailsBean.getMedicationWay()) ?
                getString(R.string.no) : drugDetailsBean.getMedicationWay());
        stringBuilder1.append("\n");
        // A zero count shows the "none" text. Otherwise the label and number are joined; for
        // example, 3 gives daily_usage_ + "3" + times.
        if (drugDetailsBean.getDailyUsage() == 0) {
            stringBuilder1.append(getString(R.string.daily_usage_none));
            stringBuilder1.append("\n");
        } else {
            stringBuilder1.append(getString(R.string.daily_usage_));
            stringBuilder1.append(drugDetailsBean.getDailyUsage());
            stringBuilder1.append(getString(R.string.times));
            stringBuilder1.append("\n");
        }
        // The dose line ends without a newline because it is the last line of this block. For
        // example, a dose of 2 with unit "mg" appends "2mg" after the label.
        if (drugDetailsBean.getDailyDose() == 0) {
            stringBuilder1.append(getString(R.string.dosage_per_use_none));
        } else {
            stringBuilder1.append(getString(R.string.dosage_per_dose));
            stringBuilder1.append(drugDetailsBean.getDailyDose());
            stringBuilder1.append(TextUtils.isEmpty(drugDetailsBean.getSpecificationUnitName()) ?
                    "" : drugDetailsBean.getSpecificationUnitName());
        }
        mTvDrug1.setText(stringBuilder1);

        StringBuilder stringBuilder2 = new StringBuilder();//药品名称
        stringBuilder2.append(getString(R.string.drug_name_));
        stringBuilder2.append(TextUtils.isEmpty(drugDetailsBean.getDrugName()) ?
                getString(R.string.no) : drugDetailsBean.getDrugName());
        stringBuilder2.append("\n");

        // The second line shows the generic name under the same drug_name_ label as the first
        // line.
        stringBuilder2.append(getString(R.string.drug_name_));
        stringBuilder2.append(TextUtils.isEmpty(drugDetailsBean.getGenericName()) ?
                getString(R.string.no) : drugDetailsBean.getGenericName());
        stringBuilder2.append("\n");

        stringBuilder2.append(getString(R.string.en_name_));
        stringBuilder2.append(TextUtils.isEmpty(drugDetailsBean.getEnglishName()) ?
                getString(R.string.no) : drugDetailsBean.getEnglishName());
        mTvDrug2.setText(stringBuilder2);

        StringBuilder stringBuilder3 = new StringBuilder();//规格
        // The count is always printed, even when it is 0; an empty unit name just drops the
        // suffix. For example, 10 and "mg" give "10mg".
        stringBuilder3.append(String.valueOf(drugDetailsBean.getPackSpecificationCount()));
        stringBuilder3.append(TextUtils.isEmpty(drugDetailsBean.getSpecificationUnitName()) ?
                "" : drugDetailsBean.getSpecificationUnitName());
        mTvDrug3.setText(stringBuilder3);

        StringBuilder stringBuilder4 = new StringBuilder();//包装
        // Builds a chain of package levels. For example, count 10, spec unit "mg", sub unit
        // "tablet", packSubCount 12, unit "board", packCount 2 and total unit "box" give
        // "10mg/tablet,12tablet/board,2board/box".
        if (TextUtils.isEmpty(drugDetailsBean.getSubUnitName())) {
            stringBuilder4.append(String.valueOf(drugDetailsBean.getPackSpecificationCount()));
            stringBuilder4.append(!TextUtils.isEmpty(drugDetailsBean.getSpecificationUnitName()) ?
                    drugDetailsBean.getSpecificationUnitName() : "");
        } else {
            stringBuilder4.append(String.valueOf(drugDetailsBean.getPackSpecificationCount()));
            stringBuilder4.append(TextUtils.isEmpty(drugDetailsBean.getSpecificationUnitName()) ?
                    "" : drugDetailsBean.getSpecificationUnitName());
            stringBuilder4.append("/");
            stringBuilder4.append(drugDetailsBean.getSubUnitName());
        }

        if (TextUtils.isEmpty(drugDetailsBean.getUnitName())) {
            drugDetailsBean.getPackSubCount();
        } else {
            // The middle segment is added only when the unit name is non-empty and packSubCount is
            // positive.
            if (drugDetailsBean.getPackSubCount() > 0) {
                stringBuilder4.append(",");
                stringBuilder4.append(String.valueOf(drugDetailsBean.getPackSubCount()));
                stringBuilder4.append(drugDetailsBean.getSubUnitName());
                stringBuilder4.append("/");
                stringBuilder4.append(drugDetailsBean.getUnitName());
            }
        }

        if (TextUtils.isEmpty(drugDetailsBean.getTotalUnitName())) {
            drugDetailsBean.getPackCount();
        } else {
            // The outer segment is added only when the total unit name is non-empty and packCount
            // is positive.
            if (drugDetailsBean.getPackCount() > 0) {
                stringBuilder4.append(",");
                stringBuilder4.append(String.valueOf(drugDetailsBean.getPackCount()));
                stringBuilder4.append(drugDetailsBean.getUnitName());
                stringBuilder4.append("/");
                stringBuilder4.append(drugDetailsBean.getTotalUnitName());
            }
        }
        mTvDrug4.setText(stringBuilder4);

        // Views 5 to 12 are set only for non-empty fields; an empty field leaves the view with the
        // text it already had.
        if(!TextUtils.isEmpty(drugDetailsBean.getDrugComposition())){
            mTvDrug5.setText(drugDetailsBean.getDrugComposition());
        }
        if(!TextUtils.isEmpty(drugDetailsBean.getUntowardEffect())){
            mTvDrug6.setText(drugDetailsBean.getUntowardEffect());
        }
        if(!TextUtils.isEmpty(drugDetailsBean.getEfficacyMonitorAdvice())){
            mTvDrug7.setText(drugDetailsBean.getEfficacyMonitorAdvice());
        }
        if(!TextUtils.isEmpty(drugDetailsBean.getRecommendation())){
            mTvDrug8.setText(drugDetailsBean.getRecommendation());
        }
        if(!TextUtils.isEmpty(drugDetailsBean.getAttention())){
            mTvDrug9.setText(drugDetailsBean.getAttention());
        }
        if(!TextUtils.isEmpty(drugDetailsBean.getDrugType())){
            mTvDrug10.setText(drugDetailsBean.getDrugType());
        }
        if(!TextUtils.isEmpty(drugDetailsBean.getDrugEffect())){
            mTvDrug11.setText(drugDetailsBean.getDrugEffect());
        }
        if(!TextUtils.isEmpty(drugDetailsBean.getManufacturer())){
            mTvDrug12.setText(drugDetailsBean.getManufacturer());
        }
        // The last view always shows the R.string.no text, whatever the bean holds.
        mTvDrug13.setText(getString(R.string.no));
    }
    @Override
    public void psShowLoading(int requestCode, boolean isShow) {
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int requestCode, String error) {
        showToast(error);
        finish();
    }
}
