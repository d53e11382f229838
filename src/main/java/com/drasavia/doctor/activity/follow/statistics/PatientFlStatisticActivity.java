/*
 * Per-patient follow-up statistics screen. It is a BaseActivity that inflates its own layout and
 * declares the FlStatisticsContract.View callbacks, which receive whole-follow-up and
 * single-patient or single-questionnaire fill-in beans along with loading and error signals.
 */
package com.drasavia.doctor.activity.follow.statistics;

import android.content.Context;
import android.content.Intent;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.AllPatientFillinBean;
import com.drasavia.doctor.bean.AllQuestionFillinBean;
import com.drasavia.doctor.bean.OnePatientFlFillin;
import com.drasavia.doctor.bean.OneQuestionFlFillin;
import com.drasavia.doctor.mvp.follow.statistics.FlStatisticsContract;

/**
 * 按患者维度 统计
 */
public class PatientFlStatisticActivity extends BaseActivity implements FlStatisticsContract.View {

    /**
     * Starts the screen from any Context with a bare Intent that carries no extras, so the screen
     * takes no caller-supplied data.
     */
    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, PatientFlStatisticActivity.class));
    }

    @Override
    protected void setContentView() {
        // This is the layout specific to the per-patient view; the questionnaire screen differs
        // only here and in its launcher class.
        setContentView(R.layout.activity_patient_fl_statistic);
    }

    @Override
    protected void initialization() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    public void psShowLoading(int code, boolean isshow) {

    }

    @Override
    public void psShowErrorMsg(int code, String msg) {

    }

    @Override
    public void psAllFollowUpPatientFillInfo(AllPatientFillinBean patientFillinBean) {

    }

    @Override
    public void psFollowUpQnFillInfo(AllQuestionFillinBean questionFillinBean) {

    }

    @Override
    public void psPatientFillInfo(OnePatientFlFillin onePatientFlFillin) {

    }

    @Override
    public void psQuestionnaireFillInfo(OneQuestionFlFillin oneQuestionFlFillin) {

    }
}
