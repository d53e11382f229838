// Stands in for the kotlinx.android.synthetic package of layout activity_gradinghistory
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.activity_gradinghistory

val android.app.Activity.bar_iv_back: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.bar_iv_back)

val android.app.Activity.bar_tv_title: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.bar_tv_title)

val android.app.Activity.lfl: com.drasavia.doctor.utils.view.LoadingFrameLayout
    get() = findViewById(com.drasavia.doctor.R.id.lfl)

val android.app.Activity.ll_grading: android.widget.LinearLayout
    get() = findViewById(com.drasavia.doctor.R.id.ll_grading)
