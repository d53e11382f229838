// Stands in for the kotlinx.android.synthetic package of layout fragment_three_month_report
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.fragment_three_month_report

val androidx.fragment.app.Fragment.ll_filter: android.widget.LinearLayout
    get() = requireView().findViewById(com.drasavia.doctor.R.id.ll_filter)

val androidx.fragment.app.Fragment.tv_type: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_type)

val androidx.fragment.app.Fragment.lfl: com.drasavia.doctor.utils.view.LoadingFrameLayout
    get() = requireView().findViewById(com.drasavia.doctor.R.id.lfl)

val androidx.fragment.app.Fragment.rv: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.rv)
