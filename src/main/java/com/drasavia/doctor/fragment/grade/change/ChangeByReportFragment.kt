/*
 * Lets a doctor change a patient's disease grade by attaching report images to the request. On
 * creation it loads the grade options for the given type and preselects one. Adding an image first
 * fetches an OSS token, then opens the picker. Submitting compresses each picked image, uploads it
 * and collects the resulting addresses in mSuccessList. Once every image has an address, the
 * grade, patient, addresses and doctor id go to the presenter, and success refreshes listeners and
 * closes the activity.
 */
package com.drasavia.doctor.fragment.grade.change

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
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
import com.drasavia.doctor.base.BaseApplication
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.bean.AliOssTokenBean
import com.drasavia.doctor.bean.GradeInfoBean
import com.drasavia.doctor.bean.UserLoginBean
import com.drasavia.doctor.mvp.patient.grade.AddCheckReportsAndGradeContract
import com.drasavia.doctor.mvp.patient.grade.AddCheckReportsAndGradePersenter
import com.drasavia.doctor.mvp.patient.grade.GetGradeTypeByTypeContract
import com.drasavia.doctor.mvp.patient.grade.GetGradeTypeByTypePersenter
import com.drasavia.doctor.mvp.persenter.AliossGetTokenContract
import com.drasavia.doctor.mvp.persenter.AliossGetTokenPersenter
import com.drasavia.doctor.utils.AliOssUtil
import com.drasavia.doctor.utils.eventbus.ETagMeasure
import com.drasavia.doctor.utils.glide.MyGlideEngine
import com.drasavia.doctor.utils.picture.MatisseFilter
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import com.drasavia.doctor.utils.view.popchoose.ChooseData
import com.drasavia.doctor.utils.view.popchoose.PopChoose
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.io.File

import kotlinx.android.synthetic.main.fragment_change_by_report.*

import org.greenrobot.eventbus.EventBus

class ChangeByReportFragment : BaseFragment(), AliossGetTokenContract.View,
    EntryMedicineRvAdapter.OnItemClick, View.OnClickListener, PopChoose.onChooseListener,
        GetGradeTypeByTypeContract.View, AddCheckReportsAndGradeContract.View {

    private lateinit var mAddCheckReportsAndGradePersenter: AddCheckReportsAndGradePersenter
    /**
     * Request code passed to Matisse's forResult and matched again in onActivityResult.
     */
    private var MATISSER_EQUESTCODE: Int = 0
    /**
     * Running counter appended to upload object keys so uploads started in the same millisecond
     * get distinct names; only upPictore reads it, since the loop variable and the compressFile
     * parameter of the same name shadow it.
     */
    private var index: Int = 0
    private var mOssTokenBean: AliOssTokenBean? = null
    private lateinit var mEntryMedicineRvAdapter: EntryMedicineRvAdapter
    private lateinit var mAliossGetTokenPersenter: AliossGetTokenPersenter
    private lateinit var mAliOssUtil: AliOssUtil
    private var mPatientPid: Long = -1L
    private lateinit var mChoosePopChoose: PopChoose
    /**
     * Stays -1 unless the type-102 popup sets it, and is submitted as is.
     */
    private var mPrematureBeatType: Int = -1
    /**
     * Compared with each returned diseaseGrade to preselect the patient's current grade.
     */
    private var mOldGradeName: String = ""
    private var mType: Int = -1
    /**
     * Popup type that marks a choice from the grade list, as opposed to the type-102 popup.
     */
    private val CHOOSE_TYPE_999 = 999
    /**
     * Addresses of uploaded images; its size reaching the adapter's image count is the signal that
     * all uploads are done.
     */
    private val mSuccessList: MutableList<String> = mutableListOf()
    private var mDiseaseGradePid: Long = -1
    /**
     * Empty until psAPIgetGradeTypeByType fills it, so tapping rl_change does nothing before the
     * grade list arrives.
     */
    private val mGradeChooselist = mutableListOf<ChooseData>()
    private lateinit var mUserInfo: UserLoginBean
    private lateinit var mGetGradeTypeByTypePersenter: GetGradeTypeByTypePersenter

    override fun setLayout(): Int {
        return R.layout.fragment_change_by_report
    }

    fun getMGradeChooselist(): List<ChooseData> {
        return mGradeChooselist
    }

    /**
     * Reads the argument keys written by getInstance; without a bundle the -1 and empty defaults
     * stay.
     */
    override fun initialization(bundle: Bundle?) {
        bundle?.let {
            this.mPatientPid = it.getLong("patientPid")
            this.mType = it.getInt("type", -1)
            this.mOldGradeName = it.getString("oldGradeName")
        }
        // The heart-type row is shown only for type 5, so mPrematureBeatType can only be chosen
        // then.
        rl_heart_type.visibility = if (mType == 5) View.VISIBLE else View.GONE
        mChoosePopChoose =
            PopChoose(
                mContext,
                mContext as Activity,
                bt_up,
                this
            )
        mEntryMedicineRvAdapter =
            EntryMedicineRvAdapter(mContext, mutableListOf(), this)
        // Thumbnails laid out four per row.
        rv_pic.layoutManager = GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false)
        rv_pic.adapter = mEntryMedicineRvAdapter
        //获取医生信息
        mUserInfo = SPreferencesUtil.getInstance(mContext).docInfo
        mAliossGetTokenPersenter = AliossGetTokenPersenter(mContext, this)
        mGetGradeTypeByTypePersenter = GetGradeTypeByTypePersenter(mContext, this)
        mAddCheckReportsAndGradePersenter = AddCheckReportsAndGradePersenter(mContext, this)
    }

    override fun bindEvent() {
        bt_up.setOnClickListener(this)
        rl_change.setOnClickListener(this)
        rl_heart_type.setOnClickListener(this)
    }

    override fun onCreateView() {
        // Requests grade options for mType; the reply arrives in psAPIgetGradeTypeByType.
        mGetGradeTypeByTypePersenter.APIgetGradeTypeByType(mType)
    }

    override fun onClick(v: View?) {
        when (v) {
            bt_up -> {
                // With images, postData runs only after the last upload succeeds; with none it
                // runs at once, where the empty-list guard shows an alert.
                if (mEntryMedicineRvAdapter.getData().size >= 1) {
                    compressAllFile(mEntryMedicineRvAdapter.getData())
                } else {
                    postData()
                }
            }
            rl_change -> {
                if (!mGradeChooselist.isNullOrEmpty()) {
                    mChoosePopChoose.showPop(CHOOSE_TYPE_999, mGradeChooselist)
                }
            }
            rl_heart_type -> {
                mChoosePopChoose.showPop(102)
            }
        }

    }

    override fun popchoose(type: Int, name: String?, id: String?) {
        when (type) {
            CHOOSE_TYPE_999 -> {
                // The id comes from a grade pid's toString in psAPIgetGradeTypeByType, so toLong
                // parses it back.
                mDiseaseGradePid = id!!.toLong()
                tv_grade_title.text = name
            }
            102 -> {
                mPrematureBeatType = id!!.toInt()
                tv_heart_title.text = name
            }
        }
    }

    override fun OnImgClick(i: Int, img: String) {

    }

    /**
     * 添加图片
     */
    override fun AddImg() {
        // The token is fetched lazily on the first tap; psOssToken then opens the picker itself,
        // so one tap still reaches the gallery.
        if (mOssTokenBean == null) {
            mAliossGetTokenPersenter.getOssToken()
            return
        }
        choosePic()
    }

    /**
     * 选择图片
     */
    private fun choosePic() {
        // Caps the total at 20 images, e.g. with 5 already added only 15 more can be picked;
        // camera capture saves through the app's file provider.
        Matisse.from(this)
            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
            .countable(false)
            .capture(true)
            .maxSelectable(20 - mEntryMedicineRvAdapter.getData().size)
            .theme(R.style.Matisse_Dracula)
            .addFilter(MatisseFilter())
            .captureStrategy(
                CaptureStrategy(true, "com.drasavia.doctor.fileprovider")
            )
            .imageEngine(MyGlideEngine() as ImageEngine)
            .forResult(MATISSER_EQUESTCODE)
    }

    /**
     * 返回图片
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks come back with null data and are ignored.
        data ?: return
        if (requestCode == MATISSER_EQUESTCODE) {
            val path = Matisse.obtainPathResult(data)
            mEntryMedicineRvAdapter.addData(path)
        }
    }

    private fun compressAllFile(data: MutableList<String>) {
        // All paths are checked before anything starts, so a missing file aborts before any
        // compression or upload.
        if (data.any { !File(it).exists() }) {
            showToast(getString(R.string.unacquired_image_address))
            return
        }
        showProgressDialog(getString(R.string.uploading), true)
        mSuccessList.clear()
        // Each file is compressed and uploaded independently and asynchronously, so uploads may
        // finish in any order.
        for (index in 0 until data.size) {
            compressFile(File(data[index]), index)
        }
    }

    private fun compressFile(file: File, index: Int) {
        if (!file.exists()) {
            showToast(getString(R.string.unacquired_image_address))
            dismissProgressDialog()
            return
        }
        Luban.getInstance(mContext)
            .putGear(3)
            .load(file)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                // The compressed output, not the picked original, is what gets uploaded.
                override fun onSuccess(file: File) {
                    val upFilePath = file.path
                    upPictore(upFilePath)
                }

                override fun onError(e: Throwable) {
                    showToast(getString(R.string.img_fail_try_agin))
                    JLog.e("compress Error", index.toString() + "  " + file.path)
                    dismissProgressDialog()
                }
            }).launch(index)

    }

    /**
     * 上传图片
     */
    private fun upPictore(upFilePath: String) {
        // A client is built per upload from the cached token; mOssTokenBean is non-null here
        // because images can only be added through choosePic, which runs after a token is stored.
        mAliOssUtil = AliOssUtil(
            mContext,
            mOssTokenBean!!.accessKeyId,
            mOssTokenBean!!.accessKeySecret,
            mOssTokenBean!!.securityToken,
            object : AliOssUtil.onOssStatusListener {
                override fun ossError(e: String?) {
                    showToast(e)
                }
            }
        )
        // Folder depends on debug mode; the key is the current millis, then "index", the counter
        // and ".jpg", e.g. the fourth upload ends in "index3.jpg".
        mAliOssUtil.upFile(
            if (BaseApplication.getInstance().isInDebugMode) "ic_test/" else "ic_doc_medicine/",
            System.currentTimeMillis().toString() + "index" + (index++) + ".jpg",
            upFilePath,
            object : OSSProgressCallback<PutObjectRequest> {
                override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                }
            },
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                    // The compressed copy is deleted after upload, on both success and failure.
                    File(upFilePath).let {
                        if (it.exists())
                            it.delete()
                    }
                    (mContext as Activity).runOnUiThread {
                        mSuccessList.add("https://upload-bucket.example/" + request.objectKey)
                        // E.g. with 3 images the third success triggers submission; if any upload
                        // or compression fails, the count never matches and nothing is submitted.
                        if (mSuccessList.size == mEntryMedicineRvAdapter.getData().size) {
                            dismissProgressDialog()
                            postData()
                        }
                    }
                }

                // Either exception may be null depending on whether the failure is client- or server-side
                override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                    File(upFilePath).let {
                        if (it.exists())
                            it.delete()
                    }
                    showToast(getString(R.string.upload_failed))
                    // Only the service error code is logged; it is null for client-side failures.
                    JLog.e("Oss Error", serviceException?.errorCode)
                    dismissProgressDialog()
                }
            })
    }


    fun postData() {
        // Refuses to submit a grade change without at least one uploaded image address.
        if (mSuccessList.size == 0) {
            showAlertDialog(
                getString(R.string.tips),
                "请上传处方单或者其他分级依据",
                getString(R.string.determine),
                null,
                null,
                null,
                false
            )
            return
        }
        // mDiseaseGradePid is the preselected or popup-chosen grade, or -1 if neither happened.
        mAddCheckReportsAndGradePersenter.APIaddCheckReportsAndGrade(
            mDiseaseGradePid,
            mPatientPid,
            mSuccessList,
            mPrematureBeatType,
            mType,
            mUserInfo.pid
        )
    }


    override fun psOssToken(ossTokenBean: AliOssTokenBean?) {
        // A null token is dropped, so the picker does not open and the next AddImg retries the
        // fetch.
        ossTokenBean?.let {
            mOssTokenBean = ossTokenBean
            choosePic()
        }
    }

    override fun psAPIgetGradeTypeByType(dataList: MutableList<GradeInfoBean>) {
        // With no grades, the list stays empty and rl_change cannot open a popup.
        if (dataList.isEmpty()) {
            showToast("未查询到相关分级")
            return
        }
        // Without an old name the first grade is preselected; otherwise the grade with the
        // matching name is, the last match winning, and with no match the pid stays -1 and the
        // title is untouched.
        if (TextUtils.isEmpty(mOldGradeName)) {
            //默认选择第一个
            this.mDiseaseGradePid = dataList[0].pid
            tv_grade_title.text = dataList[0].diseaseGrade
        } else {
            dataList.forEach {
                if (it.diseaseGrade == mOldGradeName) {
                    this.mDiseaseGradePid = it.pid
                    tv_grade_title.text = it.diseaseGrade
                }
            }
        }
        // The choice list is rebuilt from scratch, so repeated replies do not duplicate entries.
        this.mGradeChooselist.clear()
        dataList.forEach {
            mGradeChooselist.add(ChooseData(it.pid.toString(), it.diseaseGrade))
        }
    }

    override fun psAPIaddCheckReportsAndGrade(msg: String) {
        // Listeners are told to refresh before the hosting activity is closed.
        EventBus.getDefault()
            .post(ETagMeasure(ETagMeasure.REFRE_COMMON_MEASUREONE))
        showToast("已修改分级")
        (mContext as Activity).finish()
    }

    /**
     * Both contract variants route errors to a toast: these overloads take an Int type, the ones
     * below a String apiType.
     */
    override fun psShowErrorMsg(type: Int, msg: String?) {
        showToast(msg)
    }

    /**
     * Loading callbacks from every presenter share the one loading dialog.
     */
    override fun psShowLoading(type: Int, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    /**
     * Business errors only show the server message; the code is not used.
     */
    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }

    companion object {
        /**
         * Builds the fragment with the argument keys that initialization reads back.
         */
        fun getInstance(patientPid: Long, type: Int, oldGradeName: String): ChangeByReportFragment =
            ChangeByReportFragment().apply {
                arguments = Bundle().apply {
                    putLong("patientPid", patientPid)
                    putInt("type", type)
                    putString("oldGradeName", oldGradeName)
                }
            }
    }

}
