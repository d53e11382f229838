// Stands in for the kotlinx.android.synthetic package of layout activity_base_h5
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.activity_base_h5

val android.app.Activity.iv_back: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.iv_back)

val android.app.Activity.iv_fun1: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.iv_fun1)

val android.app.Activity.tv_back: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_back)

val android.app.Activity.progress: android.widget.ProgressBar
    get() = findViewById(com.drasavia.doctor.R.id.progress)

val android.app.Activity.webview: com.tencent.smtt.sdk.WebView
    get() = findViewById(com.drasavia.doctor.R.id.webview)
