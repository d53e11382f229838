/*
 * Shows every patient under one label, taken from the intent's label id, and lets the doctor tick
 * patients one by one or all at once. The selected ids are then posted on EventBus under
 * PATIENT_PID_LIST, and the screen closes. goIntent puts the label name and id into the intent,
 * and initialization reads them back. doMoreInOnCreate asks LabelAllPatientPersenter for the list
 * in one request with no paging. psSelecByLabel builds the adapter from the result. Both the
 * select-all toggle and single clicks read the selection back from that adapter.
 */
package com.drasavia.doctor.activity.utils;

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
import com.drasavia.doctor.adapter.RvAdapterLabelPatientListSelecter;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.LabelPatientBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.label.LabelAllPatientContract;
import com.drasavia.doctor.mvp.label.LabelAllPatientPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagPatient;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchPatientByLabelActivity extends BaseActivity implements View.OnClickListener, LabelAllPatientContract.View, RvAdapterLabelPatientListSelecter.OnClickListener {

	@BindView(R.id.iv_bar_back)
	ImageView mBarIvBack;
	@BindView(R.id.tv_bar_title)
	TextView mBarTvTitle;
	@BindView(R.id.bar_tv_right)
	TextView mBarTvRight;
	@BindView(R.id.loadingframelayout)
	LoadingFrameLayout mLoadingframelayout;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerview;
	@BindView(R.id.tv_labels_add)
	TextView mTvLabelsAdd;
	@BindColor(R.color.c1)  int c1;
	@BindColor(R.color.c2)  int c2;
	@BindColor(R.color.cant_click)  int cant_click;

	private UserLoginBean mDocInfo;
	private LabelAllPatientPersenter mLabelAllPatientPersenter;
	/**
	 * -1L is the default used when the intent carries no labelPid.
	 */
	private long mLabelPid ;
	private RvAdapterLabelPatientListSelecter mRvAdapterLabelPatientListSelecter;
	/**
	 * Tracks the select-all toggle only; ticking patients one by one does not change it.
	 */
	private boolean mSelectAll = false;
	private ArrayList<Long> mSelectPatient = new ArrayList<>();
	private String mLabelNam;


	public static void goIntent(Context context,String name,long pid) {
		Intent intent = new Intent(context, SearchPatientByLabelActivity.class);
		intent.putExtra("labelName",name);
		intent.putExtra("labelPid",pid);
		context.startActivity(intent);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_label_all_patient);
	}

	@Override
	protected void initialization() {

		Intent intent = getIntent();
		mLabelNam = intent.getStringExtra("labelName");
		mLabelPid = intent.getLongExtra("labelPid",-1L);
		if (mLabelPid == -1L){
			showToast(getString(R.string.abnormal_parameter));
			finish();
		}

		mBarTvTitle.setText(mLabelNam);
		mBarTvRight.setText(getString(R.string.select_all));
		// Hidden until psSelecByLabel has a non-empty list, since select-all needs the adapter.
		mBarTvRight.setVisibility(View.GONE);
		mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
		mLabelAllPatientPersenter = new LabelAllPatientPersenter(this,this);
		mLoadingframelayout.show();
	}

	@Override
	protected void bindEvent() {
		mBarIvBack.setOnClickListener(this);
		mBarTvRight.setOnClickListener(this);
		mTvLabelsAdd.setOnClickListener(this);
		mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected void doMoreInOnCreate() {
		mLabelAllPatientPersenter.selecByLabel(mDocInfo.getPid(),mLabelPid,"",0);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_bar_back:
				finish();
				break;
			case R.id.bar_tv_right:
				// Before the list arrives there is nothing to select.
				if (mRvAdapterLabelPatientListSelecter == null){
					return;
				}
				// The adapter is given the opposite of the current state before the flag flips, so
				// each tap alternates between selecting all and clearing all. The button label
				// then switches to match.
				mRvAdapterLabelPatientListSelecter.selectAll(!mSelectAll);
				mSelectAll = !mSelectAll;
				mSelectPatient = mRvAdapterLabelPatientListSelecter.getSelectPatient();
				if (mSelectPatient.size() < 1){
					mTvLabelsAdd.setBackgroundColor(cant_click);
				}else {
					mTvLabelsAdd.setBackgroundColor(c1);
				}
				mTvLabelsAdd.setText(String.format(getString(R.string.add_),mSelectPatient.size()));
				mBarTvRight.setText(getString(mSelectAll? R.string.cancel_select_all :R.string.select_all));
				break;
			case R.id.tv_labels_add:
				// Posting an empty list is refused with a toast, and the screen stays open.
				if (mSelectPatient == null || mSelectPatient.size() <1){
					showToast(getString(R.string.unselect_patient));
					return;
				}
				EventBus.getDefault().post(new EventBusTagPatient(EventBusTagPatient.PATIENT_PID_LIST,mSelectPatient));
				finish();
				break;
		}
	}

	/* ================================================================================================
	 * MVP Views接口
	 * ================================================================================================ */
	@Override
	public void onClick(int position, String name, long pid) {
		// Called by the adapter after a tap; re-reads the selection and updates the button colour
		// and count exactly as the select-all branch does.
		mSelectPatient = mRvAdapterLabelPatientListSelecter.getSelectPatient();
		if (mSelectPatient.size() < 1){
			mTvLabelsAdd.setBackgroundColor(cant_click);
		}else {
			mTvLabelsAdd.setBackgroundColor(c1);
		}
		mTvLabelsAdd.setText(String.format(getString(R.string.add_),mSelectPatient.size()));
	}

	@Override
	public void onLongClick(int position, String name, long pid) {

	}

	/**
	 * Loading is shown by the LoadingFrameLayout instead, started in initialization and cleared
	 * when the list arrives.
	 */
	@Override
	public void psShowLoading(int showNoDialog, boolean isShow) {

	}

	@Override
	public void psShowErrorMsg(int code, String msg) {
		showToast(msg);
	}

	@Override
	public void psSelecByLabel(List<LabelPatientBean.RecordsBean> list) {
		// An empty or missing list shows the no-patient message, and the select-all button stays
		// hidden.
		if (list == null|| list.size() < 1){
			mLoadingframelayout.showNoData(getString(R.string.label_no_patient));
			return;
		}
        mBarTvRight.setVisibility(View.VISIBLE);
		mLoadingframelayout.clear();
		mRvAdapterLabelPatientListSelecter = new RvAdapterLabelPatientListSelecter(this,list,true,false,this);
		mRecyclerview.setAdapter(mRvAdapterLabelPatientListSelecter);
	}



}
