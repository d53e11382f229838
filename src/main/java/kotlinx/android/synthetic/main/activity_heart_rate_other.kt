// Stands in for the kotlinx.android.synthetic package of layout activity_heart_rate_other
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.activity_heart_rate_other

/**
 * Each package that defines iv_back reads the same R.id.iv_back, so whichever import a file uses,
 * it finds the same view in a given tree.
 */
val android.app.Activity.iv_back: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.iv_back)

val android.app.Activity.tv_back: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_back)

/**
 * ll_risk_have_data and iv_risk_nodata are two separate views; these getters only find them and do
 * not set either one's visibility.
 */
val android.app.Activity.ll_risk_have_data: android.widget.LinearLayout
    get() = findViewById(com.drasavia.doctor.R.id.ll_risk_have_data)

val android.app.Activity.iv_risk_nodata: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.iv_risk_nodata)

/**
 * The three risk time ids, 1 to 3, are separate lookups, each with its own getter and no shared
 * index.
 */
val android.app.Activity.tv_risk_time_1: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_risk_time_1)

val android.app.Activity.tv_risk_time_2: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_risk_time_2)

val android.app.Activity.tv_risk_time_3: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_risk_time_3)

/**
 * Each score TextView is found on its own, so code that fills all three scores reads three
 * properties.
 */
val android.app.Activity.tv_risk_score_1: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_risk_score_1)

val android.app.Activity.tv_risk_score_2: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_risk_score_2)

val android.app.Activity.tv_risk_score_3: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_risk_score_3)

/**
 * tv_risk_score_3_1 is a distinct id of its own; it is not derived from tv_risk_score_3 and finds
 * a different view.
 */
val android.app.Activity.tv_risk_score_3_1: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_risk_score_3_1)

/**
 * barchat_risk is used as spelled, and the view behind it must be the MPAndroidChart BarChart
 * class.
 */
val android.app.Activity.barchat_risk: com.github.mikephil.charting.charts.BarChart
    get() = findViewById(com.drasavia.doctor.R.id.barchat_risk)

val android.app.Activity.ll_ecg: android.widget.LinearLayout
    get() = findViewById(com.drasavia.doctor.R.id.ll_ecg)

/**
 * tv_h5_ecg must be a TextView or a subclass; a view of another class fails the cast at the read.
 */
val android.app.Activity.tv_h5_ecg: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_h5_ecg)

/**
 * The ECG time ids, like the risk ones, are three separate lookups numbered 1 to 3.
 */
val android.app.Activity.tv_ecg_time_1: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_ecg_time_1)

val android.app.Activity.tv_ecg_time_2: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_ecg_time_2)

val android.app.Activity.tv_ecg_time_3: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_ecg_time_3)

val android.app.Activity.tv_ecg_score_1: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_ecg_score_1)

val android.app.Activity.tv_ecg_score_2: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_ecg_score_2)

val android.app.Activity.tv_ecg_score_3: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_ecg_score_3)

/**
 * The view must be the MPAndroidChart LineChart class, or the cast at the read fails.
 */
val android.app.Activity.linechart_ecg: com.github.mikephil.charting.charts.LineChart
    get() = findViewById(com.drasavia.doctor.R.id.linechart_ecg)
