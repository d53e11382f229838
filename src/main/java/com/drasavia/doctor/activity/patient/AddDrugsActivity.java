/*
 * Edits which medication options are recorded for one patient. Each option's choice is kept only
 * in its TextView's selected flag. On start the presenter loads the saved answers, and
 * psAnticoagulants replays them as clicks so the same exclusivity rules apply. The user toggles
 * options in onClick. upEntryForm checks the drug name and posts every option as 1 or 0. On
 * success it broadcasts RF_AFTA_DRUGS over EventBus and closes.
 */
package com.drasavia.doctor.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.AnticoagulantsBean;
import com.drasavia.doctor.mvp.aftreatment.AddDrugsContract;
import com.drasavia.doctor.mvp.aftreatment.AddDrugsPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加用药
 */

public class AddDrugsActivity extends BaseActivity implements View.OnClickListener, AddDrugsContract.View {

  @BindView(R.id.bar_iv_back)
  ImageView mBarIvBack;
  @BindView(R.id.bar_tv_title)
  TextView mBarTvTitle;
  @BindView(R.id.bt_up)
  Button mBtUp;
  @BindView(R.id.et_drugs_name)
  EditText mEtDrugsName;
  @BindView(R.id.ll_other)
  LinearLayout mLlOther;
  @BindView(R.id.tv_option1)
  TextView mTvOption1;
  @BindView(R.id.tv_option2)
  TextView mTvOption2;
  @BindView(R.id.tv_option3)
  TextView mTvOption3;
  @BindView(R.id.tv_option4)
  TextView mTvOption4;
  @BindView(R.id.tv_option5)
  TextView mTvOption5;
  @BindView(R.id.tv_option6)
  TextView mTvOption6;
  @BindView(R.id.tv_option7)
  TextView mTvOption7;
  @BindView(R.id.tv_option10)
  TextView mTvOption10;

  private AddDrugsPersenter mAddDrugsPersenter;
  /**
   * Patient id from the intent, defaulting to 0. It is used both to load and to save the answers.
   */
  private long mPid;

  public static void goIntent(Context context, long pid) {
    Intent intent = new Intent(context, AddDrugsActivity.class);
    intent.putExtra("pid", pid);
    context.startActivity(intent);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_add_drugs);
  }

  @Override
  protected void initialization() {
    mBarTvTitle.setText(getString(R.string.taking_medication_choices));
    mPid = getIntent().getLongExtra("pid", 0);
    mAddDrugsPersenter = new AddDrugsPersenter(this, this);
  }

  @Override
  protected void bindEvent() {
    mBarIvBack.setOnClickListener(this);
    mBtUp.setOnClickListener(this);
    mTvOption1.setOnClickListener(this);
    mTvOption2.setOnClickListener(this);
    mTvOption3.setOnClickListener(this);
    mTvOption4.setOnClickListener(this);
    mTvOption5.setOnClickListener(this);
    mTvOption6.setOnClickListener(this);
    mTvOption7.setOnClickListener(this);
    mTvOption10.setOnClickListener(this);
  }

  @Override
  protected void doMoreInOnCreate() {
    // Its answers arrive later in psAnticoagulants.
    mAddDrugsPersenter.getAnticoagulants(mPid);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bar_iv_back:
        finish();
        break;
      case R.id.bt_up:
        upEntryForm();
        break;
      // Option 1 excludes options 2 to 7: toggling it clears them and hides the drug-name panel.
      // It does not clear option 10.
      case R.id.tv_option1:
        mTvOption1.setSelected(!mTvOption1.isSelected());
        mLlOther.setVisibility(View.GONE);
        mTvOption2.setSelected(false);
        mTvOption3.setSelected(false);
        mTvOption4.setSelected(false);
        mTvOption5.setSelected(false);
        mTvOption6.setSelected(false);
        mTvOption7.setSelected(false);
        break;
      // Options 2 to 7 and 10 each toggle themselves and clear option 1.
      case R.id.tv_option2:
        mTvOption1.setSelected(false);
        mTvOption2.setSelected(!mTvOption2.isSelected());
        break;
      case R.id.tv_option3:
        mTvOption1.setSelected(false);
        mTvOption3.setSelected(!mTvOption3.isSelected());
        break;
      case R.id.tv_option4:
        mTvOption1.setSelected(false);
        mTvOption4.setSelected(!mTvOption4.isSelected());
        break;
      case R.id.tv_option5:
        mTvOption1.setSelected(false);
        mTvOption5.setSelected(!mTvOption5.isSelected());
        break;
      case R.id.tv_option6:
        mTvOption1.setSelected(false);
        mTvOption6.setSelected(!mTvOption6.isSelected());
        break;
      case R.id.tv_option7:
        mTvOption1.setSelected(false);
        // Visibility is read before the toggle. Going from unselected to selected shows the
        // drug-name panel, and the reverse hides it.
        mLlOther.setVisibility(mTvOption7.isSelected() ? View.GONE : View.VISIBLE);
        mTvOption7.setSelected(!mTvOption7.isSelected());
        break;
      case R.id.tv_option10:
        mTvOption1.setSelected(false);
        mTvOption10.setSelected(!mTvOption10.isSelected());
        break;
    }
  }

  @Override
  public void psAnticoagulants(AnticoagulantsBean anticoagulantsBean) {
    if (anticoagulantsBean == null) {
      return;
    }
    if (anticoagulantsBean.getQuestion1() == 1) {
      // Each performClick toggles, so this assumes every option starts unselected. Order matters:
      // if question1 and question2 are both 1, the later option 2 click clears option 1 again.
      mTvOption1.performClick();
    }
    if (anticoagulantsBean.getQuestion2() == 1) {
      mTvOption2.performClick();
    }
    if (anticoagulantsBean.getQuestion3() == 1) {
      mTvOption3.performClick();
    }
    if (anticoagulantsBean.getQuestion4() == 1) {
      mTvOption4.performClick();
    }
    if (anticoagulantsBean.getQuestion5() == 1) {
      mTvOption5.performClick();
    }
    if (anticoagulantsBean.getQuestion6() == 1) {
      mTvOption6.performClick();
    }
    if (anticoagulantsBean.getQuestion7() == 1) {
      mTvOption7.performClick();
      // The remark is filled after the option 7 click has made its panel visible.
      mEtDrugsName.setText(anticoagulantsBean.getRemark());
    }
    if (anticoagulantsBean.getQuestion10() == 1) {
      mTvOption10.performClick();
    }
  }

  @Override
  public void psShowLoading(int dataType, boolean isShow) {
    // The same loading dialog covers every presenter request regardless of dataType.
    showLoadingDialog(isShow);
  }

  @Override
  public void psShowErrorMsg(int dataType, String msg) {
    showToast(msg);
  }

  public void upEntryForm() {
    // a drug name is required when the "other" option is selected
    if (mTvOption7.isSelected() && TextUtils.isEmpty(mEtDrugsName.getText().toString())) {
      showToast(getString(R.string.please_fillin_drug_name));
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("patientPid", mPid);
    params.put("question1", mTvOption1.isSelected() ? 1 : 0);
    params.put("question2", mTvOption2.isSelected() ? 1 : 0);
    params.put("question3", mTvOption3.isSelected() ? 1 : 0);
    params.put("question4", mTvOption4.isSelected() ? 1 : 0);
    params.put("question5", mTvOption5.isSelected() ? 1 : 0);
    params.put("question6", mTvOption6.isSelected() ? 1 : 0);
    params.put("question7", mTvOption7.isSelected() ? 1 : 0);
    params.put("question10", mTvOption10.isSelected() ? 1 : 0);
    // The remark is sent only with option 7 selected; otherwise an empty string replaces any typed
    // text.
    params.put("remark", mTvOption7.isSelected() ? mEtDrugsName.getText().toString() : "");

    RequestTool.post2(false, "user/insertAnticoagulants", params, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
    }.getType()) {
      @Override
      public void onBefore(BaseRequest request) {
        showLoadingDialog();
      }

      @Override
      public void onResult(Result2<String> result, Call call, Response response) {
        // Only code 1 counts as success. Any other code shows the server's message and keeps the
        // form open for another try.
        if (result.getCode() == 1) {
          showToast(getString(R.string.updated));
          // Other screens listening for RF_AFTA_DRUGS can refresh before this activity closes.
          EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_DRUGS));
          finish();
        } else {
          showToast(result.getMsg());
        }
      }

      @Override
      public void onError(Call call, Response response, Exception e) {
        showToast(getString(R.string.net_error));
      }

      @Override
      public void onAfter(String s, Exception e) {
        // Runs after both success and error, so the dialog shown in onBefore is always dismissed.
        dismissLoadingDialog();
      }
    });
  }


}
