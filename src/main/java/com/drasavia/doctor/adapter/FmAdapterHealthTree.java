/*
 * Backs a six-page pager of health charts for one patient. The constructor sorts the given risk
 * factor beans by disease type into six slots. It then creates all six chart fragments at once,
 * each with its slot's bean and the patient id, and keeps them in fields. getItem hands back these
 * stored instances instead of building new ones, so later setHealthAdvice and setDrugRecommend
 * calls reach the same fragments the pager shows. Page positions 0 to 5 follow disease types 1 to
 * 6.
 */
package com.drasavia.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.DrugCommendBean;
import com.drasavia.doctor.bean.HealthSuggestBean;
import com.drasavia.doctor.bean.RiskFactorBean;
import com.drasavia.doctor.fragment.healthtree.BMIChartFragmengt;
import com.drasavia.doctor.fragment.healthtree.BloodFatChartFragmengt;
import com.drasavia.doctor.fragment.healthtree.BloodGlucoseChartFragmengt;
import com.drasavia.doctor.fragment.healthtree.BloodPressureChartFragmengt;
import com.drasavia.doctor.fragment.healthtree.HeartRateChartFragmengt;
import com.drasavia.doctor.fragment.healthtree.SleepSnoringChartFragmengt;

import java.util.List;

public class FmAdapterHealthTree extends FragmentPagerAdapter {

    private Context mContext;
    private List<RiskFactorBean> mRiskFactorList;
    private Long mPatientPid;
    private BloodFatChartFragmengt mBloodFatChartFragmengt;
    private BloodGlucoseChartFragmengt mBloodGlucoseChartFragmengt;
    private BloodPressureChartFragmengt mBloodPressureChartFragmengt;
    private BMIChartFragmengt mBMIChartFragmengt;
    private HeartRateChartFragmengt mHeartRateChartFragmengt;
    private SleepSnoringChartFragmengt mSleepSnoringChartFragmengt;

    /**
     * One slot per disease type from 1 to 6. A slot stays null when the list has no bean of that
     * type, and that null is passed on to the fragment's factory.
     */
    private RiskFactorBean riskFactorBean1;
    private RiskFactorBean riskFactorBean2;
    private RiskFactorBean riskFactorBean3;
    private RiskFactorBean riskFactorBean4;
    private RiskFactorBean riskFactorBean5;
    private RiskFactorBean riskFactorBean6;

    public FmAdapterHealthTree(Context mContext, FragmentManager fm, List<RiskFactorBean> riskFactorBeans, Long patientPid) {
        super(fm);
        this.mContext = mContext;
        this.mRiskFactorList = riskFactorBeans;
        this.mPatientPid = patientPid;

        // riskFactorBeans must not be null, since it is iterated here. When two beans share a
        // type, the later one in the list wins, and types outside 1–6 are ignored. Example: types
        // [3, 1, 3] put the second bean in slot 1 and the third bean in slot 3, leaving the other
        // slots null.
        for (RiskFactorBean riskFactorBean : riskFactorBeans) {
            switch (riskFactorBean.getDiseaseType()) {
                case 1://血脂
                    riskFactorBean1 = riskFactorBean;
                    break;
                case 2://血糖
                    riskFactorBean2 = riskFactorBean;
                    break;
                case 3://血压
                    riskFactorBean3 = riskFactorBean;
                    break;
                case 4://BMI
                    riskFactorBean4 = riskFactorBean;
                    break;
                case 5://心率
                    riskFactorBean5 = riskFactorBean;
                    break;
                case 6://睡眠
                    riskFactorBean6 = riskFactorBean;
                    break;
            }
        }

        // The fragments are made here, before any page is shown, so the setters below can be
        // called at any time after construction.
        mBloodFatChartFragmengt = BloodFatChartFragmengt.Companion.getInstance(riskFactorBean1, mPatientPid);//血脂
        mBloodGlucoseChartFragmengt = BloodGlucoseChartFragmengt.Companion.getInstance(riskFactorBean2, mPatientPid);//血糖
        mBloodPressureChartFragmengt = BloodPressureChartFragmengt.Companion.getInstance(riskFactorBean3, mPatientPid);//血压
        mBMIChartFragmengt = BMIChartFragmengt.Companion.getInstance(riskFactorBean4, mPatientPid);//体重
        mHeartRateChartFragmengt = HeartRateChartFragmengt.Companion.getInstance(riskFactorBean5, mPatientPid);//心率
        mSleepSnoringChartFragmengt = SleepSnoringChartFragmengt.Companion.getInstance(riskFactorBean6, mPatientPid);//睡眠
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment, so position n shows the chart for disease type n+1.
        Fragment fragment = null;
        switch (position) {
            case 0://血脂
                fragment = mBloodFatChartFragmengt;
                break;
            case 1://血糖
                fragment = mBloodGlucoseChartFragmengt;
                break;
            case 2://血压
                fragment = mBloodPressureChartFragmengt;
                break;
            case 3://体重
                fragment = mBMIChartFragmengt;
                break;
            case 4://心率
                fragment = mHeartRateChartFragmengt;
                break;
            case 5://睡眠
                fragment = mSleepSnoringChartFragmengt;
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0://血脂
                return mContext.getString(R.string.blood_lipid);
            case 1://血糖
                return mContext.getString(R.string.blood_sugar);
            case 2://血压
                return mContext.getString(R.string.blood_pressure);
            case 3://体重
                return mContext.getString(R.string.body_weight);
            case 4://心率
                return mContext.getString(R.string.heart_rate);
            case 5://睡眠
                return mContext.getString(R.string.sleep);
            default:
                return "";
        }
    }

    @Override
    public int getCount() {
        // Six pages, matching the six prebuilt fragments and the cases in getItem and
        // getPageTitle.
        return 6;
    }

    //赋值AI图表建议
    public void setHealthAdvice(HealthSuggestBean healthSuggestBean, String mCHAFstr) {
        // Skips only when both inputs are absent. If either one is present, all six fragments
        // receive both values, even a null bean or an empty string.
        if (healthSuggestBean == null && TextUtils.isEmpty(mCHAFstr)) return;
        mBloodFatChartFragmengt.setHealthAdvice(healthSuggestBean, mCHAFstr);
        mBloodGlucoseChartFragmengt.setHealthAdvice(healthSuggestBean, mCHAFstr);
        mBloodPressureChartFragmengt.setHealthAdvice(healthSuggestBean, mCHAFstr);
        mBMIChartFragmengt.setHealthAdvice(healthSuggestBean, mCHAFstr);
        mHeartRateChartFragmengt.setHealthAdvice(healthSuggestBean, mCHAFstr);
        mSleepSnoringChartFragmengt.setHealthAdvice(healthSuggestBean, mCHAFstr);
    }

    //赋值药物推荐
    public void setDrugRecommend(DrugCommendBean drugCommendBean) {
        // Only the blood lipid, blood glucose and blood pressure charts receive the drug
        // recommendation; the other three are left as they are.
        if (drugCommendBean == null) return;
        mBloodFatChartFragmengt.psDrugRecommendByPatientPid(drugCommendBean);
        mBloodGlucoseChartFragmengt.psDrugRecommendByPatientPid(drugCommendBean);
        mBloodPressureChartFragmengt.psDrugRecommendByPatientPid(drugCommendBean);
    }
}
