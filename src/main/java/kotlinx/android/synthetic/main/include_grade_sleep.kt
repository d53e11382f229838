// Stands in for the kotlinx.android.synthetic package of layout include_grade_sleep
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.include_grade_sleep

/**
 * The getter searches the whole activity tree, so it also finds ids that come from an included
 * layout, once that layout is part of the content view.
 */
val android.app.Activity.ll_barchange: android.widget.LinearLayout
    get() = findViewById(com.drasavia.doctor.R.id.ll_barchange)

val android.app.Activity.tv_bar_status: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_bar_status)

/**
 * iv_bar_status must be an ImageView or a subclass, or the cast at the read fails.
 */
val android.app.Activity.iv_bar_status: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.iv_bar_status)

/**
 * linechat and barchart are used as spelled; they must be the MPAndroidChart LineChart and
 * BarChart classes.
 */
val android.app.Activity.linechat: com.github.mikephil.charting.charts.LineChart
    get() = findViewById(com.drasavia.doctor.R.id.linechat)

val android.app.Activity.barchart: com.github.mikephil.charting.charts.BarChart
    get() = findViewById(com.drasavia.doctor.R.id.barchart)

val android.app.Activity.tv_time: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_time)

/**
 * tv_value_1 and tv_value_2 are separate ids with separate getters.
 */
val android.app.Activity.tv_value_1: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_value_1)

val android.app.Activity.tv_value_2: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_value_2)

/**
 * group1 is a ConstraintLayout Group, so setting its visibility applies to every view it
 * references, not to a view of its own.
 */
val android.app.Activity.group1: androidx.constraintlayout.widget.Group
    get() = findViewById(com.drasavia.doctor.R.id.group1)

val android.app.Activity.iv_no_data: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.iv_no_data)

val android.app.Activity.tv_msg: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_msg)

/**
 * rl_recommend must be a RelativeLayout or a subclass, or the cast at the read fails.
 */
val android.app.Activity.rl_recommend: android.widget.RelativeLayout
    get() = findViewById(com.drasavia.doctor.R.id.rl_recommend)
