/*
 * Lets the doctor search patients by a typed keyword, page through the matches and select some of
 * them, then posts the selected patient ids on EventBus under PATIENT_PID_LIST_SEARCH and closes.
 * A search action on the keyboard resets paging to page 1 and asks LabelDetailPersenter for
 * results. The presenter answers through psShowLoading and psSelectPageByLabel. Page 1 replaces
 * the list, and later pages from load-more are appended to it. The adapter reports selection
 * changes through ItemSelect, which refreshes the selected ids and the add button.
 */
package com.drasavia.doctor.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.follow.RvAdapterEditPatient;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.LabelPatientBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.label.LabelDetailContract;
import com.drasavia.doctor.mvp.label.LabelDetailPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagPatient;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 标签搜索患者
 */
public class SearchPatientActivity extends BaseActivity implements
		View.OnClickListener, LabelDetailContract.View, RvAdapterEditPatient.OnItemSeelect {


	@BindView(R.id.iv_bar_back)
	ImageView mBarIvBack;
	@BindView(R.id.et_text)
	EditText mEtText;
	@BindView(R.id.iv_text_clear)
	ImageView mIvTextClear;
	@BindView(R.id.srl)
	SmartRefreshLayout mSrfl;
	@BindView(R.id.rv)
	RecyclerView mRv;
	@BindView(R.id.tv_labels_add)
	TextView mTvLabelsAdd;
	@BindColor(R.color.c1)  int c1;
	@BindColor(R.color.c2)  int c2;
	@BindColor(R.color.cant_click)  int cant_click;

	private UserLoginBean mDocInfo;
	/**
	 * Next page to request; reset to 1 for each new search and advanced only after a non-empty
	 * page arrives. Whether the next result replaces the list or extends it depends on whether
	 * this is still 1.
	 */
	private int mPageNum = 1;
	private int mPageSize = 20;
	private String mKeyword = "";
	private LabelDetailPersenter mLabelDetailPersenter;
	private RvAdapterEditPatient mRvAdapterEditPatient;
	/**
	 * Ids of the selected patients, replaced by the adapter's list on every selection change and
	 * emptied when a search finds nothing; this is what the add button posts.
	 */
	private ArrayList<Long> mSelectPatient = new ArrayList<>();



	public static void goIntent(Context context) {
		context.startActivity(new Intent(context, SearchPatientActivity.class));
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.search_label_patient_activity);
	}

	@Override
	protected void initialization() {
		mImmersionBar
				.statusBarDarkFont(true)
				.keyboardEnable(false)
				.init();

		mSrfl.setEnableRefresh(false);
		mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();

		mLabelDetailPersenter = new LabelDetailPersenter(this,this,null);
	}

	@Override
	protected void bindEvent() {
		mBarIvBack.setOnClickListener(this);
		mIvTextClear.setOnClickListener(this);
		mTvLabelsAdd.setOnClickListener(this);
		mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search key starts a query; returning false for other actions leaves
				// them to the default editor handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (TextUtils.isEmpty(mEtText.getText())){
						showToast(getString(R.string.please_fillin_name));
						return true;
					}
					// A previous search may have ended with an empty page that switched load-more
					// off, so a new search turns it back on.
					mSrfl.setEnableLoadMore(true);
					mPageNum = 1;
					mKeyword = mEtText.getText().toString();
					mLabelDetailPersenter.selectPageByLabel(mPageNum,mPageSize,mDocInfo.getPid(),-1L,mKeyword,1);
					return true;
				}
				return false;
			}
		});
		mSrfl.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Uses the text of the last search, so editing the box without searching again does
				// not change the query for later pages.
				mLabelDetailPersenter.selectPageByLabel(mPageNum,mPageSize,mDocInfo.getPid(),-1L,mKeyword,1);
			}
		});
	}

	@Override
	protected void doMoreInOnCreate() {
		// Posted with a 200 ms delay on a Handler created here, so the keyboard opens shortly
		// after creation instead of during it.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				showKeyboard(mEtText);
			}
		}, 200L);
		mRv.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_bar_back:
				finish();
				break;
			case R.id.iv_text_clear:
				mEtText.setText("");
				showKeyboard(mEtText);
				break;
			case R.id.tv_labels_add:
				// Posting an empty list is refused with a toast, and the screen stays open.
				if (mSelectPatient.size() <=0 ){
					showToast(getString(R.string.unselect_patient));
					return;
				}
				EventBus.getDefault().post(new EventBusTagPatient(EventBusTagPatient.PATIENT_PID_LIST_SEARCH,mSelectPatient));
				finish();
				break;
		}
	}

	/* ================================================================================================
	 * MVP Views接口
	 * ================================================================================================ */
	@Override
	public void psShowLoading(int showNoDialog, boolean isShow) {
		// For code 9 the blocking dialog appears only for page 1, so later pages rely on the
		// load-more footer. On hide, both the load-more and refresh animations are ended.
		if (showNoDialog == 9){
			if (isShow){
				if (mPageNum == 1){
					showLoadingDialog(true);
				}
			}else {
				mSrfl.finishLoadMore();
				mSrfl.finishRefresh();
				showLoadingDialog(false);
			}
		}else {
			showLoadingDialog(isShow);
		}
	}

	@Override
	public void psShowErrorMsg(int code, String msg) {
		showToast(msg);
	}

	@Override
	public void psSelectPageByLabel(LabelPatientBean labelPatientBean) {
		// A missing or empty page switches load-more off. The toast shows only when page 1 is
		// empty, which also clears the list and selection; an empty later page leaves the list as it is.
		if (labelPatientBean == null || labelPatientBean.getRecords() == null
				|| labelPatientBean.getRecords().size() <= 0){
			if (mPageNum == 1 ){
				showToast(getString(R.string.no_search_result));
				if (mRvAdapterEditPatient != null){
					mRvAdapterEditPatient.clearAll();
					mRvAdapterEditPatient = null;
				}
				mRv.setAdapter(null);
				mSelectPatient = new ArrayList<>();
				mTvLabelsAdd.setBackgroundColor(cant_click);
				mTvLabelsAdd.setText(String.format(getString(R.string.add_),0));
			}
			mSrfl.setEnableLoadMore(false);
			return;
		}
		// A first page discards the old adapter and builds a fresh one from these records; later
		// pages require the adapter created by page 1.
		if (mPageNum == 1){
			if (mRvAdapterEditPatient != null){
				mRvAdapterEditPatient.clearAll();
				mRvAdapterEditPatient = null;
			}
			mRvAdapterEditPatient = new RvAdapterEditPatient(this,labelPatientBean.getRecords(),this);
			mRv.setAdapter(mRvAdapterEditPatient);
		}else {
			mRvAdapterEditPatient.addData(labelPatientBean.getRecords());
		}
		// Advanced only on success, e.g. the first search loads page 1 and sets this to 2, so the
		// next load-more asks for page 2.
		mPageNum++;
	}

	@Override
	public void ItemSelect() {
		// The adapter owns the selection, so the list is read back from it on each change rather
		// than tracked here.
		mSelectPatient = mRvAdapterEditPatient.getSelectPatient();
		if (mSelectPatient.size() < 1){
			mTvLabelsAdd.setBackgroundColor(cant_click);
		}else {
			mTvLabelsAdd.setBackgroundColor(c1);
		}
		// The button shows the count, e.g. three ticked patients format R.string.add_ with 3; the
		// colour turns cant_click at zero.
		mTvLabelsAdd.setText(String.format(getString(R.string.add_),mSelectPatient.size()));
	}


}
