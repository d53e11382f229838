/*
 * Shows a patient's latest risk factors as tabbed pages and fills those pages with health advice
 * and drug recommendations. doMoreInOnCreate requests the latest risk factors. psRiskFactorLatest
 * then builds FmAdapterHealthTree over the ViewPager, links the TabLayout, and only then asks the
 * two other presenters, whose callbacks push their results into that adapter. While the screen is
 * open, EventBus events can replace the advice text or trigger a new drug request.
 */
package com.drasavia.doctor.activity.patient

import android.content.Context
import android.content.Intent
import android.view.View

import com.drasavia.doctor.R
import com.drasavia.doctor.adapter.FmAdapterHealthTree
import com.drasavia.doctor.base.BaseActivity
import com.drasavia.doctor.bean.DrugCommendBean
import com.drasavia.doctor.bean.HealthSuggestBean
import com.drasavia.doctor.bean.RiskFactorBean
import com.drasavia.doctor.mvp.HealthSuggestContract
import com.drasavia.doctor.mvp.HealthSuggestPersenter
import com.drasavia.doctor.mvp.patient.DrugRecommendContract
import com.drasavia.doctor.mvp.patient.DrugRecommendPersenter
import com.drasavia.doctor.mvp.patient.RiskFactorLatestContract
import com.drasavia.doctor.mvp.patient.RiskFactorLatestPersenter
import com.drasavia.doctor.utils.eventbus.EventBusTagHealthTree
import com.drasavia.doctor.utils.view.LoadingFrameLayout

import kotlinx.android.synthetic.main.activity_health_tree.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated("暂时不用")
class HealthTreeActivity : BaseActivity(),
    RiskFactorLatestContract.View,
    HealthSuggestContract.View,
    DrugRecommendContract.View,
    View.OnClickListener {
    /**
     * Assigned only in psRiskFactorLatest, so any code that can run earlier must check
     * isInitialized before using it.
     */
    private lateinit var mAdapter: FmAdapterHealthTree
    private val mRiskFactorLatestPersenter: RiskFactorLatestPersenter =
        RiskFactorLatestPersenter(this, this)
    private val mHealthSuggestPersenter: HealthSuggestPersenter =
        HealthSuggestPersenter(this, this)
    private val mDrugRecommendPersenter: DrugRecommendPersenter =
        DrugRecommendPersenter(this, this)
    private var mPatientPid = -1L

    companion object {
        fun goIntent(context: Context, patientPid: Long) {
            val intent = Intent(context, HealthTreeActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            context.startActivity(intent)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_health_tree)
    }

    override fun initialization() {
        // Balanced by unregister in onDestroy; without that, EventBus would keep a reference to
        // this activity after it is destroyed.
        EventBus.getDefault().register(this)
        mPatientPid = intent.getLongExtra("patientPid", -1)
        bar_tv_title.text = getString(R.string.cardiovascular_risk_management)
    }

    override fun bindEvent() {
        bar_iv_back.setOnClickListener(this)
        lfl.setErrorClickListener(object : LoadingFrameLayout.OnErrorClickListener {
            override fun onLoadingLayoutRefresh() {
                // A retry after an error repeats only the first request; the advice and drug
                // requests are chained from its success.
                mRiskFactorLatestPersenter.getRiskFactorLatest(mPatientPid)
            }
        })
    }

    override fun doMoreInOnCreate() {
        mRiskFactorLatestPersenter.getRiskFactorLatest(mPatientPid)
        // Keeps up to 10 pages on each side of the current one alive, so tab fragments are not
        // recreated while swiping.
        viewpager.setOffscreenPageLimit(10)
        lfl.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bar_iv_back -> finish()
        }
    }

    override fun psShowLoading(type: Int, visiable: Boolean) {}

    override fun psShowErrorMsg(type: Int, msg: String?) {
        if (msg != null) {
            lfl.showError(msg)
        }
        // showToast is called with msg even when it is null; only the error view in lfl depends on
        // msg being non-null.
        showToast(msg)
    }

    override fun psRiskFactorLatest(riskFactorList: List<RiskFactorBean>) {
        if (riskFactorList.isEmpty()) {
            lfl.showNoData(getString(R.string.no_data))
            return
        }
        lfl.clear()
        // Each successful callback, for example after a retry, replaces any earlier adapter with a
        // new one.
        mAdapter = FmAdapterHealthTree(this, mSupportFragmentManager, riskFactorList, mPatientPid);
        viewpager.adapter = mAdapter
        tablayout.setupWithViewPager(viewpager)
        // These two requests are sent only after mAdapter is assigned, because psSuggest and
        // psDrugRecommendByPatientPid use it without an initialization check.
        mHealthSuggestPersenter.getSuggest(mPatientPid)
        mDrugRecommendPersenter.drugRecommendByPatientPid(mPatientPid)
    }

    override fun psSuggest(healthSuggestBean: HealthSuggestBean?) {
        // Passes the bean with empty text; the event path below does the reverse, passing a null
        // bean with text.
        mAdapter.setHealthAdvice(healthSuggestBean, "")
    }

    override fun psDrugRecommendByPatientPid(drugCommendBean: DrugCommendBean) {
        mAdapter.setDrugRecommend(drugCommendBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshThis2(eventBusTag: EventBusTagHealthTree?) {
        if (null == eventBusTag) {
            return
        }
        when (eventBusTag.tag1) {
            EventBusTagHealthTree.HRALTHTREE_HRALTH_ADVICE -> {
                // An event can arrive before the first successful load, hence the isInitialized
                // check. The advice text is tag2 converted to a string, sent with no bean.
                if (::mAdapter.isInitialized && mAdapter != null) {
                    mAdapter.setHealthAdvice(null, eventBusTag.tag2.toString())
                }
            }
            EventBusTagHealthTree.HRALTHTREE_DRUG -> {
                if (::mAdapter.isInitialized && mAdapter != null) {
                    // The event carries no drug data; it only triggers a fresh request, and the
                    // result reaches the adapter through psDrugRecommendByPatientPid.
                    mDrugRecommendPersenter.drugRecommendByPatientPid(mPatientPid)
                }
            }
        }
    }
}
