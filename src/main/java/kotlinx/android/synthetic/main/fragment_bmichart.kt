// Stands in for the kotlinx.android.synthetic package of layout fragment_bmichart
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.fragment_bmichart

/**
 * The lookup runs through requireView, so reading it before the view exists or after onDestroyView
 * throws IllegalStateException.
 */
val androidx.fragment.app.Fragment.iv_grading: android.widget.ImageView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.iv_grading)

/**
 * tv_bmi_grading is a different id from tv_grading in other packages, so it does not find their
 * view.
 */
val androidx.fragment.app.Fragment.tv_bmi_grading: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_bmi_grading)

val androidx.fragment.app.Fragment.tv_score_bmi: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_score_bmi)

/**
 * Only this fragment's own view tree is searched.
 */
val androidx.fragment.app.Fragment.tv_history: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_history)

val androidx.fragment.app.Fragment.tv_bmi_tips: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_bmi_tips)

val androidx.fragment.app.Fragment.tv_health_advice: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_health_advice)

val androidx.fragment.app.Fragment.tv_update_advice: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_update_advice)

/**
 * chart_bmi must be the MPAndroidChart LineChart class, or the cast at the read fails.
 */
val androidx.fragment.app.Fragment.chart_bmi: com.github.mikephil.charting.charts.LineChart
    get() = requireView().findViewById(com.drasavia.doctor.R.id.chart_bmi)
