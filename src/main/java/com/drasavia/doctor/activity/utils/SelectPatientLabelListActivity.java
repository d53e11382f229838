/*
 * Lists all of the doctor's labels as the first step of picking patients by label, showing
 * loading, empty and error states in a LoadingFrameLayout. selectDocAllLabel on LabelPersenter
 * returns its answer through psDocAllLabel, which fills the list. A tap on the error state repeats
 * the request. The activity listens on EventBus while alive and closes itself when a
 * PATIENT_PID_LIST event arrives, the tag SearchPatientByLabelActivity posts after a selection.
 */
package com.drasavia.doctor.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.utils.RvAdapterChooseLabelList;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.LabelBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.label.LabelContract;
import com.drasavia.doctor.mvp.label.LabelPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagPatient;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPatientLabelListActivity extends BaseActivity implements LabelContract.View3, View.OnClickListener {

	@BindView(R.id.iv_bar_back)
	ImageView mBarIvBack;
	@BindView(R.id.tv_bar_title)
	TextView mBarTvTitle;
	@BindView(R.id.loadingframelayout)
	LoadingFrameLayout mLoadingFrameLayout;
	@BindView(R.id.rv)
	RecyclerView mRv;

	private UserLoginBean mDocInfo;
	private LabelPersenter mLabelPersenter;

	public static void goIntent(Context context) {
		context.startActivity(new Intent(context, SelectPatientLabelListActivity.class));
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_label_list);
	}

	@Override
	protected void initialization() {
		// Registered here and unregistered in onDestroy; registering a second time without
		// unregistering would make EventBus throw.
		EventBus.getDefault().register(this);
		mBarTvTitle.setText(getString(R.string.label_classification));
		mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
		mLabelPersenter = new LabelPersenter(this, null, null, this, null, null, null, null);
	}

	@Override
	protected void bindEvent() {
		mBarIvBack.setOnClickListener(this);
		// A tap on the error state repeats the initial request for the same doctor id.
		mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
			@Override
			public void onLoadingLayoutRefresh() {
				mLabelPersenter.selectDocAllLabel(mDocInfo.getPid());
			}
		});
	}

	@Override
	protected void doMoreInOnCreate() {
		mRv.setLayoutManager(new LinearLayoutManager(this));
		mLabelPersenter.selectDocAllLabel(mDocInfo.getPid());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_bar_back) {
			finish();
		}
	}

	/* ================================================================================================
	 * MVP Views接口
	 * ================================================================================================ */
	@Override
	public void psShowLoading(int showNoDialog, boolean isShow) {
		showLoadingDialog(isShow);
	}

	@Override
	public void psShowErrorMsg(int code, String msg) {
		// Errors go to the frame layout's error view, whose click listener set in bindEvent
		// retries the load.
		mLoadingFrameLayout.showError(msg);
	}

	@Override
	public void psDocAllLabel(List<LabelBean> list) {
		// An empty result shows a hint to create a label rather than an empty list.
		if (list == null || list.size() <=0){
			mLoadingFrameLayout.showNoData(getString(R.string.creat_label_tips));
			return;
		}
		mLoadingFrameLayout.clear();
		RvAdapterChooseLabelList adapter = new RvAdapterChooseLabelList(this,list);
		mRv.setAdapter(adapter);
	}


	/* ================================================================================================
	 * EventBus
	 * ================================================================================================ */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshThis(EventBusTagPatient eventBusTagPatient) {
		if (eventBusTagPatient == null) {
			return;
		}
		// Only PATIENT_PID_LIST closes this screen; PATIENT_PID_LIST_SEARCH events are ignored
		// here.
		if (eventBusTagPatient.tag1 == EventBusTagPatient.PATIENT_PID_LIST){
			finish();
		}
	}


}
