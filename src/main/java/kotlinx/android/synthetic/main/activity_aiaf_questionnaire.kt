// Stands in for the kotlinx.android.synthetic package of layout activity_aiaf_questionnaire
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.activity_aiaf_questionnaire

val android.app.Activity.fl: android.widget.FrameLayout
    get() = findViewById(com.drasavia.doctor.R.id.fl)

val android.app.Activity.iv_back: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.iv_back)

val android.app.Activity.tv_ok: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_ok)
