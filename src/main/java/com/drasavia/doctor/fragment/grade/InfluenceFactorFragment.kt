/*
 * Lists a patient's influence factors for a disease type and opens a detail popup when an item is
 * tapped. The fragment is built through getInstance, which stores the patient id and type, and
 * initialization reads them back, sets up the list and shows the loading view. The request is sent
 * in onLazyLoad, again on an error-view retry, and whenever an ETagMeasure event with the
 * influence-factor refresh tag arrives. The fragment registers with EventBus in initialization and
 * unregisters in onDestroy.
 */
package com.drasavia.doctor.fragment.grade

import android.app.Activity
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.patient.InfluenceFactorRvAdapter
import com.drasavia.doctor.base.BaseFragment
import com.drasavia.doctor.bean.GradeInfluencFactorBean2
import com.drasavia.doctor.mvp.patient.grade.GetFactorByDiseaseType2Contract
import com.drasavia.doctor.mvp.patient.grade.GetFactorByDiseaseType2Persenter
import com.drasavia.doctor.utils.eventbus.ETagMeasure
import com.drasavia.doctor.utils.view.LoadingFrameLayout
import com.drasavia.doctor.utils.view.popwindow.grade.InfluenceFactorPop

import kotlinx.android.synthetic.main.fragment_influence_factor.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InfluenceFactorFragment : BaseFragment(), GetFactorByDiseaseType2Contract.View {

    /**
     * These stay -1 only when no argument bundle is given; a bundle missing a key yields 0.
     */
    private var mPatientPid: Long = -1
    private var mType: Int = -1
    private lateinit var mGetFactorByDiseaseType2Persenter: GetFactorByDiseaseType2Persenter

    companion object {
        /**
         * The keys written here must match the ones initialization reads.
         */
        fun getInstance(patientPid: Long, type: Int): InfluenceFactorFragment {
            val factorFragment = InfluenceFactorFragment()
            val bundle = Bundle()
            bundle.putLong("patientPid", patientPid)
            bundle.putInt("type", type)
            factorFragment.arguments = bundle
            return factorFragment
        }
    }

    override fun setLayout(): Int = R.layout.fragment_influence_factor

    override fun onCreateView() {
    }

    override fun initialization(bundle: Bundle?) {
        // Registered here and unregistered in onDestroy, so refresh events reach the fragment for
        // that whole span.
        EventBus.getDefault().register(this)

        bundle?.let {
            mPatientPid = bundle.getLong("patientPid")
            mType = bundle.getInt("type")
        }

        rv.layoutManager = LinearLayoutManager(mContext)
        mGetFactorByDiseaseType2Persenter = GetFactorByDiseaseType2Persenter(mContext, this)

        // The loading view stays up until onLazyLoad's request answers.
        lfl.show()
    }

    override fun bindEvent() {
        lfl.setErrorClickListener(object : LoadingFrameLayout.OnErrorClickListener {
            override fun onLoadingLayoutRefresh() {
                mGetFactorByDiseaseType2Persenter.APIgetFactorByDiseaseType2(mType, mPatientPid)
            }
        })
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        mGetFactorByDiseaseType2Persenter.APIgetFactorByDiseaseType2(mType, mPatientPid)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun psAPIgetFactorByDiseaseType2(dataList: List<GradeInfluencFactorBean2>?) {
        // A null or empty list shows the no-data state and leaves the adapter unchanged.
        if (dataList == null || dataList.isEmpty()) {
            lfl.showNoData(getString(R.string.no_data))
            return
        }
        lfl.clear()
        // Throws ClassCastException if mContext is not an Activity.
        val activity = mContext as Activity
        // A single popup anchored on rv serves every item, and it is rebuilt with each non-empty
        // response.
        val pop = InfluenceFactorPop(activity, mContext, rv, mPatientPid)
        rv.adapter = InfluenceFactorRvAdapter(mContext, dataList,
            object : InfluenceFactorRvAdapter.OnItemClickListener {
                override fun gradeItemClick(data: GradeInfluencFactorBean2) {
                    pop.showPop(data)
                }
            })
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        lfl.showError(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        lfl.showError(msg)
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusReceive(event: ETagMeasure) {
        // Any other tag is ignored, and the list is reloaded with the same type and patient id.
        if (event.tag1 == ETagMeasure.REFRE_COMMON_MEASUREONE_INFLUENCEFACTOR) {
            mGetFactorByDiseaseType2Persenter.APIgetFactorByDiseaseType2(mType, mPatientPid)
        }
    }

}
