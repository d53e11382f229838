// Stands in for the kotlinx.android.synthetic package of layout fragment_sleepsnoringchart
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.fragment_sleepsnoringchart

/**
 * The lookup goes through requireView, so reading it before onCreateView returns or after
 * onDestroyView throws IllegalStateException.
 */
val androidx.fragment.app.Fragment.iv_grading: android.widget.ImageView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.iv_grading)

val androidx.fragment.app.Fragment.tv_grading: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_grading)

val androidx.fragment.app.Fragment.tv_goal: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_goal)

/**
 * tv_score_1 and tv_score_2 are two separate ids, so the two scores are found through two
 * properties.
 */
val androidx.fragment.app.Fragment.tv_score_1: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_score_1)

val androidx.fragment.app.Fragment.tv_score_2: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_score_2)

/**
 * Only the fragment's own view tree is searched, and the search is repeated on every read.
 */
val androidx.fragment.app.Fragment.tv_history: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_history)

val androidx.fragment.app.Fragment.tv_tips: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_tips)

val androidx.fragment.app.Fragment.tv_health_advice: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_health_advice)

/**
 * The view must be a TextView or a subclass, or the cast at the read fails.
 */
val androidx.fragment.app.Fragment.tv_update_advice: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_update_advice)

/**
 * The view under id chart must be the MPAndroidChart LineChart class, or the cast at the read
 * fails.
 */
val androidx.fragment.app.Fragment.chart: com.github.mikephil.charting.charts.LineChart
    get() = requireView().findViewById(com.drasavia.doctor.R.id.chart)
