/*
 * Shows one patient's profile and saves each edit to the server as it is made. The patient id
 * arrives as an intent extra, the presenter loads the record into mPatientBean, and initValue
 * draws it. Every edit path changes mPatientBean first and then calls upUserInfo, which posts the
 * whole record. These paths are the text input screens, the sex popup, the birthday picker, the
 * label manager and the photo upload. A successful save redraws the screen and broadcasts refresh
 * events. The photo path runs in a fixed order: permission check, OSS token, Matisse pick, UCrop
 * crop, Luban compress, OSS upload, then the save. mPatientBean is null until psPatientInfo runs,
 * so every edit handler depends on the load having succeeded.
 */
package com.drasavia.doctor.activity.patient;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.reflect.TypeToken;
import com.zenlenix.graphic.compress.Luban;
import com.zenlenix.graphic.compress.OnCompressListener;
import com.zenlenix.utils.GlideApp;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.label.LabelManagerActivity;
import com.drasavia.doctor.activity.utils.InputActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.AliOssTokenBean;
import com.drasavia.doctor.bean.LabelBean;
import com.drasavia.doctor.bean.PatientBean;
import com.drasavia.doctor.bean.ScanResultBean;
import com.drasavia.doctor.mvp.patient.PatientInfoContract;
import com.drasavia.doctor.mvp.patient.PatientInfoPersenter;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenContract;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenPersenter;
import com.drasavia.doctor.mvp.scan.ScanResultContract;
import com.drasavia.doctor.mvp.scan.ScanResultPersenter;
import com.drasavia.doctor.utils.AliOssUtil;
import com.drasavia.doctor.utils.Const;
import com.drasavia.doctor.utils.XFileUtil;
import com.drasavia.doctor.utils.XTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.glide.MyGlideEngine;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;
import com.drasavia.doctor.utils.permission.GoPermissionsSetting;
import com.drasavia.doctor.utils.picture.MatisseFilter;
import com.drasavia.doctor.utils.view.StreamingViewGroup;
import com.drasavia.doctor.utils.view.popchoose.PopChoose;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Besides reacting to clicks, the activity is the view for three presenters: patient loading, OSS
 * token fetching, and unbinding through the scan result presenter. It also receives
 * EasyPermissions callbacks and the PopChoose sex selection.
 */
public class PatientInfoActivity extends BaseActivity implements View.OnClickListener, AliossGetTokenContract.View, EasyPermissions.PermissionCallbacks, PopChoose.onChooseListener, PatientInfoContract.View, ScanResultContract.View {

    @BindView(R.id.streamingviewgroup)
    StreamingViewGroup mStreamingviewgroup;

    @BindView(R.id.rl_img)
    RelativeLayout mRlImg;
    @BindView(R.id.include_name)
    RelativeLayout rl_name;
    @BindView(R.id.include_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.include_height)
    RelativeLayout rl_height;
    @BindView(R.id.include_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.include_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_label)
    RelativeLayout mRlLabel;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.rl_remarks)
    RelativeLayout mRlRemarks;
    @BindView(R.id.include_outpatientnumber)
    RelativeLayout rl_outpatientnumber;
    @BindView(R.id.tv_unbind)
    TextView mTvUnbind;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;

    @BindView(R.id.iv_img)
    ImageView mIvImg;

    @BindView(R.id.tv_label)
    TextView mTvLabel;

    /**
     * Popup for choosing sex. Its choice arrives in popchoose as a value key that is parsed into
     * the integer sex field.
     */
    private PopChoose mPopChoose;
    /**
     * Each profile row is an included layout holding a tv_left caption and a tv_right value.
     * initialization sets the captions once, and initValue rewrites the values after each load or
     * save.
     */
    private TextView mRl_name_tv_left;
    private TextView mRl_name_tv_right;
    private TextView mRl_sex_tv_left;
    private TextView mRl_sex_tv_right;
    private TextView mRl_birthday_tv_left;
    private TextView mRl_birthday_tv_right;
    private TextView mRl_phone_tv_left;
    private TextView mRl_phone_tv_right;
    private TextView mRl_height_tv_left;
    private TextView mRl_height_tv_right;
    private TextView mRl_opn_tv_left;
    private TextView mRl_opn_tv_right;

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindColor(R.color.c1)
    int primaryColor;
    @BindColor(R.color.c5)
    int secondaryColor;
    @BindColor(R.color.c7)
    int toolbarColor;

    /**
     * Temporary OSS credentials set in psOssToken before the picker opens. upPictore reads them
     * later, so a photo can only be uploaded after the token has arrived.
     */
    private AliOssTokenBean mOssTokenBean;
    /**
     * The upload in flight. It is kept so that onDestroy can cancel it.
     */
    private OSSAsyncTask<PutObjectResult> mOssAsyncTask;
    /**
     * Created with no looper argument, so it is bound to the thread that builds the activity, the
     * main thread. mRunnable is posted through it when an upload completes.
     */
    private Handler mHandler = new Handler();
    private PatientBean mPatientBean;
    /**
     * One params instance shared by every label chip in addStreamingLabe. The margins are 15 px
     * left and right and 5 px top and bottom.
     */
    private ViewGroup.MarginLayoutParams mLayoutParams;
    private PatientInfoPersenter mPatientInfoPersenter;
    private AliossGetTokenPersenter mAliossGetTokenPersenter;
    private ScanResultPersenter mScanResultPersenter;
    /**
     * Read from the "patientPid" extra, with 0 when the extra is missing. It is used for loading,
     * saving, label management and unbinding.
     */
    private long mPatientPid;

    /**
     * Lets the upload completion callback run upUserInfo on the handler's thread. onDestroy
     * removes it so a queued save does not run after the screen is gone.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            upUserInfo();
        }
    };
    /**
     * The photo flow needs camera plus storage read and write. All three must be granted before
     * the OSS token is requested.
     */
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,};

    /**
     * The only entry point shown. It stores the id under the same key that initialization reads
     * back.
     */
    public static void goIntent(Context context, long patientPid) {
        Intent intent = new Intent(context, PatientInfoActivity.class);
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patient_userinfo);
    }

    @Override
    protected void initialization() {
        // The popup is anchored to the name row.
        mPopChoose = new PopChoose(this, this, rl_name, this);
        mLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(15, 5, 15, 5);
        // Missing or zero ids are passed on unchanged. The load in doMoreInOnCreate then decides
        // whether the screen stays open.
        mPatientPid = getIntent().getLongExtra("patientPid", 0);
        mBarTvTitle.setText(getString(R.string.patient_info));
        mRl_name_tv_left = (TextView) rl_name.findViewById(R.id.tv_left);
        mRl_name_tv_right = (TextView) rl_name.findViewById(R.id.tv_right);
        mRl_name_tv_left.setText(getString(R.string.name));
        mRl_sex_tv_left = (TextView) rl_sex.findViewById(R.id.tv_left);
        mRl_sex_tv_right = (TextView) rl_sex.findViewById(R.id.tv_right);
        mRl_sex_tv_left.setText(getString(R.string.sex));
        mRl_birthday_tv_left = (TextView) rl_birthday.findViewById(R.id.tv_left);
        mRl_birthday_tv_right = (TextView) rl_birthday.findViewById(R.id.tv_right);
        mRl_birthday_tv_left.setText(getString(R.string.birthday));
        mRl_phone_tv_left = (TextView) rl_phone.findViewById(R.id.tv_left);
        mRl_phone_tv_right = (TextView) rl_phone.findViewById(R.id.tv_right);
        // The phone row is greyed out, and bindEvent gives it no click listener, so the phone
        // number is shown but cannot be edited here.
        mRl_phone_tv_left.setTextColor(secondaryColor);
        mRl_phone_tv_right.setTextColor(secondaryColor);
        mRl_phone_tv_left.setText(getString(R.string.phone_number));
        mRl_height_tv_left = (TextView) rl_height.findViewById(R.id.tv_left);
        mRl_height_tv_right = (TextView) rl_height.findViewById(R.id.tv_right);
        mRl_height_tv_left.setText(getString(R.string.height));
        mRl_opn_tv_left = (TextView) rl_outpatientnumber.findViewById(R.id.tv_left);
        mRl_opn_tv_right = (TextView) rl_outpatientnumber.findViewById(R.id.tv_right);
        mRl_opn_tv_left.setText(getString(R.string.clinic_number));

        // Each presenter gets this activity as its view, so results come back through the ps*
        // callbacks below.
        mAliossGetTokenPersenter = new AliossGetTokenPersenter(this, this);
        mPatientInfoPersenter = new PatientInfoPersenter(this, this);
        mScanResultPersenter = new ScanResultPersenter(this, this);

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        rl_height.setOnClickListener(this);
        rl_outpatientnumber.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mRlRemarks.setOnClickListener(this);
        mRlImg.setOnClickListener(this);
        rl_birthday.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        mRlLabel.setOnClickListener(this);
        mTvUnbind.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // The result arrives in psPatientInfo on success. A failure arrives in psShowErrorMsg,
        // which closes the screen when dataType is 0.
        mPatientInfoPersenter.getPatientInfo(mPatientPid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result intent means the child screen returned nothing, for example when the user
        // backs out. In that case nothing changes and nothing is saved.
        if (intent == null) {
            return;
        }
        // Request codes 1 to 4 and 7 come from InputActivity and carry the edited value under
        // "text".
        String text = intent.getStringExtra("text");
        switch (requestCode) {
            case 1:
                mPatientBean.setName(text);
                upUserInfo();
                break;
            case 2:
                // The height text is parsed as a decimal integer before it is stored.
                mPatientBean.setHeight(Integer.valueOf(text));
                upUserInfo();
                break;
            case 3:
                mPatientBean.setAddress(text);
                upUserInfo();
                break;
            case 4:
                mPatientBean.setRemarks(text);
                upUserInfo();
                break;
            case 5:
                Uri fromFile = null;
                // The crop output goes to a new file in the Matisse folder, named after the
                // current time in milliseconds with a .jpg suffix.
                fromFile = Uri.fromFile(new File(XFileUtil.getMatisseFileFolder(this) + System.currentTimeMillis() + ".jpg"));

                // The picker was opened with maxSelectable(1), so the first uri is the only
                // selection.
                List<Uri> uris = Matisse.obtainResult(intent);
                UCrop.Options options = new UCrop.Options();
                options.setStatusBarColor(toolbarColor);
                options.setToolbarColor(toolbarColor);
                options.setCircleDimmedLayer(true);
                options.setToolbarTitle(getString(R.string.crop_image));
                // A 1:1 ratio with a circular dimmed layer matches the circle crop used to show
                // the avatar. The crop result comes back under UCrop.REQUEST_CROP.
                UCrop.of(uris.get(0), fromFile)
                        .withAspectRatio(1, 1)
                        .withOptions(options)
                        .start(this);
                break;
            case 6:
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                // The label manager returns the full new selection under "list", replacing the old
                // list.
                selectList = intent.getParcelableArrayListExtra("list");
                if (selectList.size() > 0) {
                    mTvLabel.setVisibility(View.GONE);
                    addStreamingLabe();
                } else {
                    mTvLabel.setVisibility(View.VISIBLE);
                    mStreamingviewgroup.removeAllViews();
                }
                break;
            case 7:
                mPatientBean.setOutPatientNumber(text);
                upUserInfo();
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == UCrop.RESULT_ERROR) {
                    showToast(getString(R.string.cropped_a_problem_please_try_again));
                    break;
                }
                // UCrop returns a file uri. It is turned into a java.net.URI so that a File can be
                // built from it for compression.
                Uri resultUri = UCrop.getOutput(intent);
                try {
                    compressFile(new File(new URI(resultUri.toString())));
                } catch (URISyntaxException e) {
                    showToast(getString(R.string.cropped_a_problem_please_try_again));
                    e.printStackTrace();
                }
                break;
            case UCrop.RESULT_ERROR:
                showToast(getString(R.string.cropped_a_problem_please_try_again));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending save posted after an upload. It also clears other queued messages
        // and cancels an upload still running, so no callback touches the finished activity.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        if (mOssAsyncTask != null) {
            mOssAsyncTask.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onClick(View view) {
        // Request codes passed here must match the cases in onActivityResult: 1 name, 2 height, 3
        // address, 4 remarks, 7 outpatient number, 6 labels.
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.include_name:
                // The current displayed value is passed as the starting text. When the field is
                // empty, that text is the "no" placeholder string.
                InputActivity.goIntent(this, 1, getString(R.string.name), mRl_name_tv_right.getText().toString(), false);
                break;
            case R.id.include_sex:
                mPopChoose.showPop(0);
                break;
            case R.id.include_birthday:
                chooseBirthday();
                break;
            case R.id.include_height:
                InputActivity.goIntent(this, 2, getString(R.string.height), mRl_height_tv_right.getText().toString(), true);
                break;
            case R.id.rl_address:
                InputActivity.goIntent(this, 3, getString(R.string.address), mTvAddress.getText().toString(), false);
                break;
            case R.id.rl_remarks:
                InputActivity.goIntent(this, 4, getString(R.string.remark), mTvRemarks.getText().toString(), false);
                break;
            case R.id.include_outpatientnumber:
                InputActivity.goIntent(this, 7, getString(R.string.clinic_number), mRl_opn_tv_right.getText().toString(), false);
                break;
            case R.id.rl_img:
                // With all permissions granted, the flow continues in psOssToken. Otherwise a
                // request is made with code 9951, and granting does not resume the flow because
                // onPermissionsGranted is empty, so the row must be tapped again.
                if (EasyPermissions.hasPermissions(this, permissions)) {
                    mAliossGetTokenPersenter.getOssToken();
                } else {
                    showToast(getString(R.string.please_grant_permission));
                    EasyPermissions.requestPermissions(this,
                            getString(R.string.please_grant_storage_and_camera_permissions),
                            9951, permissions);
                }
                break;
            case R.id.rl_label:
                // The current selection is passed along so the label screen opens with it. The new
                // list returns under request code 6.
                LabelManagerActivity.goIntent(this, 6, 1, mPatientPid, selectList);
                break;
            case R.id.tv_unbind:
                showAlertDialog(getString(R.string.tips),
                        getString(R.string.want_to_unbind_),
                        getString(R.string.determine),
                        getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only after the user confirms. Success arrives in
                                // psRemoveResult.
                                mScanResultPersenter.removeBindUser(mPatientPid);
                            }
                        },
                        null,
                        true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial, where the system will no longer prompt, offers a jump to the
        // app settings page. An ordinary denial does nothing further.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showAlertDialog(
                    getString(R.string.tips),
                    getString(R.string.permission_tips_2),
                    getString(R.string.go_to_open),
                    getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // open the app's permission settings page
                            new GoPermissionsSetting(PatientInfoActivity.this).jumpPermissionPage();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, false);
        }
    }

    @Override
    public void popchoose(int index, String textName, String valueKey) {
        // valueKey is parsed as the integer sex code. The record is then saved in full.
        mPatientBean.setSex(Integer.valueOf(valueKey));
        upUserInfo();
    }

    @Override
    public void psOssToken(AliOssTokenBean aliOssTokenBean) {
        mOssTokenBean = aliOssTokenBean;
        // Opens the picker only after the token exists, so that upPictore later has credentials.
        // One JPEG or PNG may be picked or captured, and captures are stored through the app's
        // file provider. The result returns as request code 5.
        Matisse.from(PatientInfoActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .capture(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .addFilter(new MatisseFilter())
                .captureStrategy(new CaptureStrategy(true, "com.drasavia.doctor.fileprovider"))
                .imageEngine(new MyGlideEngine())
                .forResult(5);
    }

    @Override
    public void psPatientInfo(PatientBean patientBean) {
        // A null patient means the screen has nothing to edit, so it closes instead of leaving
        // mPatientBean null.
        if (patientBean == null) {
            showToast(getString(R.string.patient_information_not_obtained));
            finish();
            return;
        }
        mPatientBean = patientBean;
        if (patientBean.getLabelList() != null && patientBean.getLabelList().size() > 0) {
            // The label list is reused directly as the selection. This cast requires the bean to
            // hold an ArrayList at runtime.
            selectList = (ArrayList<LabelBean>) patientBean.getLabelList();
            mTvLabel.setVisibility(View.GONE);
        }
        initValue(patientBean);
    }

    @Override
    public void psRemoveResult() {
        // Both events go out before finishing. Listeners can close related patient screens and
        // reload the main patient list, which no longer includes this patient.
        showToast(getString(R.string.untied));
        EventBus.getDefault().post(new EventBusTag(EventBusTag.CLOSE_PATIENT_INFO));
        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_MAIN_PATIENT_LIST));
        finish();
    }

    private void initValue(PatientBean patientBean) {
        // Sex 0 shows the female text and female default avatar. Any other value, including
        // unknown codes, shows the male ones.
        if (patientBean.getSex() == 0) {
            mRl_sex_tv_right.setText(getString(R.string.sex_female));
            // The photo is drawn as a 100 by 100 circle. The sex-matched default image is used
            // both while loading and when the url is empty or fails.
            GlideApp.with(this).load(patientBean.getPhotoUrl()).transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128).error(R.mipmap.ic_head_woman_128).override(100, 100).into(mIvImg);
        } else {
            mRl_sex_tv_right.setText(getString(R.string.sex_male));
            GlideApp.with(this).load(patientBean.getPhotoUrl()).transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128).error(R.mipmap.ic_head_man_128).override(100, 100).into(mIvImg);
        }
        // Each empty or null text field shows the "no" string in place of a blank value.
        if (TextUtils.isEmpty(patientBean.getName())) {
            mRl_name_tv_right.setText(getString(R.string.no));
        } else {
            mRl_name_tv_right.setText(patientBean.getName());
        }
        if (TextUtils.isEmpty(patientBean.getBirthday())) {
            mRl_birthday_tv_right.setText(getString(R.string.no));
        } else {
            mRl_birthday_tv_right.setText(patientBean.getBirthday());
        }
        if (TextUtils.isEmpty(patientBean.getPhone())) {
            mRl_phone_tv_right.setText(getString(R.string.no));
        } else {
            mRl_phone_tv_right.setText(patientBean.getPhone());
        }
        // Height has no empty case. A height of 0 is shown as "0".
        mRl_height_tv_right.setText(String.format(Locale.CHINESE, "%d", patientBean.getHeight()));
        if (TextUtils.isEmpty(patientBean.getAddress())) {
            mTvAddress.setText(getString(R.string.no));
        } else {
            mTvAddress.setText(patientBean.getAddress());
        }
        if (TextUtils.isEmpty(patientBean.getOutPatientNumber())) {
            mRl_opn_tv_right.setText(getString(R.string.no));
        } else {
            mRl_opn_tv_right.setText(patientBean.getOutPatientNumber());
        }
        if (TextUtils.isEmpty(patientBean.getRemarks())) {
            mTvRemarks.setText(getString(R.string.no));
        } else {
            mTvRemarks.setText(patientBean.getRemarks());
        }
        // Chips are rebuilt from selectList, which psPatientInfo or the label result has already
        // filled.
        addStreamingLabe();
    }

    /**
     * Current label selection, shared by psPatientInfo, the label manager result and
     * addStreamingLabe. It starts empty rather than null.
     */
    private ArrayList<LabelBean> selectList = new ArrayList<>();

    private void addStreamingLabe() {
        // Returns without touching the view group when there are no labels. Callers that need the
        // old chips removed clear them themselves.
        if (selectList.size() <= 0) return;
        // Removes the existing chips first so repeated calls do not stack duplicates. With three
        // labels, the group ends up with exactly three TextViews.
        mStreamingviewgroup.removeAllViews();
        for (int i = 0; i < selectList.size(); i++) {
            LabelBean labelBean = (LabelBean) selectList.get(i);
            TextView textView = new TextView(this);
            textView.setPadding(20, 5, 20, 5);
            textView.setBackgroundResource(R.drawable.c1_r200_w1);
            textView.setTextColor(primaryColor);
            textView.setText(labelBean.getLabelName());
            textView.setTextSize(14);
            textView.setLayoutParams(mLayoutParams);
            mStreamingviewgroup.addView(textView);
        }
    }

    @Override
    public void psShowLoading(int dataType, boolean loading) {
        showLoadingDialog(loading);
    }

    @Override
    public void psShowErrorMsg(int dataType, String msg) {
        showToast(msg);
        if (dataType == 0) {
            finish();
        }
    }

    private void chooseBirthday() {
        // The picker opens at 1990-01-01 and allows 1900-01-01 through today. The chosen date
        // is stored as yyyy-MM-dd, the same form initValue shows.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String date = "1990-01-01";
        Calendar dt = XTimeUtil.String2Calendar(date);
        date = "1900-01-01";
        Calendar selectedDate1 = XTimeUtil.String2Calendar(date);
        Calendar selectedDate2 = Calendar.getInstance();
        // The chosen date is written to the shared record and saved at once. There is no separate
        // confirm step.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mPatientBean.setBirthday(df.format(date));
                upUserInfo();
            }
        })
                .setContentTextSize(20)
                .setTitleColor(toolbarColor)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(primaryColor)
                .setCancelColor(primaryColor)
                .isCenterLabel(false)
                .setDate(dt)
                .setRangDate(selectedDate1, selectedDate2)//起始终止年月日设定
                .build();

        pvTime.show();
    }

    private void compressFile(File file) {
        // The dialog is shown before the existence check, so every exit path below dismisses it.
        showProgressDialog(getString(R.string.image_processing), true);
        if (!file.exists()) {
            showToast(getString(R.string.unacquired_image_address));
            dismissProgressDialog();
            return;
        }
        // On success, the compressed file, not the cropped one, is what gets uploaded.
        Luban.getInstance(this).putGear(3).load(file).setCompressListener(new OnCompressListener() {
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

    private void upPictore(String path) {
        // Built from the token saved in psOssToken. Upload errors reported by the helper are shown
        // as toasts.
        AliOssUtil aliOssUtil = new AliOssUtil(this, mOssTokenBean.getAccessKeyId(),
                mOssTokenBean.getAccessKeySecret(), mOssTokenBean.getSecurityToken(), msg -> showToast(msg));
        showProgressDialog(getString(R.string.uploading), true);
        mOssAsyncTask = aliOssUtil.upFile(
                BaseApplication.getInstance().isInDebugMode() ? "ic_test/" : "ic_user_icon/",
                System.currentTimeMillis() + ".jpg", path,
                new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                },
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        dismissProgressDialog();
                        // The compressed local copy is removed once it is stored remotely. A
                        // failed upload leaves it in place.
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                        // The stored photo URL is the public path prefix plus the object key chosen
                        // in upPictore. The update is then posted through mHandler rather than
                        // called directly.
                        mPatientBean.setPhotoUrl(Const.ALL_PUBLIC_PATH + request.getObjectKey());
                        mHandler.post(mRunnable);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        showToast(getString(R.string.upload_failed));
                        dismissProgressDialog();
                    }
                });
    }

    private void upUserInfo() {
        // Every field is sent on every save, not just the edited one, so the server always
        // receives the whole record as held in mPatientBean.
        Map<String, Object> map = new HashMap<>();
        map.put("address", mPatientBean.getAddress());
        map.put("birthday", mPatientBean.getBirthday());
        map.put("name", mPatientBean.getName());
        map.put("phone", mPatientBean.getPhone());
        map.put("photoUrl", mPatientBean.getPhotoUrl());
        map.put("remarks", mPatientBean.getRemarks());
        map.put("sex", mPatientBean.getSex());
        map.put("height", mPatientBean.getHeight());
        map.put("outPatientNumber", mPatientBean.getOutPatientNumber());
        // The target patient is identified by the id from the intent, not by a field of the bean.
        map.put("patientPid", mPatientPid);

        RequestTool.post2(false, "user/updateUserByToken", map, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // The loading dialog is dismissed in onResult, onAfter and onError, so it closes
                // on every outcome.
                showLoadingDialog(getString(R.string.loading), true);
            }

            @Override
            public void onAfter(String s, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResult(Result2<String> model, Call call, Response response) {
                dismissLoadingDialog();
                // Code 1 means the save succeeded. Only then is the screen redrawn from
                // mPatientBean and the updated bean broadcast, along with a refresh of the main
                // patient list. Any other code shows the server message.
                if (model.getCode() == 1) {
                    showToast(getString(R.string.submitted_successfully));
                    initValue(mPatientBean);
                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_PATIENT_INFO, mPatientBean));
                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_MAIN_PATIENT_LIST));
                } else {
                    showToast(model.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String cacheData) {
                showToast(getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissLoadingDialog();
                showToast(getString(R.string.net_error));
            }
        });
    }

    @Override
    public void psPaintInfo(ScanResultBean scanResultBean) {

    }
}
