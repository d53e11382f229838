/*
 * Records a quick event for a patient in one of two modes, picked by the "pid" extra. With pid -1
 * the user picks local images, which are compressed, uploaded to OSS and then submitted with the
 * entry time, note and chosen sub-types. Otherwise the picture URLs are loaded from the server for
 * that pid, and submitting sends them back with the chosen sub-types. One upload batch shares the
 * stopUpload flag, the success and error lists and the task list: compressAllFile resets them, the
 * callbacks fill them, and dimissdialogByNumber decides when the batch is done. Images can only be
 * picked after an OSS token arrives, because upPictore builds its upload client from it.
 */
package com.drasavia.doctor.activity.quick;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenlenix.graphic.compress.Luban;
import com.zenlenix.graphic.compress.OnCompressListener;
import com.zenlenix.utils.JLog;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.ShowImgActivity;
import com.drasavia.doctor.adapter.RvAdapterEventPicture;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.AliOssTokenBean;
import com.drasavia.doctor.bean.QuickEventBean;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenContract;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenPersenter;
import com.drasavia.doctor.mvp.quick.QuickEventConract;
import com.drasavia.doctor.mvp.quick.QuickEventPersenter;
import com.drasavia.doctor.utils.AliOssUtil;
import com.drasavia.doctor.utils.Const;
import com.drasavia.doctor.utils.XTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.glide.MyGlideEngine;
import com.drasavia.doctor.utils.picture.MatisseFilter;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click target for the bar, the time and submit views, the picture adapter's callbacks
 * and the view side of both presenters.
 */
public class QuickEventActivity extends BaseActivity implements View.OnClickListener,
        RvAdapterEventPicture.onItemClick, AliossGetTokenContract.View, QuickEventConract.View {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.bar_iv_menu2)
    ImageView mBarIvMenu2;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.et_note)
    EditText mEtNote;
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_blood_routine)
    TextView mTvBloodRoutine;
    @BindView(R.id.tv_coagulation_routine)
    TextView mTvCoagulationRoutine;
    @BindView(R.id.tv_renal_function)
    TextView mTvRenalFunction;
    @BindView(R.id.tv_blood_lipid)
    TextView mTvBloodLipid;
    @BindView(R.id.tv_liver_function)
    TextView mTvLiverFunction;
    @BindView(R.id.tv_ecg_monitoring)
    TextView mTvEcgMonitoring;
    @BindView(R.id.tv_echocardiography)
    TextView mTvEchocardiography;
    @BindView(R.id.tv_short_range_electrocardiogram)
    TextView mTvShortRangeElectrocardiogram;
    @BindView(R.id.tv_hour_24_ecg)
    TextView mTvHour24Ecg;
    @BindView(R.id.tv_painful_heart)
    TextView mTvPainfulHeart;
    @BindView(R.id.tv_heart_tired_and_short)
    TextView mTvHeartTiredAndShort;
    @BindView(R.id.tv_thrombus)
    TextView mTvThrombus;
    @BindView(R.id.tv_bleeding)
    TextView mTvBleeding;
    @BindView(R.id.tv_pre_cardiac_crushing_feeling_chest_tightness_chest_pain)
    TextView mTvPreCardiacCrushingFeelingChestTightnessChestPain;
    @BindView(R.id.tv_oxygen_saturation)
    TextView mTvOxygenSaturation;
    /**
     * c1 colors the time picker's submit and cancel buttons and c7 its title.
     */
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.c7)
    int c7;

    private XTimeUtil mTimeUtil;
    private RvAdapterEventPicture mRvAdapterEventPicture;
    /**
     * Entry time sent on submit; it starts as the current time and is replaced by the picker with
     * a "yyyy-MM-dd HH:mm" string.
     */
    private String mEntryTime;
    /**
     * Copy-on-write, because upPictore may add tasks while stopOssUpload or dimissdialogByNumber
     * is iterating; iteration then runs on a snapshot and cannot throw
     * ConcurrentModificationException.
     */
    private List<OSSAsyncTask<PutObjectResult>> mOSSAsyncTasks = new CopyOnWriteArrayList<>();
    private AliossGetTokenPersenter mAliossGetTokenPersenter;
    /**
     * Fetched once on the first add-image tap and reused for every later pick and upload.
     */
    private AliOssTokenBean mOssTokenBean;
    private AliOssUtil mAliOssUtil;
    /**
     * Public URLs of uploaded pictures (Const.ALL_PUBLIC_PATH plus object key), kept in completion
     * order; picErrorList holds local paths that failed to compress or upload.
     */
    private ArrayList<String> picSuccrssList = new ArrayList<>();
    private ArrayList<String> picErrorList = new ArrayList<>();
    private QuickEventPersenter mQuickEventPersenter;
    /**
     * -1 selects the local-upload mode; any other value is the id of an existing form whose
     * pictures come from the server.
     */
    private long mPid;
    private long mPatientPid;
    /**
     * Set by stopOssUpload and cleared only when compressAllFile starts a batch; while true, new
     * uploads are skipped and the batch is not finished or submitted.
     */
    private boolean stopUpload = false;

    /**
     * Pass -1 as pid to start a new quick event from local images; patientPid is required.
     */
    public static void goIntent(Context context, long pid, long patientPid) {
        Intent intent = new Intent(context, QuickEventActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    /**
     * Integer tags of the currently selected sub-type views, each held at most once, in the order
     * they were selected.
     */
    private List<Integer> selectSubType = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_quick_event);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mPid = intent.getLongExtra("pid", -1);
        mPatientPid = intent.getLongExtra("patientPid", -1);
        // Without a patient id nothing can be submitted, so the screen shows an error and closes.
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        if (mPid == -1) {
            mBarTvTitle.setText(getString(R.string.quick_event));
        } else {
            mBarTvTitle.setText(getString(R.string.choose_type));
        }

        mAliossGetTokenPersenter = new AliossGetTokenPersenter(this, this);
        mQuickEventPersenter = new QuickEventPersenter(this, this);

        mTimeUtil = new XTimeUtil();
        // The default entry time is the current time, shown after the "select time" label.
        mEntryTime = mTimeUtil.getNowTime(0, 0, 0, 0);
        mTvTime.setText(String.format("%s%s", getString(R.string.select_time_), mEntryTime));
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mBarIvMenu2.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);

        // Each sub-type view gets an Integer tag that onTvClick adds to or removes from
        // selectSubType; these tags are the values sent on submit.
        mTvBloodRoutine.setOnClickListener((View view) -> {onTvClick(view);});
        mTvBloodRoutine.setTag(9);
        mTvCoagulationRoutine.setOnClickListener((View view) -> {onTvClick(view);});
        mTvCoagulationRoutine.setTag(16);
        mTvRenalFunction.setOnClickListener((View view) -> {onTvClick(view);});
        mTvRenalFunction.setTag(12);
        mTvBloodLipid.setOnClickListener((View view) -> {onTvClick(view);});
        mTvBloodLipid.setTag(10);
        mTvLiverFunction.setOnClickListener((View view) -> {onTvClick(view);});
        mTvLiverFunction.setTag(11);
        mTvEcgMonitoring.setOnClickListener((View view) -> {onTvClick(view);});
        mTvEcgMonitoring.setTag(15);
        mTvEchocardiography.setOnClickListener((View view) -> {onTvClick(view);});
        mTvEchocardiography.setTag(14);
        mTvShortRangeElectrocardiogram.setOnClickListener((View view) -> {onTvClick(view);});
        mTvShortRangeElectrocardiogram.setTag(5);
        mTvHour24Ecg.setOnClickListener((View view) -> {onTvClick(view);});
        mTvHour24Ecg.setTag(13);
        mTvPainfulHeart.setOnClickListener((View view) -> {onTvClick(view);});
        mTvPainfulHeart.setTag(20);
        mTvHeartTiredAndShort.setOnClickListener((View view) -> {onTvClick(view);});
        mTvHeartTiredAndShort.setTag(19);
        mTvThrombus.setOnClickListener((View view) -> {onTvClick(view);});
        mTvThrombus.setTag(18);
        mTvBleeding.setOnClickListener((View view) -> {onTvClick(view);});
        mTvBleeding.setTag(17);
        mTvPreCardiacCrushingFeelingChestTightnessChestPain.setOnClickListener((View view) -> {onTvClick(view);});
        mTvPreCardiacCrushingFeelingChestTightnessChestPain.setTag(21);
        mTvOxygenSaturation.setOnClickListener((View view) -> {onTvClick(view);});
        mTvOxygenSaturation.setTag(8);

    }

    @Override
    protected void doMoreInOnCreate() {
        // Pictures are shown in a 4-column vertical grid.
        mRvPic.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // The local mode starts with an empty adapter and may show the guide. In the server mode
        // the adapter is only created in psQuickLayoutForm, so it stays null until the form loads.
        if (mPid == -1) {
            mRvAdapterEventPicture = new RvAdapterEventPicture(this, null, this, false);
            mRvPic.setAdapter(mRvAdapterEventPicture);
            addGuiView();
        } else {
            mQuickEventPersenter.getQuickLayoutForm(mPid);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or viewer returns no data, and the current list is then left as it
        // is.
        if (data == null) {return;}
        switch (requestCode) {
            // Result of choosePic (request 0): the picked paths are appended to the grid.
            case 0: {
                List<String> list = Matisse.obtainPathResult(data);
                mRvAdapterEventPicture.addData(list);
                break;
            }
            // Result of the delete viewer started in onImgClick (request 1): it returns the whole
            // remaining list under "list", so the grid is cleared and refilled.
            case 1: {
                mRvAdapterEventPicture.clearAll();
                mRvAdapterEventPicture.addData(data.getStringArrayListExtra("list"));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending uploads so their callbacks do not try to submit for a closed screen.
        stopOssUpload();
    }

    private void stopOssUpload() {
        // The flag is set before cancelling so that compress callbacks still in flight return
        // early in upPictore instead of starting new uploads.
        stopUpload = true;
        for (OSSAsyncTask<PutObjectResult> task : mOSSAsyncTasks) {
            if (task != null) {
                task.cancel();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back: {
                finish();
                break;
            }
            case R.id.tv_time: {
                chooseTime();
                break;
            }
            case R.id.tv_submit: {
                // Local mode needs at least one picture and goes through compress, upload and then
                // submit in dimissdialogByNumber; the sub-type choice is optional here.
                if (mPid == -1) {
                    ArrayList<String> data = mRvAdapterEventPicture.getData();
                    if (data.size() < 1) {
                        showToast(getString(R.string.please_choose_pic));
                        return;
                    }
                    compressAllFile(data);
                } else {
                    // Server mode needs at least one sub-type and a loaded form (a non-null
                    // adapter), and submits the existing picture URLs directly with mPid.
                    if (selectSubType.size() < 1) {
                        showToast(getString(R.string.please_choose_type));
                        return;
                    }
                    if (mRvAdapterEventPicture == null) {
                        return;
                    }

                    mQuickEventPersenter.quickFillLayoutForm(mPatientPid, mEntryTime,
                            mEtNote.getText().toString(),mRvAdapterEventPicture.getData(),
                            selectSubType, mPid);
                }
                break;
            }
        }
    }

    private void compressAllFile(ArrayList<String> data) {
        // Every path is checked before any work, so a missing file aborts before a partial batch
        // starts.
        for (String path : data) {
            if (!new File(path).exists()) {
                showToast(getString(R.string.unacquired_image_address));
                return;
            }
        }
        showProgressDialog(getString(R.string.uploading), true);
        // Resets the shared batch state; the completion count in dimissdialogByNumber relies on
        // both lists starting empty.
        stopUpload = false;
        picErrorList.clear();
        picSuccrssList.clear();
        mOSSAsyncTasks.clear();
        // Compression starts for each picture; the index is passed to the compressor and used in
        // error logs.
        for (int i = 0; i < data.size(); i++) {
            compressFile(new File(data.get(i)), i);
        }
    }

    private void onTvClick(View v) {
        // Toggles the selection. Because type is an Integer object, remove(Object) drops that
        // value and not an index: with tag 9 and list [9, 16], removing gives [16].
        v.setSelected(!v.isSelected());
        Integer type = (Integer) v.getTag();
        if (v.isSelected()) {
            selectSubType.add(type);
        } else {
            selectSubType.remove(type);
        }
    }

    private void chooseTime() {
        // The picker covers 1990-01-01 00:00 up to now and opens at now. It shows year to minute
        // without seconds, matching the format written to mEntryTime.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar startCalendar = XTimeUtil.String2Calendar2("1990-01-01 00:00");
        Calendar endCalendar = XTimeUtil.String2Calendar2(mTimeUtil.getNowTime(0, 0, 0, 0));
        TimePickerView build = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = df.format(date);
                mEntryTime = format;
                mTvTime.setText(String.format("%s%s", getString(R.string.select_time_), format));
            }
        }).setContentTextSize(20)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleColor(c7)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(c1)
                .setCancelColor(c1)
                .isCenterLabel(true)
                .setDate(endCalendar)
                .setRangDate(startCalendar, endCalendar)
                .build();
        build.show();
    }

    @Override
    public void onImgClick(int pos, String newImgUrl) {
        // Empty URLs are ignored.
        if (TextUtils.isEmpty(newImgUrl)) {
            return;
        }
        if (mPid == -1) {
            // The local mode opens a viewer with request code 1 whose result replaces the grid in
            // onActivityResult.
            ShowImgDeleteAvtivity.goIntent(this, 1, mRvAdapterEventPicture.getData(), newImgUrl);
        } else {
            ShowImgActivity.goIntent(this, pos+1,
                    mRvAdapterEventPicture.getData(), 0, null, null);
        }
    }

    @Override
    public void addImg() {
        // The first tap fetches the token, and psOssToken then opens the picker; later taps go
        // straight to the picker.
        if (mOssTokenBean == null) {
            mAliossGetTokenPersenter.getOssToken();
        } else {
            choosePic();
        }
    }

    @Override
    public void psOssToken(AliOssTokenBean aliOssTokenBean) {
        mOssTokenBean = aliOssTokenBean;
        choosePic();
    }

    private void choosePic() {
        // The picker returns JPEG or PNG paths to onActivityResult with request code 0; camera
        // capture is allowed.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .capture(true)
                .maxSelectable(20 - mRvAdapterEventPicture.getData().size())
                .theme(R.style.Matisse_Dracula)
                .addFilter(new MatisseFilter())
                .captureStrategy(new CaptureStrategy(true, "com.drasavia.doctor.fileprovider"))
                .imageEngine(new MyGlideEngine())
                .forResult(0);
    }

    /**
     * 压缩文件
     */
    private void compressFile(File file, int index) {
        if (!file.exists()) {
            showToast(getString(R.string.unacquired_image_address));
            dismissProgressDialog();
            return;
        }
        // Luban compresses at gear 3. On success the resulting file goes to upPictore; on error
        // the path is recorded, the whole batch is stopped and the dialog closed.
        Luban.getInstance(this).putGear(3).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {

                upPictore(file.getPath());
            }

            @Override
            public void onError(Throwable e) {
                showToast(getString(R.string.img_fail_try_agin));
                JLog.e("compress Error", index + "  " + file.getPath());
                picErrorList.add(file.getPath());
                stopOssUpload();
                dismissProgressDialog();
            }
        }).launch(index);
    }

    /**
     * Counter appended to object names so uploads started in the same millisecond get distinct
     * keys; it is not reset between batches.
     */
    int index = 0;
    private void upPictore(String upFilePath) {
        // Once a batch is stopped, later compress results are not uploaded.
        if (stopUpload) return;
        // The upload client is built once from the token and reused for every later upload.
        if (mAliOssUtil == null) {
            mAliOssUtil = new AliOssUtil(this, mOssTokenBean.getAccessKeyId(),
                    mOssTokenBean.getAccessKeySecret(), mOssTokenBean.getSecurityToken(),
                    (s) -> showToast(s));
        }
        // The object folder depends on debug mode, and the name is the current millis plus
        // "index", the counter and ".jpg", e.g. "<millis>index3.jpg".
        OSSAsyncTask<PutObjectResult> mOSSAsyncTask = mAliOssUtil.upFile(
                BaseApplication.getInstance().isInDebugMode() ? "ic_test/" : "ic_quick_entry/",
                System.currentTimeMillis() +"index" + (index++) + ".jpg",
                upFilePath,
                (request, currentSize, totalSize) -> {
                },
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The uploaded file at upFilePath is deleted once it is no longer needed.
                        File file = new File(upFilePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        // Locked because OSS callbacks run off the main thread (hence
                        // runOnUiThread below) and may finish at the same time.
                        synchronized (picSuccrssList) {
                            picSuccrssList.add(Const.ALL_PUBLIC_PATH + request.getObjectKey());
                        }
                        // A quick pre-check off the UI thread; the final count and the decision to
                        // submit happen in dimissdialogByNumber on the UI thread.
                        if ((picSuccrssList.size() == mRvAdapterEventPicture.getData().size() || picErrorList.size() > 0)
                                && !QuickEventActivity.this.isFinishing()
                                && !QuickEventActivity.this.isDestroyed()
                                && !stopUpload) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dimissdialogByNumber();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // A failed upload deletes its file, records the path and stops the whole
                        // batch, cancelling the other tasks.
                        File file = new File(upFilePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        showToast(getString(R.string.upload_failed));
                        JLog.e("Oss Error", serviceException != null
                                ? serviceException.getErrorCode() : String.valueOf(clientException));
                        picErrorList.add(upFilePath);
                        stopOssUpload();
                        dismissProgressDialog();
                    }
                });
        mOSSAsyncTasks.add(mOSSAsyncTask);
    }

    /**
     * Finishes a batch only when successes plus errors equal the picture count. With 3 pictures, 3
     * successes submit the URLs as a new event (pid -1). 2 successes and 1 error cancel the rest
     * and show an error. stopOssUpload sets stopUpload first, so a second queued call returns
     * early and the form is not submitted twice.
     */
    private void dimissdialogByNumber() {
        if (!this.isFinishing() && !this.isDestroyed() && !stopUpload) {
            int size = mRvAdapterEventPicture.getData().size();
            if (picSuccrssList.size() + picErrorList.size() == size) {
                dismissProgressDialog();
                if (picSuccrssList.size() == size) {
                    stopOssUpload();
                    mQuickEventPersenter.quickFillLayoutForm(mPatientPid, mEntryTime,
                            mEtNote.getText().toString(), picSuccrssList, selectSubType, -1);
                } else {
                    for (OSSAsyncTask<PutObjectResult> task : mOSSAsyncTasks) {
                        if (task != null) {
                            task.cancel();
                        }
                    }
                    showToast(getString(R.string.pic_up_error_tips));
                }
            }
        }
    }

    @Override
    public void psQuickLayoutForm(QuickEventBean quickEventBean) {
        // A form without pictures cannot be edited here, so the screen closes.
        if (quickEventBean == null || TextUtils.isEmpty(quickEventBean.getPictures())) {
            showToast(getString(R.string.no_pic_tips));
            finish();
            return;
        }
        // Pictures arrive as one comma-separated string, e.g. "a.jpg,b.jpg" gives two grid
        // entries.
        String[] list = quickEventBean.getPictures().split(",");
        ArrayList<String> listNeedStatus = new ArrayList<>(list.length);
        listNeedStatus.addAll(Arrays.asList(list));
        mRvAdapterEventPicture = new RvAdapterEventPicture(this, listNeedStatus, this, true);
        mRvPic.setAdapter(mRvAdapterEventPicture);
    }

    @Override
    public void psQuickFillLayoutForm() {
        // Only the server mode posts the event that refreshes patient details.
        if (mPid != -1) {
            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_PATIENT_DETAILS_RISK));
        }
        showToast(getString(R.string.submitted_successfully));
        finish();
    }

    private void addGuiView() {
        // The flag defaults to false and is saved as true when the guide is dismissed, so the
        // guide is shown once.
        boolean isFirstDispaly = (Boolean) SPreferencesUtil.getInstance(this)
                .getParam(SpKey.FIRST_SHOW_GUIVIEW_QUICK_EVENT, false);
        if (isFirstDispaly) {
            return;
        }

        // Two guide pages: first the picture grid, then the first sub-type option.
        // alwaysShow(true) leaves the once-only check to the stored flag above.
        NewbieGuide.with(this)
                .setLabel("2")
                .addGuidePage(
                        GuidePage.newInstance().addHighLight(mRvPic,
                                        HighLight.Shape.ROUND_RECTANGLE, 12 + 28)
                                .setLayoutRes(R.layout.view_guide_tv5)
                        )
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(mTvBloodRoutine, HighLight.Shape.ROUND_RECTANGLE, 30)
                                .setLayoutRes(R.layout.view_guide_tv6)
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        SPreferencesUtil.getInstance(QuickEventActivity.this).saveParam(
                                SpKey.FIRST_SHOW_GUIVIEW_QUICK_EVENT, true);
                    }
                })
                .alwaysShow(true)
                .show();
    }

    @Override
    public void psShowLoading(int what, boolean isShow) {
        // The request code is ignored; every request shares one loading dialog.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int what, String msg) {
        showToast(msg);
    }
}
