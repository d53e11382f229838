/*
 * Shows the AF treatment flow as tabbed fragment pages for one patient. goIntent packs the patient
 * id, user character, patient info bean and starting page into the intent. initialization reads
 * them back under the same keys. doMoreInOnCreate hands them to FmAdapterAFT, links the tabs to
 * the pager and selects the starting page, so it relies on initialization having run first.
 */
package com.drasavia.doctor.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.FmAdapterAFT;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.utils.view.viewpager.NoTouchViewPager;

/**
 * AF治疗流程
 */

public class AFTreatment2Activity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.bar_iv_back)
  ImageView mBarIvBack;
  @BindView(R.id.bar_tv_title)
  TextView mBarTvTitle;
  @BindView(R.id.tablayout)
  TabLayout mTablayout;
  @BindView(R.id.viewpager)
  NoTouchViewPager mViewpager;

  private long mPid;
  private int mUserCharacter;
  private EmPatientInfoBean mEmPatientInfoBean;
  private int mDefaultPage;

  public static void goIntent(Context context, long pid, int userCharacter, EmPatientInfoBean emPatientInfoBean, int defaultPage) {
    Intent intent = new Intent(context, AFTreatment2Activity.class);
    // These keys must match the reads in initialization, or the values fall back to their
    // defaults.
    intent.putExtra("pid", pid);
    intent.putExtra("userCharacter", userCharacter);
    intent.putExtra("emPatientInfoBean", emPatientInfoBean);
    intent.putExtra("defaultPage", defaultPage);
    context.startActivity(intent);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_af_treatment2);
  }

  @Override
  protected void initialization() {
    mBarTvTitle.setText(getString(R.string.af));
    Intent intent = getIntent();
    // Missing extras default to 0, which means pid 0 and the first tab.
    mPid = intent.getLongExtra("pid", 0);
    mUserCharacter = intent.getIntExtra("userCharacter", 0);
    mDefaultPage = intent.getIntExtra("defaultPage", 0);
    // The bean is read back as a Parcelable and may be null if it was not supplied.
    mEmPatientInfoBean = intent.getParcelableExtra("emPatientInfoBean");
  }

  @Override
  protected void bindEvent() {
    mBarIvBack.setOnClickListener(this);
  }


  @Override
  protected void doMoreInOnCreate() {
    // Keeps up to three pages on each side of the current one alive, so switching tabs does not
    // rebuild their fragments.
    mViewpager.setOffscreenPageLimit(3);
    FmAdapterAFT fmAdapterAFT = new FmAdapterAFT(this, getSupportFragmentManager(), mPid, mUserCharacter, mEmPatientInfoBean);
    mViewpager.setAdapter(fmAdapterAFT);
    // This runs after setAdapter so the tabs are created from the adapter's pages.
    mTablayout.setupWithViewPager(mViewpager);
    mViewpager.setCurrentItem(mDefaultPage);
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bar_iv_back:
        finish();
        break;
    }
  }

}
