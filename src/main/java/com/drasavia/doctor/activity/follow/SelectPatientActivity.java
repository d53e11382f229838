/*
 * Shows a patient picker for the questionnaire whose pid arrives as an intent extra. Setup sets
 * the title and reads the pid, showing a toast and finishing the screen when the pid is missing.
 * bindEvent attaches the back button and a linear layout manager to the list, and doMoreInOnCreate
 * starts no data load.
 */
package com.drasavia.doctor.activity.follow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectPatientActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.cant_click)
    int cant_click;
    @BindColor(R.color.c2)
    int c2;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    private List<Long> patientPidList = new ArrayList<>();
    /**
     * Pid from the questionnairePid extra; -1 means the extra was absent.
     */
    private long mQuestionnairePid;

    public static void goIntent(Context context, long questionnairePid) {
        Intent intent = new Intent(context, SelectPatientActivity.class);
        intent.putExtra("questionnairePid", questionnairePid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_patient_follow);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.select_patient));

        // -1 is the default when the extra is absent, so a caller must pass a real pid for the
        // screen to stay open.
        mQuestionnairePid = getIntent().getLongExtra("questionnairePid", -1);
        if (mQuestionnairePid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    public void onClick(View v) {
        // The back button is the only click handled here.
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

}
