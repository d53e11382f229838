/*
 * Lets a doctor edit a patient's health advice text and send it to the server. The screen opens
 * pre-filled with the text from the intent and caps further typing at 400 characters. On submit it
 * posts the doctor pid, patient pid and text, with a loading dialog shown before the request and
 * dismissed after it. When the reply code is 1, it broadcasts three EventBus events (a refresh
 * tag, a team event carrying the patient info, and a health-tree event with the new text) and
 * closes. Any other code shows the server's message.
 */
package com.drasavia.doctor.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.eventbus.EventBusTagHealthTree;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改健康建议
 */
public class InputHealthSuggestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as "" but becomes null when the "input" extra is absent; TextUtils.isEmpty in
     * initialization covers that case.
     */
    private String mInput = "";
    /**
     * Both ids default to 0 when the extras are absent, and the request sends them as they are.
     */
    private long mDoctorPid;
    private long mPatientPid;
    private EmPatientInfoBean mEmPatientInfoBean;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.bt_up)
    Button mBtUp;

    /**
     * The keys here must match those read in initialization.
     */
    public static void goIntent(Context context, long dUserPid, long pPatientId, String text, EmPatientInfoBean emPatientInfoBean) {
        Intent intent = new Intent(context, InputHealthSuggestActivity.class);
        intent.putExtra("doctorPid", dUserPid);
        intent.putExtra("patientPid", pPatientId);
        intent.putExtra("input", text);
        intent.putExtra("emPatientInfoBean", emPatientInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_input_health_suggest);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.update_health_advice));
        Intent intent = getIntent();
        mDoctorPid = intent.getLongExtra("doctorPid", 0);
        mPatientPid = intent.getLongExtra("patientPid", 0);
        mInput = intent.getStringExtra("input");
        mEmPatientInfoBean = intent.getParcelableExtra("emPatientInfoBean");
        // Pre-fills only non-empty text and moves the cursor to the end so editing continues from
        // there.
        if (!TextUtils.isEmpty(mInput)) {
            mEtText.setText(mInput);
            mEtText.setSelection(mInput.length());
        }
        // The filter is set after the pre-fill, so a longer initial text is kept whole; the
        // 400-character cap limits only later edits.
        mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBtUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bt_up:
                uoSuggest();
                break;
            default:
                break;
        }
    }

    /**
     * 修改健康建议
     */
    private void uoSuggest() {
        // Only zero length is rejected, so text made of spaces alone is still sent.
        if (TextUtils.isEmpty(mEtText.getText())) {
            showToast(getString(R.string.please_fillin_content));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("doctorPid", mDoctorPid);
        params.put("patientPid", mPatientPid);
        // The advice text goes to the server under the key question6.
        params.put("question6", mEtText.getText().toString());
        // The TypeToken gives the callback the full Result2<String> type, so the reply is parsed
        // into that wrapper.
        RequestTool.post2(false, "healthAdvice/updateHealthAdvice", params, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // Paired with onAfter, which dismisses the same dialog.
                showLoadingDialog();
            }

            @Override
            public void onResult(Result2<String> value, Call call, Response response) {
                if (value.getCode() == 1) {
                    showToast(getString(R.string.updated));
                    // All three events are posted before finish. The health-tree event rereads the
                    // text from the edit box, so it carries exactly what was sent.
                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_SUGGEST));
                    EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.EM_SEND_PATIENT_EVENT, "更新了[健康建议]", mEmPatientInfoBean));
                    EventBus.getDefault().post(new EventBusTagHealthTree(EventBusTagHealthTree.HRALTHTREE_HRALTH_ADVICE, mEtText.getText().toString()));
                    finish();
                } else {
                    showToast(value.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Shows only a generic network message; the dialog is closed in onAfter, not here.
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Nothing is loaded at start, since the text arrives through the intent.
     */
    @Override
    protected void doMoreInOnCreate() {

    }
}
