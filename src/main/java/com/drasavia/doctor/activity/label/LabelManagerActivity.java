/*
 * Lets the user build a patient's label list from two rows of tappable label chips. The labels
 * passed in by the caller fill the selected row, and the doctor's full label list is fetched
 * through the presenter into a second row. Tapping a chip moves a label between the rows, and
 * initTv builds every chip and keeps selectList in step with the selected row. On save, type 0
 * hands the list back to the caller as an activity result; any other type sends it to the
 * presenter and returns the same result only after psUpdataPatientLabelResult. A label created in
 * AddLabelActivity triggers a fresh fetch of the full list.
 */
package com.drasavia.doctor.activity.label;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.LabelBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.label.LabelContract;
import com.drasavia.doctor.mvp.label.LabelPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.StreamingViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LabelManagerActivity extends BaseActivity implements LabelContract.View3, LabelContract.View2, View.OnClickListener {

    /**
     * Text color for every chip that initTv builds, resolved from R.color.c1 when the view binding
     * is set up.
     */
    @BindColor(R.color.c1)
    int c1;

    @BindView(R.id.tv_label_selected)
    TextView mTvLabelSelected;
    @BindView(R.id.steaming_label_selected)
    StreamingViewGroup mSteamingLabelSelected;
    @BindView(R.id.rl_label_selected)
    RelativeLayout mRlLabelSelected;
    @BindView(R.id.tv_label_add)
    TextView mTvLabelAdd;
    @BindView(R.id.tv_label_all)
    TextView mTvLabelAll;
    @BindView(R.id.steaming_label_all)
    StreamingViewGroup mSteamingLabelAll;
    @BindView(R.id.rl_label_all)
    RelativeLayout mRlLabelAll;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;

    @BindView(R.id.bt_save)
    Button mBtSave;

    /**
     * 按钮的布局管理器
     */
    private ViewGroup.MarginLayoutParams layoutParams;

    /**
     * Logged-in doctor read from preferences in initialization; its pid scopes both the full-label
     * fetch and the patient label update, so it must be set before doMoreInOnCreate runs.
     */
    private UserLoginBean mDocInfo;

    //P层实现
    private LabelPersenter mLabelPersenter;

    /**
     * 选中的标签列表
     */
    private ArrayList<LabelBean> selectList = new ArrayList<>();

    /**
     * 0 (also the default when the extra is missing) returns the selection to the caller with no
     * server call; any other value saves it for mPatientPid through the presenter.
     */
    private int mType;
    private long mPatientPid;

    /**
     * Starts the screen for a result; the passed list is the caller's current selection and comes
     * back under the same "list" key, with result code 0, once the user saves.
     */
    public static void goIntent(Activity context, int requestCode, int type, long patientPid, ArrayList<LabelBean> arrayList) {
        Intent intent = new Intent(context, LabelManagerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("patientPid", patientPid);
        intent.putParcelableArrayListExtra("list", arrayList);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_label_manager);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.add_label));

        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        mPatientPid = intent.getLongExtra("patientPid", 0);
        // This replaces the field's empty list with whatever the caller passed; a missing list
        // becomes an empty one.
        selectList = intent.getParcelableArrayListExtra("list");
        if (selectList == null) {
            selectList = new ArrayList<>();
        }


        // One params object is shared by every chip in both rows; the margins are raw pixels (15
        // left and right, 5 top and bottom), not dp.
        layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(15, 5, 15, 5);

        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();

        // This screen fills three of the presenter's callback slots; the remaining arguments are
        // null.
        mLabelPersenter = new LabelPersenter(this, null, this, this, null, null, null,null);

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvLabelAdd.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Each preselected label gets a status-1 chip, so tapping it removes it; mTvLabelAll is
        // hidden once any exists.
        if (selectList != null && selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                mTvLabelAll.setVisibility(View.GONE);
                mSteamingLabelSelected.addView(initTv(selectList.get(i), 1));
            }
        }
        // Runs after the selected chips exist; the answer arrives in psDocAllLabel, which fills
        // the full-list row.
        mLabelPersenter.selectDocAllLabel(mDocInfo.getPid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When AddLabelActivity finishes without setting result data, the full list is not
        // reloaded.
        if (data == null) {
            return;
        }

        // Request code 1 is the one onClick passes to AddLabelActivity.goIntent; reloading the
        // full list makes the new label tappable.
        if (requestCode == 1) {//新建标签回调
            mLabelPersenter.selectDocAllLabel(mDocInfo.getPid());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_label_add://新建按钮
                AddLabelActivity.goIntent(this, 1);
                break;
            case R.id.bt_save://保存按钮
                if (mType == 0) {//患者列表对标签的操作不用立即修改接口

                    // The result carries selectList itself, including every chip added or removed
                    // on this screen.
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("list", selectList);
                    setResult(0, intent);
                    finish();
                } else {
                    // The screen stays open here; it closes in psUpdataPatientLabelResult, while a
                    // failure only shows a toast through psShowErrorMsg.
                    mLabelPersenter.updataPatientLabel(mDocInfo.getPid(), mPatientPid, selectList);
                }
                break;
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    /**
     * 标签按钮生成方法
     *
     * @param labelBean 标签bean
     * @param status    1：已选列表中的标签，点击移除||0：点击标签，加到已选列表
     */
    private TextView initTv(final LabelBean labelBean, final int status) {
        // Each call builds a fresh TextView; the status is captured by its click listener, so a
        // chip's role is fixed when it is created.
        final TextView tv_add = new TextView(this);
        tv_add.setPadding(20, 5, 20, 5);
        tv_add.setBackgroundResource(R.drawable.c1_r200_w1);
        tv_add.setTextColor(c1);

        tv_add.setText(labelBean.getLabelName());
        tv_add.setTextSize(14);
        tv_add.setLayoutParams(layoutParams);

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (status) {
                    case 0:
                        // Duplicates are detected by label name, not by object identity. Example:
                        // with "Diabetes" already selected, tapping "Diabetes" in the full list
                        // leaves selectList and the selected row unchanged.
                        boolean flag = false;
                        for (LabelBean bean : selectList) {
                            if (bean.getLabelName().equals(labelBean.getLabelName())) {
                                flag = true;
                            }
                        }
                        if (!flag) {//当已选列表不存在此item时才执行add操作
                            selectList.add(labelBean);
                            mSteamingLabelSelected.addView(initTv(labelBean, 1));
                        }
                        break;
                    case 1:
                        // Removes the LabelBean this chip was built with, and the chip then drops
                        // itself from the selected row.
                        selectList.remove(labelBean);
                        mSteamingLabelSelected.removeView(tv_add);
                        break;
                }
            }
        });


        return tv_add;
    }

    @Override
    public void psDocAllLabel(List<LabelBean> beanList) {
        // A null or empty list leaves the full-list row and its hint as they are; otherwise the
        // row is cleared first, so a reload after creating a label does not duplicate chips.
        if (beanList != null && beanList.size() > 0) {
            mTvLabelAll.setVisibility(View.GONE);
            mSteamingLabelAll.removeAllViews();
            for (int i = 0; i < beanList.size(); i++) {
                mSteamingLabelAll.addView(initTv(beanList.get(i), 0));

            }
        }
    }

    @Override
    public void psUpdataPatientLabelResult() {
        // Listeners of RF_LABEL_DETAIL_LIST are notified before this screen returns the saved list
        // to its caller.
        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_LABEL_DETAIL_LIST));
        showToast(getString(R.string.changed_label));
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("list", selectList);
        setResult(0, intent);
        finish();
    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        // The loading type is ignored; every request shows or hides the same dialog.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int ErrorTag, String errorMsg) {
        showToast(errorMsg);
    }
}
