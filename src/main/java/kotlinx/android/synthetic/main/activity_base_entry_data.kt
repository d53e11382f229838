// Stands in for the kotlinx.android.synthetic package of layout activity_base_entry_data
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.activity_base_entry_data

val android.app.Activity.bar_iv_back: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.bar_iv_back)

val android.app.Activity.bar_tv_title: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.bar_tv_title)

val android.app.Activity.tv_time: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_time)

val android.app.Activity.tv_submit: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_submit)

val android.app.Activity.ll_include: android.widget.LinearLayout
    get() = findViewById(com.drasavia.doctor.R.id.ll_include)
