// Stands in for the kotlinx.android.synthetic package of layout fragment_change_by_report
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.fragment_change_by_report

val androidx.fragment.app.Fragment.rl_change: android.widget.RelativeLayout
    get() = requireView().findViewById(com.drasavia.doctor.R.id.rl_change)

val androidx.fragment.app.Fragment.tv_grade_title: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_grade_title)

val androidx.fragment.app.Fragment.rl_heart_type: android.widget.RelativeLayout
    get() = requireView().findViewById(com.drasavia.doctor.R.id.rl_heart_type)

val androidx.fragment.app.Fragment.tv_heart_title: android.widget.TextView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.tv_heart_title)

val androidx.fragment.app.Fragment.rv_pic: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(com.drasavia.doctor.R.id.rv_pic)

val androidx.fragment.app.Fragment.bt_up: android.widget.Button
    get() = requireView().findViewById(com.drasavia.doctor.R.id.bt_up)
