/*
 * Runs a camera scanner that reads either QR codes or a set of one-dimensional barcode formats,
 * chosen by the integer "type" extra that goIntent sets. A decoded QR code goes straight to
 * ScanResultActivity. A decoded barcode goes to BarCodeDetailsPersenter, whose answer comes back
 * through psBarCodeDetails, psShowLoading or psShowErrorMsg. The camera starts in onResume and
 * stops in onPause, and it also stops after each decode, so one scan ends the screen in every
 * handled path.
 */
package com.drasavia.doctor.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.medication.DrugDetailsActivity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.DrugDetailsBean;
import com.drasavia.doctor.mvp.medication.BarCodeDetailsContract;
import com.drasavia.doctor.mvp.medication.BarCodeDetailsPersenter;
import com.drasavia.doctor.utils.ShockUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTagDrug;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   :扫一扫
 * </pre>
 */
public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler, View.OnClickListener, BarCodeDetailsContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView barIvBack;
    @BindView(R.id.bar_tv_title)
    TextView barTvTitle;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.zxing)
    ZXingScannerView scanView;

    /**
     * Scan mode read once from the intent: 0 for QR codes, 1 for barcodes. Both initialization and
     * handleResult branch on it.
     */
    private int mType;

    /**
     * Created only in barcode mode, so it stays null for type 0 and for any other type.
     */
    private BarCodeDetailsPersenter mBarCodeDetailsPersenter;

    public static void goIntent(Context context, int type) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void initialization() {
        // A missing extra defaults to 0, so a launch without a type scans QR codes.
        mType = getIntent().getIntExtra("type", 0);

        //设置格式
        List<BarcodeFormat> list = new ArrayList<>();

        // A type other than 0 or 1 matches no case, which leaves the title unset, the format list
        // empty and no presenter.
        switch (mType) {
            case 0://二维码
                barTvTitle.setText(getString(R.string.scan_qr_code));
                list.add(BarcodeFormat.QR_CODE);
                break;
            case 1://条形码
                barTvTitle.setText(getString(R.string.scan_barcode));
                list.add(BarcodeFormat.CODABAR);
                list.add(BarcodeFormat.CODE_39);
                list.add(BarcodeFormat.CODE_93);
                list.add(BarcodeFormat.CODE_128);
                list.add(BarcodeFormat.EAN_8);
                list.add(BarcodeFormat.EAN_13);
                list.add(BarcodeFormat.UPC_A);
                list.add(BarcodeFormat.UPC_E);
                list.add(BarcodeFormat.UPC_EAN_EXTENSION);
                mBarCodeDetailsPersenter = new BarCodeDetailsPersenter(this, this);
                break;
        }

        //宽高比
        scanView.setAspectTolerance(0.5f);
        //设置结果
        scanView.setResultHandler(this);

        //自动对焦
        scanView.setAutoFocus(true);
        //设置格式
        scanView.setFormats(list);

    }

    @Override
    protected void bindEvent() {
        barIvBack.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        //启动相机
        scanView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止相机
        scanView.stopCamera();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void handleResult(Result result) {

        //震动
        ShockUtil.Vibrate(this, 200);
        //停止相机
        scanView.stopCamera();

        switch (mType) {
            case 0:
                // Passes the decoded text from result.toString() on as the "qrcode" extra.
                ScanResultActivity.goIntent(this, result.toString());
                finish();
                break;
            case 1:
                if (mBarCodeDetailsPersenter != null) {
                    // The lookup runs asynchronously, and this activity stays open until
                    // psBarCodeDetails or psShowErrorMsg finishes it.
                    mBarCodeDetailsPersenter.getDrugInfoByBarcode(result.toString());
                }
                break;
        }
    }

    @Override
    public void psBarCodeDetails(DrugDetailsBean barCodeDetails) {
        // A result with an empty drug name counts as not found, the same as a null result. When a
        // drug is found, a pid of zero or below means it is not in the library, so the scanned
        // details are posted on the EventBus for a subscriber to add as a custom drug. A positive
        // pid opens DrugDetailsActivity for that pid, with 1 as the second argument.
        if (barCodeDetails == null || TextUtils.isEmpty(barCodeDetails.getDrugName())) {
            showToast(getString(R.string.drug_information_not_found));
            finish();
        } else {
            //请求成功
            //判断是否在药品库中
            if (barCodeDetails.getPid() <= 0) {
                //不在药品库,发送当前扫描的详细信息
                EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.ADD_CUSTOMIZE_DRUG, barCodeDetails));
            } else {
                //在药品库中
                //跳到药品详情
                DrugDetailsActivity.goIntent(this,barCodeDetails.getPid(), 1);
            }

            // Reached in both branches, so the scanner closes whether the drug was posted or
            // opened.
            finish();

        }
    }

    @Override
    public void psShowLoading(int code, boolean isShow) {
        if (isShow){
            showProgressDialog(getString(R.string.loading),true);
        }else {
            dismissProgressDialog();
        }
    }

    @Override
    public void psShowErrorMsg(int code, String errorMsg) {
        // Any lookup error ends the scan screen after the toast, with no retry.
        showToast(errorMsg);
        finish();
    }
}
