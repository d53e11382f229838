// Stands in for the kotlinx.android.synthetic package of layout activity_see_a_doc
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.activity_see_a_doc

/**
 * bar_iv_back is a different id from iv_back, so it finds a different view from the getters of
 * that name in other packages.
 */
val android.app.Activity.bar_iv_back: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.bar_iv_back)

val android.app.Activity.bar_iv_menu1: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.bar_iv_menu1)

val android.app.Activity.bar_tv_title: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.bar_tv_title)

/**
 * bt_up must be a Button or a subclass, or the cast at the read fails.
 */
val android.app.Activity.bt_up: android.widget.Button
    get() = findViewById(com.drasavia.doctor.R.id.bt_up)

/**
 * et_content and et_drug are two EditTexts with separate ids, each read through its own getter.
 */
val android.app.Activity.et_content: android.widget.EditText
    get() = findViewById(com.drasavia.doctor.R.id.et_content)

val android.app.Activity.et_drug: android.widget.EditText
    get() = findViewById(com.drasavia.doctor.R.id.et_drug)

val android.app.Activity.iv_drug_ok: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.iv_drug_ok)

/**
 * The view must be androidx NestedScrollView; the platform ScrollView would fail the cast.
 */
val android.app.Activity.nsv: androidx.core.widget.NestedScrollView
    get() = findViewById(com.drasavia.doctor.R.id.nsv)

/**
 * rv_choosed_drug and rv_pic are distinct RecyclerViews, so each one needs its own adapter and
 * layout manager.
 */
val android.app.Activity.rv_choosed_drug: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(com.drasavia.doctor.R.id.rv_choosed_drug)

val android.app.Activity.rv_pic: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(com.drasavia.doctor.R.id.rv_pic)
