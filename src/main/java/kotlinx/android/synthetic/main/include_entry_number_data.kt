// Stands in for the kotlinx.android.synthetic package of layout include_entry_number_data
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.include_entry_number_data

val android.app.Activity.tv_number_value: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_number_value)
