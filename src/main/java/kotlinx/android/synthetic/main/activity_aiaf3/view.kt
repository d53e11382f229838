// Stands in for the kotlinx.android.synthetic package of layout activity_aiaf3
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.activity_aiaf3.view

val android.view.View.tv_to_trend: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_to_trend)

val android.view.View.tv_to_statistics: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_to_statistics)

val android.view.View.xjw_rtv: com.drasavia.doctor.utils.view.RiskTrendView
    get() = findViewById(com.drasavia.doctor.R.id.xjw_rtv)
