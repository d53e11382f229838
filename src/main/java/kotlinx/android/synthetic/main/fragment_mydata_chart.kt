// Stands in for the kotlinx.android.synthetic package of layout fragment_mydata_chart
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.fragment_mydata_chart

val androidx.fragment.app.Fragment.lfl: com.drasavia.doctor.utils.view.LoadingFrameLayout
    get() = requireView().findViewById(com.drasavia.doctor.R.id.lfl)

val androidx.fragment.app.Fragment.tv_time: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_time)

val androidx.fragment.app.Fragment.tv_value: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_value)

val androidx.fragment.app.Fragment.linechart: com.github.mikephil.charting.charts.LineChart
    get() = requireView().findViewById(com.drasavia.doctor.R.id.linechart)
