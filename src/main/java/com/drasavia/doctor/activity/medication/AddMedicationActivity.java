/*
 * Shows a form for adding a patient's medication plan (type 0) or editing an existing one (type
 * 1), then submits it to the server. goIntent passes the patient pid, type and record, and
 * initialization reads them before canClick unlocks or locks the widgets and fills the form,
 * either with default units or from the record. In add mode a drug can arrive from the drug
 * library or a custom-drug screen through EventBus events handled in refreshThis2. A photo can
 * also be attached: the popup triggers a permission check, an OSS token fetch, the Matisse picker,
 * Luban compression, an OSS upload, and finally sHandler, which stores the remote URL in xPicture.
 * Spinner listeners keep the chosen unit in xUnitName, and the submit button posts the form to the
 * add or update endpoint and posts refresh events.
 */
package com.drasavia.doctor.activity.medication;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.zenlenix.graphic.compress.Luban;
import com.zenlenix.graphic.compress.OnCompressListener;
import com.zenlenix.utils.GlideApp;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.ScanActivity;
import com.drasavia.doctor.activity.utils.ShowImgActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.AliOssTokenBean;
import com.drasavia.doctor.bean.DrugDetailsBean;
import com.drasavia.doctor.bean.DrugEventBusBean;
import com.drasavia.doctor.bean.MedicationBean;
import com.drasavia.doctor.bean.SearchDrugBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.medication.SearchDrugContract;
import com.drasavia.doctor.mvp.medication.SearchDrugPersenter;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenContract;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenPersenter;
import com.drasavia.doctor.utils.AliOssUtil;
import com.drasavia.doctor.utils.Const;
import com.drasavia.doctor.utils.XTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTagDrug;
import com.drasavia.doctor.utils.eventbus.EventBusTagHealthTree;
import com.drasavia.doctor.utils.glide.MyGlideEngine;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;
import com.drasavia.doctor.utils.picture.MatisseFilter;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.popwindow.AddMedicationPop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

//添加用药 修改用药
public class AddMedicationActivity extends BaseActivity implements View.OnClickListener,
        AliossGetTokenContract.View, SearchDrugContract.View, View.OnFocusChangeListener{

    @BindView(R.id.bar_iv_back) ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title) TextView mBarTvTitle;
    @BindView(R.id.tv_pic_remarks) TextView mTvPicRemarks;//备注性文字
    @BindView(R.id.iv_img) ImageView mIvImg;
    @BindView(R.id.tv_drug_library) TextView mTvDrugLibrary;//药库选药

    @BindView(R.id.et_drugs_name) EditText mEtDrugsName;//药品名称

    /**
     * Hidden in add mode by canClick; edit mode leaves it as the layout defines it.
     */
    @BindView(R.id.rl_unit_all_number) RelativeLayout mRlUnitAllNumber;//判断入口

    @BindView(R.id.tv_unit_all_number) TextView mTvUnitAllNumber;//不必用
    /**
     * Edit mode parses this into totalQuantity; add mode ignores it and always sends "1".
     */
    @BindView(R.id.et_drug_all_number) EditText mEtDrugAllNumber;//处方总量

    @BindView(R.id.tv_unit_all_number_unit) TextView mTvUnitAllNumberUnit;//单位
    @BindView(R.id.spn_unit) Spinner mSpnUnit;//单位选择器  没用处的东西
    /**
     * Only this spinner gets an adapter, through setSpinnerData, and each listener given there
     * writes the picked entry into xUnitName.
     */
    @BindView(R.id.unit_selector) Spinner mUnitSelector;//单位选择器
    @BindView(R.id.tv_unit_everytime_number) TextView mTvUnitEverytimeNumber;//每次用量
    /**
     * Sent as dailyDose in both add and update requests, as raw text without parsing.
     */
    @BindView(R.id.et_everytime_number) EditText mEtEverytimeNumber;

    /**
     * Sent as dailyUsage; filled from dailyUsage when editing and from dailyFrequency when a
     * library drug is applied.
     */
    @BindView(R.id.et_frequency_everyday) EditText mEtFrequencyEveryday;//每日用量
    @BindView(R.id.rl_choose_drug_time) RelativeLayout mRlChooseDrugTime;//选择日期入口
    /**
     * Displayed date that is also sent as prescriptionDate; its text comes from getNowTime2, the
     * record, or the picker's yyyy-MM-dd format, and chooseBirthday parses it back as the picker's
     * start value.
     */
    @BindView(R.id.tv_medication_time) TextView mTvMedicationTime;
    @BindView(R.id.et_remarks) EditText mEtRemarks;//备注

    @BindView(R.id.bt_up) Button mBtUp;

    /**
     * Colors read by chooseBirthday for the picker title and its submit and cancel buttons.
     */
    @BindColor(R.color.c1) int c1;
    @BindColor(R.color.c7) int c7;
    @BindColor(R.color.c5) int c5;

    /**
     * Built in bindEvent; its callback value 1 starts the photo upload chain and 2 opens
     * ScanActivity.
     */
    private AddMedicationPop mAddMedicationPop;

    /**
     * Checked together in getOssToken, so all three must be granted before a token is requested.
     */
    private String[] permissions = { Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };

    private AliossGetTokenPersenter mAliossGetTokenPersenter;
    /**
     * Set by psOssToken just before the picker opens; upPicture reads its three credentials, so an
     * upload can only follow a token fetch.
     */
    private AliOssTokenBean mOssTokenBean;

    /**
     * Loaded from preferences in initialization; its pid is sent as createUserPid when adding.
     */
    private UserLoginBean mDocInfo;

    private XTimeUtil mTimeUtil;
    /**
     * Remote picture URL, set by sHandler after an upload or by an ADD_CUSTOMIZE_DRUG event;
     * addMedication needs it or a drug name.
     */
    private String xPicture;//图片地址2

    /**
     * Holds -1 when the caller passed no patient id.
     */
    private long mPatientPid;
    private MedicationBean mRecordsBean;
    /**
     * Chooses the title, the lock state in canClick and the endpoint on submit; values other than
     * 0 and 1 do none of these.
     */
    private int mType;//0 是添加   1是修改
    /**
     * Set from a library drug in addPlanInitData and sent as drugDictPid; stays 0 when no library
     * drug was applied.
     */
    private long mDrugDictPid;// 关联的药库pid 0就没关联

    /**
     * Created with this activity as its view; its results come back through
     * psSearchDrugDictResult.
     */
    private SearchDrugPersenter mSearchDrugPersenter;

    /**
     * Keys here must match those read in initialization; bean may be null for add mode but must
     * carry a nonzero pid for edit mode.
     */
    public static void goIntent(Context context, int type, long patientPid, MedicationBean bean){
        Intent intent = new Intent(context, AddMedicationActivity.class);
        intent.putExtra("patientPid", patientPid);
        intent.putExtra("type", type);
        intent.putExtra("recordsBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_medication);
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void initialization() {
        //入口id
        Intent intent = getIntent();
        // A default of -1 marks a missing patient id, which shows an error and finishes the
        // screen.
        mPatientPid = intent.getLongExtra("patientPid", -1);
        // Missing type falls back to 0, meaning add mode.
        mType = intent.getIntExtra("type", 0);
        // Null is expected in add mode; edit mode checks it in canClick.
        mRecordsBean = intent.getParcelableExtra("recordsBean");
        if(mPatientPid == -1){
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        //注册eventbus
        EventBus.getDefault().register(this);

        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();

        // Must exist before canClick, which uses it for today's date in add mode.
        mTimeUtil = new XTimeUtil();

        mAliossGetTokenPersenter = new AliossGetTokenPersenter(this, this);

        mSearchDrugPersenter = new SearchDrugPersenter(this, this);

        // Runs last so that the presenters and time helper already exist when canClick fills the
        // form.
        switch (mType){
            case 0:
                mBarTvTitle.setText(getString(R.string.add_medication));
                canClick(true);
                break;

            case 1:
                mBarTvTitle.setText(getString(R.string.update_medication));
                canClick(false);
                break;
        }
    }

    @Override
    protected void bindEvent() {
        // Only these three views are wired here; the image and drug-library listeners depend on
        // the mode and are set in canClick.
        mBarIvBack.setOnClickListener(this);
        mRlChooseDrugTime.setOnClickListener(this);
        mBtUp.setOnClickListener(this);

        // The popup is anchored to the back icon; its callback value selects the action, and
        // unknown values do nothing.
        mAddMedicationPop = new AddMedicationPop(this, this, mBarIvBack, event -> {
            switch (event){
                case 1:
                    getOssToken();
                    break;

                case 2:
                    ScanActivity.goIntent(AddMedicationActivity.this, 1);
                    break;
            }
        });

    }

    /**
     * true sets up add mode with editable inputs; false locks the drug identity for edit mode and
     * copies the record into the form.
     */
    private void canClick(boolean bo){
        if(bo){

            //图片
            mIvImg.setOnClickListener(this);
            //入口
            mTvDrugLibrary.setOnClickListener(this);
            // Add mode gives the library entry its clickable background; edit mode swaps it for
            // the disabled one.
            mTvDrugLibrary.setBackgroundResource(R.drawable.water_c1_r5);

            //名称可编辑
            mEtDrugsName.setFocusable(true);
            mEtDrugsName.setFocusableInTouchMode(true);

            mTvPicRemarks.setVisibility(View.VISIBLE);

            mRlUnitAllNumber.setVisibility(View.GONE);

            mTvUnitAllNumber.setVisibility(View.GONE);//不必用

            // Add mode starts with today's date, in the same format that chooseBirthday later
            // parses.
            mTvMedicationTime.setText(mTimeUtil.getNowTime2());

            mEtDrugsName.setOnFocusChangeListener(this);

            //初始化 没关联折药库的数据
            addPlanInitData(null);
        }else {
            //爬出
            if(mRecordsBean == null || mRecordsBean.getPid() == 0){
                showToast(getString(R.string.abnormal_parameter));
                finish();
                return;
            }

            // Cleared here, then replaced in updatePlanInitData by a viewer or tip listener, so
            // edit mode never opens the upload popup.
            mIvImg.setOnClickListener(null);

            // One shared listener makes the library entry and the locked name field both show the
            // same tip dialog.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlertDialog(getString(R.string.tips), getString(R.string.medication_tips1), getString(R.string.got_it), null, null, null,true);
                }
            };

            mTvDrugLibrary.setOnClickListener(onClickListener);
            mTvDrugLibrary.setBackgroundResource(R.drawable.c_cant_click_r5);
            mEtDrugsName.setHint("");

            // Taking away focus in both modes keeps the drug name read-only while it still
            // receives clicks.
            mEtDrugsName.setFocusable(false);
            mEtDrugsName.setFocusableInTouchMode(false);
            mEtDrugsName.setOnClickListener(onClickListener);

            mTvPicRemarks.setVisibility(View.GONE);


            //数据
            updatePlanInitData(mRecordsBean);


        }
    }


    //修改入口
    private void updatePlanInitData(MedicationBean bean) {

        // Switches the per-dose label only when the record has a specification unit.
        if(!TextUtils.isEmpty(bean.getSpecificationUnitName())){
            mTvUnitEverytimeNumber.setText(getString(R.string.every_onsumption__));
        }

        //图片处理
        GlideApp.with(this).load(bean.getPicture())
                .placeholder(R.mipmap.ic_drug_defult)
                .error(R.mipmap.ic_drug_defult)
                .override(300,300)
                .into(mIvImg);

        //图片可点击
        mIvImg.setOnClickListener(v -> {
            if(TextUtils.isEmpty(bean.getPicture())){
                showAlertDialog(getString(R.string.tips), getString(R.string.medication_tips1), getString(R.string.got_it), null, null,null, true);
            }else {
                List<String> list = new ArrayList<>(1);
                list.add(bean.getPicture());
                ShowImgActivity.goIntent(this, 1, list, 0, null, null);
            }
        });

        //单位下拉框
        ArrayList<String> strings = new ArrayList<>(units);

        // The record's unit is appended when the defaults lack it, so the spinner can preselect
        // it; for example, a new unit becomes a ninth entry after the eight defaults.
        if(!TextUtils.isEmpty(bean.getSpecificationUnitName()) && !strings.contains(bean.getSpecificationUnitName())){
            strings.add(bean.getSpecificationUnitName());
        }

        // Preselects the record's unit; if it is empty, indexOf in setSpinnerData finds no match.
        xUnitName = bean.getSpecificationUnitName();

        // Sub-unit, unit and total-unit names are considered only when the sub-unit pack count is
        // positive and its name is new; each is added just once.
        if(bean.getPackSubUnit()>0 && !TextUtils.isEmpty(bean.getSubUnitName()) && !strings.contains(bean.getSubUnitName())){
            strings.add(bean.getSubUnitName());
            if(bean.getPackUnit()>0 && !TextUtils.isEmpty(bean.getUnitName()) && !strings.contains(bean.getUnitName())){
                strings.add(bean.getUnitName());
            }
            if(bean.getPackTotalUnit()>0 && !TextUtils.isEmpty(bean.getTotalUnitName()) && !strings.contains(bean.getTotalUnitName())){
                strings.add(bean.getTotalUnitName());
            }
        }

        // The listener indexes the same list the adapter shows, so positions line up with the
        // appended units.
        setSpinnerData(strings, xUnitName, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String s = strings.get(position);

                xUnitName = s;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //处方量
        if(bean.getTotalQuantity()>0){
            mEtDrugAllNumber.setText(String.valueOf(bean.getTotalQuantity()));
        }

        //名称
        if(!TextUtils.isEmpty(bean.getDrugName())){
            mEtDrugsName.setText(bean.getDrugName());
        }

        //每日次数
        if(bean.getDailyUsage() != 0){
            mEtFrequencyEveryday.setText(String.valueOf(bean.getDailyUsage()));
        }

        if(bean.getDailyDose() != 0){
            mEtEverytimeNumber.setText(String.valueOf(bean.getDailyDose()));
        }

        //时间
        if(!TextUtils.isEmpty(bean.getPrescriptionDate())){
            mTvMedicationTime.setText(bean.getPrescriptionDate());
        }

        //备注
        if(!TextUtils.isEmpty(bean.getRemark())){
            mEtRemarks.setText(bean.getRemark());
        }

    }

    /**
     * Arrays.asList gives a fixed-size list, so callers copy it into an ArrayList before appending
     * units.
     */
    private final List<String> units = Arrays.asList("粒", "mg", "g", "kg", "ml", "支", "袋", "未知");
    /**
     * Current unit, sent as unitName by both submit methods.
     */
    private String xUnitName;
    //添加旧的初始化 带着药库信息进来
    private void addPlanInitData(DrugEventBusBean bean) {

        // A null bean resets to the default unit list; a library drug instead fills and locks the
        // form. With the eight defaults, xUnitName is the entry at index 7, and that index is
        // preselected.
        if(bean == null){
            xUnitName = units.get(units.size()-1);

            setSpinnerData(new ArrayList<>(units), xUnitName, new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Indexes units directly, which matches the adapter because the adapter holds
                    // an unmodified copy of it.
                    xUnitName = AddMedicationActivity.this.units.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            return;
        }

        // A library drug without a unit name, a drug name or a pid of at least 1 is rejected with
        // a toast, and the form stays unchanged.
        if(TextUtils.isEmpty(bean.getSpecificationUnitName()) || TextUtils.isEmpty(bean.getDrugName()) || bean.getDrugDictPid()<1){
            showToast(getString(R.string.the_drug_information_is_incomplete));
            return;
        }
        //赋值
        mEtDrugsName.setOnFocusChangeListener(null);
        // Once a library drug is applied, the photo hint is hidden and the name focus listener is
        // removed.
        mTvPicRemarks.setVisibility(View.GONE);

        mTvUnitEverytimeNumber.setText(getString(R.string.every_onsumption__));
        mDrugDictPid = bean.getDrugDictPid();


        ArrayList<String> strings = new ArrayList<>();
        // With a specification unit, the spinner offers only that unit, so the dose unit is fixed
        // to the library's value.
        if(!TextUtils.isEmpty(bean.getSpecificationUnitName())){
            xUnitName = bean.getSpecificationUnitName();
            strings.add(bean.getSpecificationUnitName());
        }else {
            strings.addAll(units);
            xUnitName = units.get(units.size()-1);

            if(bean.getPackSubUnit()>0 && !TextUtils.isEmpty(bean.getSubUnitName()) && !strings.contains(bean.getSubUnitName())){
                strings.add(bean.getSubUnitName());
                if(bean.getPackUnit()>0 && !TextUtils.isEmpty(bean.getUnitName()) && !strings.contains(bean.getUnitName())){
                    strings.add(bean.getUnitName());
                }
                if(bean.getPackTotalUnit()>0 && !TextUtils.isEmpty(bean.getTotalUnitName()) && !strings.contains(bean.getTotalUnitName())){
                    strings.add(bean.getTotalUnitName());
                }
            }
        }

        setSpinnerData(strings, xUnitName, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String s = strings.get(position);
                xUnitName = s;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //名称不可修改
        mEtDrugsName.setFocusable(false);
        // The library drug's name becomes read-only, and a tap explains why instead of focusing
        // the field.
        mEtDrugsName.setFocusableInTouchMode(false);
        mEtDrugsName.setOnClickListener(v -> showToast(getString(R.string.drugs_in_the_drug_library_cannot_modify_the_name)));

        // With no library picture, the default icon is shown and a tap gives a toast rather than
        // opening the viewer.
        if(TextUtils.isEmpty(bean.getDrugPicture())){
            mIvImg.setImageResource(R.mipmap.ic_drug_defult);
            mIvImg.setOnClickListener(v -> showToast(getString(R.string.there_is_no_picture_of_this_drug)));
        }else {
            //图
            GlideApp.with(this).load(bean.getDrugPicture())
                    .placeholder(R.mipmap.ic_drug_defult)
                    .error(R.mipmap.ic_drug_defult)
                    .override(300,300)
                    .into(mIvImg);

            mIvImg.setOnClickListener(v -> {
                List<String> list = new ArrayList<>(1);
                list.add(bean.getDrugPicture());
                ShowImgActivity.goIntent(this, 1, list, 0, null, null);
            });
        }

        mEtDrugsName.setText(bean.getDrugName());

        // Total quantity and remarks are cleared, while frequency and dose come from the library
        // entry and the date resets to today.
        mEtDrugAllNumber.setText("");

        //aLL 用量
        mEtFrequencyEveryday.setText(String.valueOf(bean.getDailyFrequency()));

        mEtEverytimeNumber.setText(String.valueOf(bean.getDailyDose()));

        mTvMedicationTime.setText(mTimeUtil.getNowTime2());

        mEtRemarks.setText("");
    }

    /**
     * Does nothing for a null or empty list, or one whose first entry is empty, so the previous
     * adapter and listener stay in place. Otherwise it attaches the adapter and listener and
     * selects the index of onCheck, which is -1 when it is absent.
     */
    private void setSpinnerData(ArrayList<String> list, String onCheck, AdapterView.OnItemSelectedListener listener){
        if(list == null || list.size()<1 || TextUtils.isEmpty(list.get(0))){
            return;
        }

        int i = list.indexOf(onCheck);
        // 建立Adapter并且绑定数据源
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, list);

        //绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mUnitSelector.setAdapter(adapter);

        //监听
        mUnitSelector.setOnItemSelectedListener(listener);

        mUnitSelector.setSelection(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data is ignored, including a cancelled picker.
        if(data == null){
            return;
        }
        // Request code 5 matches forResult(5) in psOssToken; the result code is not checked.
        if (requestCode == 5){
            List<String> list = Matisse.obtainPathResult(data);

            // Only the first path is read, since the picker allows a single image.
            File file = new File(list.get(0));
            if (file.exists()) {
                compressFile(list.get(0));
            } else {
                // When the returned path has no file, only a media-scanner broadcast is sent for
                // it, and nothing is compressed or uploaded.
                Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent2.setData(Uri.fromFile(file));
                sendBroadcast(intent2);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the image and library listeners exist only in add mode, because
        // edit mode replaces them.
        switch (v.getId()){
            case R.id.bar_iv_back:
                finish();
                break;

            case R.id.tv_drug_library:
                // Opens the library picker for this patient; refreshThis2 applies ADD_DRUG events
                // carrying a DrugEventBusBean.
                ChooseMedicationActivity.goIntent(this, mPatientPid);
                break;

            case R.id.iv_img:
                mAddMedicationPop.showPop();
                break;

            case R.id.rl_choose_drug_time:
                // The current text seeds the date picker's initial value.
                String s = mTvMedicationTime.getText().toString();

                chooseBirthday(s);
                break;

            case R.id.bt_up:
                // The mode set at launch picks the endpoint; other values make the button do
                // nothing.
                switch (mType){
                    case 0:
                        addMedication();
                        break;

                    case 1:
                        updateMedication();
                        break;
                }
                break;
        }
    }


    //修改用药
    private void updateMedication() {

        // Falls back to 1 when the text is empty, non-numeric or not positive: "12" gives 12,
        // while "0" or "abc" give 1.
        int x = 1;
        try {
            int i = Integer.parseInt(mEtDrugAllNumber.getText().toString());
            if(i>0){
                x = i;
            }
        }catch (Exception ignored){
        }

        // The values are raw view text except drugPlanPid, which is the record's long pid, and
        // totalQuantity, which is the parsed number.
        Map<String, Object> params = new HashMap<>();
        params.put("dailyDose", mEtEverytimeNumber.getText().toString());
        params.put("dailyUsage", mEtFrequencyEveryday.getText().toString());
        params.put("drugPlanPid", mRecordsBean.getPid());//long
        params.put("prescriptionDate", mTvMedicationTime.getText().toString());//string
        params.put("remark", mEtRemarks.getText().toString());//string
        params.put("totalQuantity", String.valueOf(x));
        params.put("unitName", xUnitName);//string

        // onBefore and onAfter show and hide the loading dialog around the request, so it closes
        // on success and on error.
        RequestTool.post2(false, "drugDict/updateMedication", params, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                showLoadingDialog(true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Code 1 counts as success: it posts a plan refresh event and closes the screen;
                // any other code shows the server message.
                if(result.getCode() == 1){
                    showToast(getString(R.string.updata_successful));

                    EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.RF_MEDICATION_PLAN));//刷新

                    finish();
                }else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                showToast(msg);
            }

            @Override
            public void onAfter(String data, Exception e) {
                showLoadingDialog(false);
            }
        });
    }


    //添加用药
    private void addMedication() {

        //万一没有添加药品信息
        if(TextUtils.isEmpty(xPicture) && TextUtils.isEmpty(mEtDrugsName.getText().toString())){
            // Rejects the submit only when both the picture URL and the name are empty; either one
            // alone is enough.
            showToast(getString(R.string.fill_in_at_least_one_drug_picture_and_drug_name));
            return;
        }

        // createUserPid comes from the stored doctor info, so mDocInfo must have loaded in
        // initialization.
        Map<String, Object> params = new HashMap<>();
        params.put("createUserPid", mDocInfo.getPid());
        params.put("dailyDose", mEtEverytimeNumber.getText().toString());
        params.put("dailyUsage", mEtFrequencyEveryday.getText().toString());
        // 0 when the drug was typed in or came from a custom-drug event rather than the library.
        params.put("drugDictPid", mDrugDictPid);
        params.put("drugName", mEtDrugsName.getText().toString());
        params.put("patientPid", mPatientPid);
        // Null when no picture was uploaded or received, and the empty string after a custom-drug
        // event without one.
        params.put("picture", xPicture);
        params.put("prescriptionDate", mTvMedicationTime.getText().toString());
        params.put("remark", mEtRemarks.getText().toString());//string
        // Add mode always sends a total quantity of one, whatever the quantity field holds.
        params.put("totalQuantity", "1");
        params.put("unitName", xUnitName);//string

        RequestTool.post2(false, "drugDict/addMedication", params, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                showLoadingDialog(true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if(result.getCode() == 1){
                    showToast(getString(R.string.add_successful));

                    // Adding also refreshes the health tree, which updating does not do.
                    EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.RF_MEDICATION_PLAN));//刷新

                    EventBus.getDefault().post(new EventBusTagHealthTree(EventBusTagHealthTree.HRALTHTREE_DRUG));//刷新树

                    finish();
                }else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                showToast(msg);
            }

            @Override
            public void onAfter(String data, Exception e) {
                showLoadingDialog(false);
            }
        });

    }


    private void getOssToken(){
        //有权限
        if(EasyPermissions.hasPermissions(this, permissions)){
            mAliossGetTokenPersenter.getOssToken();
        }else {
            showToast(getString(R.string.please_grant_permission));

            EasyPermissions.requestPermissions(this,getString(R.string.please_grant_storage_and_camera_permissions),9961,permissions);
        }
    }

    /**
     * Keeps the token for upPicture, then opens a single-image JPEG/PNG picker with camera capture
     * through the app's file provider; its result returns to onActivityResult under code 5.
     */
    @Override
    public void psOssToken(AliOssTokenBean bean) {
        this.mOssTokenBean = bean;

        //正常  上传图片
        Matisse.from(this)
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

    /**
     * Shows a progress dialog, checks the file again, and compresses it with Luban gear 3; success
     * uploads the compressed file's path, and failure shows a toast. The dialog is dismissed on
     * every exit path.
     */
    private void compressFile(String sourcePath) {
        showProgressDialog(getString(R.string.image_processing),true);
        File file = new File(sourcePath);
        if (!file.exists()){
            showToast(getString(R.string.unacquired_image_address));
            dismissProgressDialog();
            return;
        }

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

                        upPicture(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();

                        showToast(getString(R.string.image_compression_failed_please_try_again));
                    }
                })
                .launch();
    }

    // 上传成功后回到主线程: obj[0] 为网络地址, obj[1] 为本地路径
    private Handler sHandler = new Handler(msg -> {
        // Expects a two-entry String array built in upPicture's success callback.
        String[] x = (String[]) msg.obj;

        // The URL is stored on the handler's thread, while the preview loads the local file
        // instead of downloading it.
        xPicture = x[0];

        GlideApp.with(AddMedicationActivity.this).load(x[1])
                .placeholder(R.mipmap.ic_drug_defult)
                .error(R.mipmap.ic_drug_defult)
                .into(mIvImg);
        return true;
    });

    /**
     * Uses the temporary credentials from mOssTokenBean, so psOssToken must have run first; the
     * lambda shows the helper's messages as toasts.
     */
    private void upPicture(String path){
        AliOssUtil aliOssUtil = new AliOssUtil(this, mOssTokenBean.getAccessKeyId(), mOssTokenBean.getAccessKeySecret(), mOssTokenBean.getSecurityToken(),(info) -> showToast(info));

        showProgressDialog(getString(R.string.uploading), true);

        // The object name is the current millisecond clock value followed by ".jpg", so uploads
        // made at different milliseconds get distinct keys.
        String name = System.currentTimeMillis() + ".jpg";

        // Debug builds upload into a separate folder prefix, keeping their files apart from
        // release uploads.
        aliOssUtil.upFile(BaseApplication.getInstance().isInDebugMode() ? "ic_test/" : "ic_medication/", name, path, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // The completion callback hands its result to sHandler, so xPicture and the image
                // view are updated there rather than on the callback's thread.
                Message message = new Message();
                // The public URL is the constant prefix plus the object key, which already
                // includes the folder and file name.
                message.obj = new String[]{Const.ALL_PUBLIC_PATH + request.getObjectKey(), path};
                sHandler.sendMessage(message);

                dismissProgressDialog();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                showToast(getString(R.string.upload_failed));

                // The dialog is closed on failure as well, and only client-side exceptions are
                // logged.
                dismissProgressDialog();

                if (clientException != null) {
                    clientException.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens a year/month/day picker limited to 2000-01-01 through today; an empty day starts at
     * today, and otherwise at the parsed current text.
     */
    private void chooseBirthday(String day){

        //时间
        final Calendar selectedDate = XTimeUtil.String2Calendar(day);

        // This pattern matches the text that chooseBirthday parses, so a picked date can be chosen
        // again later.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Calendar startDate = XTimeUtil.String2Calendar("2000-01-01");
        // The upper bound is today, so a future prescription date cannot be picked.
        Calendar endDate = XTimeUtil.String2Calendar(mTimeUtil.getNowTime2());

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String format1 = format.format(date);

                mTvMedicationTime.setText(format1);

            }
        })
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleColor(c7)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(c1)
                .setCancelColor(c1)
                .isCenterLabel(false)
                .setDate(TextUtils.isEmpty(day) ? endDate : selectedDate)
                .setRangDate(startDate,endDate)
                .build();

        pvTime.show();
    }

    @Override
    public void psShowLoading(int type, boolean show) {
        // Loading requests of type 22 are ignored, while every other type toggles the shared
        // loading dialog.
        if(type == 22){
            return;
        }
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        showToast(msg);
    }

    /**
     * Runs on the main thread because it touches views; events for other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagDrug bean){
        if (bean == null) {
            return;
        }

        switch (bean.tag1){
            default:
                break;

            case EventBusTagDrug.ADD_DRUG:
                // ADD_DRUG carries a DrugEventBusBean in tag2, which addPlanInitData checks before
                // applying.
                DrugEventBusBean tag2 = (DrugEventBusBean) bean.tag2;
                addPlanInitData(tag2);
                break;

            case EventBusTagDrug.ADD_CUSTOMIZE_DRUG:
                DrugDetailsBean detailsBean = (DrugDetailsBean) bean.tag2;
                // Ignores a custom drug that has neither a name nor a picture, leaving the form as
                // it was.
                if(TextUtils.isEmpty(detailsBean.getDrugName()) && TextUtils.isEmpty(detailsBean.getPicture())){
                    return;
                }

                //先清理
                mEtDrugsName.setText("");
                xPicture = "";

                //名称
                if(!TextUtils.isEmpty(detailsBean.getDrugName())){
                    mEtDrugsName.setText(detailsBean.getDrugName());
                    // Puts the cursor after the inserted name so that typing continues at its end.
                    mEtDrugsName.setSelection(detailsBean.getDrugName().length());
                }

                //图片
                if(!TextUtils.isEmpty(detailsBean.getPicture())){
                    GlideApp.with(this).load(detailsBean.getPicture())
                            .placeholder(R.mipmap.ic_drug_defult)
                            .error(R.mipmap.ic_drug_defult)
                            .override(300,300)
                            .into(mIvImg);

                    // A custom drug's existing picture URL is reused as the submitted picture
                    // without another upload.
                    xPicture = detailsBean.getPicture();
                }
                break;
        }
    }

    @Override
    public void psSearchDrugDictResult(SearchDrugBean bean) {

    }
}
