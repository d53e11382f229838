/*
 * Shows a patient's comorbidity list in a RecyclerView wrapped by a state layout, lfl. getInstance
 * packs the patient id and type into a Bundle, and initialization reads them back and builds the
 * list and presenter. onLazyLoad asks the presenter for data. The presenter answers through the ps
 * methods, which switch lfl to content, no data or error. Tapping the error view repeats the same
 * request.
 */
package com.drasavia.doctor.fragment.grade

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.patient.CombinedDiseaseRvAdapter
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.bean.CoMorbidityBean
import com.drasavia.doctor.mvp.patient.CoMorbidityContract
import com.drasavia.doctor.mvp.patient.CoMorbidityPersenter
import kotlinx.android.synthetic.main.fragment_combined_disease.*

/**
 *   Description : 合并症
 */
class CombinedDiseaseFragment : BaseFragment(), CoMorbidityContract.View {

    private lateinit var mCombinedDiseaseRvAdapter: CombinedDiseaseRvAdapter

    private lateinit var mCoMorbidityPersenter: CoMorbidityPersenter

    // -1 stays if initialization gets no bundle, and the request is then sent with -1.
    private var mPatientPid = -1L
    private var mType = -1

    override fun setLayout(): Int {
        return R.layout.fragment_combined_disease
    }

    companion object {

        /**
         *  获取该实例
         */
        fun getInstance(patientPid: Long, type: Int): CombinedDiseaseFragment {
            val combinedDiseaseFragment = CombinedDiseaseFragment()
            val bundle = Bundle()
            bundle.putLong("patientPid", patientPid)
            bundle.putInt("type", type)
            combinedDiseaseFragment.arguments = bundle
            return combinedDiseaseFragment
        }
    }

    override fun initialization(bundle: Bundle?) {

        if (bundle != null) {
            mPatientPid = bundle.getLong("patientPid")
            mType = bundle.getInt("type")
        }

        rv.layoutManager = LinearLayoutManager(mContext)
        mCombinedDiseaseRvAdapter = CombinedDiseaseRvAdapter(mContext)
        rv.adapter = mCombinedDiseaseRvAdapter

        // The presenter reports back to this fragment through its ps callbacks.
        mCoMorbidityPersenter = CoMorbidityPersenter(mContext, this)
    }

    override fun onCreateView() {
    }

    override fun bindEvent() {

        // Retries with the same patient id after either kind of failure.
        lfl.setErrorClickListener {
            mCoMorbidityPersenter.APIcoMorbidity(mPatientPid)
        }
    }

    override fun onLazyLoad() {

        super.onLazyLoad()

        mCoMorbidityPersenter.APIcoMorbidity(mPatientPid)
        lfl.show()
    }

    /**
     * 合并症数据
     */
    override fun psAPIcoMorbidity(dataList: List<CoMorbidityBean>) {
        // With no rows, the no-data message is shown and the adapter is left untouched.
        if (dataList.isNullOrEmpty()) {
            lfl.showNoData(getString(R.string.no_data))
            return
        }

        mCombinedDiseaseRvAdapter.addDataAll(dataList)
        // Clears lfl's state view so the list rows become visible.
        lfl.clear()
    }

    /**
     *  异常错误信息
     */
    override fun psShowErrorMsg(apiType: String, msg: String) {
        // Both error callbacks show only the message and ignore apiType and code.
        lfl.showError(msg)
    }

    /**
     * 服务器错误信息
     */
    override fun psBusinessError(apiType: String, code: String, msg: String) {
        lfl.showError(msg)
    }

    /**
     *  加载模块
     */
    override fun psShowLoading(apiType: String, visiable: Boolean) {

    }

}
