// Stands in for the kotlinx.android.synthetic package of layout fragment_bloodfatchart
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.fragment_bloodfatchart

/**
 * requireView throws IllegalStateException when the fragment has no view, that is before
 * onCreateView returns or after onDestroyView, so these properties are only readable in between.
 */
val androidx.fragment.app.Fragment.iv_grading: android.widget.ImageView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.iv_grading)

/**
 * The search covers only the fragment's own view tree, not the host activity's, so an id that
 * exists only in the activity is not found.
 */
val androidx.fragment.app.Fragment.tv_grading: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_grading)

val androidx.fragment.app.Fragment.tv_goal: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_goal)

/**
 * tv_score_bleedingrisk and tv_time_bleedingrisk are separate ids, each looked up on its own read.
 */
val androidx.fragment.app.Fragment.tv_score_bleedingrisk: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_score_bleedingrisk)

val androidx.fragment.app.Fragment.tv_time_bleedingrisk: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_time_bleedingrisk)

/**
 * The getter repeats requireView and findViewById on every read, with no cached reference.
 */
val androidx.fragment.app.Fragment.tv_history: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_history)

val androidx.fragment.app.Fragment.tv_blood_lipid_tips: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_blood_lipid_tips)

/**
 * The view must be a TextView or a subclass; any other class fails with ClassCastException at the
 * read.
 */
val androidx.fragment.app.Fragment.tv_update_drugs: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_update_drugs)

val androidx.fragment.app.Fragment.tv_lipid_lowering_tips: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_lipid_lowering_tips)

val androidx.fragment.app.Fragment.tv_health_advice: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_health_advice)

val androidx.fragment.app.Fragment.tv_update_advice: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_update_advice)

/**
 * chart_ldl must be the MPAndroidChart LineChart class, or the cast at the read fails.
 */
val androidx.fragment.app.Fragment.chart_ldl: com.github.mikephil.charting.charts.LineChart
    get() = requireView().findViewById(com.drasavia.doctor.R.id.chart_ldl)

/**
 * ll_drugs must be a LinearLayout or a subclass, or the cast at the read fails.
 */
val androidx.fragment.app.Fragment.ll_drugs: android.widget.LinearLayout
    get() = requireView().findViewById(com.drasavia.doctor.R.id.ll_drugs)
