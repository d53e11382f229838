// Stands in for the kotlinx.android.synthetic package of layout fragment_mydata_record
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.fragment_mydata_record.view

val android.view.View.lfl: com.drasavia.doctor.utils.view.LoadingFrameLayout
    get() = findViewById(com.drasavia.doctor.R.id.lfl)

val android.view.View.nesv: androidx.core.widget.NestedScrollView
    get() = findViewById(com.drasavia.doctor.R.id.nesv)

val android.view.View.rv: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(com.drasavia.doctor.R.id.rv)
