package com.drasavia.doctor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        target.mTvPatientMsg = Utils.findRequiredViewAsType(source, R.id.tv_patient_msg, "field 'mTvPatientMsg'", TextView.class);
        target.mTvPatientTime = Utils.findRequiredViewAsType(source, R.id.tv_patient_time, "field 'mTvPatientTime'", TextView.class);
        target.mTvPatientEventTime= Utils.findRequiredViewAsType(source, R.id.tv_patient_time_event, "field 'mTvPatientEventTime'", TextView.class);

        target.mLlPatient = Utils.findRequiredViewAsType(source, R.id.ll_patient, "field 'mLlPatient'", LinearLayout.class);
        target.mLlPatientEvent = Utils.findRequiredViewAsType(source, R.id.ll_patient_event, "field 'mLlPatientEvent'", LinearLayout.class);

        target.mTvSystemMsg = Utils.findRequiredViewAsType(source, R.id.tv_system_msg, "field 'mTvSystemMsg'", TextView.class);

        target.mTvPatientEventMsg = Utils.findRequiredViewAsType(source, R.id.tv_patient_msg_event, "field 'mTvPatientEventMsg'", TextView.class);
        target.mTvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'mTvSystemTime'", TextView.class);

        target.mLlSystem = Utils.findRequiredViewAsType(source, R.id.ll_system, "field 'mLlSystem'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);

        target.mTvNewsMsg = Utils.findRequiredViewAsType(source, R.id.tv_news_msg, "field 'mTvNewsMsg'", TextView.class);
        target.mTvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'mTvNewsTime'", TextView.class);

        target.mLlNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'mLlNews'", LinearLayout.class);

        target.ll_thrombus = Utils.findRequiredViewAsType(source,R.id.ll_thrombus,"field 'll_thrombus'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvPatientMsg = null;
        target.mTvPatientTime =null;
        target.mTvPatientEventTime = null;
        target.mLlPatient = null;
        target.mLlPatientEvent = null;
        target.mTvSystemMsg = null;
        target.mTvPatientEventMsg = null;
        target.mTvSystemTime = null;
        target.mLlSystem = null;
        target.mRefresh = null;

        target.mTvNewsMsg = null;
        target.mTvNewsTime = null;

        target.mLlNews = null;

        target.ll_thrombus = null;
    }
}
