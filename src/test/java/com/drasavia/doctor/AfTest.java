/*
 * Drives the doctor app under Robolectric against the server that LaunchScreen.startServer()
 * returns, and checks what the atrial-fibrillation screens show for one seeded patient. Each test
 * logs in through the login screen, looks up the patient's pid in the server's Store under its
 * lock, and starts a screen with that pid as an extra. Network answers arrive later, so every
 * check first polls in waitFor until the awaited views hold text. The helpers text, shows and tap
 * find views by id or shown text through screen.find, which throws IllegalArgumentException when
 * nothing matches. After each test all screens are closed so the next test starts from a new
 * login.
 */
package com.drasavia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.activity.EcgHistoryListActivity;
import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.activity.horizontalScreen.AFRiskActivity;
import com.drasavia.doctor.activity.horizontalScreen.ECGActivity;
import com.drasavia.doctor.activity.horizontalScreen.EcgDiagramActivity;
import com.drasavia.doctor.activity.patient.AFTreatment2Activity;
import com.drasavia.doctor.activity.patient.AddDrugsActivity;
import com.drasavia.doctor.activity.patient.aiaf.AFHowToDoActivity;
import com.drasavia.doctor.activity.patient.aiaf.AiAF3Activity;
import com.drasavia.doctor.activity.patient.aiaf.AiAFDetails3Activity;
import com.drasavia.doctor.activity.patient.aiaf.AiAFQuestionnaireActivity;
import com.drasavia.doctor.activity.patient.aiaf.AiAFResultActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.function.BooleanSupplier;

import standin.server.Health;
import standin.server.Store;

/**
 * Atrial-fibrillation management of the seed doctor 高峰 (13800000120) for his patient
 * 马建国, whose records, wristband measurements, ECGs and AI warnings are in the stand-in's seed.
 */
@RunWith(RobolectricTestRunner.class)
public class AfTest {

    /**
     * Starts the server once for the class, before any screen asks it for data.
     */
    @BeforeClass
    public static void server() {
        // Only the side effect matters here; later calls to startServer() in this class are used
        // to reach the Store.
        LaunchScreen.startServer();
    }

    /**
     * Formats an app string resource with its arguments, so expectations follow the app's own
     * wording, for example str(R.string.__fraction, 3) for a score of 3.
     */
    static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /**
     * Returns the pid of the first patient in the Store whose name is exactly this one, or fails
     * the test with the name as message.
     */
    static long patientPid(String name) {
        Store store = LaunchScreen.startServer().store();
        // The Store is read under its own lock so the loop does not see the patients map while
        // another thread changes it.
        synchronized (store) {
            for (Store.Patient p : store.patients.values()) if (p.name.equals(name)) return p.pid;
        }
        throw new AssertionError(name);
    }

    /**
     * Closes every screen the test opened, so screens and their state do not carry into the next
     * test.
     */
    @After
    public void close() throws Exception {
        LaunchScreen.closeAll();
    }

    /** Logged in as 高峰. */
    static LaunchScreen.Screen login() throws Exception {
        // The extra type=0 is given as an int; the login screen starts with the agreement shown,
        // and its phone field only appears after the agreement is tapped.
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        screen.start(LoginActivity.class.getName(), "type:int=0");
        waitFor(screen, () -> shows(screen, "tv_agreement"));
        screen.act("tap tv_agreement");
        waitFor(screen, () -> shows(screen, "et_phone"));
        screen.act("type et_phone 13800000120");
        screen.act("type et_pw doctor120");
        screen.act("tap bt_login");
        waitFor(screen, () -> screen.top() instanceof MainActivity);
        return screen;
    }

    /**
     * Polls the condition, letting the screen settle 100 ms between checks, until it holds; it
     * fails with a dump of the screen once 20 seconds of wall-clock time have passed.
     */
    static void waitFor(LaunchScreen.Screen screen, BooleanSupplier ok) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!ok.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on\n" + screen.dump());
            screen.settle(100);
        }
    }

    /** The shown view's text; "" while it is hidden (a section shows its values once its answer came). */
    static String text(LaunchScreen.Screen screen, String id) {
        // Uses shows first so a hidden or absent view yields "" instead of throwing; a view found
        // under this key must be a TextView.
        return shows(screen, id) ? ((TextView) screen.find(id)).getText().toString() : "";
    }

    /**
     * Turns the IllegalArgumentException of screen.find into false; any other exception still
     * fails the test.
     */
    static boolean shows(LaunchScreen.Screen screen, String key) {
        try {
            screen.find(key);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Taps what shows the text (or has the id): the view around it that takes the tap. */
    static void tap(LaunchScreen.Screen screen, String key) throws Exception {
        // The key may be a text, which finds the label itself; the loop below climbs to the
        // nearest ancestor with a click listener.
        View v = screen.find(key);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // If no ancestor has a listener, the climb stops at the topmost View and that view is
        // clicked.
        v.performClick();
        screen.settle(300);
    }

    /**
     * Tab A waits for the TTR, drug and bleeding-risk values together, since each comes with its
     * own answer.
     */
    @Test
    public void treatmentTabsShowWhatTheRecordsGiveAnAddedAnticoagulantAndALiverAssessment() throws Exception {
        LaunchScreen.Screen screen = login();
        long pid = patientPid("马建国");
        screen.start(AFTreatment2Activity.class.getName(), "pid:long=" + pid);
        waitFor(screen, () -> text(screen, "tv_score_body_ttr3").length() > 0 && text(screen, "tv_drugs").length() > 0
                && text(screen, "tv_score_bleedingrisk").length() > 0);

        // tab A: HAS-BLED 3 (hypertension, over 65, aspirin), the INR and the TTR of the readings
        assertEquals(str(R.string.__fraction, 3), text(screen, "tv_score_bleedingrisk"));
        // The INR shown is the latest reading, 2.2, the same value the liver rating later scores.
        assertEquals("2.2", text(screen, "tv_score_body_ttr2"));
        assertEquals("66%", text(screen, "tv_score_body_ttr3"));
        assertEquals("华法林 阿司匹林 ", text(screen, "tv_drugs"));
        assertFalse("no liver row without a NOAC", shows(screen, "tv_null_liver"));

        // adding rivaroxaban on the anticoagulant screen shows it on tab A, with what a NOAC needs watched:
        // weight, creatinine clearance (Cockcroft-Gault) and liver function (Child-Pugh 7)
        screen.act("tap tv_update_drugs");
        // The anticoagulant screen opens with tv_option2 selected, the current warfarin; tapping
        // tv_option4 and saving returns to tab A with rivaroxaban added.
        waitFor(screen, () -> screen.top() instanceof AddDrugsActivity && screen.find("tv_option2").isSelected());
        screen.act("tap tv_option4");
        screen.act("tap bt_up");
        waitFor(screen, () -> screen.top() instanceof AFTreatment2Activity
                && text(screen, "tv_drugs").contains(str(R.string.rivaroxaban)) && text(screen, "tv_score_body_liver").length() > 0
                && text(screen, "tv_score_body_cockcroft").length() > 0 && text(screen, "tv_score_body_weight").length() > 0);
        assertEquals("76.0Kg", text(screen, "tv_score_body_weight"));
        // The age in whole years as of twelve days before today; both the Cockcroft-Gault value
        // and the age factor on tab C use it.
        int age = Period.between(LocalDate.of(1948, 2, 11), LocalDate.now().minusDays(12)).getYears();
        // The expected clearance is (140 − age) × 76 / (0.818 × 105), rounded to one decimal; for
        // age 76 that is 4864 / 85.89 = 56.63, so 566.3 rounds to 566 and shows as 56.6.
        assertEquals(String.valueOf(Math.round((140 - age) * 76 / (0.818 * 105) * 10) / 10.0), text(screen, "tv_score_body_cockcroft"));
        assertEquals(str(R.string.__fraction, 7), text(screen, "tv_score_body_liver"));

        // the rating's encephalopathy row opens the liver function assessment; mild encephalopathy (+2) and severe
        // ascites (+3) then rate with the lab values (+1, +1) and the latest INR, 2.2 (+2)
        screen.act("tap ll_visiable_chart_liver");
        // The first tap opens the liver chart section; the second taps the encephalopathy row,
        // which starts the entry form.
        screen.act("tap ll_score_liver_1");
        waitFor(screen, () -> screen.top() instanceof EntryFormActivity && shows(screen, "腹水"));
        // The form's first row is encephalopathy and its second ascites; option index 1 of the
        // first and index 2 of the second give +2 and +3, so the rating moves from 7 to 9.
        RecyclerView form = (RecyclerView) screen.find("rv");
        ((ViewGroup) form.getChildAt(0).findViewById(R.id.ll_options)).getChildAt(1).findViewById(R.id.ll).performClick();
        ((ViewGroup) form.getChildAt(1).findViewById(R.id.ll_options)).getChildAt(2).findViewById(R.id.ll).performClick();
        screen.act("tap bt_up");
        // The success toast comes before the return to tab A; waiting for it first keeps a later
        // toast from being read as this one.
        waitFor(screen, () -> str(R.string.submitted_successfully).equals(screen.newToast()));
        waitFor(screen, () -> screen.top() instanceof AFTreatment2Activity && "+3".equals(text(screen, "tv_score_liver_2")));
        assertEquals("+2", text(screen, "tv_score_liver_1"));
        assertEquals(str(R.string.__fraction, 9), text(screen, "tv_score_body_liver"));
        // the ratings' chart dates the new rating's point too
        LineChart liver = screen.top().findViewById(R.id.linechart_body_liver);
        // The x-axis formatter must give a non-empty label for the last entry, which is the new
        // rating just saved.
        assertFalse(liver.getXAxis().getValueFormatter().getFormattedValue(liver.getData().getEntryCount() - 1).isEmpty());

        // tab B: the AI warning, the latest rhythm measurement's result, the latest ECG
        screen.act("swipe viewpager left");
        // Swiping the pager left shows tab B; its AI warning, wristband result and ECG values each
        // load separately, so all four are awaited.
        waitFor(screen, () -> text(screen, "tv_ecg_avg_hr").length() > 0 && text(screen, "ppg_result").length() > 0
                && text(screen, "tv_aiaf_info").startsWith("房颤") && text(screen, "tv_ecg_problem").length() > 0);
        assertTrue(text(screen, "tv_aiaf_info"), text(screen, "tv_aiaf_info").startsWith("房颤发作高风险"));
        assertEquals(str(R.string.irregular_rhythm_text), text(screen, "ppg_result"));
        assertEquals("平均心率 112次/分", text(screen, "tv_ecg_avg_hr"));
        assertEquals("房颤", text(screen, "tv_ecg_problem"));

        // tab C: the latest blood pressure, echocardiogram and the risk factors the patient has
        screen.act("swipe viewpager left");
        // Tab C is awaited until the factors include hypertension and both the echocardiogram and
        // systolic values have loaded.
        waitFor(screen, () -> text(screen, "tv_factors").contains("高血压")
                && text(screen, "tv_score_body_echocardiography").length() > 0 && text(screen, "tv_value_sbp").length() > 0);
        assertEquals("145", text(screen, "tv_value_sbp"));
        assertEquals("91", text(screen, "tv_value_dbp"));
        assertEquals("52%", text(screen, "tv_score_body_echocardiography"));
        // The age factor label depends on the age computed above: at 75 or older the first label,
        // otherwise the 65-74 one.
        assertEquals("高血压、" + (age >= 75 ? "年龄≥75岁" : "年龄65-74岁"), text(screen, "tv_factors"));
    }

    /**
     * Opens the ECG list, one recording's trace, the wristband heart-rate chart and the daily risk
     * chart of the same patient in turn.
     */
    @Test
    public void ecgHistoryListsTheRecordingsAndOneOpensAsATraceAndTheRiskChartCountsPerDay() throws Exception {
        LaunchScreen.Screen screen = login();
        long pid = patientPid("马建国");
        screen.start(EcgHistoryListActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> shows(screen, "窦性心律"));
        // The list shows each recording's time to the minute, as yyyy-MM-dd HH:mm.
        assertTrue(text(screen, "tv_time").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // Tapping the AF result label climbs to its row and opens that recording as a trace.
        tap(screen, "房颤");
        waitFor(screen, () -> screen.top() instanceof EcgDiagramActivity && text(screen, "tvEcgAvgHr").length() > 0);
        assertEquals("平均心率 112次/分", text(screen, "tvEcgAvgHr"));
        LineChart trace = (LineChart) screen.find("lineChartEcgDiagram");
        // The trace's first data set holds 40 points, and point 5 has the value 1.25 within 0.001.
        assertEquals(40, trace.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(1.25f, trace.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0.001f);

        // the heart-rate chart of the last week's wristband measurements, the latest shown first
        screen.start(ECGActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> ((LineChart) screen.find("linechart_ecg")).getData() != null);
        // The heart-rate chart plots 11 measurements; the score views show the average and the
        // min~max range.
        assertEquals(11, ((LineChart) screen.find("linechart_ecg")).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("84", text(screen, "tv_ecg_score_1"));
        assertEquals("70~103", text(screen, "tv_ecg_score_2"));

        // the risk chart: one stacked bar a day, today's holds one suspected AF, one irregular, one normal
        screen.start(AFRiskActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> ((BarChart) screen.find("barchat_risk")).getData() != null);
        BarChart chart = (BarChart) screen.find("barchat_risk");
        // The last entry of the first data set is today's bar, since the bars run in day order.
        int days = chart.getData().getDataSetByIndex(0).getEntryCount();
        BarEntry today = (BarEntry) chart.getData().getDataSetByIndex(0).getEntryForIndex(days - 1);
        float[] stack = today.getYVals();
        float sum = 0;
        for (float v : stack) sum += v;
        // The stacked values of today's bar add up to 3, one per measurement counted that day.
        assertEquals(3f, sum, 0f);
    }

    /**
     * Adds 23 ECGs for a second seeded patient, then checks paging and that rows bound after
     * loading more show their own time.
     */
    @Test
    public void ecgHistoryLoadsMoreAndEachRowShowsItsOwnRecording() throws Exception {
        LaunchScreen.Screen screen = login();
        long pid = patientPid("杨秀英");
        Store store = LaunchScreen.startServer().store();
        // Seconds and nanos are cut so each recording falls on a whole minute and compares equal
        // to the list's minute-level time text.
        LocalDateTime latest = LocalDateTime.now().minusDays(2).withSecond(0).withNano(0);
        synchronized (store) {
            // Recording i is i minutes older than the latest, so list position p must show latest
            // minus p minutes; position 21 shows latest − 21 min.
            for (int i = 0; i < 23; i++) {
                Health.Ecg e = new Health.Ecg();
                e.pid = store.nextPid();
                e.patientPid = pid;
                e.time = latest.minusMinutes(i);
                store.health.ecgs.add(e);
            }
        }
        screen.start(EcgHistoryListActivity.class.getName(), "patientPid:long=" + pid);
        waitFor(screen, () -> shows(screen, "tv_time"));
        RecyclerView list = (RecyclerView) screen.find("recyclerview");
        while (list.canScrollVertically(1)) screen.act("scroll recyclerview");
        screen.act("pull recyclerview up");
        // The list is awaited until its adapter holds all 23 rows, the first page plus the rest.
        waitFor(screen, () -> list.getAdapter().getItemCount() == 23);
        while (list.canScrollVertically(1)) screen.act("scroll recyclerview");
        // Lets the last scroll lay out its rows before they are read.
        screen.settle(300);
        // a page of 20, then the last 3 after them: each row shows the recording at its place, latest first
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String shown = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
            assertEquals(Health.minute(latest.minusMinutes(list.getChildAdapterPosition(row))), shown);
        }
    }

    /**
     * Checks the three AI warnings of the dashboard, then likes the first advice entry and reopens
     * the advice screen to see the count kept.
     */
    @Test
    public void warningDashboardShowsTheWarningTrendAndHistoryAndKeepsAnIntervention() throws Exception {
        LaunchScreen.Screen screen = login();
        long pid = patientPid("马建国");
        screen.start(AiAF3Activity.class.getName(), "patientId:long=" + pid);
        // Waits until the warning list has its three rows before reading their titles.
        waitFor(screen, () -> shows(screen, "rv") && ((RecyclerView) screen.find("rv")).getAdapter().getItemCount() == 3);
        assertEquals("房颤发作高风险", text(screen, "tv_title"));
        assertTrue(shows(screen, "房颤发作中风险"));
        assertTrue(shows(screen, "房颤发作低风险"));

        tap(screen, str(R.string.af_how_to_do));
        waitFor(screen, () -> screen.top() instanceof AFHowToDoActivity && shows(screen, "发生房颤时先做什么？"));
        // The first advice row starts with 12 likes; tapping its like icon sends the change to the
        // server.
        View item = ((RecyclerView) screen.find("rv")).getChildAt(0);
        assertEquals("12", ((TextView) item.findViewById(R.id.tv_like_number)).getText().toString());
        item.findViewById(R.id.iv_like).performClick();
        screen.settle(500);
        screen.act("back");
        // The advice screen is started fresh so the count comes from the server's answer, not from
        // the row's local state.
        screen.start(AFHowToDoActivity.class.getName(), "patientId:long=" + pid);
        waitFor(screen, () -> shows(screen, "发生房颤时先做什么？"));
        View again = ((RecyclerView) screen.find("rv")).getChildAt(0);
        assertEquals("the intervention is kept", "13", ((TextView) again.findViewById(R.id.tv_like_number)).getText().toString());
    }

    /**
     * Checks that the statistics chart's last bar is labelled with today.
     */
    @Test
    public void warningDashboardStatisticsRunFromTheOldestDayToToday() throws Exception {
        // Sets the device clock to the real time, since Robolectric's clock otherwise starts at
        // epoch 0 and the chart's days are counted from it.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        LaunchScreen.Screen screen = login();
        screen.start(AiAF3Activity.class.getName(), "patientId:long=" + patientPid("马建国"));
        BarChart chart = screen.top().findViewById(R.id.statistics_bar_chart);
        waitFor(screen, () -> chart.getData() != null);
        int days = chart.getData().getDataSetByIndex(0).getEntryCount();
        // substring(5) drops the year and its hyphen from yyyy-MM-dd, leaving MM-dd as the axis
        // label of the last bar.
        assertEquals(LocalDate.now().toString().substring(5), chart.getXAxis().getValueFormatter().getFormattedValue(days - 1));
    }

    /**
     * Answers two warnings' questionnaires and checks each result text and that an answered
     * warning no longer offers its questions.
     */
    @Test
    public void warningQuestionnaireIsAnsweredAndItsResultSaysWhatToDo() throws Exception {
        // the device shows the real day (Robolectric's clock starts in 1970), not a 1st: the app takes a day off an
        // answer's time to tell whether it was given this month, and skips the assessment answered this month
        SystemClock.setCurrentTimeMillis(Instant.now().plus(LocalDate.now().getDayOfMonth() == 1 ? 1 : 0, ChronoUnit.DAYS).toEpochMilli());
        LaunchScreen.Screen screen = login();
        long pid = patientPid("马建国");
        screen.start(AiAF3Activity.class.getName(), "patientId:long=" + pid);
        waitFor(screen, () -> shows(screen, "rv") && ((RecyclerView) screen.find("rv")).getAdapter().getItemCount() == 3);
        // Row 0 is the newest warning; its tv_not_eat view opens the questionnaire for that
        // warning.
        View row = ((RecyclerView) screen.find("rv")).getChildAt(0);
        row.findViewById(R.id.tv_not_eat).performClick();
        waitFor(screen, () -> screen.top() instanceof AiAFQuestionnaireActivity && shows(screen, "预警期间有无以下症状？"));

        // nothing chosen: the answer is refused with the server's message
        screen.act("tap tv_ok");
        // The refusal is a toast whose text comes from the server, so it is compared as shown.
        waitFor(screen, () -> "请先作答".equals(screen.newToast()));

        // no symptoms: the assessment's 没有任何症状 ends the questions
        tap(screen, "无");
        Thread.sleep(600); // the confirm button takes one tap in half a second
        screen.act("tap tv_ok");
        // Answering no symptoms leads to the monthly assessment, whose last choice ends the
        // questions.
        waitFor(screen, () -> shows(screen, "没有任何症状"));
        tap(screen, "没有任何症状");
        waitFor(screen, () -> screen.top() instanceof AiAFResultActivity && text(screen, "tv_info").length() > 0);
        assertEquals("患者未报告房颤相关症状，建议继续佩戴手环监测。请评估卒中风险，确定是否需要抗凝治疗。", text(screen, "tv_info"));

        // the warning is answered: its row no longer offers the questions
        screen.start(AiAF3Activity.class.getName(), "patientId:long=" + pid);
        waitFor(screen, () -> shows(screen, "rv") && ((RecyclerView) screen.find("rv")).getAdapter().getItemCount() == 3);
        View first = ((RecyclerView) screen.find("rv")).getChildAt(0);
        // After answering, the row's action group is GONE rather than merely hidden.
        assertEquals(View.GONE, first.findViewById(R.id.group).getVisibility());
        // nor do its details (no 否/是), whose chart labels the warning with its time
        first.performClick();
        waitFor(screen, () -> screen.top() instanceof AiAFDetails3Activity && ((LineChart) screen.find("line_chart")).getData() != null);
        assertFalse(shows(screen, "tv_no"));
        // The details chart labels its first point with the warning's hour and minute, 01:00.
        assertEquals("01:00", ((LineChart) screen.find("line_chart")).getXAxis().getValueFormatter().getFormattedValue(0));
        screen.act("back");

        // the next warning with 心慌: the assessment answered this month is skipped, the result follows this warning
        ((RecyclerView) screen.find("rv")).getChildAt(1).findViewById(R.id.tv_not_eat).performClick();
        waitFor(screen, () -> screen.top() instanceof AiAFQuestionnaireActivity && shows(screen, "预警期间有无以下症状？"));
        tap(screen, "心慌");
        Thread.sleep(600);
        screen.act("tap tv_ok");
        waitFor(screen, () -> shows(screen, "寻找诱因：预警前是否有以下行为？"));
        tap(screen, "饮酒");
        Thread.sleep(600);
        screen.act("tap tv_ok");
        waitFor(screen, () -> screen.top() instanceof AiAFResultActivity && text(screen, "tv_info").length() > 0);
        // The result names the reported symptom and the chosen trigger in its text.
        assertEquals("患者报告了房颤相关症状（心慌），建议尽快就医。请避免可能的诱因：饮酒。请评估卒中风险，确定是否需要抗凝治疗。",
                text(screen, "tv_info"));
    }
}
