/*
 * Shows a patient's grade categories as rows with an icon, a title and an optional progress bar,
 * and opens a screen for that category when a row is tapped. onBindViewHolder reads each
 * HealthTreeBean, hides or fills the bar from targetPercentage and color, and picks the screen
 * from diseaseType, passing the patientPid given at construction. addData replaces the whole
 * backing list and redraws every row, so callers pass the full set rather than a batch of
 * additions.
 */
package com.drasavia.doctor.adapter.patient

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.patient.grade.GradeBMIActivity
import com.drasavia.doctor.activity.patient.grade.GradeBloodLipidActivity
import com.drasavia.doctor.activity.patient.grade.GradeBloodPressureActivity
import com.drasavia.doctor.activity.patient.grade.GradeBloodSugarActivity
import com.drasavia.doctor.activity.patient.grade.GradeHeartRateActivity
import com.drasavia.doctor.activity.patient.grade.GradePsychologicalActivity
import com.drasavia.doctor.activity.patient.grade.GradeSleepActivity
import com.drasavia.doctor.bean.HealthTreeBean

/**
 * patientPid is passed unchanged to every goIntent call; dataList is a var because addData swaps
 * in a new list.
 */
class GradeStatusRvAdapter (private val context: Context,private val patientPid:Long,private var dataList: MutableList<HealthTreeBean>) : RecyclerView.Adapter<GradeStatusRvAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_rv_grade_status
            , parent, false))

    /**
     * Holds the three views looked up once per inflated row, so binding does not search the view
     * hierarchy again.
     */
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_img: ImageView = itemView.findViewById(R.id.iv_img)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val pb: ProgressBar = itemView.findViewById(R.id.pb)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val bean = dataList[position]
        holder.iv_img.setImageResource(bean.imgId)
        holder.tv_title.text = bean.title
        // The bar is hidden when there is no percentage, and also for diseaseType 4 and 7 whatever
        // percentage they carry; both branches set visibility because recycled rows keep the state
        // of their last bind.
        if (TextUtils.isEmpty(bean.targetPercentage) || bean.diseaseType == 4 || bean.diseaseType == 7) {
            holder.pb.visibility = View.GONE
        } else {
            holder.pb.visibility = View.VISIBLE
            // targetPercentage is a string that must parse as a number, and the fraction is
            // dropped, so "72.9" gives progress 72.
            holder.pb.progress = bean.targetPercentage.toDouble().toInt()
            // color picks the bar drawable, and the values 2 and 3 use the same drawable.
            when (bean.color) {
                0 -> holder.pb.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progressbar_grade_bg1)
                1 -> holder.pb.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progressbar_grade_bg2)
                2 -> holder.pb.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progressbar_grade_bg3)
                3 -> holder.pb.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progressbar_grade_bg3)
            }
        }

        holder.itemView.setOnClickListener {
            // diseaseType 1 to 7 each open their own screen for this patient, and any other value
            // makes the tap do nothing.
            when (bean.diseaseType) {
                1 -> GradeBloodLipidActivity.goIntent(context, patientPid)
                2 -> GradeBloodSugarActivity.goIntent(context, patientPid)
                3 -> GradeBloodPressureActivity.goIntent(context, patientPid)
                4 -> GradeBMIActivity.goIntent(context, patientPid)
                5 -> GradeHeartRateActivity.goIntent(context,patientPid)
                6 -> GradeSleepActivity.goIntent(context,patientPid)
                7 -> GradePsychologicalActivity.goIntent(context,patientPid)
            }
        }
    }

    /**
     * The given list becomes the adapter's data instead of being appended, and all rows are
     * rebound.
     */
    fun addData(listBeans: List<HealthTreeBean>) {
        dataList = listBeans as MutableList<HealthTreeBean>
        notifyDataSetChanged()
    }
}
