/*
 * Drives the doctor app's follow-up screens under Robolectric against the server that
 * LaunchScreen.startServer() returns, seeding doctors, patients, questionnaires, pushes and plans
 * straight into its Store. Each test adds a doctor with a phone number no other test uses, logs in
 * as that doctor through the login screen and taps its way to the screen under test. Results are
 * checked both on screen, by polling until network answers arrive, and in the Store itself, which
 * is always read and changed under the Store's lock. Before each test the device clock is set to
 * the real time so the days the app computes match the days the server keeps.
 */
package com.drasavia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.activity.follow.CreateFollowUpActivity;
import com.drasavia.doctor.activity.follow.FillInFollowHappeningActivity;
import com.drasavia.doctor.activity.follow.FollowDetailsActivity;
import com.drasavia.doctor.activity.follow.FollowUpListActivity;
import com.drasavia.doctor.activity.follow.automatic.AutomaticFollowDetailsActivity;
import com.drasavia.doctor.activity.follow.automatic.AutomaticFollowPlanActivity;
import com.drasavia.doctor.activity.follow.patient.PatientFollowActivity;
import com.drasavia.doctor.activity.follow.patient.PatientTimingPushActivity;
import com.drasavia.doctor.activity.follow.statistics.PatientFlStatisticActivity;
import com.drasavia.doctor.activity.follow.statistics.QuestionFlStatisticActivity;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.utils.XFormatTimeUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import standin.server.FollowUps;
import standin.server.Store;

/**
 * Follow-up questionnaires (list, create, edit, delete, push, who filled them), automatic plans, a
 * patient's follow-up and the statistics screens. Each test logs in as a doctor of its own in the stand-in; the
 * seed doctor 13800000090 holds the seeded questionnaire that some of her patients answered.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {
    /**
     * Counts the doctors made in this class and fills the last four digits of each new phone
     * number, so the third doctor's number ends in 0003 and no two logins share a number.
     */
    private static int doctors;

    @BeforeClass
    public static void server() {
        LaunchScreen.startServer();
    }

    @After
    public void close() throws Exception {
        LaunchScreen.closeAll();
    }

    /**
     * The device's clock shows the real day, as a phone's does (Robolectric's starts in 1970), so the days the
     * app offers and the stand-in's days agree.
     */
    @Before
    public void deviceClock() {
        // Set before every test, since Robolectric may reset the clock between tests.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
    }

    /**
     * The Store of the server, used by the helpers below to seed data and read results.
     */
    private static Store store() {
        return LaunchScreen.startServer().store();
    }

    /** A new certified doctor in the stand-in. */
    private static Store.Doctor doctor(String name) {
        // Builds and adds the doctor under the Store's lock; auditStatus 1 and the fixed password
        // are what the login in each test relies on.
        synchronized (store()) {
            Store.Doctor d = new Store.Doctor();
            d.phone = String.format("1379900%04d", ++doctors);
            d.password = "pw123456";
            d.name = name;
            d.sex = 1;
            d.auditStatus = 1;
            return store().addDoctor(d);
        }
    }

    /**
     * Adds a patient for the doctor; each label name is turned into the pid of the doctor's label
     * of that name through store().label.
     */
    private static Store.Patient patient(Store.Doctor d, String name, String... labels) {
        synchronized (store()) {
            Store.Patient p = new Store.Patient();
            p.doctorPid = d.pid;
            p.name = name;
            p.sex = 1;
            p.birthday = "1960-01-01";
            // The patient count so far becomes the phone's last four digits, so patients added one
            // after another get different numbers.
            p.phone = String.format("1398800%04d", store().patients.size());
            for (String l : labels) p.labels.add(store().label(d.pid, l).pid);
            return store().addPatient(p);
        }
    }

    /** The doctor's own questionnaire with one single-choice question, as if made on the create screen. */
    private static FollowUps.Questionnaire questionnaire(Store.Doctor d, String title) {
        // Gives the questionnaire a fresh pid from followUps.questionnairePid() and its question
        // one from nextPid(), then puts it into the map the list screen reads.
        synchronized (store()) {
            FollowUps.Questionnaire q = new FollowUps.Questionnaire();
            q.pid = store().followUps.questionnairePid();
            q.doctorPid = d.pid;
            q.title = title;
            q.createTime = q.updateTime = "2024-06-01 10:00:00";
            FollowUps.Question x = new FollowUps.Question();
            x.pid = store().nextPid();
            x.questionType = 1;
            x.questionTitle = "伤口是否愈合？";
            x.options.addAll(Arrays.asList("是", "否"));
            q.questions.add(x);
            store().followUps.questionnaires.put(q.pid, q);
            return q;
        }
    }

    /**
     * Collects every push of one questionnaire in the order the pushes map yields them; the tests
     * compare that order with the patients' order.
     */
    private static List<FollowUps.Push> pushes(long questionnairePid) {
        synchronized (store()) {
            List<FollowUps.Push> out = new ArrayList<>();
            for (FollowUps.Push p : store().followUps.pushes.values()) {
                if (p.questionnairePid == questionnairePid) out.add(p);
            }
            return out;
        }
    }

    /**
     * Returns the first plan whose doctor is this one, or null when the doctor has none; the
     * delete test checks for that null.
     */
    private static FollowUps.Plan plan(Store.Doctor d) {
        synchronized (store()) {
            for (FollowUps.Plan p : store().followUps.plans.values()) if (p.doctorPid == d.pid) return p;
            return null;
        }
    }

    /**
     * Unlike a wait-for-each-field login, this acts in one run and only waits for the main screen
     * to appear.
     */
    private static LaunchScreen.Screen login(String phone, String password) throws Exception {
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        screen.start(LoginActivity.class.getName(), "type:int=0");
        screen.act("tap tv_agreement");
        screen.act("type et_phone " + phone);
        screen.act("type et_pw " + password);
        screen.act("tap bt_login");
        waitFor(screen, () -> screen.top() instanceof MainActivity);
        return screen;
    }

    /** Lets device time pass until the condition holds (network answers). */
    private static void waitFor(LaunchScreen.Screen screen, BooleanSupplier ok) throws Exception {
        // Polls the condition every 200 ms of settling, and after 20 seconds of wall-clock time
        // fails with a dump of the screen.
        long end = System.currentTimeMillis() + 20000;
        while (!ok.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on\n" + screen.dump());
            screen.settle(200);
        }
    }

    /** Logs in and opens the follow-up list from the patients tab. */
    private static LaunchScreen.Screen followUpList(String phone, String password) throws Exception {
        // The tv_follow entry is looked up with view so a patients tab that is still loading does
        // not fail the lookup.
        LaunchScreen.Screen screen = login(phone, password);
        view(screen, "tv_follow").performClick();
        waitFor(screen, () -> screen.top() instanceof FollowUpListActivity);
        return screen;
    }

    private static LaunchScreen.Screen followUpList(Store.Doctor d) throws Exception {
        return followUpList(d.phone, d.password);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The view found by id or text must be a TextView.
     */
    private static String text(LaunchScreen.Screen screen, String id) throws Exception {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** The shown view of this id or text, once it shows (lists fill after the network answers). */
    private static View view(LaunchScreen.Screen screen, String key) throws Exception {
        // Retries screen.find, settling 200 ms each time, until the view appears or 20 seconds
        // pass; any exception other than IllegalArgumentException ends the wait at once.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            try {
                return screen.find(key);
            } catch (IllegalArgumentException e) {
                if (System.currentTimeMillis() > end) throw new AssertionError("no " + key + " on\n" + screen.dump());
                screen.settle(200);
            }
        }
    }

    /** The next toast, once it shows. */
    private static String toast(LaunchScreen.Screen screen) throws Exception {
        // A one-slot array lets the lambda keep the toast it read; the first non-null newToast()
        // is returned.
        String[] shown = new String[1];
        waitFor(screen, () -> (shown[0] = screen.newToast()) != null);
        return shown[0];
    }

    /** Waits until the shown value is the expected one (it comes with a network answer), then compares. */
    private static <T> void eventually(LaunchScreen.Screen screen, T expected, Callable<T> actual) throws Exception {
        // Lookup errors inside the supplier count as a null value, so a list that has not yet
        // filled simply keeps the loop going.
        long end = System.currentTimeMillis() + 20000;
        T last;
        while (true) {
            try {
                last = actual.call();
            } catch (IllegalArgumentException | NullPointerException | IndexOutOfBoundsException e) {
                last = null;
            }
            // Stops when the values match or the deadline passes; the assertion after the loop
            // then reports the last value seen, and expected must not be null.
            if (expected.equals(last) || System.currentTimeMillis() > end) break;
            screen.settle(200);
        }
        assertEquals(expected, last);
    }

    /** The list row (the child of a RecyclerView) showing this text. */
    private static View row(LaunchScreen.Screen screen, String text) throws Exception {
        // Climbs from the matched view until its parent is a RecyclerView, which makes the
        // climbed-to view one row of the list.
        View v = view(screen, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void tapRow(LaunchScreen.Screen screen, String text) throws Exception {
        row(screen, text).performClick();
        // Settles a full second after the click so a screen opened by the row can finish loading.
        screen.settle(1000);
    }

    /**
     * Clicks the view with this id inside the row that shows the text, for example a row's push or
     * details button.
     */
    private static void tapInRow(LaunchScreen.Screen screen, String text, int id) throws Exception {
        row(screen, text).findViewById(id).performClick();
        screen.settle(1000);
    }

    /** The texts of the views with this id inside the rows of the top screen's list. */
    private static List<String> rowTexts(LaunchScreen.Screen screen, String list, int id) {
        // Reads only the rows the RecyclerView has laid out, not the adapter's full count, and
        // each row must hold a TextView with this id.
        List<String> out = new ArrayList<>();
        ViewGroup rv = (ViewGroup) screen.find(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The texts of the chips in a flow group. */
    private static List<String> chips(View group) {
        List<String> out = new ArrayList<>();
        ViewGroup g = (ViewGroup) group;
        // Every child of the group must be a TextView; the texts come out in child order.
        for (int i = 0; i < g.getChildCount(); i++) out.add(((TextView) g.getChildAt(i)).getText().toString());
        return out;
    }

    /** On the create screen: a choice question (tv_func_1 single, tv_func_2 multiple) with two options. */
    private static void choiceQuestion(LaunchScreen.Screen screen, String button, String title, String a, String b)
            throws Exception {
        // The option texts are set on the first two option rows directly, so the question screen
        // must already show two option rows after the title is typed.
        screen.act("tap " + button);
        screen.act("type et_question_name " + title);
        ViewGroup options = (ViewGroup) screen.find("rv_option");
        ((EditText) options.getChildAt(0).findViewById(R.id.et_option)).setText(a);
        ((EditText) options.getChildAt(1).findViewById(R.id.et_option)).setText(b);
        screen.act("tap tv_creat");
    }

    /** On the calendar screen: turns to the days' month and taps each day, then confirms. */
    private static void pickDays(LaunchScreen.Screen screen, LocalDate... days) throws Exception {
        // The calendar is turned to the month of the first day only, so every day passed must fall
        // in that month.
        screen.act("tap tv_time");
        // The month header is addressed by its text, year and month without zero padding.
        screen.act("tap " + days[0].getYear() + "-" + days[0].getMonthValue());
        screen.settle(300);
        for (LocalDate day : days) screen.act("date " + day);
        screen.act("tap bar_tv_right");
        screen.settle(500);
    }

    /** A day of the month that is this many months ahead, by the clock the app reads. */
    private static LocalDate monthsAhead(int months, int dayOfMonth) {
        // Takes the date the app itself computes for this many months ahead, so the test and the
        // app agree on the month, then sets the day; days 3 to 20 fit every month.
        return LocalDate.parse(new XFormatTimeUtil().getNowTime2(months, 0), DateTimeFormatter.ofPattern("y-M-d"))
                .withDayOfMonth(dayOfMonth);
    }

    private static String day(LocalDate d) {
        // Prints the day without zero padding, as the plan's pushTimes hold it; the fifth of March
        // prints its month as 3 and its day as 5.
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    /**
     * Builds a questionnaire of a single-choice, a multiple-choice, a fill-in and a question
     * picked from a bank questionnaire, then checks the list and the stored question types.
     */
    @Test
    public void questionnaireOfAChoiceAMultipleChoiceAFillInAndABankQuestionIsSavedAndListed() throws Exception {
        Store.Doctor d = doctor("随访甲");
        LaunchScreen.Screen screen = followUpList(d);
        screen.act("tap bar_iv_menu1");
        screen.act("type et_name 术后随访问卷");
        choiceQuestion(screen, "tv_func_1", "今天是否胸闷？", "是", "否");
        choiceQuestion(screen, "tv_func_2", "有哪些不适？", "心悸", "头晕");
        screen.act("tap tv_func_3");
        screen.act("type et_question_name 还有什么想告诉医生？");
        screen.act("tap tv_creat");
        screen.act("tap tv_func_4");
        screen.settle(1000);
        // Opens a bank questionnaire, picks its first question by its title row, and confirms,
        // which returns to the create screen.
        tapRow(screen, "房颤患者随访问卷");
        view(screen, "ll_title").performClick();
        screen.act("tap tv_confirm");
        assertEquals(CreateFollowUpActivity.class, screen.top().getClass());
        // The create screen's topic list must then show four questions.
        eventually(screen, 4, () -> ((ViewGroup) screen.find("rv_topic")).getChildCount());

        screen.act("tap tv_creat");
        assertEquals(string(R.string.create_ok), toast(screen));
        waitFor(screen, () -> screen.top() instanceof FollowUpListActivity);
        // The list then holds four questionnaires, the new one first ahead of the bank ones.
        eventually(screen, 4, () -> ((RecyclerView) screen.find("recyclerview")).getAdapter().getItemCount());
        eventually(screen, Arrays.asList("术后随访问卷", "房颤患者随访问卷"),
                () -> rowTexts(screen, "recyclerview", R.id.tv_name).subList(0, 2));
        synchronized (store()) {
            FollowUps.Questionnaire q = null;
            // The loop keeps the last of the doctor's questionnaires; a fresh doctor has only the
            // one just saved.
            for (FollowUps.Questionnaire x : store().followUps.questionnaires.values()) if (x.doctorPid == d.pid) q = x;
            List<Integer> types = new ArrayList<>();
            for (FollowUps.Question x : q.questions) types.add(x.questionType);
            // The stored types follow the buttons used: 1 single, 2 multiple, 3 fill-in, and 1 for
            // the picked bank question.
            assertEquals(Arrays.asList(1, 2, 3, 1), types);
            assertEquals(Arrays.asList("心悸", "头晕"), q.questions.get(1).options);
        }
    }

    @Test
    public void questionnaireWithoutANameGetsTheScreensOwnMessage() throws Exception {
        LaunchScreen.Screen screen = followUpList(doctor("随访乙"));
        screen.act("tap bar_iv_menu1");
        screen.act("tap tv_func_3");
        screen.act("type et_question_name 最近睡得好吗？");
        // The first tv_creat adds the fill-in question; the second tries to save the
        // questionnaire, which has no name yet.
        screen.act("tap tv_creat");
        screen.act("tap tv_creat");
        assertEquals(string(R.string.fillin_questionnaire_title_), toast(screen));
        assertEquals(CreateFollowUpActivity.class, screen.top().getClass());
    }

    @Test
    public void neverPushedQuestionnaireCanBeEditedAndDeleted() throws Exception {
        Store.Doctor d = doctor("随访丙");
        FollowUps.Questionnaire q = questionnaire(d, "复诊问卷");
        LaunchScreen.Screen screen = followUpList(d);
        tapRow(screen, "复诊问卷");
        assertEquals(FollowDetailsActivity.class, screen.top().getClass());

        // In the details menu tv_1 is edit and tv_2 is delete.
        screen.act("tap bar_iv_menu1");
        screen.act("tap tv_1");
        assertEquals(CreateFollowUpActivity.class, screen.top().getClass());
        assertEquals("复诊问卷", text(screen, "et_name"));
        screen.act("type et_name 复诊问卷二");
        screen.act("tap tv_creat");
        // Saving an edit returns to the details screen, whose title is then awaited until it shows
        // the new name.
        assertEquals(string(R.string.edit_ok), toast(screen));
        assertEquals(FollowDetailsActivity.class, screen.top().getClass());
        eventually(screen, "复诊问卷二", () -> text(screen, "tv_follow_title"));

        screen.act("tap bar_iv_menu1");
        screen.act("tap tv_2");
        // The delete is confirmed in a dialog whose button reads R.string.determine.
        screen.act("tap " + string(R.string.determine));
        assertEquals(string(R.string.delect_successful), toast(screen));
        waitFor(screen, () -> screen.top() instanceof FollowUpListActivity);
        synchronized (store()) {
            assertFalse(store().followUps.questionnaires.containsKey(q.pid));
        }
        // With the doctor's own questionnaire gone, only the three questionnaires every doctor
        // sees remain, in this order.
        eventually(screen, Arrays.asList("房颤患者随访问卷", "高血压随访问卷", "用药依从性问卷"),
                () -> rowTexts(screen, "recyclerview", R.id.tv_name));
    }

    @Test
    public void systemQuestionnaireOffersNeitherEditNorDelete() throws Exception {
        // Both edit and delete on a questionnaire every doctor sees are refused with the same
        // toast, and the details screen stays open.
        LaunchScreen.Screen screen = followUpList(doctor("随访丁"));
        tapRow(screen, "高血压随访问卷");
        screen.act("tap bar_iv_menu1");
        screen.act("tap tv_1");
        assertEquals(string(R.string.system_follow_cant_operating), toast(screen));
        screen.act("tap bar_iv_menu1");
        screen.act("tap tv_2");
        assertEquals(string(R.string.system_follow_cant_operating), toast(screen));
        assertEquals(FollowDetailsActivity.class, screen.top().getClass());
    }

    /**
     * Two patients carry the label and a third has none, so a push by label reaches only the first
     * two.
     */
    @Test
    public void pushingToALabelSendsItToThatLabelsPatientsWhoShowAsNotFilled() throws Exception {
        Store.Doctor d = doctor("随访戊");
        Store.Patient a = patient(d, "赵一", "术后");
        Store.Patient b = patient(d, "钱二", "术后");
        patient(d, "孙三");
        FollowUps.Questionnaire q = questionnaire(d, "术后问卷");
        LaunchScreen.Screen screen = followUpList(d);
        tapInRow(screen, "术后问卷", R.id.tv_push);
        screen.act("tap tv_push_by_label");
        screen.settle(1000);
        tapRow(screen, "术后");
        // bar_tv_right on the patient screen, then tv_labels_add sends the push for the patients
        // ticked.
        screen.act("tap bar_tv_right");
        screen.act("tap tv_labels_add");
        assertEquals(string(R.string.push_ok), toast(screen));
        List<Long> pushed = new ArrayList<>();
        for (FollowUps.Push p : pushes(q.pid)) pushed.add(p.patientPid);
        assertEquals(Arrays.asList(a.pid, b.pid), pushed);

        // Goes back at most three times until the follow-up list is on top, so a shorter stack of
        // screens does not go past it.
        for (int i = 0; i < 3 && !(screen.top() instanceof FollowUpListActivity); i++) screen.act("back");
        assertEquals(FollowUpListActivity.class, screen.top().getClass());
        tapInRow(screen, "术后问卷", R.id.tv_go_details);
        assertEquals(FillInFollowHappeningActivity.class, screen.top().getClass());
        eventually(screen, Arrays.asList("赵一", "钱二"), () -> rowTexts(screen, "recyclerview", R.id.tv_name));
        // Builds the row detail from the app's strings: filled count 0, pushed count 1, then the
        // times word.
        String notFilled = string(R.string.filled_in) + 0 + string(R.string.s_all_push) + 1 + string(R.string.times);
        eventually(screen, Arrays.asList(notFilled, notFilled),
                () -> rowTexts(screen, "recyclerview", R.id.tv_details));
        // the menu offers the patient range, and the choice shows in the bar
        screen.act("tap bar_iv_menu1");
        screen.act("tap " + string(R.string.my_patient));
        assertEquals(string(R.string.my_patient), text(screen, "bar_tv_right"));
    }

    /**
     * Only the second patient's pid is expected, so the first patient's last tap must leave that
     * patient unticked.
     */
    @Test
    public void aPatientUntickedAfterSelectAllIsNotPushedTo() throws Exception {
        Store.Doctor d = doctor("随访庚");
        patient(d, "吴五", "复查");
        Store.Patient b = patient(d, "郑六", "复查");
        FollowUps.Questionnaire q = questionnaire(d, "复查问卷");
        LaunchScreen.Screen screen = followUpList(d);
        tapInRow(screen, "复查问卷", R.id.tv_push);
        screen.act("tap tv_push_by_label");
        screen.settle(1000);
        tapRow(screen, "复查");
        tapRow(screen, "吴五");
        screen.act("tap bar_tv_right");
        tapRow(screen, "吴五");
        screen.act("tap tv_labels_add");
        assertEquals(string(R.string.push_ok), toast(screen));
        List<Long> pushed = new ArrayList<>();
        for (FollowUps.Push p : pushes(q.pid)) pushed.add(p.patientPid);
        assertEquals(Arrays.asList(b.pid), pushed);
    }

    @Test
    public void pushedQuestionnaireCanNoLongerBeChanged() throws Exception {
        Store.Doctor d = doctor("随访己");
        Store.Patient p = patient(d, "周四");
        FollowUps.Questionnaire q = questionnaire(d, "已推送问卷");
        // Seeds a push of the questionnaire directly, so it counts as pushed without using the
        // push screen.
        synchronized (store()) {
            FollowUps.Push push = new FollowUps.Push();
            push.pid = store().nextPid();
            push.questionnairePid = q.pid;
            push.patientPid = p.pid;
            push.doctorPid = d.pid;
            store().followUps.pushes.put(push.pid, push);
        }
        LaunchScreen.Screen screen = followUpList(d);
        tapRow(screen, "已推送问卷");
        screen.act("tap bar_iv_menu1");
        screen.act("tap tv_2");
        // Deleting a pushed questionnaire is refused and the details screen stays on top.
        assertEquals(string(R.string.pushed_cant_delect), toast(screen));
        assertEquals(FollowDetailsActivity.class, screen.top().getClass());
    }

    @Test
    public void seededQuestionnaireTellsWhoFilledItAndRemindingTheOthersSucceeds() throws Exception {
        // Logs in as the seed doctor whose questionnaire already has answers from some of her
        // patients.
        LaunchScreen.Screen screen = followUpList("13800000090", "doctor090");
        tapInRow(screen, "房颤患者随访问卷", R.id.tv_go_details);
        eventually(screen, Arrays.asList("黄磊", "林静", "何平"),
                () -> rowTexts(screen, "recyclerview", R.id.tv_name));
        String filled = string(R.string.filled_in) + 1 + string(R.string.s_all_push) + 1 + string(R.string.times);
        String notFilled = string(R.string.filled_in) + 0 + string(R.string.s_all_push) + 1 + string(R.string.times);
        // The first and third patients have filled it once of one push; the second has not.
        eventually(screen, Arrays.asList(filled, notFilled, filled),
                () -> rowTexts(screen, "recyclerview", R.id.tv_details));

        // Reminding a patient who has not filled it succeeds; reminding one who has is refused
        // with the server's message.
        tapInRow(screen, "林静", R.id.tv_remind);
        assertEquals(string(R.string.reminded), toast(screen));
        tapInRow(screen, "黄磊", R.id.tv_remind);
        assertEquals("该患者已填写", toast(screen));
    }

    @Test
    public void automaticPlanWithTwoDatesTwoQuestionnairesAndThreePatientsIsListed() throws Exception {
        // Plans a timed push on two days of next month for two bank questionnaires and three
        // patients, each step moving on with tv_status.
        Store.Doctor d = doctor("随访庚");
        for (String name : new String[]{"吴五", "郑六", "王七"}) patient(d, name);
        LaunchScreen.Screen screen = followUpList(d);
        screen.act("tap tv_plan");
        screen.settle(1000);
        assertEquals(AutomaticFollowPlanActivity.class, screen.top().getClass());
        screen.act("tap bar_iv_menu_1");
        // The date option is chosen in the menu by its label text before the calendar opens.
        screen.act("tap " + string(R.string.lbl_tv_time2));
        LocalDate first = monthsAhead(1, 10), second = first.withDayOfMonth(20);
        pickDays(screen, first, second);
        screen.act("tap tv_status");
        screen.settle(1000);
        tapRow(screen, "房颤患者随访问卷");
        tapRow(screen, "用药依从性问卷");
        screen.act("tap tv_status");
        screen.settle(1000);
        for (String name : new String[]{"吴五", "郑六", "王七"}) tapRow(screen, name);
        screen.act("tap tv_status");
        screen.settle(1500);

        assertEquals("创建成功", toast(screen));
        waitFor(screen, () -> screen.top() instanceof AutomaticFollowPlanActivity);
        FollowUps.Plan plan = plan(d);
        assertEquals(Arrays.asList(day(first), day(second)), plan.pushTimes);
        // The chosen bank questionnaires are stored by pid, 4 and 9, in the order they were
        // tapped.
        assertEquals(Arrays.asList(4L, 9L), plan.questionnaires);
        assertEquals(3, plan.patients.size());
        assertEquals(plan.title, text(screen, "tv_name"));
        XFormatTimeUtil time = new XFormatTimeUtil();
        // The not-yet-pushed chips show both days as needyear formats them, matching the stored
        // days.
        eventually(screen, Arrays.asList(time.needyear(day(first)), time.needyear(day(second))),
                () -> chips(screen.find("streaming_no_push")));
    }

    @Test
    public void automaticPlanCanBeRenamedEditedSwitchedOffAndOnAndDeleted() throws Exception {
        // Seeds a plan with two days next month, one bank questionnaire and one patient, then
        // renames, edits, switches and deletes it through the plan's detail screen.
        Store.Doctor d = doctor("随访辛");
        Store.Patient p = patient(d, "冯八");
        synchronized (store()) {
            FollowUps.Plan plan = new FollowUps.Plan();
            plan.pid = store().nextPid();
            plan.doctorPid = d.pid;
            // pushStatus 1 is the switched-on state; switching off stores 0 and back on stores 1.
            plan.pushStatus = 1;
            plan.title = "早晚随访";
            plan.createTime = "2024-06-01 10:00:00";
            plan.pushTimes.addAll(Arrays.asList(day(monthsAhead(1, 3)), day(monthsAhead(1, 9))));
            plan.questionnaires.add(8L);
            plan.patients.add(p.pid);
            store().followUps.plans.put(plan.pid, plan);
        }
        LaunchScreen.Screen screen = followUpList(d);
        screen.act("tap tv_plan");
        screen.settle(1000);
        tapRow(screen, "早晚随访");
        assertEquals(AutomaticFollowDetailsActivity.class, screen.top().getClass());

        screen.act("tap bar_iv_menu_1");
        screen.act("tap ll_1");
        screen.act("type et_text 晨间随访");
        screen.act("tap bt_up");
        assertEquals("修改成功", toast(screen));
        eventually(screen, "晨间随访", () -> text(screen, "tv_title"));

        screen.act("tap bar_iv_menu_1");
        // ll_2 opens the edit screen and tv_status there saves it; after saving, the stored plan
        // holds four push times and the detail screen shows four chips.
        screen.act("tap ll_2");
        screen.act("tap tv_status");
        assertEquals("修改成功", toast(screen));
        assertEquals(4, plan(d).pushTimes.size());
        eventually(screen, 4, () -> ((ViewGroup) screen.find("streamingviewgroup")).getChildCount());

        // On the detail screen tv_status switches the plan, asks to confirm, and after the toast
        // returns to the plan list.
        screen.act("tap tv_status");
        screen.act("tap " + string(R.string.determine));
        assertEquals("已关闭", toast(screen));
        assertEquals(0, plan(d).pushStatus);
        waitFor(screen, () -> screen.top() instanceof AutomaticFollowPlanActivity);
        tapRow(screen, "晨间随访");
        // Reopened after being switched off, the plan offers to switch its timed push on.
        eventually(screen, "开启定时推送", () -> text(screen, "tv_status"));
        screen.act("tap tv_status");
        screen.act("tap " + string(R.string.determine));
        assertEquals("已开启", toast(screen));
        assertEquals(1, plan(d).pushStatus);
        waitFor(screen, () -> screen.top() instanceof AutomaticFollowPlanActivity);

        tapRow(screen, "晨间随访");
        screen.act("tap bar_iv_menu_1");
        screen.act("tap tv_delect");
        screen.act("tap " + string(R.string.determine));
        assertEquals("已删除", toast(screen));
        assertEquals(null, plan(d));
        waitFor(screen, () -> screen.top() instanceof AutomaticFollowPlanActivity);
        // With the plan deleted, the list shows its empty-state text, which view awaits.
        view(screen, string(R.string.no_timing_fl_plan));
    }

    @Test
    public void patientsFollowUpShowsWhatWasPushedAndItsTimedPushCanBeSetAndSwitched() throws Exception {
        // Seeds one filled push of bank questionnaire 9 for the patient, then opens the patient's
        // follow-up and timed-push screens.
        Store.Doctor d = doctor("随访壬");
        Store.Patient p = patient(d, "陈九");
        synchronized (store()) {
            FollowUps.Push push = new FollowUps.Push();
            push.pid = store().nextPid();
            push.questionnairePid = 9;
            push.patientPid = p.pid;
            push.doctorPid = d.pid;
            // finishStatus 1 marks the push as filled, so the screen shows one pushed and one
            // filled.
            push.finishStatus = 1;
            push.createTime = "2024-06-01 10:00:00";
            store().followUps.pushes.put(push.pid, push);
        }
        LaunchScreen.Screen screen = login(d.phone, d.password);
        // Opens the patient's detail screen straight from the main screen with this patient's pid.
        PatientDetailsActivity.goIntent(screen.top(), "", "陈九", "男", "64", "", p.pid, 0, false);
        screen.settle(1500);
        // The custom follow-up row opens a chooser whose entries are picked by their label text.
        tapRow(screen, "定制随访");
        screen.act("tap " + string(R.string.follow_up));
        screen.settle(1000);
        assertEquals(PatientFollowActivity.class, screen.top().getClass());
        eventually(screen, "1", () -> text(screen, "tv_num_all_push"));
        eventually(screen, "1", () -> text(screen, "tv_num_filled_in"));
        eventually(screen, Arrays.asList("用药依从性问卷"), () -> rowTexts(screen, "rv_history", R.id.tv_title));

        screen.act("back");
        tapRow(screen, "定制随访");
        screen.act("tap " + string(R.string.timing_push));
        screen.settle(1000);
        assertEquals(PatientTimingPushActivity.class, screen.top().getClass());
        eventually(screen, 4, () -> ((ViewGroup) screen.find("streamingviewgroup")).getChildCount());
        // The switch starts off, and the timed-push screen shows four day chips.
        assertFalse(((CompoundButton) screen.find("switch_follow")).isChecked());

        screen.act("tap switch_follow");
        screen.act("tap " + string(R.string.determine));
        screen.settle(1000);
        // Switching on needs a confirm, after which the switch is awaited until it shows checked.
        eventually(screen, true, () -> ((CompoundButton) screen.find("switch_follow")).isChecked());

        screen.act("tap bar_iv_menu1");
        screen.act("tap ll_2");
        screen.act("tap " + string(R.string.lbl_tv_time2));
        LocalDate first = monthsAhead(2, 5), second = first.withDayOfMonth(15);
        pickDays(screen, first, second);
        screen.act("tap tv_status");
        assertEquals("修改成功", toast(screen));
        XFormatTimeUtil time = new XFormatTimeUtil();
        eventually(screen, Arrays.asList(time.needyear(day(first)), time.needyear(day(second))),
                () -> chips(screen.find("streamingviewgroup")));
        // The doctor's plan then holds exactly the two days just picked, in order.
        assertEquals(Arrays.asList(day(first), day(second)), plan(d).pushTimes);
    }

    @Test
    public void statisticsScreensOpenWhenStartedDirectly() throws Exception {
        // Starts both statistics screens with no extras and no login, and only checks that each
        // one ends up on top.
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        screen.start(PatientFlStatisticActivity.class.getName(), null);
        assertEquals(PatientFlStatisticActivity.class, screen.top().getClass());
        screen.start(QuestionFlStatisticActivity.class.getName(), null);
        assertEquals(QuestionFlStatisticActivity.class, screen.top().getClass());
    }
}
