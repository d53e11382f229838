// Stands in for the kotlinx.android.synthetic package of layout fragment_influence_factor
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.fragment_influence_factor

val androidx.fragment.app.Fragment.lfl: com.drasavia.doctor.utils.view.LoadingFrameLayout
    get() = requireView().findViewById(com.drasavia.doctor.R.id.lfl)

val androidx.fragment.app.Fragment.rv: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.rv)
