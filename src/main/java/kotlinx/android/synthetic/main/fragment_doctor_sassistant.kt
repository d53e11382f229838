// Stands in for the kotlinx.android.synthetic package of layout fragment_doctor_sassistant
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.fragment_doctor_sassistant

val androidx.fragment.app.Fragment.lfl: com.drasavia.doctor.utils.view.LoadingFrameLayout
    get() = requireView().findViewById(com.drasavia.doctor.R.id.lfl)

val androidx.fragment.app.Fragment.include_ll: android.widget.LinearLayout
    get() = requireView().findViewById(com.drasavia.doctor.R.id.include_ll)
