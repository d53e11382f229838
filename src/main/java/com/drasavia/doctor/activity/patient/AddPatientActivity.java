/*
 * A form screen where a doctor enters a new patient's name, phone, outpatient number, birthday,
 * sex and labels, then submits them to the server. setContentView inflates the layout,
 * initialization reads the doctor pid from shared preferences and prepares chip margins, and
 * bindEvent routes clicks to onClick. Labels come back from LabelManagerActivity through
 * onActivityResult into selectList, and addStreamingLabe draws them as removable chips. The date
 * picker sets mBirthday and the two sex options set mSex. addPatient validates the form, posts it,
 * and on success broadcasts a list refresh and offers to go on to a medication entry form.
 */
package com.drasavia.doctor.activity.patient;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.reflect.TypeToken;
import com.zenlenix.utils.RegularExpUtils;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.activity.label.LabelManagerActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.AddPatientResult;
import com.drasavia.doctor.bean.LabelBean;
import com.drasavia.doctor.utils.XTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.drasavia.doctor.utils.view.StreamingViewGroup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AddPatientActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_outpatient)
    EditText mEtOutpatientNumber;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_option1)
    TextView mTvOption1;
    @BindView(R.id.tv_option2)
    TextView mTvOption2;
    @BindView(R.id.tv_label_add)
    TextView mTvLabelAdd;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.steaming_label)
    StreamingViewGroup mSteamingLabel;
    @BindView(R.id.bt_up)
    Button mBtUp;

    @BindColor(R.color.c1)
    int mainColor;
    @BindColor(R.color.c5)
    int secondaryColor;
    @BindColor(R.color.c7)
    int titleColor;

    /**
     * This default is sent unchanged if the picker is never used, and the picker writes strings in
     * the same yyyy-MM-dd form.
     */
    private String mBirthday = "1990-01-01";
    /**
     * 1 for the first option and 0 for the second. bindEvent preselects the first option so the
     * screen matches this default.
     */
    private int mSex = 1;
    /**
     * The doctor id read from preferences. 0 means none was stored, and addPatient refuses to
     * submit in that case.
     */
    private long mPid;

    /**
     * The labels currently attached. It is replaced by the list the label screen returns and
     * shrinks when a chip is tapped.
     */
    private ArrayList<LabelBean> selectList = new ArrayList();
    /**
     * One instance is shared by every label chip, giving margins of 15 px left and right and 5 px
     * top and bottom.
     */
    private ViewGroup.MarginLayoutParams mLayoutParams;

    public static void goInten(Context context) {
        context.startActivity(new Intent(context, AddPatientActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_patient);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.add_patient));
        // The default is a Long, so the cast unboxes it, and a stored value of any other type
        // makes the cast throw.
        mPid = (long) SPreferencesUtil.getInstance(this).getParam(SpKey.DOCTOR_PID, 0L);
        mLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(15, 5, 15, 5);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvBirthday.setOnClickListener(this);
        mTvOption1.setOnClickListener(this);
        mTvOption2.setOnClickListener(this);
        mTvLabel.setOnClickListener(this);
        mTvLabelAdd.setOnClickListener(this);
        mBtUp.setOnClickListener(this);
        mTvOption1.setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no intent comes back, the current labels and chips stay as they were. Neither
        // requestCode nor resultCode is checked, so any returned intent is read as a label list.
        if (data == null) {
            return;
        }
        if (selectList.size() > 0) {
            selectList.clear();
        }

        selectList = data.getParcelableArrayListExtra("list");
        // A non-empty result hides the placeholder and rebuilds the chips. An empty one clears the
        // chips and shows the placeholder again.
        if (selectList.size() > 0) {
            mTvLabel.setVisibility(View.GONE);
            addStreamingLabe();
        } else {
            mSteamingLabel.removeAllViews();
            mTvLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_birthday:
                hideKeyboard(mEtPhone);
                chooseBirthday();
                break;
            case R.id.tv_label:
            case R.id.tv_label_add:
                // The current selection is handed over so the label screen starts from it, and the
                // new selection arrives back in onActivityResult.
                LabelManagerActivity.goIntent(this, 1, 0, 0, selectList);
                break;
            case R.id.tv_option1:
                // The two options act as a radio pair: selecting one deselects the other and sets
                // mSex to match.
                mTvOption1.setSelected(true);
                mTvOption2.setSelected(false);
                mSex = 1;
                break;
            case R.id.tv_option2:
                mTvOption2.setSelected(true);
                mTvOption1.setSelected(false);
                mSex = 0;
                break;
            case R.id.bt_up:
                addPatient();
                break;
        }
    }

    /**
     * Removes every chip first and then rebuilds them from selectList, so repeated calls never
     * duplicate chips.
     */
    private void addStreamingLabe() {
        mSteamingLabel.removeAllViews();
        for (int i = 0; i < selectList.size(); i++) {
            final LabelBean labelBean = selectList.get(i);

            final TextView textView = new TextView(this);
            textView.setPadding(20, 5, 20, 5);
            textView.setBackgroundResource(R.drawable.c1_r200_w1);
            textView.setTextColor(mainColor);
            textView.setText(labelBean.getLabelName());
            textView.setTextSize(14);
            textView.setLayoutParams(mLayoutParams);

            // Tapping a chip removes both the label and its view, so the next submit and the next
            // trip to the label screen leave it out.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectList.remove(labelBean);
                    mSteamingLabel.removeView(textView);
                }
            });

            mSteamingLabel.addView(textView);
        }
    }
    /**
     * The picker always opens at 1990-01-01, whatever was picked before, and is limited to
     * 1900-01-01 through today. A pick of 5 March 1985 sets mBirthday to "1985-03-05".
     */
    private void chooseBirthday() {
        // The listener captures this formatter, so a pick is stored in the same form as the
        // default birthday.
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar currentDate = XTimeUtil.String2Calendar("1990-01-01");
        Calendar startData = XTimeUtil.String2Calendar("1900-01-01");
        Calendar endData = Calendar.getInstance();

        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only a confirmed pick reaches this listener, so mBirthday keeps its old value
                // when the picker is dismissed.
                mBirthday = df.format(date);
                mTvBirthday.setText(mBirthday);
            }
        });

                pvTime.setContentTextSize(20)
                .setTitleColor(titleColor)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(mainColor)
                .setCancelColor(mainColor)
                .isCenterLabel(false)
                .setDate(currentDate)
                .setRangDate(startData, endData)
                .build().show();
    }

    public void addPatient() {
        // The checks run in order (doctor id, empty name, empty phone, phone format) and stop at
        // the first failure with a toast. The outpatient number and birthday are not checked, so
        // an empty outpatient number is sent as "".
        if (mPid == 0) {
            showToast(getString(R.string.doc_info_error));
            return;
        }

        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            showToast(getString(R.string.please_fillin_name));
            return;
        }

        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast(getString(R.string.please_fillin_phone_number));
            return;
        }

        if (!RegularExpUtils.isMobile(mEtPhone.getText().toString())) {
            showToast(getString(R.string.wrong_format_of_phone_number));
            return;
        }

        // Only label names are sent. Chips for labels named A and B give the list [A, B], and with
        // no labels an empty list is sent.
        List<String> mLabelStrings = new ArrayList();
        if (selectList.size() > 0) {
            for (LabelBean labelBean : selectList) {
                mLabelStrings.add(labelBean.getLabelName());
            }
        }

        Map<String, Object> mHashMap = new HashMap();

        mHashMap.put("birthday", mBirthday);
        mHashMap.put("doctorPid", mPid);
        mHashMap.put("name", mEtName.getText().toString());
        mHashMap.put("phone", mEtPhone.getText().toString());
        mHashMap.put("sex", mSex);
        mHashMap.put("outPatientNumber", mEtOutpatientNumber.getText().toString());
        mHashMap.put("labelPatientList", mLabelStrings);

        // The TypeToken gives the callback the full generic type Result2<AddPatientResult> to
        // parse the response into.
        RequestTool.post2(false, "doctor/doctorCreatePatient", mHashMap, null, this, new CommonCallback2<AddPatientResult>(new TypeToken<Result2<AddPatientResult>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // The loading dialog opened here is closed in onAfter.
                showLoadingDialog(true);
            }

            @Override
            public void onResult(Result2<AddPatientResult> response, Call call, okhttp3.Response response1) {
                // Code 1 is the success path. Any other code shows the message the server
                // returned.
                if (response.getCode() == 1) {
                    final AddPatientResult data = response.getData();
                    // Even with code 1, missing data or a negative pid counts as a failure. A pid
                    // of 0 passes this check.
                    if (data == null || data.getPid() < 0) {
                        showToast(getString(R.string.add_error));
                        return;
                    }
                    // Tells EventBus subscribers listening for RF_MAIN_PATIENT_LIST to refresh
                    // before the screen closes.
                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_MAIN_PATIENT_LIST));
                    showToast(getString(R.string.add_successful));
                    // Confirming opens the current-medication entry form for the new patient, and
                    // cancelling only closes the screen. Both buttons finish this activity.
                    showAlertDialog(getString(R.string.tips),
                            getString(R.string.entry_medication_tips),
                            getString(R.string.current_medication),
                            getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The new pid is passed twice, once as a string and once as a number.
                            EntryFormActivity.goIntent(AddPatientActivity.this, getString(R.string.current_medication),
                                    "1", "95", String.valueOf(data.getPid()),
                                    null, true, true, false, true, false, data.getPid(), null);
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    },
                    false);

                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                // Transport failures get a generic network message, while data errors below show
                // the message supplied with them.
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, okhttp3.Response response, Exception e, String msg) {
                showToast(msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                showLoadingDialog(false);
            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {
    }
}
