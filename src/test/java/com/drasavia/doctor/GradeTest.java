/*
 * Robolectric tests that drive the doctor app's grading screens through LaunchScreen.Screen
 * against a backend server started once per JVM. Each test logs in, looks up a seeded patient's
 * id, and opens screens with typed extras. It then polls with waitFor until the expected ids or
 * texts are shown, because answers arrive only as Screen settles the main looper. The static
 * helpers rulers, drag and enter find the RuleView widgets of an entry screen, move each one with
 * synthetic touches until it reads the wanted value, and submit. closeAll runs after every test so
 * that screens, windows and pending requests never carry into the next one.
 */
package com.drasavia.doctor;

import static com.drasavia.doctor.AfTest.login;
import static com.drasavia.doctor.AfTest.patientPid;
import static com.drasavia.doctor.AfTest.shows;
import static com.drasavia.doctor.AfTest.tap;
import static com.drasavia.doctor.AfTest.text;
import static com.drasavia.doctor.AfTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.activity.patient.GradingHistoryActivity;
import com.drasavia.doctor.activity.patient.HealthTreeActivity;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.activity.patient.entry.EntryDataOneActivity;
import com.drasavia.doctor.activity.patient.entry.EntryDataTwoActivity;
import com.drasavia.doctor.activity.patient.grade.GradeBloodPressureActivity;
import com.drasavia.doctor.activity.patient.grade.GradeBloodSugarActivity;
import com.drasavia.doctor.activity.patient.grade.GradeBMIActivity;
import com.drasavia.doctor.activity.patient.grade.other.ChangeGradeActivity;
import com.drasavia.doctor.activity.patient.report.MonthReportActivity;
import com.drasavia.doctor.activity.patient.symptom.DataBMIActivity;
import com.drasavia.doctor.activity.patient.symptom.DataBloodSugarActivity;
import com.drasavia.doctor.activity.patient.symptom.DataBloodPressureActivity;
import com.drasavia.doctor.activity.utils.InputActivity;
import com.drasavia.doctor.utils.view.ruler.RuleView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/**
 * Graded management of 高峰's patients 杨秀英 (measurements in the seed) and 周立
 * (none yet): grade screens, changing a grade, entering measurements with the rulers, reports, the health tree.
 */
@RunWith(RobolectricTestRunner.class)
public class GradeTest {

    @BeforeClass
    public static void server() {
        // startServer starts the server only on its first call, so the later call that builds the
        // expected page URL gets this same instance and port.
        LaunchScreen.startServer();
    }

    @After
    public void close() throws Exception {
        // Destroys this test's activities, removes leftover windows and cancels requests, so the
        // next test's login starts on an empty screen.
        LaunchScreen.closeAll();
    }

    /** The rulers of the shown screen, top first. */
    static List<RuleView> rulers(View v, List<RuleView> out) {
        // The walk is depth-first in child order, so the list follows layout order, and enter
        // pairs values[i] with the i-th ruler found; with no ruler the list stays empty.
        if (v instanceof RuleView) out.add((RuleView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rulers(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Drags the ruler, as a finger does, until the value under the mark is the target. */
    static void drag(RuleView ruler, float target) {
        // Every event shares one timestamp, and x starts at 5000; only the finger's movement from
        // the down position matters for the loop below.
        long t = SystemClock.uptimeMillis();
        float x = 5000;
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves the finger one pixel per event: left while the reading is below the target, right
        // while above. For a target of 165 with a reading of 120, x falls until the reading is
        // within 0.001. The loop stops after 200000 moves, and the assert below then fails if the
        // target was never reached.
        for (int i = 0; i < 200000 && Math.abs(ruler.getCurrentValue() - target) > 0.001f; i++) {
            x += ruler.getCurrentValue() < target ? -1 : 1;
            ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals(target, ruler.getCurrentValue(), 0.001f);
    }

    /** Enters the values with the rulers of the entry screen now shown and submits them. */
    static void enter(LaunchScreen.Screen screen, Class<?> entry, float... values) throws Exception {
        // The entry screen starts through Screen.settle, so the test waits until it is the top
        // activity before searching it.
        waitFor(screen, () -> entry.isInstance(screen.top()));
        // The search starts at the top activity's own decor view, so rulers in dialogs over it are
        // not found; passing more values than there are rulers makes rulers.get throw.
        List<RuleView> rulers = rulers(screen.top().getWindow().getDecorView(), new ArrayList<>());
        for (int i = 0; i < values.length; i++) drag(rulers.get(i), values[i]);
        screen.act("tap tv_submit");
        // A successful submit finishes the entry activity, and settle then drops it from the
        // stack; waiting here keeps the next start from racing it.
        waitFor(screen, () -> !entry.isInstance(screen.top()));
    }

    @Test
    public void gradeScreenShowsTheGradeOfTheValuesAndKeepsTheDoctorsAdvice() throws Exception {
        LaunchScreen.Screen screen = login();
        long pid = patientPid("杨秀英");
        // the patient's details list her grades in a row that scrolls sideways: her blood pressure's opens its screen
        screen.start(PatientDetailsActivity.class.getName(), "name=杨秀英,sex=女,age=64,patientPid:long=" + pid);
        RecyclerView grades = (RecyclerView) screen.find("rv_grade");
        // The counter sits in an array so that the lambda can advance it. Each poll scrolls to the
        // next of positions 0 to 6, wrapping on the eighth poll, because only bound rows are shown
        // and find matches shown views only.
        int[] row = {0};
        waitFor(screen, () -> {
            grades.scrollToPosition(row[0]++ % 7);
            return shows(screen, "1级高血压");
        });
        tap(screen, "1级高血压");
        waitFor(screen, () -> screen.top() instanceof GradeBloodPressureActivity);
        // Both the advice button and a non-empty current value must be present; the value is
        // filled in only after the server answers.
        waitFor(screen, () -> shows(screen, "tv_report_edit_advice") && text(screen, "tv_now_value").length() > 0);
        assertEquals("1级高血压", text(screen, "tv_grade_title"));
        assertEquals("145/91", text(screen, "tv_now_value"));
        assertEquals("<140/90mmHg", text(screen, "tv_target"));

        screen.act("tap tv_report_edit_advice");
        waitFor(screen, () -> screen.top() instanceof InputActivity);
        screen.act("type et_text 低盐饮食，每日早晚测血压");
        screen.act("tap bt_up");
        // Back from InputActivity, the advice text view appears only once the saved advice is
        // shown.
        waitFor(screen, () -> screen.top() instanceof GradeBloodPressureActivity && shows(screen, "tv_report_advice"));
        assertEquals("低盐饮食，每日早晚测血压", text(screen, "tv_report_advice"));
        // its assistant's weight advice leads to the weight's grade screen
        waitFor(screen, () -> "去管理体重".equals(text(screen, "tv_common_go")));
        screen.act("tap tv_common_go");
        waitFor(screen, () -> screen.top() instanceof GradeBMIActivity);

        // A newly started grade screen must still show the advice typed earlier, so the advice
        // outlives the screen it was entered on.
        screen.start(GradeBloodPressureActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> shows(screen, "tv_report_advice"));
        assertEquals("低盐饮食，每日早晚测血压", text(screen, "tv_report_advice"));
        screen.act("tap tv_report_go");
        waitFor(screen, () -> screen.top() instanceof MonthReportActivity);
    }

    /** A photo on the device, as the gallery hands it over. */
    static File photo(String name) throws Exception {
        // The file goes into the app's external files folder, which Robolectric gives each test
        // afresh.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // try-with-resources closes the stream before the file is handed to the picker.
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void changingTheGradeByAReportAndByADecisiveFactorShowsTheNewGrade() throws Exception {
        // Granting these permissions before the app starts means the photo step below does not
        // stop at an unanswered permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LaunchScreen.Screen screen = login();
        long pid = patientPid("杨秀英");
        screen.start(GradeBloodSugarActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> "糖调节受损".equals(text(screen, "tv_grade_title")));
        // its assistant's one treatment: one row, whose 查看详情 opens the stand-in's page
        waitFor(screen, () -> "查看详情".equals(text(screen, "tv_go1")));
        // With only one treatment, none of the second row's views may be shown.
        assertFalse(shows(screen, "iv_img2") || shows(screen, "tv_title2") || shows(screen, "tv_go2"));
        screen.act("tap tv_go1");
        waitFor(screen, () -> screen.top() instanceof ShowH5Activity);
        // The expected URL is built from the running server's url(), so it holds whatever port was
        // chosen.
        assertEquals(LaunchScreen.startServer().url() + "/files/advice.html#sugar",
                shadowOf((WebView) screen.top().findViewById(R.id.webview)).getLastLoadedUrl());
        screen.act("back");
        waitFor(screen, () -> screen.top() instanceof GradeBloodSugarActivity);

        // by report: another grade and a photo of the report
        screen.act("tap tv_grade_go");
        waitFor(screen, () -> screen.top() instanceof ChangeGradeActivity && "糖调节受损".equals(text(screen, "tv_grade_title")));
        screen.act("tap 糖调节受损");
        // Choosing another grade changes the title at once, before anything is submitted.
        tap(screen, "血糖正常");
        assertEquals("血糖正常", text(screen, "tv_grade_title"));
        ((RecyclerView) screen.find("rv_pic")).getChildAt(0).performClick();
        // pick waits up to 10 s for the app to open the system picker for a result, then answers
        // it with the file's URI and settles.
        screen.pick(photo("report.jpg"));
        screen.act("tap bt_up");
        waitFor(screen, () -> screen.top() instanceof GradeBloodSugarActivity && "血糖正常".equals(text(screen, "tv_grade_title")));

        // by a decisive factor: a family history answered yes raises the measured grade by one
        screen.act("tap tv_grade_go");
        waitFor(screen, () -> screen.top() instanceof ChangeGradeActivity);
        // Swiping left moves the pager to the next page, where the decisive factors are listed.
        screen.act("swipe vp left");
        waitFor(screen, () -> shows(screen, "糖尿病家族史"));
        tap(screen, "糖尿病家族史");
        screen.act("tap tv_change");
        waitFor(screen, () -> shows(screen, "一级亲属中是否有糖尿病患者？"));
        tap(screen, "有");
        // newToast returns a toast only once, so an older toast cannot satisfy this wait; the
        // expected text comes from the string resource, so it holds in any locale.
        waitFor(screen, () -> RuntimeEnvironment.getApplication().getString(R.string.submitted_data).equals(screen.newToast()));
        screen.start(GradeBloodSugarActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> "糖尿病".equals(text(screen, "tv_grade_title")));
    }

    @Test
    public void measurementsEnteredWithTheRulersShowInTheDataScreensAndGiveTheGrade() throws Exception {
        LaunchScreen.Screen screen = login();
        long pid = patientPid("周立");

        // nothing measured yet: the data screen offers manual recording
        screen.start(DataBloodPressureActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> shows(screen, "tv_manual_recording"));
        screen.act("tap tv_manual_recording");
        // The two rulers of this entry screen take the systolic and the diastolic value, in layout
        // order.
        enter(screen, EntryDataTwoActivity.class, 165, 102);
        // The returned data screen shows whole numbers, while a freshly started one lists the
        // reading as 165.0/102.0 mmHg.
        waitFor(screen, () -> shows(screen, "tv_value_bp") && "165/102".equals(text(screen, "tv_value_bp")));
        screen.start(DataBloodPressureActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> shows(screen, "165.0/102.0 mmHg"));
        screen.act("swipe vp left");
        // The chart lies on the pager's second page, and its data is set only once the history has
        // loaded.
        waitFor(screen, () -> ((LineChart) screen.find("linechart")).getData() != null);
        screen.start(GradeBloodPressureActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> "2级高血压".equals(text(screen, "tv_grade_title")));

        // weight (the height is the patient's profile height, 170 cm): the BMI and the weight grade
        screen.start(DataBMIActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> shows(screen, "tv_manual_recording"));
        screen.act("tap tv_manual_recording");
        enter(screen, EntryDataOneActivity.class, 82);
        screen.start(DataBMIActivity.class.getName(), "patientPid:long=" + pid);
        // From the 170 cm profile height, the BMI is 82 / 1.70² = 82 / 2.89 ≈ 28.37, which is
        // shown rounded to 28.4.
        waitFor(screen, () -> shows(screen, "tv_value_bmi") && "28.4".equals(text(screen, "tv_value_bmi")));
        screen.start(GradeBMIActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> "肥胖".equals(text(screen, "tv_grade_title")) && "28.4".equals(text(screen, "tv_value2")));
        assertEquals("82.0", text(screen, "tv_value1"));

        // blood sugar (fasting) and LDL-C: their grades
        screen.start(com.drasavia.doctor.activity.patient.entry.EntryDataBloodSugarActivity.class.getName(),
                "patientPid:long=" + pid + ",pageType:int=0,isLimosis:bool=true");
        enter(screen, com.drasavia.doctor.activity.patient.entry.EntryDataBloodSugarActivity.class, 7.5f);
        screen.start(DataBloodSugarActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> shows(screen, "tv_value1") && "7.5".equals(text(screen, "tv_value1")));
        screen.start(GradeBloodSugarActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> "糖尿病".equals(text(screen, "tv_grade_title")));
        screen.start(EntryDataOneActivity.class.getName(), "patientPid:long=" + pid + ",pageType:int=0,entryType:int=4");
        enter(screen, EntryDataOneActivity.class, 4.2f);
        screen.start(com.drasavia.doctor.activity.patient.grade.GradeBloodLipidActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> "血脂升高".equals(text(screen, "tv_grade_title")) && "4.2".equals(text(screen, "tv_now_value")));
    }

    @Test
    public void monthlyReportOpensItsPageAndTheThreeMonthReportListsTheSummaries() throws Exception {
        LaunchScreen.Screen screen = login();
        long pid = patientPid("杨秀英");
        screen.start(MonthReportActivity.class.getName(), "patientPid:long=" + pid);
        // YearMonth.toString gives the previous month as year-month, computed from the host clock,
        // which is also the form of the report's label and URL date.
        String month = YearMonth.now().minusMonths(1).toString();
        waitFor(screen, () -> shows(screen, month + "  健康报告"));
        tap(screen, month + "  健康报告");
        waitFor(screen, () -> screen.top() instanceof ShowH5Activity);
        WebView web = screen.top().findViewById(R.id.webview);
        // The URL is the assert's message, so a failure shows it; only the end is compared because
        // the host depends on the server's port.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
                .endsWith("/h5/reports/index.html?type=0&userPid=" + pid + "&date=" + month));
        screen.act("back");
        waitFor(screen, () -> screen.top() instanceof MonthReportActivity);
        screen.act("swipe vp left");
        waitFor(screen, () -> shows(screen, "血压 3个月治疗报告"));
    }

    @Test
    public void healthTreeStartedDirectlyShowsItsSixChartsAndTheGradingHistory() throws Exception {
        LaunchScreen.Screen screen = login();
        long pid = patientPid("杨秀英");
        screen.start(HealthTreeActivity.class.getName(), "patientPid:long=" + pid);
        // Waits for the first chart's data before the loop starts reading pages.
        waitFor(screen, () -> shows(screen, "chart_ldl") && ((LineChart) screen.find("chart_ldl")).getData() != null);
        // One id per pager page; the last two pages both use the id chart.
        String[] charts = {"chart_ldl", "chart_bloodglucose", "chart_bp", "chart_bmi", "chart", "chart"};
        for (int page = 0; page < 6; page++) {
            String id = charts[page];
            // A page counts as ready only once its chart holds at least one entry, so the newest
            // point below exists.
            waitFor(screen, () -> shows(screen, id) && ((LineChart) screen.find(id)).getData() != null
                    && ((LineChart) screen.find(id)).getData().getEntryCount() > 0);
            // the reading beside the chart is the newest, the rightmost point
            ILineDataSet set = ((LineChart) screen.find(id)).getData().getDataSetByIndex(0);
            // The last entry of the first data set is the newest reading.
            float newest = set.getEntryForIndex(set.getEntryCount() - 1).getY();
            if (page == 0 || page == 3) {
                // The score text carries a " mmol" suffix, which is stripped before parsing; a
                // delta of 0 demands an exact match.
                String score = text(screen, page == 0 ? "tv_score_bleedingrisk" : "tv_score_bmi").replace(" mmol", "");
                assertEquals(newest, Float.parseFloat(score), 0f);
            }
            if (page == 2) {
                // The systolic score is the newest value cut to an int, so a point of 145.0 must
                // read "145".
                assertEquals(String.valueOf((int) newest), text(screen, "tv_score_sbp"));
                // a recommended drug shows its dose beside its name
                waitFor(screen, () -> shows(screen, "酒石酸美托洛尔片"));
                // The name's parent is the drug's row, which holds its dose view.
                View drug = (View) screen.find("酒石酸美托洛尔片").getParent();
                assertEquals("25", ((TextView) drug.findViewById(R.id.tv_dose)).getText().toString());
            }
            // the heart rate's days are dates on the axis
            if (page == 4) assertNotEquals("N/A", ((LineChart) screen.find(id)).getXAxis().getValueFormatter().getFormattedValue(0f));
            // There is no swipe after the sixth page, the last one.
            if (page < 5) screen.act("swipe viewpager left");
        }
        screen.start(GradingHistoryActivity.class.getName(), "diseaseType:int=3,patientPid:long=" + pid);
        // The grading history must list both the current grade and an earlier one.
        waitFor(screen, () -> shows(screen, "1级高血压") && shows(screen, "正常高值"));
    }
}
