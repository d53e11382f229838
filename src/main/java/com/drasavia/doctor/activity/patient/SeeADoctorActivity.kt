/*
 * Screen where a doctor prescribes for one patient by entering drug names, attaching photos and
 * writing advice, then submitting them. Photos are picked only after an OSS token has been
 * fetched. On submit, each local image is compressed and uploaded, and its remote URL is collected
 * in mSuccessList. When that count equals the number of attached images, postData sends everything
 * to the prescribe presenter. A past record picked from history can refill all three inputs, and
 * its pictures count as already uploaded.
 */
package com.drasavia.doctor.activity.patient

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zenlenix.graphic.compress.Luban
import com.zenlenix.graphic.compress.OnCompressListener
import com.zenlenix.utils.JLog
import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.patient.EntryMedicineRvAdapter
import com.drasavia.doctor.adapter.patient.MedicineChoosedRvAdapter
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.base.BaseApplication
import com.drasavia.doctor.bean.AliOssTokenBean
import com.drasavia.doctor.bean.Record
import com.drasavia.doctor.mvp.patient.PrescribeDrugsForPatientContract
import com.drasavia.doctor.mvp.patient.PrescribeDrugsForPatientPersenter
import com.drasavia.doctor.mvp.persenter.AliossGetTokenContract
import com.drasavia.doctor.mvp.persenter.AliossGetTokenPersenter
import com.drasavia.doctor.utils.AliOssUtil
import com.drasavia.doctor.utils.Const
import com.drasavia.doctor.utils.glide.MyGlideEngine
import com.drasavia.doctor.utils.permission.GoPermissionsSetting
import com.drasavia.doctor.utils.picture.MatisseFilter
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import kotlinx.android.synthetic.main.activity_see_a_doc.*
import pub.devrel.easypermissions.EasyPermissions

/**
 * 看病开药
 */

class SeeADoctorActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    EntryMedicineRvAdapter.OnItemClick, AliossGetTokenContract.View, View.OnClickListener,
    PrescribeDrugsForPatientContract.View {

    /**
     * Stays -1 when the launching intent carries no "patientPid" extra.
     */
    private var mPatientPid = -1L
    private lateinit var mEntryMedicineRvAdapter: EntryMedicineRvAdapter
    private lateinit var mMedicineChoosedRvAdapter: MedicineChoosedRvAdapter

    /**
     * Requested once in initialization; a denial is handled in onPermissionsDenied.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )


    private val mAliossGetTokenPersenter = AliossGetTokenPersenter(this, this)
    private val mPrescribeDrugsForPatientPersenter = PrescribeDrugsForPatientPersenter(this, this)
    /**
     * Null until psOssToken delivers a token; AddImg fetches one first because uploads need its
     * credentials.
     */
    private var mOssTokenBean: AliOssTokenBean? = null

    /**
     * Remote URLs of uploaded pictures; its size is compared with the attached image count to
     * detect that uploading is complete, and any failure clears it so the next submit uploads
     * every image again.
     */
    private val mSuccessList = mutableListOf<String>()


    /**
     * Read once when the activity is constructed; its pid is sent with the prescription in
     * postData.
     */
    private val mDocInfo = SPreferencesUtil.getInstance(this@SeeADoctorActivity).docInfo

    override fun setContentView() {
        setContentView(R.layout.activity_see_a_doc)
    }

    private var mAliOssUtil: AliOssUtil? = null


    override fun initialization() {
        mPatientPid = intent.getLongExtra("patientPid", -1L)
        bar_tv_title.text = getString(R.string.prescribing_drugs)
        bar_iv_menu1.setImageResource(R.mipmap.ic_automatic)
        // Attached images are shown four per row.
        rv_pic.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        mEntryMedicineRvAdapter = EntryMedicineRvAdapter(this, arrayListOf(), this)
        rv_pic.adapter = mEntryMedicineRvAdapter


        rv_choosed_drug.layoutManager = LinearLayoutManager(this)
        mMedicineChoosedRvAdapter = MedicineChoosedRvAdapter(arrayListOf())
        rv_choosed_drug.adapter = mMedicineChoosedRvAdapter


        // The outcome comes back through the EasyPermissions callbacks under request code 9961.
        if (!EasyPermissions.hasPermissions(this, *permissions)) {
            showToast(getString(R.string.please_grant_permission))
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.please_grant_storage_and_camera_permissions),
                9961,
                *permissions
            )
        }
    }


    override fun bindEvent() {
        bar_iv_back.setOnClickListener(this)
        bar_iv_menu1.setOnClickListener(this)
        iv_drug_ok.setOnClickListener(this)
        bt_up.setOnClickListener(this)
        // The keyboard's Done action adds the drug just like the check icon; returning true
        // consumes the event.
        et_drug.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addDrug()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            bar_iv_back -> finish()
            bar_iv_menu1 -> {
                // The history screen is opened for a result; onActivityResult passes the returned
                // Record to setHistoryData.
                SeeADocHistoryActivity.goIntent(
                    this@SeeADoctorActivity,
                    DATA_EQUESTCODE, mPatientPid
                )
            }
            iv_drug_ok -> addDrug()
            // Three cases: with no images the form is posted directly; if every image already has
            // an uploaded URL (e.g. 3 images restored from history with 3 URLs) it is posted
            // without uploading; otherwise all images are compressed and uploaded, and the last
            // upload posts.
            bt_up -> {
                if (mEntryMedicineRvAdapter.getData().size < 1) {
                    postData()
                } else {
                    if (mSuccessList.size == mEntryMedicineRvAdapter.getData().size) {
                        postData()
                    } else compressAllFile(mEntryMedicineRvAdapter.getData())
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns null data, which is ignored.
        if (data == null) return
        when (requestCode) {
            MATISSER_EQUESTCODE -> {
                // These are local file paths, later compressed and uploaded on submit.
                val resultList = Matisse.obtainPathResult(data)
                mEntryMedicineRvAdapter.addData(resultList)
            }
            DATA_EQUESTCODE -> {
                // Expects the history screen to have put a Record under the "data" key.
                val record = data.getSerializableExtra("data") as Record
                setHistoryData(record)
            }
        }
    }

    /**
     * Only non-empty lists replace the current drugs or pictures; empty ones leave the form
     * unchanged. Pictures go into both mSuccessList and the image adapter, so the counts match and
     * submitting skips the upload.
     */
    private fun setHistoryData(data: Record) {
        if (data?.drugsNameList?.isNotEmpty() == true) {
            mMedicineChoosedRvAdapter.clearAll()
            mMedicineChoosedRvAdapter.addDataAll(data.drugsNameList)
        }
        if (data?.pictureList?.isNotEmpty() == true) {
            mSuccessList.clear()
            mSuccessList.addAll(data.pictureList)
            mEntryMedicineRvAdapter.clearAll()
            mEntryMedicineRvAdapter.addData(data.pictureList.toMutableList())
        }
        if (!TextUtils.isEmpty(data?.advice)) {
            et_content.setText(data?.advice)
            // Puts the cursor at the end of the restored advice.
            et_content.setSelection(data?.advice?.length!!)
        }
    }


    /**
     * Checks run in order: empty name, exact duplicate, then the 20-drug limit.
     */
    private fun addDrug() {
        val drugName = et_drug.text.toString()
        if (TextUtils.isEmpty(drugName)) {
            showToast(getString(R.string.ple_fillin_drug_name))
            return
        }
        if (mMedicineChoosedRvAdapter.getData().contains(drugName)) {
            showToast(getString(R.string.already_has_the_same_drug))
            return
        }
        // With 19 drugs the 20th is still accepted; a 21st is refused.
        if (mMedicineChoosedRvAdapter.getData().size >= 20) {
            showToast(getString(R.string.max_add_20_drug))
            return
        }
        mMedicineChoosedRvAdapter.addData(et_drug.text.toString())
        et_drug.setText("")
        //药品数目不超过2个时向下滚动
        if (mMedicineChoosedRvAdapter.getData().size <= 2) {
            nsv.scrollBy(0, 200)
        }
    }

    /**
     * Without a token, only the token request starts here; psOssToken then opens the picker when
     * the token arrives.
     */
    override fun AddImg() {
        if (mOssTokenBean == null) {
            mAliossGetTokenPersenter.getOssToken()
            return
        }
        choosePic()
    }

    /**
     * The remaining selection allowance is 20 minus the attached count, e.g. 5 attached allows 15
     * more; captured photos are stored through the app's file provider authority.
     */
    private fun choosePic() {
        Matisse.from(this@SeeADoctorActivity)
            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
            .countable(false)
            .capture(true)
            .maxSelectable(20 - mEntryMedicineRvAdapter.getData().size)
            .theme(R.style.Matisse_Dracula)
            .addFilter(MatisseFilter())
            .captureStrategy(CaptureStrategy(true, "com.drasavia.doctor.fileprovider"))
            .imageEngine(MyGlideEngine())
            .forResult(MATISSER_EQUESTCODE)
    }


    /**
     * One compression is started per image, and each success goes straight on to upload. A missing
     * file is logged and the dialog dismissed, but the loop still starts the remaining images.
     */
    private fun compressAllFile(data: MutableList<String>) {
        showProgressDialog(getString(R.string.uploading), true)
        for (index in 0 until data.size) {
            val file = File(data[index])
            if (file.exists()) {
                compressFile(file, index)
            } else {
                JLog.e(TAG, "$index 不存在本地图片： ${file.path}")
                dismissProgressDialog()
            }
        }
    }



    private fun compressFile(imageFile: File, imageIndex: Int) {
        if (!imageFile.exists()) {
            dismissProgressDialog()
            return
        }
        // Luban compresses with gear 3 and is launched with the image index.
        Luban.getInstance(this).putGear(3)
            .load(imageFile)
            .setCompressListener(object : OnCompressListener {

                override fun onStart() {

                }

                override fun onSuccess(file: File) {
                    // The compressed file, not the original, is what gets uploaded.
                    upPictore(file.path)
                }

                override fun onError(e: Throwable) {
                    // Clearing the collected URLs makes the next submit upload all images again.
                    mSuccessList.clear()
                    showToast(getString(R.string.img_fail_try_agin))
                    JLog.e(TAG, "$imageIndex  ${imageFile.path}")
                    dismissProgressDialog()
                }

            }).launch(imageIndex)
    }


    /**
     * Appended to object names so uploads started within the same millisecond get distinct keys;
     * it keeps increasing for the life of the activity.
     */
    private var index = 0

    private fun upPictore(upFilePath: String) {

        // A new uploader is built for every file from the token's temporary credentials.
        mAliOssUtil = AliOssUtil(this@SeeADoctorActivity,
            mOssTokenBean!!.accessKeyId,
            mOssTokenBean!!.accessKeySecret,
            mOssTokenBean!!.securityToken,
            object : AliOssUtil.onOssStatusListener {
                override fun ossError(message: String) {
                    showToast(message)
                }
            }
        )
        // Debug builds upload to a test folder. The key has the form millis + "index" + counter +
        // ".jpg", e.g. "…index0.jpg" for the first upload.
        mAliOssUtil?.upFile(
            if (BaseApplication.getInstance().isInDebugMode() == true) "ic_test/" else "ic_doc_medicine/",
            System.currentTimeMillis().toString() + "index" + index++ + ".jpg",
            upFilePath,
            object : OSSProgressCallback<PutObjectRequest> {
                override fun onProgress(
                    request: PutObjectRequest?,
                    currentSize: Long,
                    totalSize: Long
                ) {
                }
            },
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                    // The uploaded path is the compressed copy, so it is removed after upload.
                    val file = File(upFilePath)
                    if (file.exists())
                        file.delete()
                    // OSS callbacks arrive off the main thread, so list changes and UI work are
                    // posted to it.
                    runOnUiThread {
                        mSuccessList.add(Const.ALL_PUBLIC_PATH + request.objectKey)
                        // Completion is detected by count: with 3 images, the third successful
                        // upload dismisses the dialog and submits.
                        if (mSuccessList.size == mEntryMedicineRvAdapter.getData().size) {
                            dismissProgressDialog()
                            postData()
                        }
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest,
                    clientException: ClientException,
                    serviceException: ServiceException
                ) {
                    val file = File(upFilePath)
                    if (file.exists())
                        file.delete()
                    runOnUiThread {
                        // Any failed upload discards all collected URLs, so a retry uploads every
                        // image.
                        mSuccessList.clear()
                        showToast(getString(R.string.upload_failed))
                        JLog.e(TAG, serviceException.errorCode)
                        dismissProgressDialog()
                    }
                }
            })
    }

    /**
     * Nothing is sent when there are no uploaded pictures, no drugs and no advice; a tip dialog is
     * shown instead. Otherwise the advice, drug names, patient pid, picture URLs and doctor pid go
     * to the presenter.
     */
    public fun postData() {
        if (mSuccessList.size == 0 && mMedicineChoosedRvAdapter.getData().size == 0 && TextUtils.isEmpty(
                et_content.text.toString()
            )
        ) {
            showAlertDialog(
                getString(R.string.tips), getString(R.string.see_a_doc_tips),
                getString(R.string.determine), null, null, null,
                false
            )
            return
        }
        mPrescribeDrugsForPatientPersenter.prescribeDrugsForPatient(
            et_content.text.toString(),
            mMedicineChoosedRvAdapter.getData(),
            mPatientPid, mSuccessList, mDocInfo.pid
        )
    }

    /**
     * The screen closes after a successful prescription.
     */
    override fun psPrescribeDrugsForPatient(msg: String?) {
        showToast("开药成功")
        finish()
    }




    /**
     * A permanent denial offers a jump to the system permission page; any other denial closes the
     * screen.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showAlertDialog(
                getString(R.string.tips), getString(R.string.permission_tips_2),
                getString(R.string.go_to_open), getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, which ->
                    GoPermissionsSetting(this@SeeADoctorActivity).jumpPermissionPage()
                },
                DialogInterface.OnClickListener { dialog, which ->
                },
                false
            )
        } else {
            finish()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    override fun OnImgClick(position: Int, img: String) {}

    /**
     * A null token is ignored, so the picker does not open.
     */
    override fun psOssToken(ossTokenBean: AliOssTokenBean?) {
        ossTokenBean?.let {
            mOssTokenBean = ossTokenBean
            choosePic()
        }
    }


    override fun psShowLoading(type: Int, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    override fun psShowErrorMsg(type: Int, msg: String?) {
        showToast(msg)
    }

    /**
     * Request codes that tell the photo picker result from the history result.
     */
    companion object {
        private val MATISSER_EQUESTCODE = 10
        private val DATA_EQUESTCODE = 11

        /**
         * Launches this screen for the given patient, whose pid is read back in initialization.
         */
        fun goIntent(context: Context, patientPid: Long) {
            val intent = Intent(context, SeeADoctorActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            context.startActivity(intent)
        }
    }

    override fun doMoreInOnCreate() {
    }

}
