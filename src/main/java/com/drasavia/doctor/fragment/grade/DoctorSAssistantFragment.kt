/*
 * Abstract base fragment for a patient's doctor-assistant page: it reads the patient id and type
 * from its arguments, inflates the subclass's layout into include_ll, and requests the helper data
 * from DoctorHelperPersenter. While the request runs, the included content is hidden and the
 * loading view lfl is shown. A successful response reveals the content, and any error shows a
 * message in lfl whose retry click repeats the same request. goJumpType fills an icon, a title and
 * a button from a TreatmentMethod and routes the button's click to a page chosen by its jumpType.
 * The presenter is lateinit, so initialization must run before onCreateView or a retry click uses
 * it.
 */
package com.drasavia.doctor.fragment.grade

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenlenix.utils.GlideApp
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.h5.ShowH5Activity
import com.drasavia.doctor.activity.patient.AFTreatment2Activity
import com.drasavia.doctor.activity.patient.grade.GradeBMIActivity
import com.drasavia.doctor.activity.patient.grade.GradeBloodLipidActivity
import com.drasavia.doctor.activity.patient.grade.GradeBloodPressureActivity
import com.drasavia.doctor.activity.patient.grade.GradeBloodSugarActivity
import com.drasavia.doctor.activity.patient.grade.GradeHeartRateActivity
import com.drasavia.doctor.activity.patient.grade.GradePsychologicalActivity
import com.drasavia.doctor.activity.patient.grade.GradeSleepActivity
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.bean.DocSassistantBean
import com.drasavia.doctor.bean.TreatmentMethod
import com.drasavia.doctor.mvp.patient.grade.DoctorHelperContract
import com.drasavia.doctor.mvp.patient.grade.DoctorHelperPersenter
import com.drasavia.doctor.utils.view.LoadingFrameLayout

import kotlinx.android.synthetic.main.fragment_doctor_sassistant.*

abstract class DoctorSAssistantFragment : BaseFragment(), DoctorHelperContract.View {

    // Both values stay -1 only when no argument bundle is given; if a bundle lacks a key, getInt
    // and getLong return 0 instead.
    var mType: Int = -1
    var mPatientPid: Long = -1
    private lateinit var mDoctorHelperPersenter: DoctorHelperPersenter

    override fun setLayout(): Int = R.layout.fragment_doctor_sassistant

    override fun initialization(bundle: Bundle?) {
        bundle?.let {
            mPatientPid = bundle.getLong("patientPid")
            mType = bundle.getInt("type")
        }

        // 引入布局
        val includeView = LayoutInflater.from(mContext).inflate(
            includeView(),
            include_ll,
            false
        )
        // The inflate call uses include_ll only for layout params (attachToRoot is false), so the
        // view has to be added here explicitly.
        include_ll.addView(includeView)
        mDoctorHelperPersenter = DoctorHelperPersenter(mContext, this)
    }

    // Subclasses return the layout resource that is placed inside include_ll.
    abstract fun includeView(): Int


    override fun bindEvent() {
        // Retrying repeats the request with the same type and patient id that were read in
        // initialization.
        lfl.setErrorClickListener(object : LoadingFrameLayout.OnErrorClickListener {
            override fun onLoadingLayoutRefresh() {
                mDoctorHelperPersenter.APIdoctorHelper(mType, mPatientPid)
            }
        })
    }

    override fun onCreateView() {
        // The request goes out first, then the content is hidden and the loading view shown until
        // a result or an error callback arrives.
        mDoctorHelperPersenter.APIdoctorHelper(mType, mPatientPid)
        include_ll.visibility = View.GONE
        lfl.show()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
    }

    // The data is not read here; this only switches from the loading view to the included content.
    override fun psAPIdoctorHelper(data: DocSassistantBean) {
        include_ll.visibility = View.VISIBLE
        lfl.clear()
    }

    // jumpType 1–8 open the matching management page for mPatientPid, 0 opens data.parameter as a
    // web page, and any other value hides the button.
    fun goJumpType(iv: ImageView, title: TextView, tvGo: TextView, data: TreatmentMethod) {
        GlideApp.with(mContext).load(data.picture).into(iv)
        title.text = data.content
        tvGo.visibility = View.VISIBLE
        // 0 外链：需要传H5的url
        // 1 血脂页：需要传入病患id
        // 2 血糖页：需要传入病患id
        // 3 血压页：需要传入病患id
        // 4 体重页：需要传入病患id
        // 5 心率页：需要传入病患id
        // 6 睡眠页：需要传入病患id
        // 7 心理页：需要传入病患id
        // 8 房颤页：需要传入病患id
        when (data.jumpType) {
            0 -> {
                tvGo.text = "查看详情"
                tvGo.setOnClickListener {
                    // A null or empty parameter shows a toast and opens nothing.
                    if (TextUtils.isEmpty(data.parameter)) {
                        showToast(getString(R.string.abnormal_parameter))
                    } else {
                        ShowH5Activity.goIntent(
                            mContext,
                            "..", data.parameter, data.parameter, "", true
                        )
                    }
                }
            }
            1 -> {
                tvGo.text = "去管理血脂"
                tvGo.setOnClickListener {
                    GradeBloodLipidActivity.goIntent(mContext, mPatientPid)
                }
            }
            2 -> {
                tvGo.text = "去管理血糖"
                tvGo.setOnClickListener {
                    GradeBloodSugarActivity.goIntent(mContext, mPatientPid)
                }
            }
            3 -> {
                tvGo.text = "去管理血压"
                tvGo.setOnClickListener {
                    GradeBloodPressureActivity.goIntent(mContext, mPatientPid)
                }
            }
            4 -> {
                tvGo.text = "去管理体重"
                tvGo.setOnClickListener {
                    GradeBMIActivity.goIntent(mContext, mPatientPid)
                }
            }
            5 -> {
                tvGo.text = "去管理心律"
                tvGo.setOnClickListener {
                    GradeHeartRateActivity.goIntent(mContext, mPatientPid)
                }
            }
            6 -> {
                tvGo.text = "去管理睡眠"
                tvGo.setOnClickListener {
                    GradeSleepActivity.goIntent(mContext, mPatientPid)
                }
            }
            7 -> {
                tvGo.text = "去管理心理"
                tvGo.setOnClickListener {
                    GradePsychologicalActivity.goIntent(mContext, mPatientPid)
                }
            }
            8 -> {
                tvGo.text = "去管理房颤"
                tvGo.setOnClickListener {
                    // The atrial fibrillation page takes three extra fixed arguments (0, null, 0)
                    // besides the patient id.
                    AFTreatment2Activity.goIntent(mContext, mPatientPid, 0, null, 0)
                }
            }
            else -> {
                // The button is hidden and given an empty listener, which replaces any listener
                // set by an earlier call on the same view.
                tvGo.visibility = View.GONE
                tvGo.text = ".."
                tvGo.setOnClickListener {
                }
            }
        }
    }

    // Loading state is driven by lfl directly, so this callback does nothing.
    override fun psShowLoading(apiType: String, visiable: Boolean) {
    }

    // Network and business errors both end in the error view, whose retry click sends the request
    // again.
    override fun psShowErrorMsg(apiType: String, msg: String) {
        lfl.showError(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        lfl.showError(msg)
    }

}
