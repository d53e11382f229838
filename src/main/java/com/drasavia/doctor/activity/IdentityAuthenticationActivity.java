/*
 * Collects a doctor's certification details (name, hospital, job title, optional department and a
 * qualification photo) and posts them to the server. The hospital arrives as an EventBus event
 * handled in refreshThis, and the job title comes back through onActivityResult with request code
 * 2. The photo follows a fixed chain. A tap on the image checks permissions and asks the presenter
 * for an OSS token. psOssToken stores the token and opens the Matisse picker with request code 1.
 * onActivityResult passes the chosen path to compressFile, and Luban's result goes to upPictore. A
 * successful upload stores the remote URL in pictures and shows the local file through sHandler.
 * authentication accepts the form only once every required field, the uploaded picture included,
 * is filled.
 */
package com.drasavia.doctor.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.zenlenix.graphic.compress.Luban;
import com.zenlenix.graphic.compress.OnCompressListener;
import com.zenlenix.utils.GlideApp;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.choose.ChooseHospitalActivity;
import com.drasavia.doctor.activity.choose.ChooseListActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.AliOssTokenBean;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenContract;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenPersenter;
import com.drasavia.doctor.utils.AliOssUtil;
import com.drasavia.doctor.utils.Const;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.glide.MyGlideEngine;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;
import com.drasavia.doctor.utils.permission.GoPermissionsSetting;
import com.drasavia.doctor.utils.picture.MatisseFilter;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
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
 * Acts as the click listener for every bound view, the EasyPermissions callback target and the
 * view side of the OSS token presenter.
 */
public class IdentityAuthenticationActivity extends BaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks, AliossGetTokenContract.View {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_hospital_name)
    TextView mTvHospitalName;
    @BindView(R.id.et_department)
    EditText mEtDepartment;
    @BindView(R.id.tv_jobtitle)
    TextView mTvJobtitle;
    @BindView(R.id.iv_doc_qualification)
    ImageView mIvDocQualification;
    @BindView(R.id.bt_up)
    Button mBtUp;


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;

    //权限请求码:storage
    private static final int RC_PERM_STO = 9951;
    //需要申请的权限
    private String[] permissions = {
            Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Set only by refreshThis when a hospital-choice event arrives; authentication refuses to
     * submit while it is empty.
     */
    private String institutionName = "";//实习机构
    private String subInstitutionName = "";//科室
    /**
     * Filled from the "text" extra of the request-code-2 result; authentication requires it to be
     * non-empty.
     */
    private String technicalTitle = "";//职称
    /**
     * Holds the remote URL of the uploaded certificate, not the local file; it stays empty until
     * an upload succeeds, which authentication checks.
     */
    private String pictures = "";//资格证
    /**
     * Read from the launching intent with a default of 0; initialization treats 0 as a missing id
     * and closes the screen.
     */
    private Long doctorPid;
    private boolean mShowSkip;
    private AliossGetTokenPersenter mAliossGetTokenPersenter;
    /**
     * Filled by psOssToken just before the picker opens; upPictore reads its keys, so an upload
     * depends on a token having arrived first.
     */
    private AliOssTokenBean mOssTokenBean;

    /**
     * The extra keys written here must match the ones initialization reads back, or doctorPid
     * falls to 0 and the screen closes at once.
     */
    public static void goIntent(Context mContext, long doctorPid, boolean showSkip) {
        Intent intent = new Intent(mContext, IdentityAuthenticationActivity.class);
        intent.putExtra("doctorPid", doctorPid);
        intent.putExtra("showSkip", showSkip);
        mContext.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_identity_authentication);
    }

    @Override
    protected void initialization() {

        //        状态栏字体深色
        mImmersionBar.statusBarDarkFont(true).keyboardEnable(false).init();

        // Registration is paired with unregister in onDestroy; it happens before the doctorPid
        // check, so the early finish still goes through onDestroy and unregisters.
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.doctor_certification));

        //获取上一页面传递的值
        Intent intent = getIntent();
        doctorPid = intent.getLongExtra("doctorPid", 0);
        mShowSkip = intent.getBooleanExtra("showSkip", false);
        // A missing or zero id shows a toast and finishes; the return skips creating the
        // presenter.
        if (doctorPid == 0) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            return;
        }

        //获取阿里云上传token
        mAliossGetTokenPersenter = new AliossGetTokenPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvHospitalName.setOnClickListener(this);
        mTvJobtitle.setOnClickListener(this);
        mIvDocQualification.setOnClickListener(this);
        mBtUp.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        initLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);//回调
        //将结果转发给EasyPermission
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing runs after a grant, so the user taps the image again to start the token fetch.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //失败回调
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //跳转应用权限系统设置
            showAlertDialog(getString(R.string.tips), getString(R.string.please_grant_permission),
                    getString(R.string.go_to_open), getString(R.string.cancel),
                    (dialog, which) -> {
                        GoPermissionsSetting mGoPermissionsSetting = new GoPermissionsSetting(this);
                        mGoPermissionsSetting.jumpPermissionPage();
                    },
                    (dialog, which) -> {
                    },
                    false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or list returns null data, and this early return keeps both cases
        // from reading extras out of it.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            // Request code 1 is the one passed to forResult in psOssToken; maxSelectable(1) there
            // means only the first path matters.
            case 1:
                // 图片选择结果回调
                List<String> pathList = Matisse.obtainPathResult(data);
                compressFile(pathList.get(0));
                break;
            case 2:
                technicalTitle = data.getStringExtra("text");
                mTvJobtitle.setText(technicalTitle);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the handler lets a late upload callback see it is gone and skip the preview
        // message.
        if (sHandler != null) {
            sHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bt_up:
                authentication();
                break;
            case R.id.tv_hospital_name:
                // The chosen hospital comes back as an EventBus event handled in refreshThis, not
                // through onActivityResult.
                ChooseHospitalActivity.goIntent(this, 0, 0L, 0);
                break;
            case R.id.tv_jobtitle:
                ChooseListActivity.goIntent(this, 2, getString(R.string.choose_job_title), 0);
                break;
            case R.id.iv_doc_qualification:
                // All three permissions in the array must be held before the token is requested.
                if (EasyPermissions.hasPermissions(this, permissions)) {
//                    有权限:请求
                    //获取阿里云上传token
                    mAliossGetTokenPersenter.getOssToken();

                } else {
                    //申请权限
                    EasyPermissions.requestPermissions(this, getString(R.string.please_grant_storage_and_camera_permissions), RC_PERM_STO, permissions);
                }

                break;
        }
    }

    @Override
    public void psOssToken(AliOssTokenBean mOssTokenBean) {
        // The token is kept before the picker opens because the upload that follows compression
        // reads it from this field.
        this.mOssTokenBean = mOssTokenBean;

        //选择资格证图片
        Matisse.from(IdentityAuthenticationActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .capture(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .addFilter(new MatisseFilter())
                .captureStrategy(new CaptureStrategy(true, "com.drasavia.doctor.fileprovider"))
                .imageEngine(new MyGlideEngine())
                .forResult(1);

    }


    private void initLocation() {
        String city = (String) SPreferencesUtil.getInstance(IdentityAuthenticationActivity.this).getParam(SpKey.LOCATION_CITY, getString(R.string.no));
        if (!city.equals("无")) {
        }
    }

    /**
     * 压缩上传阿里云的图片
     */
    private void compressFile(String upFilePath) {
        // The dialog is shown before the existence check, so both exits below must dismiss it.
        showProgressDialog(getString(R.string.image_processing), true);

        File file = new File(upFilePath);
        if (!file.exists()) {
            showToast(getString(R.string.unacquired_image_address));
            dismissProgressDialog();
            //终止
            return;
        }

        // On success the compressed file, not the original, is handed to upPictore; on error the
        // chain stops with a toast.
        Luban.getInstance(this)
                .putGear(3).load(file)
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

    //加载图片的handler实体类

    private Handler sHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            GlideApp.with(IdentityAuthenticationActivity.this).load(message.obj.toString())
                    .into(mIvDocQualification);
            // Returning false also lets Handler's own handleMessage run, which does nothing here.
            return false;
        }
    });

    private void upPictore(String upFilePath) {

        AliOssUtil mAliOssUtil = new AliOssUtil(this, mOssTokenBean.getAccessKeyId(),
                mOssTokenBean.getAccessKeySecret(), mOssTokenBean.getSecurityToken(), text -> showToast(text));

        showProgressDialog(getString(R.string.uploading), true);

        // The folder depends on debug mode and the object name is the current millisecond count,
        // e.g. 1234567890123 gives "ic_doc_certification/1234567890123.jpg" in a release build.
        mAliOssUtil.upFile(
                BaseApplication.getInstance().isInDebugMode() ? "ic_test/" : "ic_doc_certification/"
                , System.currentTimeMillis() + ".jpg"
                , upFilePath, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                    }
                }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        dismissProgressDialog();
                        // The object key is appended to the public prefix, e.g.
                        // Const.ALL_PUBLIC_PATH + "ic_doc_certification/1234567890123.jpg"; this
                        // URL is what authentication submits.
                        pictures = Const.ALL_PUBLIC_PATH + request.getObjectKey();
                        Message message = new Message();
                        // The preview loads the local compressed file rather than the remote URL.
                        message.obj = upFilePath;
                        // The field is copied to a local before the null check because onDestroy
                        // may set it to null at any time.
                        Handler handler = sHandler;
                        if (handler != null) {
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // pictures is left unchanged on failure, so it keeps an earlier successful
                        // upload or stays empty.
                        showToast(getString(R.string.upload_failed));
                        dismissProgressDialog();
                    }
                });
    }

    //认证的网络请求
    private void authentication() {
        // Checks run in order and stop at the first missing field: name, hospital, job title,
        // picture; the department is optional.
        if (TextUtils.isEmpty(mEtName.getText())) {
            showToast(getString(R.string.please_fillin_name));
            return;
        }
        if (TextUtils.isEmpty(institutionName)) {
            showToast(getString(R.string.please_select_hostipal));
            return;
        }
        if (TextUtils.isEmpty(technicalTitle)) {
            showToast(getString(R.string.please_select_job_title));
            return;
        }
        if (TextUtils.isEmpty(pictures)) {
            showToast(getString(R.string.please_upload_doc_cade));
            return;
        }
        if (TextUtils.isEmpty(mEtDepartment.getText().toString())) {
            // An empty department is sent as this fixed placeholder text instead of an empty
            // string.
            subInstitutionName = "无";
        } else {
            subInstitutionName = mEtDepartment.getText().toString();
        }

        Map<String, Object> params = new HashMap<>();

        params.put("doctorPid", doctorPid);
        params.put("institutionName", institutionName);
        params.put("name", mEtName.getText().toString());
        params.put("pictures", pictures);
        params.put("subInstitutionName", subInstitutionName);
        params.put("technicalTitle", technicalTitle);
        RequestTool.post2(false, "doctor/authenticationDoctor", params, null, this
                , new CommonCallback2<String>(new TypeToken<Result2<String>>() {
                }.getType()) {

                    @Override
                    public void onBefore(BaseRequest request) {
                        // The loading dialog opened here is closed in onAfter.
                        showLoadingDialog(true);
                    }

                    @Override
                    public void onResult(Result2<String> result, Call call, Response response) {


                        // Only code 1 counts as success; it stores the audit and approval status
                        // values, notifies EventBus subscribers, shows the review notice and
                        // closes the screen. Any other code shows the server's message.
                        if (result.getCode() == 1) {
                            SPreferencesUtil.getInstance(IdentityAuthenticationActivity.this).saveParam(SpKey.AUDIT_STATUS, 0)
                                    .saveParam(SpKey.APPROVAL_STATUS, 2);
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.STATUS_CHOOSE_CERTIFICATION));
                            showToast(getString(R.string.review_tips));
                            finish();
                        } else
                            showToast(result.getMsg());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                        // The HTTP status is appended when a response exists, e.g. the network
                        // error text followed by 500; with no response nothing is appended.
                        showToast(getString(R.string.net_error) + (response != null ? response.code() : ""));
                    }

                    @Override
                    public void onAfter(String o, Exception e) {
                        // onAfter hides the dialog after both the result and the error paths.
                        showLoadingDialog(false);
                    }


                });
    }

    /**
     * Delivery on the main thread is required because the handler writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag eventBusTag) {

        if (eventBusTag == null)
            return;
        //选择所在医院的结果
        if (eventBusTag.tag1 == EventBusTag.DATA_CHOOSE_PLACE_HOSPITAL_NAME) {
            institutionName = eventBusTag.tag2.toString();
            mTvHospitalName.setText(institutionName);
        }
    }

    /**
     * The request type is ignored; every presenter loading signal drives the same dialog.
     */
    @Override
    public void psShowLoading(int type, boolean isShow) {
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int type, String errorMsg) {
        showToast(errorMsg);
    }
}
