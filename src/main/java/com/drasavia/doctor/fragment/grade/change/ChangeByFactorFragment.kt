/*
 * Shows a patient's decisive risk factors for one disease type as a list, where tapping a row
 * opens a popup for that factor. onCreateView creates the presenter, initialization reads the
 * patient id and type and shows the loading overlay, and onLazyLoad sends the first request. The
 * presenter's callbacks then swap the overlay for the list, an empty state or an error. The same
 * request is sent again on error-view taps and on a matching EventBus event.
 */
package com.drasavia.doctor.fragment.grade.change

import android.app.Activity
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.patient.InfluenceFactorRvAdapter
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.bean.GradeInfluencFactorBean2
import com.drasavia.doctor.mvp.patient.grade.GetDecisiveFactorByDiseaseTypeContract
import com.drasavia.doctor.mvp.patient.grade.GetDecisiveFactorByDiseaseTypePersenter
import com.drasavia.doctor.utils.eventbus.ETagMeasure
import com.drasavia.doctor.utils.view.LoadingFrameLayout
import com.drasavia.doctor.utils.view.popwindow.grade.InfluenceFactorPop

import kotlinx.android.synthetic.main.fragment_change_by_factor.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 分级分期——影响因素调整
 */
class ChangeByFactorFragment : BaseFragment(),
    GetDecisiveFactorByDiseaseTypeContract.View {
    //获取关键风险因素
    private lateinit var mGetDecisiveFactorByDiseaseTypePersenter: GetDecisiveFactorByDiseaseTypePersenter

    //患者ID
    private var mPatientPid: Long = -1
    //疾病类型
    private var mType = -1

    companion object {
        /**
         * Stores both values under the keys that initialization reads back, so the key strings
         * must stay in sync.
         */
        fun getInstance(patientPid: Long, type: Int): ChangeByFactorFragment {
            val fragment = ChangeByFactorFragment()
            val bundle = Bundle()
            bundle.putLong("patientPid", patientPid)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setLayout(): Int {
        return R.layout.fragment_change_by_factor
    }

    override fun initialization(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        bundle?.let {
            mPatientPid = it.getLong("patientPid")
            // With no bundle, both fields stay -1; with a bundle that lacks patientPid, getLong
            // returns 0, not -1.
            mType = it.getInt("type", -1)
        }
        view!!.rv.layoutManager = LinearLayoutManager(mContext)
        // The loading state stays up until one of the psXxx callbacks replaces it.
        view!!.lfl.show()
    }

    override fun bindEvent() {
        //异常图点击刷新
        view!!.lfl.setErrorClickListener(object : LoadingFrameLayout.OnErrorClickListener {
            override fun onLoadingLayoutRefresh() {
                // Retries with the same type and pid; the lateinit presenter must already be set
                // in onCreateView, or this throws.
                mGetDecisiveFactorByDiseaseTypePersenter.APIgetDecisiveFactorByDiseaseType(
                    mType,
                    mPatientPid
                )
            }
        })
    }

    override fun onCreateView() {
        mGetDecisiveFactorByDiseaseTypePersenter = GetDecisiveFactorByDiseaseTypePersenter(mContext,this)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        mGetDecisiveFactorByDiseaseTypePersenter.APIgetDecisiveFactorByDiseaseType(mType, mPatientPid)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initialization so the bus stops delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun psAPIgetDecisiveFactorByDiseaseType(dataList: MutableList<GradeInfluencFactorBean2>?) {
        // A null or empty result shows the no-data view instead of an empty list.
        if (dataList.isNullOrEmpty()) {
            view!!.lfl.showNoData(getString(R.string.no_data))
            return
        }
        view!!.lfl.clear()
        // One popup instance is shared by every row of this adapter, and it requires mContext to
        // be an Activity for the cast.
        val pop = InfluenceFactorPop(mContext as Activity, mContext, view!!.rv, mPatientPid)
        // Each successful load installs a fresh adapter rather than updating the old one.
        view!!.rv.adapter = InfluenceFactorRvAdapter(
            mContext,
            dataList,
            object : InfluenceFactorRvAdapter.OnItemClickListener {
                override fun gradeItemClick(data: GradeInfluencFactorBean2) {
                    pop.showPop(data)
                }
            }
        )
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {}

    override fun psShowErrorMsg(apiType: String, msg: String) {
        view!!.lfl.showError(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        view!!.lfl.showError(msg)
    }

    /**
     * Runs on the main thread because it leads to view updates; any tag other than the
     * influence-factor refresh is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusReceive(event: ETagMeasure) {
        when (event.tag1) {
            ETagMeasure.REFRE_COMMON_MEASUREONE_INFLUENCEFACTOR -> {
                mGetDecisiveFactorByDiseaseTypePersenter.APIgetDecisiveFactorByDiseaseType(
                    mType,
                    mPatientPid
                )
            }
        }
    }
}
