// Stands in for the kotlinx.android.synthetic package of layout activity_health_tree
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.activity_health_tree

val android.app.Activity.bar_iv_back: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.bar_iv_back)

val android.app.Activity.bar_tv_title: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.bar_tv_title)

val android.app.Activity.lfl: com.drasavia.doctor.utils.view.LoadingFrameLayout
    get() = findViewById(com.drasavia.doctor.R.id.lfl)

val android.app.Activity.tablayout: com.google.android.material.tabs.TabLayout
    get() = findViewById(com.drasavia.doctor.R.id.tablayout)

val android.app.Activity.viewpager: androidx.viewpager.widget.ViewPager
    get() = findViewById(com.drasavia.doctor.R.id.viewpager)
