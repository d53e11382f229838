/*
 * Shows the signed-in doctor's profile, read from a cached UserLoginBean, and lets the user edit
 * it. Edits arrive through onActivityResult, the gender popup and the birthday picker. Each edit
 * changes mUserLoginBean in place and calls upUserInfo, which posts the whole profile to the
 * server and, on success, caches it and redraws the screen. A new avatar goes through several
 * steps: permission check, OSS token fetch, Matisse picker (request 7), UCrop crop, Luban
 * compression, OSS upload, and finally upUserInfo. changeAuditStatus reads the cached
 * certification status to decide which rows may be edited, and EventBus events refresh that status
 * or close the screen.
 */
package com.drasavia.doctor.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.reflect.TypeToken;
import com.zenlenix.graphic.compress.Luban;
import com.zenlenix.graphic.compress.OnCompressListener;
import com.zenlenix.utils.GlideApp;
import com.zenlenix.utils.RegularExpUtils;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.InputActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.AliOssTokenBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.LoginContract;
import com.drasavia.doctor.mvp.LoginPersenter;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenContract;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenPersenter;
import com.drasavia.doctor.utils.AliOssUtil;
import com.drasavia.doctor.utils.Const;
import com.drasavia.doctor.utils.XFileUtil;
import com.drasavia.doctor.utils.XTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.eventbus.EventBusTagPushShare;
import com.drasavia.doctor.utils.glide.MyGlideEngine;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;
import com.drasavia.doctor.utils.permission.GoPermissionsSetting;
import com.drasavia.doctor.utils.picture.MatisseFilter;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.drasavia.doctor.utils.view.popchoose.PopChoose;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own click listener, popup listener, permission callback and view for both
 * presenters, so every result of those callbacks comes back to methods in this class.
 */
public class PersonalInformationActivity extends BaseActivity implements
        View.OnClickListener, AliossGetTokenContract.View,
        PopChoose.onChooseListener, EasyPermissions.PermissionCallbacks,
        LoginContract.View {

    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, PersonalInformationActivity.class));
    }

    @BindView(R.id.bar_iv_back)
    ImageView barIvBack;
    @BindView(R.id.bar_tv_title)
    TextView barTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView barIvMenu1;
    @BindView(R.id.bar_iv_menu2)
    ImageView barIvMenu2;
    @BindView(R.id.iv_user)
    ImageView mIvImg;
    @BindView(R.id.include_name)
    RelativeLayout mName;
    @BindView(R.id.include_phone)
    RelativeLayout mPhone;
    @BindView(R.id.include_hospital)
    RelativeLayout mHospital;
    @BindView(R.id.include_department)
    RelativeLayout mDepartment;
    @BindView(R.id.include_job_title)
    RelativeLayout mJobTitle;
    @BindView(R.id.include_position)
    RelativeLayout mPositon;
    @BindView(R.id.include_gender)
    RelativeLayout mGender;
    @BindView(R.id.include_birthday)
    RelativeLayout mBirthday;
    @BindView(R.id.include_certification)
    RelativeLayout mCertification;
    @BindView(R.id.include_qrqcode)
    RelativeLayout mQrCode;

    /**
     * Every one of these must already be granted before the avatar flow starts; if any is missing
     * they are requested together with request code 9951.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Built in initialization and anchored to barIvBack; onClick opens it with showPop(0) for
     * gender, and the choice comes back through popchoose.
     */
    private PopChoose mPopChoose;

    /**
     * Each pair is the left label and right value TextView of one included row layout, looked up
     * in initialization by the shared ids tv_left and tv_right.
     */
    private TextView mTvName_left, mTvName_right;
    private TextView mTvPhone_left, mTvPhone_right;
    private TextView mHospital_left, mHospital_right;
    private TextView mDepartment_left, mDepartment_right;
    private TextView mJobTitle_left, mJobTitle_right;
    private TextView mPositon_left, mPositon_right;
    private TextView mGender_left, mGender_right;
    private TextView mBirthday_left, mBirthday_right;
    private TextView mCertification_left, mCertification_right;
    private TextView mQrCode_left;
    private ImageView mQrCode_iv_right;
    private AliossGetTokenPersenter mAliossGetTokenPersenter;
    /**
     * Kept so that onDestroy can cancel an avatar upload that is still running.
     */
    private OSSAsyncTask<PutObjectResult> mOssAsyncTask;
    /**
     * Set in psOssToken before the picker opens, and read later by upPictore, so the upload always
     * needs a token that was fetched first.
     */
    private AliOssTokenBean mOssTokenBean;
    /**
     * Working copy of the profile that every edit changes directly; it is written back to
     * preferences only after upUserInfo succeeds or when psLoginRequest replaces it.
     */
    private UserLoginBean mUserLoginBean;

    private LoginPersenter mLoginPersenter;
    @BindView(R.id.rl_img)
    RelativeLayout mRl_img;
    private TextView mRlGender_left, mRlDateBirth_left, mRlAuthentication_left;
    private TextView mRlGender_right, mRlDateBirth_right, mRlAuthentication_right;

    /**
     * Certification row text uses c7 when verified, c8 otherwise and red2 when rejected; c7 also
     * tints the crop screen and picker title, and c1 tints the picker buttons.
     */
    @BindColor(R.color.c8)
    int c8;
    @BindColor(R.color.red2)
    int red2;
    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.c7)
    int c7;
    @BindColor(R.color.c1)
    int c1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_personalinformation);
    }

    @Override
    protected void initialization() {
        // Registration is needed for refreshThis and refreshThis2 to receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // initValue and doMoreInOnCreate use this bean directly, so cached doctor info is expected
        // to exist when the screen opens.
        mUserLoginBean = SPreferencesUtil.getInstance(this).getDocInfo();
        mAliossGetTokenPersenter = new AliossGetTokenPersenter(this, this);
        mLoginPersenter = new LoginPersenter(this, this);
        mPopChoose = new PopChoose(this, this, barIvBack, this);
        barTvTitle.setText(getString(R.string.personal_information));
        //借用includelayout
        mTvName_left = mName.findViewById(R.id.tv_left);
        mTvName_right = mName.findViewById(R.id.tv_right);
        mTvName_left.setText(getString(R.string.name));
        mTvPhone_left = mPhone.findViewById(R.id.tv_left);
        mTvPhone_right = mPhone.findViewById(R.id.tv_right);
        mTvPhone_left.setText(getString(R.string.phone_number));
        mHospital_left = mHospital.findViewById(R.id.tv_left);
        mHospital_right = mHospital.findViewById(R.id.tv_right);
        mHospital_left.setText(getString(R.string.hospital));
        mDepartment_left = mDepartment.findViewById(R.id.tv_left);
        mDepartment_right = mDepartment.findViewById(R.id.tv_right);
        mDepartment_left.setText(getString(R.string.department));
        mJobTitle_left = mJobTitle.findViewById(R.id.tv_left);
        mJobTitle_right = mJobTitle.findViewById(R.id.tv_right);
        mJobTitle_left.setText(getString(R.string.job_title));
        mPositon_left = mPositon.findViewById(R.id.tv_left);
        mPositon_right = mPositon.findViewById(R.id.tv_right);
        mPositon_left.setText(getString(R.string.position));
        mGender_left = mGender.findViewById(R.id.tv_left);
        mGender_right = mGender.findViewById(R.id.tv_right);
        mGender_left.setText(getString(R.string.sex));
        mBirthday_left = mBirthday.findViewById(R.id.tv_left);
        mBirthday_right = mBirthday.findViewById(R.id.tv_right);
        mBirthday_left.setText(getString(R.string.birthday));
        mCertification_left = mCertification.findViewById(R.id.tv_left);
        mCertification_right = mCertification.findViewById(R.id.tv_right);
        mCertification_left.setText(getString(R.string.authentication));
        // The QR row uses iv_right to show an icon instead of a right-hand text value.
        mQrCode_left = mQrCode.findViewById(R.id.tv_left);
        mQrCode_iv_right = mQrCode.findViewById(R.id.iv_right);
        mQrCode_left.setText(getString(R.string.my_qr_code));
        mQrCode_iv_right.setImageResource(R.mipmap.ic_rq);
        initValue();
        // Besides drawing the certification text, this attaches the click listener to the
        // certification row, because bindEvent does not register that row.
        changeAuditStatus();
    }

    @Override
    protected void bindEvent() {
        // The certification row is left out here; changeAuditStatus gives it a listener only for
        // the verified, unverified and rejected states.
        barIvBack.setOnClickListener(this);
        mRl_img.setOnClickListener(this);
        mName.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mHospital.setOnClickListener(this);
        mDepartment.setOnClickListener(this);
        mJobTitle.setOnClickListener(this);
        mPositon.setOnClickListener(this);
        mGender.setOnClickListener(this);
        mBirthday.setOnClickListener(this);
        mQrCode.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Logs in again with the cached phone and password to refresh the profile; the fresh bean
        // arrives in psLoginRequest.
        mLoginPersenter.goLogin(mUserLoginBean.getPhone(), mUserLoginBean.getPwd());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {}

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
        // A settings shortcut is offered only when a permission is permanently denied; an ordinary
        // denial just returns.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, deniedPermissions)) {
            showAlertDialog(getString(R.string.tips),
                    getString(R.string.permission_tips_2),
                    getString(R.string.go_to_open),
                    getString(R.string.cancel),
                    (dialog, which) -> {
                        GoPermissionsSetting gta2 = new GoPermissionsSetting(this);
                        gta2.jumpPermissionPage();
                    }, (dialog, which) -> {
                    }, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled screen, is ignored for every request code.
        if (data == null) {
            return;
        }
        // The edited value that the input and authentication screens return; the picker and crop
        // cases do not use it.
        String text = data.getStringExtra("text");
        switch (requestCode) {
            case UCrop.RESULT_ERROR://UCROP裁剪抛错误码
                showToast(getString(R.string.cropped_a_problem_please_try_again));
                break;
            case UCrop.REQUEST_CROP://裁剪成功
                // Even a crop request can return an error result code, and that must be checked
                // before reading the output Uri.
                if (resultCode == UCrop.RESULT_ERROR) {
                    showToast(getString(R.string.cropped_a_problem_please_try_again));
                    break;
                }
                Uri cropUri = UCrop.getOutput(data);
                try {
                    // The crop output is the file: Uri built with Uri.fromFile in case 7, so
                    // converting it through java.net.URI gives back the File to compress.
                    compressFile(new File(new URI(cropUri.toString())));
                } catch (URISyntaxException e) {
                    showToast(getString(R.string.cropped_a_problem_please_try_again));
                    e.printStackTrace();
                }
                break;
            case 7://选择图片后裁剪
                // Only the first Uri is read, matching maxSelectable(1) in psOssToken.
                List<Uri> uris = Matisse.obtainResult(data);
                Uri frontUri = uris.get(0);
                String start = XFileUtil.getMatisseFileFolder(this);
                // A millisecond-timestamp name gives each crop its own file in the picker folder.
                String end = "" + System.currentTimeMillis() + ".jpg";
                Uri destinationUri = Uri.fromFile(new File(start + end));
                UCrop.Options option = new UCrop.Options();
                option.setStatusBarColor(c7);
                option.setToolbarColor(c7);
                // The 1:1 ratio and circular overlay match the CircleCrop used to show the avatar
                // in initValue.
                option.setCircleDimmedLayer(true);
                option.setToolbarTitle(getString(R.string.crop_image));
                UCrop.of(frontUri, destinationUri)
                        .withAspectRatio(1, 1)
                        .withOptions(option)
                        .start(this);
                break;
            // Cases 1 and 3 to 6 all follow the same pattern: store the returned text in one bean
            // field, then upload the whole profile.
            case 1://修改名字
                mUserLoginBean.setName(text);
                upUserInfo();
                break;
            case 2://去修改手机号或者去认证医生信息
                // Result 9998 opens AuthenticationActivity again with request code 2 in
                // change-phone mode.
                if (resultCode == Const.RESUIT_CODE_YES) {//跳到修改手机号
                    AuthenticationActivity.goIntent(this, true, 2);
                    return;
                }
                if (resultCode == Const.RESUIT_PHONE_YES) {//修改手机号成功
                    showToast(getString(R.string.phone_change_successful));
                    // The new phone is only stored in memory and shown on screen; this branch does
                    // not call upUserInfo or write preferences.
                    mUserLoginBean.setPhone(text);
                    initValue();
                    return;
                }
                // Any other result code that comes with data is reported as a failed
                // authentication.
                showToast(getString(R.string.authentication_failed));
                break;
            case 3://医院
                mUserLoginBean.setInstitutionName(text);
                upUserInfo();
                break;
            case 4://部门
                mUserLoginBean.setSubInstitutionName(text);
                upUserInfo();
                break;
            case 5://职称
                mUserLoginBean.setTechnicalTitle(text);
                upUserInfo();
                break;
            case 6://职务
                mUserLoginBean.setDuty(text);
                upUserInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) clears everything queued, so a profile update posted by
        // a finished upload is dropped once the screen is destroyed.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        if (mOssAsyncTask != null) {
            mOssAsyncTask.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Re-reads the certification status on every click; while not verified, only the back
        // button and certification row get past this check.
        if (!changeAuditStatus() && v.getId() != R.id.bar_iv_back && v.getId() != R.id.include_certification) {
            showToast(getString(R.string.unauthenticated_status_cannot_be_modified));
            return;
        }
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.rl_img:
                if (EasyPermissions.hasPermissions(this, permissions)) {
                    // The token must come first because upPictore needs its credentials;
                    // psOssToken then opens the picker.
                    mAliossGetTokenPersenter.getOssToken();
                } else {
                    showToast(getString(R.string.please_grant_permission));
                    EasyPermissions.requestPermissions(this, getString(R.string.please_grant_storage_and_camera_permissions), 9951, permissions);
                }
                break;
            case R.id.include_name://修改名字
                authenticationDoc();
                break;
            case R.id.include_phone://修改手机
                // The cached phone must pass RegularExpUtils.isMobile before
                // AuthenticationActivity opens in non-change mode with request code 2.
                if (!RegularExpUtils.isMobile(mUserLoginBean.getPhone())) {
                    showToast(getString(R.string.phone_abnormal_tips));
                    return;
                }
                AuthenticationActivity.goIntent(this, false, 2);
                break;
            case R.id.include_hospital://修改医院----去认证
                authenticationDoc();
                break;
            case R.id.include_department://修改部门----去认证
                authenticationDoc();
                break;
            case R.id.include_job_title://修改职称
                authenticationDoc();
                break;
            case R.id.include_position://修改职务
                // Request code 6 returns to onActivityResult as the duty field. The current text
                // is passed as the starting value, so an empty duty starts with the placeholder
                // string that initValue shows.
                InputActivity.goIntent(this, 6, getString(R.string.position), mPositon_right.getText().toString(), false);
                break;
            case R.id.include_gender://修改性别
                mPopChoose.showPop(0);
                break;
            case R.id.include_birthday://修改生日
                chooseBirthday();
                break;
            case R.id.include_certification://修改认证
                authenticationDoc();
                break;
            case R.id.include_qrqcode://我的二维码
                MyQrcodeActivity.goIntent(this);
                break;
        }
    }

    @Override
    public void psLoginRequest(UserLoginBean b) {
        // Saves the server copy to preferences and replaces the working bean, so any unsaved
        // in-memory edits are discarded.
        SPreferencesUtil.getInstance(this).setDocInfo(b);
        mUserLoginBean = b;
        initValue();
    }

    /**
     * 认证医生信息
     */
    private void authenticationDoc() {
        // A verified doctor must confirm before recertifying; otherwise the certification screen
        // opens straight away. Both paths pass the doctor pid and false.
        if (changeAuditStatus()) {
            showAlertDialog(getString(R.string.tips),
                    getString(R.string.certification_tips4),
                    getString(R.string.recertification),
                    getString(R.string.cancel),
                    (dialog, which) -> {
                        IdentityAuthenticationActivity.goIntent(PersonalInformationActivity.this, mUserLoginBean.getPid(), false);
                    }, null, true);
        } else {
            IdentityAuthenticationActivity.goIntent(this, mUserLoginBean.getPid(), false);
        }
    }

    /**
     * 选择生日
     */
    private void chooseBirthday() {
        // The picker opens on a fixed default date inside a fixed range; the chosen date is saved
        // as a yyyy-MM-dd string and the profile is uploaded.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = XTimeUtil.String2Calendar("1990-01-01");
        Calendar startDate = XTimeUtil.String2Calendar("1900-01-01");
        Calendar endDate = XTimeUtil.String2Calendar("2018-01-01");
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            mUserLoginBean.setBirthday(df.format(date));
            upUserInfo();
        }).setContentTextSize(20)
                .setTitleColor(c7)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(c1)
                .setCancelColor(c1)
                .isCenterLabel(false)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        pvTime.show();
    }

    @Override
    public void popchoose(int positon, String key, String value) {
        // value must be a numeric string; it becomes the sex code, and initValue shows 0 as female
        // and anything else as male.
        mUserLoginBean.setSex(Integer.valueOf(value));
        upUserInfo();
    }

    /**
     * 设置值
     */
    private void initValue() {
        // Sex also picks the default avatar shown while loading or on error; the photo is
        // circle-cropped at 100 by 100.
        if (mUserLoginBean.getSex() == 0) {
            mGender_right.setText(getString(R.string.sex_female));
            GlideApp.with(this)
                    .load(mUserLoginBean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_woman_128)
                    .error(R.mipmap.ic_head_doctor_woman_128)
                    .override(100, 100)
                    .into(mIvImg);
        } else {
            mGender_right.setText(getString(R.string.sex_male));
            GlideApp.with(this)
                    .load(mUserLoginBean.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_man_128)
                    .error(R.mipmap.ic_head_doctor_man_128)
                    .override(100, 100)
                    .into(mIvImg);
        }
        // Each empty text field shows the shared "no" string instead of a blank value.
        if (TextUtils.isEmpty(mUserLoginBean.getName())) {
            mTvName_right.setText(getString(R.string.no));
        } else {
            mTvName_right.setText(mUserLoginBean.getName());
        }
        if (TextUtils.isEmpty(mUserLoginBean.getPhone())) {
            mTvPhone_right.setText(getString(R.string.no));
        } else {
            // The phone is shown in the masked form from visiablePhone rather than in full.
            mTvPhone_right.setText(RegularExpUtils.visiablePhone(mUserLoginBean.getPhone()));
        }
        if (TextUtils.isEmpty(mUserLoginBean.getInstitutionName())) {
            mHospital_right.setText(getString(R.string.no));
        } else {
            mHospital_right.setText(mUserLoginBean.getInstitutionName());
        }
        if (TextUtils.isEmpty(mUserLoginBean.getSubInstitutionName())) {
            mDepartment_right.setText(getString(R.string.no));
        } else {
            mDepartment_right.setText(mUserLoginBean.getSubInstitutionName());
        }
        if (TextUtils.isEmpty(mUserLoginBean.getTechnicalTitle())) {
            mJobTitle_right.setText(getString(R.string.no));
        } else {
            mJobTitle_right.setText(mUserLoginBean.getTechnicalTitle());
        }
        if (TextUtils.isEmpty(mUserLoginBean.getDuty())) {
            mPositon_right.setText(getString(R.string.no));
        } else {
            mPositon_right.setText(mUserLoginBean.getDuty());
        }
        if (TextUtils.isEmpty(mUserLoginBean.getBirthday())) {
            mBirthday_right.setText(getString(R.string.no));
        } else {
            mBirthday_right.setText(mUserLoginBean.getBirthday());
        }
    }

    /**
     * 修改认证状态并返回是否已通过
     */
    private boolean changeAuditStatus() {
        // Two cached values are read, each defaulting to 0. If auditStatus is 1, the row reads
        // verified and the method returns true. Otherwise approvalStatus chooses the text and the
        // method returns false. For example, audit 0 with approval 2 shows the review text and
        // returns false.
        Integer auditStatus = (Integer) SPreferencesUtil.getInstance(this).getParam(SpKey.AUDIT_STATUS, 0);
        int approvalStatus = (int) SPreferencesUtil.getInstance(this).getParam(SpKey.APPROVAL_STATUS, 0);
        if (auditStatus == 1) {//已认证
            mCertification_right.setTextColor(c7);
            mCertification_right.setText(getString(R.string.verified));
            mCertification.setOnClickListener(this);
            return true;
        }
        mCertification_right.setTextColor(c8);
        switch (approvalStatus) {
            case 0://未认证
                mCertification_right.setText(getString(R.string.uncertified_physician_status_click_on_certification));
                mCertification.setOnClickListener(this);
                break;
            // This state attaches no listener, so tapping the certification row does nothing
            // unless an earlier call already attached one.
            case 2://待审核
                mCertification_right.setText(getString(R.string.physician_information_review));
                break;
            case 3://驳回填写----再认证
                mCertification_right.setTextColor(red2);
                mCertification_right.setText(getString(R.string.certification_tips5));
                mCertification.setOnClickListener(this);
                break;
            // Any approvalStatus other than 0, 2 or 3 falls here and also attaches no listener.
            default://异常
                mCertification_right.setText(getString(R.string.the_authentication_status_is_abnormal));
                break;
        }
        return false;
    }

    @Override
    public void psOssToken(AliOssTokenBean b) {
        // Stores the token, then opens a single-image JPEG or PNG picker with camera capture; the
        // result comes back to onActivityResult as request code 7.
        mOssTokenBean = b;
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//JPEG和PNG
                .countable(false)//不显示数字
                .capture(true)//可拍照
                .maxSelectable(1)//单张
                .theme(R.style.Matisse_Dracula)
                .addFilter(new MatisseFilter())
                .captureStrategy(new CaptureStrategy(true, "com.drasavia.doctor.fileprovider"))
                .imageEngine(new MyGlideEngine())//图片加载引擎
                .forResult(7);
    }

    /**
     * 压缩
     */
    private void compressFile(File file) {
        // The progress dialog is shown first, so every exit path below has to dismiss it.
        showProgressDialog(getString(R.string.image_processing), true);
        if (!file.exists()) {
            showToast(getString(R.string.unacquired_image_address));
            dismissProgressDialog();
            return;
        }
        // Luban compresses in the background; on success the compressed file goes to upPictore,
        // and on error the user gets a retry message.
        Luban.getInstance(this)
                .putGear(3)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissProgressDialog();
                        upPictore(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast(getString(R.string.image_processing_failed_please_try_again));
                    }
                }).launch();
    }

    /**
     * 上传图片
     */
    private void upPictore(final String upFilePath) {
        // Builds the OSS client from the temporary key, secret and security token saved in
        // psOssToken; client errors are shown as toasts.
        AliOssUtil aliOssUtil = new AliOssUtil(PersonalInformationActivity.this,
                mOssTokenBean.getAccessKeyId(),
                mOssTokenBean.getAccessKeySecret(),
                mOssTokenBean.getSecurityToken(),
                s -> PersonalInformationActivity.this.showToast(s));
        showProgressDialog(getString(R.string.uploading), true);
        // Debug builds upload into a separate folder; the object name is a millisecond timestamp
        // with .jpg, and the progress callback is ignored.
        mOssAsyncTask = aliOssUtil.upFile(BaseApplication.getInstance().isInDebugMode() ? "ic_test/" : "ic_user_icon/",
                System.currentTimeMillis() + ".jpg",
                upFilePath,
                (request, currentSize, totalSize) -> {
                },
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        dismissProgressDialog();
                        File delF = new File(upFilePath);
                        if (delF.exists()) {
                            // The compressed local copy is deleted once it has been uploaded.
                            delF.delete();
                        }
                        // The avatar URL is the fixed public prefix followed by the uploaded
                        // object key.
                        mUserLoginBean.setPhotoUrl(Const.ALL_PUBLIC_PATH + request.getObjectKey());
                        // Posting to mHandler runs upUserInfo, which uses dialogs and views, on
                        // the thread that created the handler (the activity's main thread) rather
                        // than on the upload callback's thread.
                        mHandler.post(mRunnable);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        showToast(getString(R.string.upload_failed));
                        dismissProgressDialog();
                    }
                });
    }

    private Handler mHandler = new Handler();
    /**
     * Kept as a field so that onDestroy can remove exactly this callback.
     */
    private Runnable mRunnable = () -> {
        upUserInfo();
    };

    /**
     * 更新医生信息
     */
    private void upUserInfo() {
        // Sends the whole profile, not just the changed field. auditStatus is always 0 and
        // address, qrcodeUrl, remarks and speciality are always blank.
        showLoadingDialog(getString(R.string.loading), true);
        Map<String, Object> params = new HashMap<>();
        params.put("address", "");
        params.put("auditStatus", 0);
        params.put("birthday", mUserLoginBean.getBirthday());
        params.put("duty", mUserLoginBean.getDuty());
        params.put("institutionName", mUserLoginBean.getInstitutionName());
        params.put("name", mUserLoginBean.getName());
        params.put("phone", mUserLoginBean.getPhone());
        params.put("photoUrl", mUserLoginBean.getPhotoUrl());
        params.put("qrcodeUrl", "");
        params.put("remarks", "");
        params.put("sex", mUserLoginBean.getSex());
        params.put("speciality", "");
        params.put("subInstitutionName", mUserLoginBean.getSubInstitutionName());
        params.put("technicalTitle", mUserLoginBean.getTechnicalTitle());
        RequestTool.post2(false, "doctor/updateDoctorByToken", params, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onResult(Result2<String> stringResult2, Call call, Response response) {
                dismissLoadingDialog();
                // Only result code 1 saves the bean and redraws the screen; on any other code or a
                // network error, the bean keeps the edit but nothing is saved and the screen is
                // not updated.
                if (stringResult2.getCode() == 1) {
                    showToast(getString(R.string.successfully_modified));
                    SPreferencesUtil.getInstance(PersonalInformationActivity.this).setDocInfo(mUserLoginBean);
                    initValue();
                } else {
                    showToast(stringResult2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissLoadingDialog();
                showToast(getString(R.string.net_error));
            }
        });
    }

    @Override
    public void psShowLoading(int completeAndCancel, boolean isShow) {
        // Only the show flag is used; completeAndCancel is ignored.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int code, String errorMsg) {
        // Code 110 shows a fixed suggestion to log in again; every other code shows the server
        // message.
        if (code == 110) {
            showToast(getString(R.string.suggest_to_log_in_again));
        } else {
            showToast(errorMsg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag eventBusTag) {
        if (eventBusTag == null) {
            return;
        }
        // Another screen reports a certification change, so the status row and its click listener
        // are rebuilt.
        if (eventBusTag.tag1 == EventBusTag.STATUS_CHOOSE_CERTIFICATION) {//刷新认证状态
            changeAuditStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagPushShare eventBusTag) {
        if (eventBusTag == null) {
            return;
        }
        // This event closes the profile screen.
        if (eventBusTag.tag1 == EventBusTagPushShare.RF_MAIN_DOC_CERTIFICATION) {//关闭页面
            finish();
        }
    }
}
