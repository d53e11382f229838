/*
 * Shows one doctor's profile, found by the user id passed as the "userpid" intent extra, and lets
 * the logged-in doctor add that doctor to their contacts. initialization reads the id and the
 * logged-in doctor from preferences and builds two presenters. doMoreInOnCreate asks the first
 * presenter for the profile, which comes back through psDocInfo to fill the views and decide
 * whether the add button appears. A click on that button goes to the second presenter, and its
 * success in psAddContractsResult posts an EventBus event and closes the screen shortly after.
 */
package com.drasavia.doctor.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.DocInfoBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.team.AddContactsContract;
import com.drasavia.doctor.mvp.team.AddContractsPersenter;
import com.drasavia.doctor.mvp.team.GetDocInfoContract;
import com.drasavia.doctor.mvp.team.GetDocInfoPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 医生信息
 */

public class DoctorInfoActivity extends BaseActivity implements View.OnClickListener,
                                                            GetDocInfoContract.View,
                                                            AddContactsContract.View{

    /**
     * Logged-in doctor read from preferences; psDocInfo compares its pid with mUserPid to tell
     * whether the profile shown is the user's own.
     */
    private UserLoginBean mDocInfo;
    /**
     * Id of the doctor being viewed, taken from the intent; -1 when the extra is absent.
     */
    private long mUserPid;
    private GetDocInfoPersenter mGetDocInfoPersenter;
    private AddContractsPersenter mAddContractsPersenter;

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_work_unit)
    TextView mTvWorkUnit;
    @BindView(R.id.ll_work_unit)
    LinearLayout mLlWorkUnit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.bt_add)
    Button mBtAdd;

    /**
     * 进入页面
     * @param context 上下文
     * @param userPid 用户id
     */
    public static  void goIntent(Context context, long userPid){
        // The extra key "userpid" must match the key read in initialization, or the screen sees -1
        // and closes.
        Intent intent = new Intent(context,DoctorInfoActivity.class);
        intent.putExtra("userpid",userPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctor_info);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.doctor_information));
        // getLongExtra returns the -1 default when no id was passed, which the check below treats
        // as a bad parameter, showing a toast and calling finish().
        mUserPid = getIntent().getLongExtra("userpid",-1);
        // 参数异常
        if(mUserPid == -1){
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        // 获取登录信息
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();

        mGetDocInfoPersenter = new GetDocInfoPersenter(this,this);
        // This presenter is built with null as its third argument, while LocalAddressBookActivity
        // passes itself there.
        mAddContractsPersenter = new AddContractsPersenter(this,this,null);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        // The add button starts hidden and only psDocInfo can show it, once it knows whether the
        // profile is the user's own and whether the doctor is already a contact.
        mBtAdd.setVisibility(View.GONE);

    }

    /**
     * Requests the profile for mUserPid with two empty strings as the remaining arguments; the
     * answer arrives in psDocInfo, or as a message in psShowErrorMsg.
     */
    @Override
    protected void doMoreInOnCreate() {
        // 获取医生信息
        mGetDocInfoPersenter.getDoctorInfo(mUserPid,"","");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_iv_back:
                finish();
                break;
            // Reached only after psDocInfo has attached this listener, which it does just when
            // getIsAddTo() is 0.
            case R.id.bt_add:
                // 添加通讯录
                mAddContractsPersenter.addContracts(mUserPid);
                break;
            default:
                break;
        }
    }

    @Override
    public void psDocInfo(DocInfoBean docInfoBean, String msg) {
        // 异常！获取不到医生信息
        if(docInfoBean==null){
            // A null bean means the profile could not be loaded, so the screen shows a toast and
            // closes rather than showing empty fields.
            showToast(getString(R.string.doc_info_get_error));
            finish();
            return;
        }

        // Sex 0 gets the female label and female placeholder; any other value gets the male ones.
        // Glide crops the photo to a circle, decodes it at 100 by 100, and shows the placeholder
        // while loading and also when the load fails.
        if(docInfoBean.getSex()==0){
            mTvInfo.setText("女");
            GlideApp.with(this).load(docInfoBean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_woman_128)
                    .error(R.mipmap.ic_head_doctor_woman_128)
                    .override(100,100)
                    .into(mIvImg);
        }else{
            mTvInfo.setText("男");
            GlideApp.with(this).load(docInfoBean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_man_128)
                    .error(R.mipmap.ic_head_doctor_man_128)
                    .override(100,100)
                    .into(mIvImg);
        }
        mTvName.setText(docInfoBean.getName());

        // Work unit is the institution name followed by a space, then the sub-institution name.
        // For example "A" and "B" give "A B", "A" alone gives "A " with a trailing space, and
        // neither gives "未知".
        StringBuilder workUnitStringBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(docInfoBean.getInstitutionName())){
            workUnitStringBuilder.append(docInfoBean.getInstitutionName());
            workUnitStringBuilder.append(" ");
        }
        if(!TextUtils.isEmpty(docInfoBean.getSubInstitutionName())){
            workUnitStringBuilder.append(docInfoBean.getSubInstitutionName());
        }
        if(TextUtils.isEmpty(workUnitStringBuilder.toString())){
            mTvWorkUnit.setText("未知");
        }else{
            mTvWorkUnit.setText(workUnitStringBuilder);
        }
        // An empty or null technical title is shown as "未知".
        if(TextUtils.isEmpty(docInfoBean.getTechnicalTitle())){
            mTvTitle.setText("未知");
        }else{
            mTvTitle.setText(docInfoBean.getTechnicalTitle());
        }

        // 查看的是自己，不显示添加按钮
        if(mUserPid==mDocInfo.getPid()){
            // Viewing one's own profile leaves the add button hidden, as set in bindEvent.
            return;
        }
        // getIsAddTo() of 0 shows a clickable add button. Any other value shows it greyed with the
        // already-a-friend text, and removes the listener so taps do nothing.
        if(docInfoBean.getIsAddTo()==0){
            mBtAdd.setVisibility(View.VISIBLE);
            mBtAdd.setOnClickListener(this);

        }else {
            mBtAdd.setBackgroundResource(R.drawable.c_cant_click_r200);
            mBtAdd.setText(getString(R.string.already_your_friend));
            mBtAdd.setVisibility(View.VISIBLE);
            mBtAdd.setOnClickListener(null);

        }

    }

    /**
     * After a successful add, the toast is shown and an APP_TO_FOREGROUND event is posted for
     * other listeners. The Handler, created on the calling thread, then closes the screen 500 ms
     * later.
     */
    @Override
    public void psAddContractsResult() {
        showToast(getString(R.string.successfully_added_to_the_ab));
        // 发送通知
        EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.APP_TO_FOREGROUND));
        // 延时
        new Handler().postDelayed(()->{
            finish();
        },500);

    }

    /**
     * Loading state from either presenter drives the shared loading dialog; the code is ignored.
     */
    @Override
    public void psShowLoading(int code, boolean show) {
        showLoadingDialog(show);
    }

    /**
     * Errors from either presenter are only toasted here; the screen stays open.
     */
    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
    }
}
