// Stands in for the kotlinx.android.synthetic package of layout fragment_change_by_factor
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.fragment_change_by_factor.view

val android.view.View.lfl: com.drasavia.doctor.utils.view.LoadingFrameLayout
    get() = findViewById(com.drasavia.doctor.R.id.lfl)

val android.view.View.rv: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(com.drasavia.doctor.R.id.rv)
