// Stands in for the kotlinx.android.synthetic package of layout activity_aiaf3
// (the android-extensions plugin no longer exists): one property per id that the importing
// files use, over findViewById.
package kotlinx.android.synthetic.main.activity_aiaf3

/**
 * The receiver is any Activity, not only one showing this layout, and the getter runs a fresh
 * findViewById on every read with nothing cached, so a loop that reads it many times should keep
 * the view in a local.
 */
val android.app.Activity.iv_back: android.widget.ImageView
    get() = findViewById(com.drasavia.doctor.R.id.iv_back)

/**
 * Read before setContentView, or on an activity whose tree lacks this id, the lookup finds no
 * view, so these properties belong after the layout is set.
 */
val android.app.Activity.cons_nodata: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(com.drasavia.doctor.R.id.cons_nodata)

val android.app.Activity.cons_af: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(com.drasavia.doctor.R.id.cons_af)

/**
 * The view found under this id must be a TextView or a subclass; the getter casts to the declared
 * type, so a view of another class fails with ClassCastException at the read.
 */
val android.app.Activity.tv_title: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_title)

/**
 * tv_title2 is its own id, and this getter never returns the view behind tv_title.
 */
val android.app.Activity.tv_title2: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_title2)

val android.app.Activity.tv_tips: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_tips)

val android.app.Activity.tv_nodata_tips: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_nodata_tips)

val android.app.Activity.tv_no: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_no)

val android.app.Activity.tv_yes: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_yes)

/**
 * If the tree holds several views with this id, for example through included layouts, findViewById
 * returns the first one its depth-first search meets.
 */
val android.app.Activity.cons_take_medicine: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(com.drasavia.doctor.R.id.cons_take_medicine)

val android.app.Activity.tv_go_huawei_shop: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_go_huawei_shop)

/**
 * rl_help_1, rl_help_2 and rl_help_3 are three separate ids, each with its own getter, and all
 * three must be RelativeLayouts.
 */
val android.app.Activity.rl_help_1: android.widget.RelativeLayout
    get() = findViewById(com.drasavia.doctor.R.id.rl_help_1)

val android.app.Activity.rl_help_2: android.widget.RelativeLayout
    get() = findViewById(com.drasavia.doctor.R.id.rl_help_2)

val android.app.Activity.rl_help_3: android.widget.RelativeLayout
    get() = findViewById(com.drasavia.doctor.R.id.rl_help_3)

/**
 * inlcude_statistics and inlcude_trend are used as spelled; whatever view carries these ids must
 * be a LinearLayout or a subclass.
 */
val android.app.Activity.inlcude_statistics: android.widget.LinearLayout
    get() = findViewById(com.drasavia.doctor.R.id.inlcude_statistics)

val android.app.Activity.inlcude_trend: android.widget.LinearLayout
    get() = findViewById(com.drasavia.doctor.R.id.inlcude_trend)

val android.app.Activity.ll_history: android.widget.LinearLayout
    get() = findViewById(com.drasavia.doctor.R.id.ll_history)

val android.app.Activity.tv_af_more: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_af_more)

/**
 * The whole activity tree is searched, so this finds the RecyclerView wherever it sits in the
 * layout.
 */
val android.app.Activity.rv: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(com.drasavia.doctor.R.id.rv)

/**
 * The view must be the MPAndroidChart BarChart class, or the cast at the read fails.
 */
val android.app.Activity.statistics_bar_chart: com.github.mikephil.charting.charts.BarChart
    get() = findViewById(com.drasavia.doctor.R.id.statistics_bar_chart)

/**
 * The view must be the MPAndroidChart PieChart class, or the cast at the read fails.
 */
val android.app.Activity.statistic_pie_chart: com.github.mikephil.charting.charts.PieChart
    get() = findViewById(com.drasavia.doctor.R.id.statistic_pie_chart)

val android.app.Activity.tv_statistic_item1: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_statistic_item1)

/**
 * The five legend ids each have a getter; no index maps to them, so code that walks the legends
 * names each property in turn.
 */
val android.app.Activity.tv_pie_legend1: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_pie_legend1)

val android.app.Activity.tv_pie_legend2: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_pie_legend2)

val android.app.Activity.tv_pie_legend3: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_pie_legend3)

val android.app.Activity.tv_pie_legend4: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_pie_legend4)

val android.app.Activity.tv_pie_legend5: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_pie_legend5)

/**
 * This version searches the activity's tree, while the same name in the view package searches only
 * below the View it is called on.
 */
val android.app.Activity.tv_to_statistics: android.widget.TextView
    get() = findViewById(com.drasavia.doctor.R.id.tv_to_statistics)
