/*
 * Shows a patient's psychological grade screen. goIntent passes the patient pid, initialization
 * reads it and requests that patient's psychology info, and the presenter's callbacks fill the
 * view: one sets two rating bars, the other labels a question1 score.
 */
package com.drasavia.doctor.activity.patient.grade

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.drasavia.doctor.R
import com.drasavia.doctor.bean.PsychologyInfoBean
import com.drasavia.doctor.mvp.patient.grade.GetByUserPidPsychologyInfoContract
import com.drasavia.doctor.mvp.patient.grade.GetByUserPidPsychologyInfoPersenter
import com.drasavia.doctor.utils.DataHelp

class GradePsychologicalActivity constructor() : BasePatientGradeActivity(), GetByUserPidPsychologyInfoContract.View {

	/**
	 * Built with the activity itself, so initialization can call it at once.
	 */
	private val mGetByUserPidPsychologyInfoPersenter: GetByUserPidPsychologyInfoPersenter = GetByUserPidPsychologyInfoPersenter(this, this)


	companion object {
		// The extra key must match the one read in initialization.
		fun goIntent(context: Context, patientPid: Long) {
			val intent: Intent = Intent(context, GradePsychologicalActivity::class.java)
			intent.putExtra("patientPid", patientPid)
			context.startActivity(intent)
		}
	}

	override fun include1Layout(): View {
		val view: View = LayoutInflater.from(this).inflate(R.layout.include_grade_psychological, null)
		return view
	}

	override fun initialization() {
		super.initialization()

		mType = 6
		// Falls back to -1 when the extra is missing, and that value is still sent below.
		mPatientId = this.getIntent().getLongExtra("patientPid", -1)

		mGetByUserPidPsychologyInfoPersenter.APIgetByUserPidPsychologyInfo(mPatientId)
	}

	override fun bindEvent() {
		super.bindEvent()


	}

	//获取量表 返回抑郁症评测结果
	override fun psAPIgetLayout2(map: Map<String, Any>) {
		// Needs both the key and a value DataHelp accepts; otherwise the no-data label shows.
		if (map.containsKey("question1") && DataHelp.isNotNullOrNull(map["question1"])) {


			findViewById<TextView>(R.id.tv_title).text = "抑郁症测试结果  " + mXFormatTimeUtil.getMMdd5(map["entryTime"].toString())

			// Bounds rise 4, 9, 14, 19; a score of 12 fails the first two and lands in the <=14
			// branch, and anything above 19 takes the last.
			if (map["question1"] as Double <= 4) {
				findViewById<TextView>(R.id.tv_value).text = "当前没有抑郁症"
			} else if (map["question1"] as Double <= 9) {
				findViewById<TextView>(R.id.tv_value).text = "轻微抑郁症"
			} else if (map["question1"] as Double <= 14) {
				findViewById<TextView>(R.id.tv_value).text = "中度抑郁症"
			} else if (map["question1"] as Double <= 19) {
				findViewById<TextView>(R.id.tv_value).text = "中重度抑郁症"
			} else {
				findViewById<TextView>(R.id.tv_value).text = "重度抑郁症"
			}


		} else {
			findViewById<TextView>(R.id.tv_value).text = "没有数据"

		}

	}

	override fun psAPIgetByUserPidPsychologyInfo(dataList: MutableList<PsychologyInfoBean>?) {

		// Null or empty leaves the rating bars as inflated.
		if (dataList == null || dataList.isEmpty()) {
			return
		}
		for (bean: PsychologyInfoBean in dataList) {
			// Types other than 0 and 1 are skipped; a later bean of the same type overwrites an
			// earlier one.
			when (bean.type) {
				0 -> {
					// Max is set before progress, so the magnitude is clamped to 0..5.
					findViewById<RatingBar>(R.id.ratingbar_happy).max = 5
					findViewById<RatingBar>(R.id.ratingbar_happy).progress = bean.magnitude

				}
				1 -> {
					findViewById<RatingBar>(R.id.ratingbar_anxiety).max = 5
					findViewById<RatingBar>(R.id.ratingbar_anxiety).progress = bean.magnitude

				}
			}
		}

	}
}
