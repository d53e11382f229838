/*
 * Shows a server-defined data-entry form for one patient record, lets the user fill it and posts
 * the answers back as one JSON string. initialization reads the launch extras, doMoreInOnCreate
 * asks EntryFormPersenter for the layout, and psLayoutData binds the returned bean to
 * RvAdapterEntryForm, whose answer list is what later gets edited, merged and submitted. A photo
 * can be attached through upPicture: an OSS token request, the Matisse picker, onActivityResult,
 * Luban compression, upload, then sHandler, which reports the URL to the caller and can ask
 * OcrPersenter to recognise the image so psOcrMsg can prefill empty answers. After a successful
 * submit it posts refresh events to other screens and finishes; the go* helpers replace this
 * screen with a related form.
 */
package com.drasavia.doctor.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.zenlenix.graphic.compress.Luban;
import com.zenlenix.graphic.compress.OnCompressListener;
import com.zenlenix.utils.JLog;
import com.zenlenix.utils.JsonUtils;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.InputActivity;
import com.drasavia.doctor.adapter.entryform.RvAdapterEntryForm;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.AliOssTokenBean;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.mvp.OcrContract;
import com.drasavia.doctor.mvp.OcrPersenter;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenContract;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenPersenter;
import com.drasavia.doctor.mvp.persenter.EntryFormContract;
import com.drasavia.doctor.mvp.persenter.EntryFormPersenter;
import com.drasavia.doctor.utils.AliOssUtil;
import com.drasavia.doctor.utils.Const;
import com.drasavia.doctor.utils.PixelChange;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.glide.MyGlideEngine;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;
import com.drasavia.doctor.utils.permission.GoPermissionsSetting;
import com.drasavia.doctor.utils.picture.MatisseFilter;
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

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for three presenters, which report back through the ps* methods, and as the
 * click and permission listener for its own widgets.
 */
public class EntryFormActivity extends BaseActivity implements EntryFormContract.View, View.OnClickListener, AliossGetTokenContract.View, EasyPermissions.PermissionCallbacks, OcrContract.View {

    private static final String TAG = "EntryFormActivity";

    /**
     * Holds the launch title; it decides isSubtype1 before the "(ocr)" marker is stripped, and
     * then feeds the header, the collapsed bar and the team event text.
     */
    private String mTitle = "";
    /**
     * Both type strings come straight from the launch extras and are later passed to
     * Integer.valueOf for history, recognition and submit, so callers must supply numeric,
     * non-null values.
     */
    private String mType = "";
    private String mSubType = "";
    private String mPid = ""; //用于修改表单的主键id，或用于指定其他id
    /**
     * A non-empty version marks a past record: the form is read-only, the submit button is hidden,
     * and the version is still sent if a submit happens.
     */
    private String mVersion = "";
    /**
     * Only forwarded as part of the last argument of getFormLayout.
     */
    private boolean mGetNeedUserPid;
    /**
     * When true, mPid is sent with the layout request; otherwise an empty string is sent.
     */
    private boolean mGetNeedPid;
    /**
     * When true and mPid is not empty, mPid is added to the submitted parameters as "pid".
     */
    private boolean mUpNeedPid;
    private boolean mNeedRfPatientDetails; //点击提交后是否发送刷新病历信息界面的event
    private boolean mShowHistory; //是否显示过往
    /**
     * Zero means no patient was given, which hides the history link; the value is also sent on
     * submit and reused as the pid string by the go* helpers.
     */
    private long mPatientPid; //用于获取历史表单
    /**
     * When present, a successful submit also posts a team event carrying this bean.
     */
    private EmPatientInfoBean mEmPatientInfoBean;

    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.nes_view)
    NestedScrollView mNesView;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.tv_show_all)
    TextView mTvShowAll;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.bt_up)
    Button mBtUp;

    private EntryFormPersenter mEntryFormPersenter;
    private AliossGetTokenPersenter mAliossGetTokenPersenter;
    private OcrPersenter mOcrPersenter;

    /**
     * Stays null until psLayoutData accepts a non-empty layout, which is why the show-all and
     * submit clicks check it first.
     */
    private RvAdapterEntryForm mRvAdapter;
    /**
     * Set in psOssToken just before the picker opens; upPictore reads its credentials, so an
     * upload needs a token fetched first.
     */
    private AliOssTokenBean mOssTokenBean;


    /**
     * True when the raw title equals either merger-situation string; it shows the version toggle,
     * forces the user-pid flag on the layout request and is passed to the adapter.
     */
    private boolean isSubtype1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_entryform);
    }

    @Override
    protected void initialization() {
        // Reads every launch extra written by goIntent; a missing or empty title makes the screen
        // close at once with an error toast.
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        if (TextUtils.isEmpty(mTitle)) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            return;
        }

        mType = intent.getStringExtra("type");
        mSubType = intent.getStringExtra("subType");
        mPid = intent.getStringExtra("pid");
        mVersion = intent.getStringExtra("version");
        mGetNeedPid = intent.getBooleanExtra("getNeedPid", false);
        mUpNeedPid = intent.getBooleanExtra("upNeedPid", false);
        mGetNeedUserPid = intent.getBooleanExtra("getNeedUserPid", false);
        mNeedRfPatientDetails = intent.getBooleanExtra("needRfPatientDetails", false);
        mShowHistory = intent.getBooleanExtra("showHistory", false);
        mPatientPid = intent.getLongExtra("patientPid", 0L);
        mEmPatientInfoBean = intent.getParcelableExtra("emPatientInfoBean");

        // Compared before the "(ocr)" marker is removed, so the match uses the title exactly as
        // the caller passed it.
        isSubtype1 = mTitle.equals(getString(R.string.merger_situation2)) || mTitle.equals(getString(R.string.merger_situation));
        mTvShowAll.setVisibility(isSubtype1 ? View.VISIBLE : View.GONE);
        // Starts the bar fully transparent; the scroll listener fades it in as the content moves
        // up.
        mRlBar.setBackgroundColor(Color.argb(0, 255, 255, 255));

        //处理概要表单名字
        mTitle = mTitle.replace("(ocr)", "");
        // The header always shows the stripped title behind a fixed prefix string.
        mTvTitle.setText(String.format("%s%s", getString(R.string.matter_), mTitle));

        // Each presenter receives this activity twice, once as context and once as its view
        // callback.
        mEntryFormPersenter = new EntryFormPersenter(this, this);
        mAliossGetTokenPersenter = new AliossGetTokenPersenter(this, this);
        mOcrPersenter = new OcrPersenter(this, this);

        // The history link appears only when history was requested, a patient id was given and the
        // subtype is in the listed set; every other case hides it.
        if (mShowHistory && 0 != mPatientPid) {
            if (mSubType.equals("7") || mSubType.equals("6")
                    || mSubType.equals("8") || mSubType.equals("9")
                    || mSubType.equals("10") || mSubType.equals("16")
                    || mSubType.equals("11") || mSubType.equals("12")
                    || mSubType.equals("4") || mSubType.equals("5")
                    || mSubType.equals("15") || mSubType.equals("13")
                    || mSubType.equals("14") || mSubType.equals("17")
                    || mSubType.equals("18") || mSubType.equals("19")
                    || mSubType.equals("20") || mSubType.equals("21")) {
                mTvHistory.setVisibility(View.VISIBLE);
            } else {
                mTvHistory.setVisibility(View.GONE);
            }
        } else {
            mTvHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        // Only the merger-situation forms make the toggle clickable; other forms pass a null
        // listener.
        mTvShowAll.setOnClickListener(isSubtype1 ? this : null);
        mTvHistory.setOnClickListener(this);
        mBtUp.setOnClickListener(this);

        // The fade finishes after 30dp of scrolling; converting to pixels keeps that distance the
        // same across screen densities.
        int titleHeigh = PixelChange.dp2px(this, 30.0F);

        // View.setOnScrollChangeListener needs API 23, so older devices skip the fade and get a
        // solid bar colour resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNesView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                //滚动监听实现改变标题栏渐变色
                if (scrollY <= titleHeigh) {
                    // Example: at 3x density titleHeigh is 90px; scrollY 45 gives scale 0.5 and
                    // alpha (int) 127.5 = 127, a half-opaque white bar with no title; past 90px
                    // the bar is opaque and shows mTitle.
                    float scale = (float) scrollY / titleHeigh;
                    mBarTvTitle.setText("");
                    mRlBar.setBackgroundColor(Color.argb((int) (255 * scale), 255, 255, 255));
                } else {
                    mRlBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mBarTvTitle.setText(mTitle);
                }
            });
        } else {
            mRlBar.setBackgroundResource(R.color.c3);
        }
    }

    @Override
    protected void doMoreInOnCreate() {
        // The last argument is true when getNeedUserPid was requested, the form is a
        // merger-situation form, or the subtype is "2" or "95".
        mEntryFormPersenter.getFormLayout(
                mGetNeedPid ? mPid : "",
                mType,
                mSubType,
                mGetNeedUserPid || isSubtype1 || mSubType.equals("2") || mSubType.equals("95"));
        // An empty version means a new, editable entry; only here can mNeedOcr become true, for
        // subtypes 9 through 16.
        if (TextUtils.isEmpty(mVersion)) {
            mTvTitle2.setText(getString(R.string.please_fill_in_in_detail));
            if (mSubType.equals("9") || mSubType.equals("10")
                    || mSubType.equals("16") || mSubType.equals("11")
                    || mSubType.equals("12") || mSubType.equals("13")
                    || mSubType.equals("14") || mSubType.equals("15")) {
                // Read later when psLayoutData builds the adapter and when sHandler decides
                // whether an uploaded image is sent for recognition.
                mNeedOcr = true;
            } else {
                mNeedOcr = false;
            }
        } else {
            // A past version cannot be edited, so the submit button is hidden and the subtitle
            // says so.
            mBtUp.setVisibility(View.GONE);
            mTvTitle2.setText(getString(R.string.history_cannot_be_edited));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or input screen returns no Intent, and both cases below need one.
        if (null == data) {
            return;
        }

        switch (requestCode) {
            // 9980 is the request code used by psOssToken; the picker allows one image, so only
            // the first path is used.
            case 9980: {
                List<String> mSelected = Matisse.obtainPathResult(data);
                File file = new File(mSelected.get(0));
                // Only an existing file is compressed and uploaded; otherwise a media-scan
                // broadcast is sent for that path and nothing is uploaded.
                if (file.exists()) {
                    //压缩后上传
                    compressFile(mSelected.get(0));
                } else {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    mediaScanIntent.setData(contentUri);
                    this.sendBroadcast(mediaScanIntent);
                }
                break;
            }
            // 9981 is the request code used by inputText; the text goes to the listener stored by
            // the latest inputText call.
            case 9981: {
                String text = data.getStringExtra("text");
                mOnInputListener.getText(text);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what makes onPermissionsDenied and
        // onPermissionsGranted get called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //获取基础表单布局完成
    @Override
    public void psLayoutData(EntryFormBean bean) {
        // A missing bean or an empty question list leaves nothing to fill, so the screen shows a
        // toast and closes.
        if (null == bean || null == bean.getQuestions() || 0 == bean.getQuestions().size()) {
            showToast(getString(R.string.no_event_entry));
            finish();
            return;
        }
        // Flags, in order: read-only when a version is set, true for merger-situation forms or
        // subtype "95", and whether recognition is on; the bean is the object later edited and
        // submitted.
        mRvAdapter = new RvAdapterEntryForm(this, !TextUtils.isEmpty(mVersion), isSubtype1 || mSubType.equals("95"), mNeedOcr, bean);
        mRv.setLayoutManager(new LinearLayoutManager(EntryFormActivity.this));
        mRv.setAdapter(mRvAdapter);
        //设置滚动，刷新滚动标题栏
        //扭一扭让标题变色
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the view field is gone, so it does nothing in
                // that case.
                if (null == mNesView) {
                    return;
                }
                mNesView.fling(0);
                mNesView.smoothScrollBy(0, 2);
            }
        }, 200);
    }

    @Override
    public void psOssToken(AliOssTokenBean bean) {
        // Keeps the token for upPictore, then opens the single-image JPEG/PNG picker with camera
        // capture through the app's file provider; the chosen path returns in onActivityResult
        // with 9980.
        mOssTokenBean = bean;
        Matisse.from(EntryFormActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .capture(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .addFilter(new MatisseFilter())
                .captureStrategy(new CaptureStrategy(true, "com.drasavia.doctor.fileprovider"))
                .imageEngine(new MyGlideEngine())
                .forResult(9980);
    }

    /**
     * The answer keyed "ocr" from the latest recognition, kept apart from the merge and added to
     * the submit parameters last.
     */
    private EntryFormBean.AnswersBean ocrAnswers = null;

    //从图片识别 ai 服务器得到的答案数据
    @Override
    public void psOcrMsg(EntryFormBean bean) {
        // Recognition that returns no answers is reported as a failure and leaves the form
        // unchanged.
        if (null == bean.getAnswers() || 0 == bean.getAnswers().size()) {
            showToast(getString(R.string.failed_to_identify_the_data));
            return;
        }

        // Works on the adapter's own bean, so the merge below edits the same lists the form shows
        // and the submit reads.
        EntryFormBean beam = mRvAdapter.getBean();
        List<EntryFormBean.AnswersBean> beanAnswers = beam.getAnswers();
        List<EntryFormBean.QuestionsBean> beanQuestions = beam.getQuestions();
        //得到ocr返回的答案列表
        List<EntryFormBean.AnswersBean> answers = bean.getAnswers();

        //统计用数字
        int allNum = 0;
        // Gathers one title per line for the dialog; an answer whose key matches no question still
        // counts in allNum but adds no title.
        StringBuilder needDoNum = new StringBuilder();
        //填充到列表
        for (EntryFormBean.AnswersBean answerBean : answers) {
            //先拿出来单独给原图字段赋值，避免下面判定中被跳过
            if (answerBean.getQuestionKey().equals("ocr")) {
                ocrAnswers = answerBean;
            }

            if (null == answerBean.getQuestionValue()) { //先判定是否有答案数据
                continue;
            }
            if (answerBean.getQuestionKey().equals("ocr")) { //除开ocr字段
                continue;
            }
            // Example: answers ocr, a="5", b=null and c="7" against questions a and d give allNum
            // 2 and the single line "title of a".
            allNum++;   //统计OCR返回总数
            for (EntryFormBean.QuestionsBean questionBean : beanQuestions) {
                String questionKey1 = questionBean.getQuestionKey();
                String questionKey2 = answerBean.getQuestionKey();
                if (questionKey1.equals(questionKey2)) {
                    needDoNum.append(questionBean.getTitle()).append("\n");
                }
            }
        }

        // Only an "ocr" answer or only null values count as a failed recognition, even though
        // ocrAnswers may already be stored.
        if (0 == allNum) {
            showToast(getString(R.string.failed_to_identify_the_data));
            return;
        }
        //弹出提示框，把需要填充的字段展示提示
        showAlertDialog(
                getString(R.string.successful_recognition),
                getString(R.string.number_) + allNum + "\n" + needDoNum.toString(),
                getString(R.string.application),
                getString(R.string.cancel),
                (dialog, which) -> {
                    // Runs only when the user applies; cancelling leaves the answers as they were,
                    // but ocrAnswers is already set and will still be submitted.
                    int replaceNum = 0;
                    int needDoNum1 = 0;
                    //开始填充数据
                    for (EntryFormBean.AnswersBean answerBean : answers) {
                        if (null == answerBean.getQuestionValue()) { //先判定是否有答案数据
                            continue;
                        }
                        if (answerBean.getQuestionKey().equals("ocr")) { //除开ocr字段
                            continue;
                        }
                        needDoNum1++;   //统计OCR返回总数
                        boolean has = false;
                        // An existing answer with the same key is filled only when its value is
                        // empty, so anything the user already typed is kept.
                        for (EntryFormBean.AnswersBean finalBean : beanAnswers) {
                            String questionKey1 = answerBean.getQuestionKey();
                            String questionKey2 = finalBean.getQuestionKey();
                            if (questionKey1.equals(questionKey2)) {
                                has = true;
                                if (TextUtils.isEmpty(finalBean.getQuestionValue())) {
                                    replaceNum++;
                                    finalBean.setQuestionValue(answerBean.getQuestionValue());
                                }
                                break;
                            }
                        }
                        // Example: existing a="" and no c, with recognised a="5" and c="7": a is
                        // set, c is appended, replaceNum ends at 2.
                        if (!has) { //如果原本的别表中无对应键，则直接新增字段
                            beanAnswers.add(answerBean);
                            replaceNum++;
                        }
                    }

                    //如果修改到数值再刷页面
                    if (replaceNum > 0) {
                        // Rebinds the whole list only when at least one value changed.
                        mRvAdapter.notifyDataSetChanged();
                    }
                    JLog.e(TAG, getString(R.string.ocr_return_quantity) + needDoNum1 + getString(R.string.ocr_replacement_data_quantity) + replaceNum);
                },
                null,
                false);
    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        // Type 10 with show=true gets the dedicated "recognizing" dialog; every other call shows
        // or hides the generic loading dialog.
        if (type == 10 && isShow) {
            showLoadingDialog(getString(R.string.recognizing), true);
        } else {
            showLoadingDialog(isShow);
        }
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back: {
                finish();
                break;
            }
            // Does nothing before the layout arrives; otherwise the label and toast follow the
            // current mode, the rows are refreshed and the mode flag is flipped.
            case R.id.tv_show_all: {
                if (null == mRvAdapter) {
                    return;
                }
                if (configShowAll) {
                    mTvShowAll.setText(getString(R.string.switch_normal_version));
                    showToast(getString(R.string.switched_to_advanced_version));
                } else {
                    mTvShowAll.setText(getString(R.string.switch_advanced_version));
                    showToast(getString(R.string.switched_to_normal_version));
                }
                mRvAdapter.notifyDataSetChanged();
                configShowAll = !configShowAll;
                break;
            }
            case R.id.tv_history: {
                // Opens the history list with type and subtype parsed to int, so both must be
                // numeric strings.
                EntryFormHistoryActivity.goIntent(this, Integer.valueOf(mType), Integer.valueOf(mSubType), mPatientPid);
                break;
            }
            case R.id.bt_up: {
                if (null == mRvAdapter) {
                    return;
                }
                // Builds the submit map from the adapter's current answers, one entry per question
                // key.
                List<EntryFormBean.AnswersBean> answers = mRvAdapter.getBean().getAnswers();
                Map<String, Object> params = new HashMap<>();

                int len = answers.size();
                for (int i = 0; i < len; i++) {
                    // The createTime and updateTime answers are never sent; if two answers share a
                    // key, the later one wins in the HashMap.
                    if (!answers.get(i).getQuestionKey().equals("createTime") && !answers.get(i).getQuestionKey().equals("updateTime")) {
                        params.put(answers.get(i).getQuestionKey(), answers.get(i).getQuestionValue());
                    }
                }

                if (!TextUtils.isEmpty(mVersion)) {
                    params.put("version", mVersion);
                }
                if (!TextUtils.isEmpty(mPid) && mUpNeedPid) {
                    params.put("pid", mPid);
                }
                // Added after the answers, so the stored recognition answer replaces any answer
                // with the same key.
                if (null != ocrAnswers) {
                    params.put(ocrAnswers.getQuestionKey(), ocrAnswers.getQuestionValue());
                }

                upEntryForm(params);
                break;
            }
        }
    }


    //权限处理
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Decides whether an uploaded image is also sent for recognition.
     */
    private boolean mNeedOcr;

    /**
     * Only one upload listener is kept; each upPicture call with permissions granted replaces it,
     * and the success and failure paths of the upload call it.
     */
    private onPicUpListener mOnPicUpListener;

    /**
     * Receives the public URL built from Const.ALL_PUBLIC_PATH plus the object key, and the local
     * path of the compressed file.
     */
    public interface onPicUpListener {
        // 图片路径
        void picUrl(String httpUrl, String localUrl);

        void error(String hint);
    }

    /**
     * With camera and storage permissions granted, stores the listener and requests an OSS token,
     * which continues in psOssToken; without them it requests permissions under code 9961 and
     * keeps no listener, so the caller has to start again.
     */
    public void upPicture(onPicUpListener listener) {
        if (EasyPermissions.hasPermissions(EntryFormActivity.this, permissions)) {
            mOnPicUpListener = listener;
            mAliossGetTokenPersenter.getOssToken();
        } else {
            showToast(getString(R.string.please_grant_permission));
            EasyPermissions.requestPermissions(
                    EntryFormActivity.this,
                    getString(R.string.please_grant_storage_and_camera_permissions),
                    9961,
                    permissions);
        }
    }

    //输入文字回调
    private onInputListener mOnInputListener;

    /**
     * Callback for text typed in InputActivity, delivered through onActivityResult case 9981.
     */
    public interface onInputListener {
        void getText(String text);
    }

    /**
     * The listener must be stored before the input screen starts, because the reply only comes
     * back through onActivityResult.
     */
    public void inputText(onInputListener listener, String title, String preset, boolean isEdit) {
        mOnInputListener = listener;
        InputActivity.goIntent(EntryFormActivity.this, 9981, title, preset, isEdit);
    }

    public void mRvScroll(int dy) {
        // Stopping any fling first keeps the smooth scroll from being overridden; the distance is
        // always 240dp converted to pixels.
        mNesView.fling(0);
        mNesView.smoothScrollBy(0, PixelChange.dp2px(this, 240.0F));
    }

    public void showMyAgeDialog() {
        // A confirm-only notice with no action on close.
        showAlertDialog(
                getString(R.string.tips),
                getString(R.string.age_cant_change),
                getString(R.string.determine),
                null,
                null,
                null,
                true);
    }

    public void goMergerSituation(int code) {
        String strTip = "N/A";
        // Codes 412 and 429 share one tip, and 467 and 468 each have their own; any other code
        // shows "N/A".
        switch (code) {
            case 412:
            case 429:
                strTip = getString(R.string.go_merger_situation_tips1);
                break;
            case 467:
                strTip = getString(R.string.go_merger_situation_tips2);
                break;
            case 468:
                strTip = getString(R.string.go_merger_situation_tips3);
                break;
        }

        showAlertDialog(
                getString(R.string.tips),
                strTip,
                getString(R.string.merger_situation),
                getString(R.string.cancel),
                (dialog, which) -> {
                    // Opens this screen for type "1" and subtype "1", using the patient id as pid,
                    // with both get-pid flags and the patient refresh flag on and history off,
                    // then closes the current form.
                    goIntent(
                            EntryFormActivity.this,
                            getString(R.string.merger_situation),
                            "1",
                            "1",
                            String.valueOf(mPatientPid),
                            null,
                            true,
                            true,
                            false,
                            true,
                            false,
                            mPatientPid,
                            null);
                    finish();
                },
                null,
                true);
    }

    public void goBloodPressure(int code) {
        String strTip = "N/A";
        // Codes 435 and 436 share one tip; any other code shows "N/A".
        switch (code) {
            case 435:
            case 436:
                strTip = getString(R.string.go_blood_pressure_tips);
                break;
        }
        showAlertDialog(
                getString(R.string.tips),
                strTip,
                getString(R.string.blood_pressure),
                getString(R.string.cancel),
                (dialog, which) -> {
                    // Opens type "1" subtype "6" with no pid flags, and with the patient refresh
                    // and history flags on; the current form then closes.
                    goIntent(EntryFormActivity.this, getString(R.string.blood_pressure),
                            "1",
                            "6",
                            String.valueOf(mPatientPid),
                            null,
                            false,
                            false,
                            false,
                            true,
                            true,
                            mPatientPid,
                            null);
                    finish();
                },
                null,
                true);
    }

    public void goBloodRoutine(int code) {
        String strTip = "N/A";
        // 437 and 438 choose different tips; any other code shows "N/A".
        switch (code) {
            case 437:
                strTip = getString(R.string.go_blood_routine_tips);
                break;
            case 438:
                strTip = getString(R.string.go_blood_routine_tips1);
                break;
        }
        showAlertDialog(
                getString(R.string.tips),
                strTip,
                getString(R.string.blood_routine),
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens type "1" subtype "9" with the patient refresh and history flags
                        // on, then closes the current form.
                        goIntent(EntryFormActivity.this, getString(R.string.blood_routine),
                                "1",
                                "9",
                                String.valueOf(mPatientPid),
                                null,
                                false,
                                false,
                                false,
                                true,
                                true,
                                mPatientPid,
                                null);
                        finish();
                    }
                },
                null,
                true);
    }

    public void goLiverFunction(int code) {
        String strTip = "N/A";
        // 445 and 446 choose different tips; any other code shows "N/A".
        switch (code) {
            case 445:
                strTip = getString(R.string.go_liver_function_tips);
                break;
            case 446:
                strTip = getString(R.string.go_liver_function_tips1);
                break;
        }
        showAlertDialog(getString(R.string.tips),
                strTip,
                getString(R.string.liver_function),
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens type "1" subtype "11" with the patient refresh and history flags
                        // on, then closes the current form.
                        goIntent(EntryFormActivity.this, getString(R.string.liver_function),
                                "1",
                                "11",
                                String.valueOf(mPatientPid),
                                null,
                                false,
                                false,
                                false,
                                true,
                                true,
                                mPatientPid,
                                null);
                        finish();
                    }
                },
                null,
                true);
    }

    public void goRenalFunction(int code) {
        String strTip = "N/A";
        // 447 and 448 choose different tips; any other code shows "N/A".
        switch (code) {
            case 447:
                strTip = getString(R.string.go_renal_function_tips);
                break;
            case 448:
                strTip = getString(R.string.go_renal_function_tips2);
                break;
        }
        showAlertDialog(getString(R.string.tips),
                strTip,
                getString(R.string.renal_function),
                getString(R.string.cancel),
                (dialog, which) -> {
                    // Opens type "1" subtype "12" with the patient refresh and history flags on,
                    // then closes the current form.
                    goIntent(EntryFormActivity.this, getString(R.string.renal_function),
                            "1",
                            "12",
                            String.valueOf(mPatientPid),
                            null,
                            false,
                            false,
                            false,
                            true,
                            true,
                            mPatientPid,
                            null);
                    finish();
                },
                null,
                true);
    }

    public void goCoagulationRoutine(int code) {
        String strTip = "N/A";
        // Codes 455 and 456 share one tip; any other code shows "N/A".
        switch (code) {
            case 455:
            case 456:
                strTip = getString(R.string.go_coagulation_routine_tips);
                break;
        }
        showAlertDialog(getString(R.string.tips),
                strTip,
                getString(R.string.coagulation_routine),
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes subtype "12" with the same flags as the other go* helpers, then
                        // closes the current form.
                        goIntent(EntryFormActivity.this, getString(R.string.coagulation_routine),
                                "1",
                                "12",
                                String.valueOf(mPatientPid),
                                null,
                                false,
                                false,
                                false,
                                true,
                                true,
                                mPatientPid,
                                null);
                        finish();
                    }
                },
                null,
                true);
    }

    public void goBleeding(int code) {
        String strTip = "N/A";
        // Unlike the other helpers, only codes 457 and 458 show a dialog; any other code shows
        // nothing.
        switch (code) {
            case 457:
                strTip = getString(R.string.go_bleeding_tips);
                showAlertDialog(getString(R.string.tips),
                        strTip,
                        getString(R.string.bleeding),
                        getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // For 457 it passes subtype "12" with the patient refresh and
                                // history flags on, then closes the current form.
                                goIntent(EntryFormActivity.this, getString(R.string.bleeding),
                                        "1",
                                        "12",
                                        String.valueOf(mPatientPid),
                                        null,
                                        false,
                                        false,
                                        false,
                                        true,
                                        true,
                                        mPatientPid,
                                        null);
                                finish();
                            }
                        },
                        null,
                        true);
                break;
            case 458:
                strTip = getString(R.string.go_bleeding_tips2);
                // For 458 the dialog is informational only, with a single button and no
                // navigation.
                showAlertDialog(getString(R.string.tips),
                        strTip,
                        getString(R.string.tips),
                        null,
                        null,
                        null,
                        true);
                break;
        }
    }

    private void compressFile(String filePath) {
        // The progress dialog is dismissed on every exit path: missing file, compression success
        // and compression error.
        showProgressDialog(getString(R.string.image_processing), true);
        File file = new File(filePath);
        if (!file.exists()) {
            showToast(getString(R.string.unacquired_image_address));
            dismissProgressDialog();
            return;
        }
        // Luban compresses asynchronously; on success the compressed file, not the original, is
        // uploaded.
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
                showToast(getString(R.string.image_compression_failed_please_try_again));
            }


        }).launch();
    }


    //开始上传到OSS
    private void upPictore(String upFilePath) {
        // The uploader is built from the stored token's key id, secret and security token, so
        // psOssToken must have run; upload errors are shown as toasts.
        AliOssUtil aliOssUtil = new AliOssUtil(
                EntryFormActivity.this,
                mOssTokenBean.getAccessKeyId(),
                mOssTokenBean.getAccessKeySecret(),
                mOssTokenBean.getSecurityToken(),
                this::showToast);

        showProgressDialog(getString(R.string.uploading), true);
        // Every upload is named by the current time in milliseconds with a ".jpg" suffix, whatever
        // format was picked.
        String fileName = System.currentTimeMillis() + ".jpg";
        String dirName;

        // The subtype selects the storage folder; subtypes without a case, including an unknown
        // one, use "ic_others/".
        switch (mSubType) {
            default: {
                dirName = "ic_others/";
                break;
            }
            case "9": {
                dirName = "ic_blood_routine_examination/";
                break;
            }
            case "10": {
                dirName = "ic_blood_fat/";
                break;
            }
            case "16": {
                dirName = "ic_freezing_blood_routine_examination/";
                break;
            }
            case "11": {
                dirName = "ic_liver_function/";
                break;
            }
            case "12": {
                dirName = "ic_kidney_function/";
                break;
            }
            case "13": {
                dirName = "ic_24_hours_dynamic_electrocardiogram/";
                break;
            }
            case "14": {
                dirName = "ic_ultrasound_cardiogram/";
                break;
            }
            case "15": {
                dirName = "ic_electrocardiogram/";
                break;
            }
            case "17": {
                dirName = "ic_urgent_hemorrhage/";
                break;
            }
            case "18": {
                dirName = "ic_urgent_thrombus/";
                break;
            }
            case "19": {
                dirName = "ic_urgent_tired_short_of_heart/";
                break;
            }
            case "20": {
                dirName = "ic_urgent_palpitation_palpitation/";
                break;
            }
            case "21": {
                dirName = "ic_urgent_precordialsensation_chesttightness_chestpain/";
                break;
            }
            case "22": {
                dirName = "ic_note/";
                break;
            }
            //建议
            case "98": {
                dirName = "ic_suggestions/";
                break;
            }

        }

        // In debug mode every upload goes to "ic_test/", whatever the subtype.
        if (BaseApplication.getInstance().isInDebugMode()) {
            dirName = "ic_test/";
        }
        // The progress callback is left empty, so no progress is shown beyond the dialog.
        aliOssUtil.upFile(dirName, fileName, upFilePath, (request, currentSize, totalSize) -> {

        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The message carries the public URL of the uploaded object and the local file
                // path, in that order, for sHandler to unpack.
                dismissProgressDialog(); //这个时候只是上传完事，还没去ai识别
                mRv.smoothScrollToPosition(mRvAdapter.getItemCount());
                Message message = new Message();
                message.obj = new String[]{
                        Const.ALL_PUBLIC_PATH + request.getObjectKey(),
                        upFilePath
                };
                // Read once into a local, because onDestroy sets sHandler to null; after that a
                // late upload result is dropped.
                Handler handler = sHandler;
                if (null != handler) {
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Failure reports an empty hint to the listener from the latest upPicture call.
                showToast(getString(R.string.upload_failed));
                dismissProgressDialog();
                mOnPicUpListener.error("");
            }


        });
    }

    /**
     * Created with the activity, so the upload result is handled on the main thread; it calls the
     * picture listener first and then requests recognition of the public URL, whose answers arrive
     * in psOcrMsg.
     */
    private Handler sHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String[] urlGroup = (String[]) msg.obj;
            mOnPicUpListener.picUrl(urlGroup[0], urlGroup[1]);

            // Without recognition the upload ends with a success toast; with it, the presenter
            // result drives the next step.
            if (mNeedOcr) {
                mOcrPersenter.getOsrMsg(
                        Integer.valueOf(mType),
                        Integer.valueOf(mSubType),
                        urlGroup[0]
                );
            } else {
                showToast(getString(R.string.upload_successful));
            }
            return false;
        }
    });

    //提交子表数据
    public void upEntryForm(Map<String, Object> params) {
        // All answers become one JSON string that is sent inside the outer parameters, e.g.
        // {a="5"} becomes the json value {"a":"5"}.
        String json = JsonUtils.INSTANCE.toJson(params);

        Map<String, Object> requestParams = new HashMap<>();
        // Type and subtype are sent as integers, so they must be numeric strings.
        requestParams.put("type", Integer.valueOf(mType));
        requestParams.put("subType", Integer.valueOf(mSubType));
        requestParams.put("patientPid", mPatientPid);
        requestParams.put("json", json);

        // Posts to the form-fill endpoint; onBefore shows the loading dialog and onAfter dismisses
        // it for both results and errors.
        RequestTool.post2(
                false,
                "layout/fillLayoutForm",
                requestParams,
                null,
                this,
                new CommonCallback2<String>(new TypeToken<Result2<String>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onResult(Result2<String> data, Call call, Response response) {
                        // Code 1 is success: a toast, the refresh events below, then finish; any
                        // other code shows the server message and keeps the form open.
                        if (data.getCode() == 1) {
                            showToast(getString(R.string.submitted_successfully));
                            if (mNeedRfPatientDetails) {
                                EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_PATIENT_DETAILS_RISK));
                            }

                            // Subtypes 17 to 21 also refresh the latest-emergency view.
                            if (mSubType.equals("17") || mSubType.equals("18") || mSubType.equals("19") || mSubType.equals("20") || mSubType.equals("21")) {
                                EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_PATIENT_LATEST_EMERGENCY));
                            }

                            //通用刷新团队病例信息
                            if (null != mEmPatientInfoBean) {
                                // The team event text embeds the stripped form title.
                                EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.EM_SEND_PATIENT_EVENT, "更新了[" + mTitle + "]", mEmPatientInfoBean));
                            }

                            // Posts a screen-specific refresh tag per subtype; subtype 16 posts
                            // two tags, 11 and 404 share one, and unlisted subtypes post none
                            // here.
                            switch (Integer.valueOf(mSubType)) {
                                case 1: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTC_MERGE));
                                    break;
                                }
                                case 2: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTB_AF_SURGERY));
                                    break;
                                }
                                case 5: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTB_ECG));
                                    break;
                                }
                                case 6: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTC_DIZZINESS));
                                    break;
                                }
                                case 7: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_WEIGHT));
                                    break;
                                }
                                case 11: //肝功能（化验单）
                                case 404: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_LIVER));
                                    break;
                                }
                                case 12: { //肾功能（化验单）
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_COCKCROFT));
                                    break;
                                }
                                case 14: { //超声心动图（化验单）
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTC_ECHOCARDIOGRAPHY));
                                    break;
                                }
                                case 16: { //快速血常规（化验单）
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_TTF));
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_LIVER));
                                    break;
                                }
                                case 17: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_BLEEDING));
                                    break;
                                }
                                case 18: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_THROMBUS));
                                    break;
                                }
                                case 19: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTC_WEAK));
                                    break;
                                }
                                case 20: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTB_PANIC));
                                    break;
                                }
                                case 21: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTC_HEAT));
                                    break;
                                }
                                case 23: {
                                    EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTB_SEVERITY));
                                    break;
                                }

                            }
                            finish();
                        } else {
                            showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the handler makes an upload finishing after destroy skip the listener and
        // recognition.
        if (null != sHandler) {
            sHandler = null;
        }
    }

    /**
     * Starts this activity with every value as an extra read back in initialization; an empty
     * title closes it at once, and type and subType should be numeric strings.
     */
    public static void goIntent(Context context,
                                String title,
                                String type,
                                String subType,
                                String pid, //用于修改表单的主键id，或用于指定其他id
                                String version,
                                boolean getNeedUserPid,
                                boolean getNeedPid,
                                boolean upNeedPid,
                                boolean needRfPatientDetails, //点击提交后是否发送刷新病历信息界面的event
                                boolean showHistory, //是否显示过往
                                long patientPid, //用于获取历史表单
                                EmPatientInfoBean emPatientInfoBean) {
        Intent intent = new Intent(context, EntryFormActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("pid", pid);
        intent.putExtra("version", version);
        intent.putExtra("getNeedUserPid", getNeedUserPid);
        intent.putExtra("getNeedPid", getNeedPid);
        intent.putExtra("upNeedPid", upNeedPid);
        intent.putExtra("needRfPatientDetails", needRfPatientDetails);
        intent.putExtra("showHistory", showHistory);
        intent.putExtra("patientPid", patientPid);
        intent.putExtra("emPatientInfoBean", emPatientInfoBean);
        context.startActivity(intent);
    }

    //普通版/高级版切换状态
    public boolean configShowAll = true;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial gets a dialog offering the settings page; a plain denial shows
        // nothing more, and cancelling the dialog does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showAlertDialog(
                    getString(R.string.tips),
                    getString(R.string.permission_tips_2),
                    getString(R.string.go_to_open),
                    getString(R.string.cancel),
                    (dialog, which) -> {
                        GoPermissionsSetting goPermissionsSetting = new GoPermissionsSetting(this);
                        goPermissionsSetting.jumpPermissionPage();
                    },
                    (dialog, which) -> {
                    },
                    false);
        }
    }

    /**
     * Nothing resumes after permissions are granted, so the user has to start the picture action
     * again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
}
