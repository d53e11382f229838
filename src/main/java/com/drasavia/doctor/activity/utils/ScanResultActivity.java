/*
 * Shows what a scanned QR code refers to and lets the doctor act on it. After initialization reads
 * the code and the stored doctor profile, doMoreInOnCreate asks ScanResultPersenter to resolve the
 * code. psPaintInfo then shows a patient record, a doctor card or, when nothing matched, the raw
 * text for copying. The claim, add-contact and unbind actions each go through their own presenter
 * and report back through psDoctorBindUser, psAddContractsResult or psRemoveResult, each of which
 * closes the screen, while the presenters share psShowLoading and psShowErrorMsg as callbacks.
 * mPatientPid and mDoctorPid carry ids from the displayed result to those later actions.
 */
package com.drasavia.doctor.activity.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.ScanResultBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.scan.ScanContract;
import com.drasavia.doctor.mvp.scan.ScanPersenter;
import com.drasavia.doctor.mvp.scan.ScanResultContract;
import com.drasavia.doctor.mvp.scan.ScanResultPersenter;
import com.drasavia.doctor.mvp.team.AddContactsContract;
import com.drasavia.doctor.mvp.team.AddContractsPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 查看扫一扫结果
 * </pre>
 */
public class ScanResultActivity extends BaseActivity implements ScanContract.View, ScanResultContract.View, View.OnClickListener, AddContactsContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_ifno)
    TextView mTvIfno;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.rl_1)
    RelativeLayout mRl1;
    @BindView(R.id.bt_claim)
    Button mBtClaim;
    @BindView(R.id.bt_claim2)
    Button mBtClaim2;
    @BindView(R.id.tv_unbind)
    TextView mTvUnbind;
    @BindView(R.id.tv_bind_over)
    TextView mTvBindOver;
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.cant_click)
    int cant_click;

    private ScanResultPersenter mScanResultPersenter;
    private AddContractsPersenter mAddContractsPersenter;
    private UserLoginBean mDocInfo;

    /**
     * Raw scanned text from the "qrcode" extra. It is the lookup key, and it is also the text
     * shown or copied when the lookup does not resolve.
     */
    private String mQrcode = "";
    private ScanPersenter mScanPersenter;

    /**
     * 扫描到的病例id
     */
    private long mPatientPid = 0L;

    /**
     * 扫描到的医生id
     */
    private long mDoctorPid = 0L;

    public static void goIntent(Context context, String qrcode) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra("qrcode", qrcode);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan_result);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.scan_result));
        mQrcode = getIntent().getStringExtra("qrcode");

        // The stored doctor's pid is sent with the lookup and the claim below.
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();

        mScanResultPersenter = new ScanResultPersenter(this, this);
        mAddContractsPersenter = new AddContractsPersenter(this, this, null);
        mScanPersenter = new ScanPersenter(this, this);

        // All action views start hidden. initPatientInfo and initDocInfo reveal only the one that
        // fits the result, so a failed or unmatched scan shows none.
        mBtClaim.setVisibility(View.GONE);
        mBtClaim2.setVisibility(View.GONE);
        mTvUnbind.setVisibility(View.GONE);
        mTvBindOver.setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBtClaim.setOnClickListener(this);
        mBtClaim2.setOnClickListener(this);
        mTvMsg.setOnClickListener(this);
        mTvUnbind.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Relies on mDocInfo and mScanResultPersenter set in initialization. The reply arrives in
        // psPaintInfo or psShowErrorMsg.
        mScanResultPersenter.gePatientInfo(mDocInfo.getPid(), mQrcode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bt_claim:
                // Claims an unclaimed patient by sending the doctor's pid with the scanned code
                // rather than mPatientPid. Success arrives in psDoctorBindUser.
                mScanPersenter.getDoctorBindUser(mDocInfo.getPid(), mQrcode);
                break;
            case R.id.bt_claim2:
                // mDoctorPid was set by initDocInfo, which is also what makes this button visible.
                mAddContractsPersenter.addContracts(mDoctorPid);
                break;
            case R.id.tv_msg:
                //将扫描结果拷贝到剪切板
                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies mQrcode itself, not the label-prefixed text shown in mTvMsg.
                mClipboardManager.setPrimaryClip(ClipData.newPlainText("text", mQrcode));
                showToast(getString(R.string.copied));
                break;
            case R.id.tv_unbind:
                // mPatientPid stays 0 unless initPatientInfo stored a non-zero pid, so this guard
                // stops an unbind request that has no patient id.
                if (mPatientPid == 0) {
                    //无法获取病例ID，无法解绑
                    showToast(getString(R.string.unable_to_get_patient_id));
                    return;
                }
                // The unbind request is sent only from the positive button; the negative button
                // has no listener.
                showAlertDialog(getString(R.string.tips), getString(R.string.need_to_unbind_),
                        getString(R.string.determine), getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mScanResultPersenter.removeBindUser(mPatientPid);
                            }
                        }, null, true);
                break;
        }
    }


    @Override
    public void psPaintInfo(ScanResultBean scanResultBean) {

        //解码错误
        if (scanResultBean == null || scanResultBean.getScanQrCodeType() == 0) {
            mTvMsg.setVisibility(View.VISIBLE);
            mRl1.setVisibility(View.GONE);
            mBtClaim.setVisibility(View.GONE);

            // The label and the code are joined with nothing between them: for a label L and code
            // abc, the text reads L followed directly by abc.
            mTvMsg.setText(String.format("%s%s", getString(R.string.scan__result_can_copy), mQrcode));
            return;
        }

        // Only types 1 (patient) and 3 (doctor) are handled. Any other non-zero type leaves the
        // card with no name, info or action button.
        switch (scanResultBean.getScanQrCodeType()) {
            case 1://扫描病例二维码
                initPatientInfo(scanResultBean.getBindPatientVo());
                break;
            case 3://扫描医生二维码
                initDocInfo(scanResultBean.getDoctorDataVo());
                break;
        }
    }

    /**
     * Fills the card for a scanned doctor and records the doctor's pid for the add-contact button.
     */
    private void initDocInfo(ScanResultBean.DoctorDataVoBean doctorDataVo) {
        mDoctorPid = doctorDataVo.getPid();
        StringBuilder sb = new StringBuilder();
        // Sex 0 selects the female label and avatar placeholder, and every other value is treated
        // as male. The avatar is loaded with Glide, circle-cropped and sized 200 by 200, and the
        // placeholder is also used if loading fails.
        if (doctorDataVo.getSex() == 0) {
            sb.append(getString(R.string.sex_female));
            GlideApp.with(this)
                    .load(doctorDataVo.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)
                    .error(R.mipmap.ic_head_woman_128)
                    .override(200, 200)
                    .into(mIvIcon);
        } else {
            sb.append(getString(R.string.sex_male));
            GlideApp.with(this)
                    .load(doctorDataVo.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)
                    .error(R.mipmap.ic_head_man_128)
                    .override(200, 200)
                    .into(mIvIcon);
        }
        // The info text reads sex, a space and the technical title, then a newline, then the
        // institution, a space and the sub-institution.
        sb.append(" ");
        sb.append(doctorDataVo.getTechnicalTitle());
        sb.append("\n");
        sb.append(doctorDataVo.getInstitutionName());
        sb.append(" ");
        sb.append(doctorDataVo.getSubInstitutionName());

        mTvName.setText(doctorDataVo.getName());
        mTvIfno.setText(sb.toString());

        mBtClaim2.setVisibility(View.VISIBLE);
        // isAddTo 0 means the doctor is not yet a contact. Any other value disables the button and
        // restyles it as already added.
        if (doctorDataVo.getIsAddTo() == 0) {
            //未添加
            mBtClaim2.setText(getString(R.string.add_to_ab));//添加到通讯录
        } else {
            //已添加
            mBtClaim2.setBackgroundResource(R.drawable.c_cant_click_r200);
            mBtClaim2.setEnabled(false);
            mBtClaim2.setText(getString(R.string.already_a_friend));//已是通讯录好友
        }
    }

    /**
     * Fills the card for a scanned patient, records mPatientPid for unbinding, and shows at most
     * one action according to the claim status.
     */
    private void initPatientInfo(ScanResultBean.BindPatientVoBean bindPatientVo) {

        //记录病例id
        mPatientPid = bindPatientVo.getPid();

        StringBuilder sb = new StringBuilder();
        if (bindPatientVo.getSex() == 0) {
            sb.append(getString(R.string.sex_female));
            GlideApp.with(this)
                    .load(bindPatientVo.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)
                    .error(R.mipmap.ic_head_woman_128)
                    .override(200, 200)
                    .into(mIvIcon);
        } else {
            sb.append(getString(R.string.sex_male));
            GlideApp.with(this)
                    .load(bindPatientVo.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)
                    .error(R.mipmap.ic_head_man_128)
                    .override(200, 200)
                    .into(mIvIcon);
        }
        sb.append(" ");
        // The info text is the sex label, a space and the birthday exactly as returned.
        sb.append(bindPatientVo.getBirthday());
        mTvName.setText(bindPatientVo.getName());
        mTvIfno.setText(sb.toString());

        // Status 0 offers a claim, 1 offers unbinding and 2 shows only the bound label. Any other
        // value leaves every action hidden.
        switch (bindPatientVo.getClaimStatus()) {
            case 0://此病例是孤儿病例,允许认领
                mBtClaim.setVisibility(View.VISIBLE);
                break;
            case 1://已认领,此为您管理病例
                mTvUnbind.setVisibility(View.VISIBLE);
                break;
            case 2://已被绑定,绑定完成
                mTvBindOver.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void psRemoveResult() {
        //取消绑定成功
        showToast(getString(R.string.untied_successfully));

        // Asks subscribers to refresh the main patient list, since the unbind changed it.
        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_MAIN_PATIENT_LIST));

        finish();
    }

    @Override
    public void psDoctorBindUser(String msg) {
        //病例绑定成功
        showToast(getString(R.string.binding_success));

        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_MAIN_PATIENT_LIST));

        // The screen closes 500 ms later instead of at once. finish is posted on a Handler bound
        // to the current thread's looper.
        new Handler().postDelayed(this::finish, 500);
    }

    @Override
    public void psAddContractsResult() {
        //添加通讯录好友
        showToast(getString(R.string.successfully_added_to_the_ab));
        // Closes the screen after the same 500 ms delay used after a successful claim.
        new Handler().postDelayed(this::finish, 500);
    }

    @Override
    public void psShowLoading(int code, boolean isShow) {
        // Hands both showing and hiding to BaseActivity's loading dialog.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int code, String errorMsg) {
        showToast(errorMsg);

        // For codes 1 and 2131 the toast is the only response, and the current card stays as it
        // is. Any other code replaces the card with the failure label and the raw scanned code.
        if (code == 1 || code == 2131) {
            return;
        }

        mTvMsg.setVisibility(View.VISIBLE);
        mRl1.setVisibility(View.GONE);
        mBtClaim.setVisibility(View.GONE);

        // Unlike the fallback in psPaintInfo, this uses the fetch-failed label, though tapping
        // mTvMsg still copies mQrcode.
        mTvMsg.setText(String.format("%s%s", getString(R.string.qrcode_info_get_fail_), mQrcode));
    }

}
