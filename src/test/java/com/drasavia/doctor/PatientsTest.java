/*
 * Tests adding, claiming, counting, showing and editing patients, and labels; each test creates
 * its own certified doctor in the Store and logs in as that doctor. Instead of fixed waits, net()
 * settles in 200 ms steps until the app's OkGo OkHttp dispatcher has no running or queued call,
 * for up to 10 s, then settles 600 ms more; act, tapRow, pickDate and scan all end with it. The
 * Store builders doctor, patient, plan and label work under the Store's monitor. Tests check
 * results on screen, in toasts, in the Store, and through asked(), which reads the next activity
 * intent that Robolectric recorded.
 */
package com.drasavia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.activity.HealthDiaryActivity;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.activity.h5.ShowRehabilitationH5Activity;
import com.drasavia.doctor.activity.label.LabelDetailActivity;
import com.drasavia.doctor.activity.label.LabelListActivity;
import com.drasavia.doctor.activity.label.LabelManagerActivity;
import com.drasavia.doctor.activity.medication.MedicationPlanActivity;
import com.drasavia.doctor.activity.patient.AFTreatment2Activity;
import com.drasavia.doctor.activity.patient.AddPatientActivity;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.activity.patient.PatientInfoActivity;
import com.drasavia.doctor.activity.patient.aiaf.AiAF3Activity;
import com.drasavia.doctor.activity.statistics.PatientStatisticsActivity;
import com.drasavia.doctor.activity.utils.ScanActivity;
import com.drasavia.doctor.utils.network.ServerApi;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.lzy.okgo.OkGo;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import standin.server.Health;
import standin.server.Store;

/**
 * Adding, claiming, counting, showing and editing patients, and labels. Each
 * test logs in as a doctor of its own in the stand-in, so what it changes touches no seed patient.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {
    /**
     * Counts the doctors created by this class; it is static and never reset, so phone numbers
     * stay distinct across tests, with the count padded to four digits, for example 12 becoming
     * 0012.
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

    private static Store store() {
        return LaunchScreen.startServer().store();
    }

    /** A new doctor in the stand-in, as one that registered and was certified. */
    private static Store.Doctor doctor(String name) {
        // Builds the doctor under the Store's monitor and returns what addDoctor returns; the
        // tests use that doctor's phone, password, pid and qrcode.
        synchronized (store()) {
            Store.Doctor d = new Store.Doctor();
            d.phone = String.format("1376600%04d", ++doctors);
            d.password = "pw123456";
            d.name = name;
            d.sex = 1;
            d.technicalTitle = "主治医师";
            d.institutionName = "示例市第一人民医院";
            d.subInstitutionName = "心内科";
            d.auditStatus = 1;
            return store().addDoctor(d);
        }
    }

    /** A patient in the stand-in, bound to the doctor (null: nobody's). */
    private static Store.Patient patient(Store.Doctor d, String name, int sex, String birthday) {
        synchronized (store()) {
            Store.Patient p = new Store.Patient();
            // A null doctor stores 0 as doctorPid, leaving the patient bound to nobody so it can
            // be claimed by scanning.
            p.doctorPid = d == null ? 0 : d.pid;
            p.name = name;
            p.sex = sex;
            p.birthday = birthday;
            // The phone suffix is the current number of patients, for example 40 giving 0040, so
            // each new patient's phone differs as long as patients are only added.
            p.phone = String.format("1397700%04d", store().patients.size());
            return store().addPatient(p);
        }
    }

    /** A drug in the patient's current medication plan. */
    private static void plan(Store.Patient p, String drugName) {
        synchronized (store()) {
            Store.DrugPlan plan = new Store.DrugPlan();
            // A drug plan takes a fresh pid from nextPid and is stored under that pid in
            // drugPlans.
            plan.pid = store().nextPid();
            plan.patientPid = p.pid;
            plan.drugName = drugName;
            store().drugPlans.put(plan.pid, plan);
        }
    }

    private static Store.Label label(Store.Doctor d, String name) {
        synchronized (store()) {
            return store().label(d.pid, name);
        }
    }

    /** Logs the doctor in through the login screen: the main screen is on top. */
    private static LaunchScreen.Screen login(Store.Doctor d) throws Exception {
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        screen.start(LoginActivity.class.getName(), "type:int=0");
        act(screen, "tap tv_agreement");
        act(screen, "type et_phone " + d.phone);
        act(screen, "type et_pw " + d.password);
        act(screen, "tap bt_login");
        // Unlike a fixed poll, waiting on the app's requests lets the login answer arrive before
        // the main screen is checked.
        net(screen);
        assertEquals(screen.dump(), MainActivity.class, screen.top().getClass());
        return screen;
    }

    /** Acts as the user, then waits for the answers of the requests that started. */
    private static void act(LaunchScreen.Screen screen, String line) throws Exception {
        screen.act(line);
        net(screen);
    }

    /** Lets time pass until no request of the app's client is on its way (10 s at most). */
    private static void net(LaunchScreen.Screen screen) throws Exception {
        // Reads the dispatcher of the client the app sends its requests through, so only the app's
        // own calls are waited on.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        // The loop settles at least once before checking, so a request the last action started but
        // has not yet enqueued is still waited for.
        do {
            screen.settle(200);
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
        // The last 600 ms let the UI handle answers that were delivered just as the calls
        // finished.
        screen.settle(600);
    }

    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static String text(LaunchScreen.Screen screen, String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    /** The texts of the views inside a group, in order. */
    private static List<String> texts(LaunchScreen.Screen screen, String id) {
        List<String> out = new ArrayList<>();
        ViewGroup group = (ViewGroup) screen.find(id);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Only TextView children are collected, so other children of the group are skipped.
            if (group.getChildAt(i) instanceof TextView) out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** The names in the main screen's patient list. */
    private static List<String> patientList(LaunchScreen.Screen screen) {
        List<String> out = new ArrayList<>();
        ViewGroup list = (ViewGroup) screen.find("recyclerview");
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /** The patient names in the top screen's list. */
    private static List<String> listed(LaunchScreen.Screen screen) {
        List<String> out = new ArrayList<>();
        // Unlike patientList, which finds the view with id recyclerview, this reads the rv list of
        // the activity on top.
        ViewGroup list = screen.top().findViewById(R.id.rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /** The list row (the child of a RecyclerView) showing this text. */
    private static View row(LaunchScreen.Screen screen, String text) {
        View v = screen.find(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void tapRow(LaunchScreen.Screen screen, String text) throws Exception {
        row(screen, text).performClick();
        net(screen);
    }

    /** Picks a date in the date dialog on screen. */
    private static void pickDate(LaunchScreen.Screen screen, int year, int month, int day) throws Exception {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is 1-based while DatePickerDialog.updateDate takes a 0-based month:
        // pickDate(1985, 3, 5) calls updateDate(1985, 2, 5), which shows as 1985-03-05.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        net(screen);
    }

    /** The scanner reads a code: the camera is a device, so its result goes to the scanner's handler. */
    private static void scan(LaunchScreen.Screen screen, String code) throws Exception {
        ScanActivity.goIntent(screen.top(), 0);
        net(screen);
        ((ScanActivity) screen.top()).handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        net(screen);
    }

    /** The screen the last tap asked for, taken before it starts. */
    private static Class<?> asked() throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen, or null when none is left.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void addedPatientIsInTheListAndUnderItsLabel() throws Exception {
        Store.Doctor d = doctor("孙医生");
        Store.Label followUp = label(d, "随访");
        LaunchScreen.Screen screen = login(d);
        AddPatientActivity.goInten(screen.top());
        net(screen);
        act(screen, "type et_name 刘洋");
        act(screen, "type et_phone 13912340001");
        act(screen, "tap tv_birthday");
        pickDate(screen, 1985, 3, 5);
        assertEquals("1985-03-05", text(screen, "tv_birthday"));
        // The second sex option is picked here; the details checked at the end show it as female.
        act(screen, "tap tv_option2");
        act(screen, "tap tv_label");
        net(screen);
        assertEquals(LabelManagerActivity.class, screen.top().getClass());
        act(screen, "tap 随访");
        act(screen, "tap bt_save");
        net(screen);
        // After the label screen saves, the chosen label shows in the form's label group.
        assertEquals(List.of("随访"), texts(screen, "steaming_label"));

        act(screen, "tap bt_up");
        net(screen);
        assertEquals(string(R.string.add_successful), screen.newToast());
        // Dismisses the prompt shown after a successful add with its cancel button, which returns
        // to the main screen.
        act(screen, "tap " + string(R.string.cancel));
        net(screen);
        assertEquals(MainActivity.class, screen.top().getClass());
        assertTrue(screen.dump(), patientList(screen).contains("刘洋"));

        LabelDetailActivity.goIntent(screen.top(), followUp.labelName, followUp.pid);
        net(screen);
        tapRow(screen, "刘洋");
        assertEquals(PatientDetailsActivity.class, screen.top().getClass());
        act(screen, "tap cl_patient_info");
        net(screen);
        assertEquals(string(R.string.sex_female), ((TextView) screen.find("include_sex").findViewById(R.id.tv_right)).getText());
        assertEquals("1985-03-05", ((TextView) screen.find("include_birthday").findViewById(R.id.tv_right)).getText());
    }

    @Test
    public void missingNameOrBadPhoneGetTheFormsOwnMessages() throws Exception {
        LaunchScreen.Screen screen = login(doctor("钱医生"));
        AddPatientActivity.goInten(screen.top());
        net(screen);
        act(screen, "type et_phone 13912340002");
        act(screen, "tap bt_up");
        assertEquals(string(R.string.please_fillin_name), screen.newToast());
        act(screen, "type et_name 刘洋");
        // Seven digits are too short for a phone number, so the form's own format message shows
        // and the screen stays open.
        act(screen, "type et_phone 1391234");
        act(screen, "tap bt_up");
        assertEquals(string(R.string.wrong_format_of_phone_number), screen.newToast());
        assertEquals(AddPatientActivity.class, screen.top().getClass());
    }

    @Test
    public void aChildBornAfter2018GetsItsRealBirthday() throws Exception {
        LaunchScreen.Screen screen = login(doctor("何医生"));
        AddPatientActivity.goInten(screen.top());
        net(screen);
        act(screen, "tap tv_birthday");
        pickDate(screen, 2020, 6, 1);
        assertEquals("2020-06-01", text(screen, "tv_birthday"));
    }

    @Test
    public void scanningAPatientsCodeShowsThePatientAndClaimingBindsIt() throws Exception {
        Store.Doctor d = doctor("周医生");
        Store.Patient orphan = patient(null, "周敏", 0, "1971-06-01");
        LaunchScreen.Screen screen = login(d);
        scan(screen, orphan.qrcode);
        // Scanning an unbound patient's code shows that patient, with sex and birthday joined by a
        // space.
        assertEquals("周敏", text(screen, "tv_name"));
        assertEquals(string(R.string.sex_female) + " 1971-06-01", text(screen, "tv_ifno"));
        act(screen, "tap bt_claim");
        net(screen);
        assertEquals(string(R.string.binding_success), screen.newToast());
        net(screen);
        assertEquals(MainActivity.class, screen.top().getClass());
        // The new doctor had no patients before, so after claiming the list holds only this one.
        assertEquals(List.of("周敏"), patientList(screen));

        // Scanned again, the patient is the doctor's own: no claim, but unbinding.
        scan(screen, orphan.qrcode);
        assertEquals(View.VISIBLE, screen.find("tv_unbind").getVisibility());
        assertEquals(View.GONE, screen.top().findViewById(R.id.bt_claim).getVisibility());
    }

    @Test
    public void anotherDoctorsPatientCannotBeClaimedAndPlainTextIsShownToCopy() throws Exception {
        Store.Patient theirs = patient(doctor("吴医生"), "吴芳", 0, "1980-01-01");
        LaunchScreen.Screen screen = login(doctor("郑医生"));
        scan(screen, theirs.qrcode);
        assertEquals("吴芳", text(screen, "tv_name"));
        // A patient bound to another doctor shows the already-bound notice instead of being
        // claimable.
        assertEquals(View.VISIBLE, screen.find("tv_bind_over").getVisibility());
        act(screen, "back");
        scan(screen, "hello");
        // A code that is neither a patient nor a doctor is shown as plain text after the
        // copyable-result label.
        assertEquals(string(R.string.scan__result_can_copy) + "hello", text(screen, "tv_msg"));
    }

    @Test
    public void scanningADoctorsCodeAddsTheDoctorToTheContacts() throws Exception {
        Store.Doctor other = doctor("冯医生");
        LaunchScreen.Screen screen = login(doctor("陈医生"));
        scan(screen, other.qrcode);
        assertEquals("冯医生", text(screen, "tv_name"));
        assertEquals(string(R.string.add_to_ab), text(screen, "bt_claim2"));
        act(screen, "tap bt_claim2");
        net(screen);
        assertEquals(string(R.string.successfully_added_to_the_ab), screen.newToast());
        net(screen);
        scan(screen, other.qrcode);
        // After adding, the same doctor's code shows the already-a-friend label.
        assertEquals(string(R.string.already_a_friend), text(screen, "bt_claim2"));
    }

    @Test
    public void statisticsCountTheDoctorsPatients() throws Exception {
        Store.Doctor d = doctor("褚医生");
        Store.Patient a = patient(d, "甲", 1, "1950-03-15");
        a.afType = 2;
        plan(a, "华法林钠");
        a.diseases.add("hypertension");
        Store.Patient b = patient(d, "乙", 0, "1990-01-01");
        b.afType = 3;
        plan(b, "利伐沙班");
        b.diseases.add("hypertension");
        b.diseases.add("diabetes");
        // drugs named in the AF form only, with an empty plan, are not counted
        patient(d, "丙", 0, "2010-01-01").drugs.add("warfarin");
        // A patient of another doctor, with a plan, must not be counted for this doctor.
        plan(patient(doctor("卫医生"), "丁", 1, "1940-01-01"), "华法林钠");
        LaunchScreen.Screen screen = login(d);
        PatientStatisticsActivity.goIntent(screen.top());
        net(screen);
        // Three patients are counted; two are diagnosed because only they have an afType set.
        assertEquals("3", text(screen, "tv_claim_num"));
        assertEquals("2", text(screen, "tv_diagnosed_num"));
        // One of three patients has sex 1 and two have sex 0, giving 33% and 67%.
        assertEquals("33%  1人", text(screen, "tv_sex_man"));
        assertEquals("67%  2人", text(screen, "tv_sex_woman"));
        act(screen, "tap ll_age");
        // Birth years 2010, 1990 and 1950 land one in each age band; the shares 33, 33 and 34 add
        // up to 100.
        assertEquals("33%  1人", text(screen, "tv_age_30"));
        assertEquals("33%  1人", text(screen, "tv_age_30_50"));
        assertEquals("34%  1人", text(screen, "tv_age_50"));
        // Only drugs in the plans count: one warfarin, one rivaroxaban and no aspirin; the third
        // patient's drug named in the AF form is left out.
        assertEquals(string(R.string._people, "1"), text(screen, "tv_warfarin_num"));
        assertEquals(string(R.string._people, "1"), text(screen, "tv_rivaroxaban_num"));
        assertEquals(string(R.string._people, "0"), text(screen, "tv_aspirin_num"));
        act(screen, "tap iv_back");
        assertFalse(screen.top() instanceof PatientStatisticsActivity);
    }

    @Test
    public void statisticsOfADoctorWithoutPatientsShowNoShares() throws Exception {
        LaunchScreen.Screen screen = login(doctor("韩医生"));
        PatientStatisticsActivity.goIntent(screen.top());
        net(screen);
        assertEquals("0", text(screen, "tv_claim_num"));
        // With no patients every share reads 0% and 0 people.
        assertEquals("0%  0人", text(screen, "tv_sex_woman"));
        act(screen, "tap ll_age");
        assertEquals("0%  0人", text(screen, "tv_age_50"));
    }

    @Test
    public void detailsDashboardShowsHeaderScoresAndTilesThatOpenTheirScreens() throws Exception {
        Store.Doctor d = doctor("蒋医生");
        Store.Patient p = patient(d, "沈强", 1, "1950-03-15");
        Health.RehabReport report = new Health.RehabReport();
        synchronized (store()) {
            // a stroke score (CHA2DS2-VASc) form: hypertension, 75 or older
            Store.Record stroke = new Store.Record();
            stroke.type = 4;
            stroke.subType = 401;
            // In the CHA2DS2-VASc score hypertension counts 1 and an age of 75 or older counts 2,
            // which gives the score of 3 checked below.
            stroke.answers.put("question2", "1");
            stroke.answers.put("question3", "2");
            store().health.addRecord(p, stroke);
            report.pid = store().nextPid();
            report.patientPid = p.pid;
            // An unprocessed rehabilitation report makes the home screen's recovery count 1 and
            // puts a badge on the home-rehabilitation tile.
            store().health.rehabReports.add(report);
            Health.CvdCalc cvd = new Health.CvdCalc();
            cvd.patientPid = p.pid;
            // A heart age of 81 is shown in the CVD list as 81.0.
            cvd.heartAge = 81;
            cvd.time = java.time.LocalDateTime.now();
            store().health.cvdCalcs.add(cvd);
        }
        LaunchScreen.Screen screen = login(d);
        assertEquals("1", text(screen, "tv_recovery_num"));
        screen.find("卒中高危"); // the list's rating of his stroke score
        // The header's sex and age are the values passed in this intent, not values read from the
        // Store.
        PatientDetailsActivity.goIntent(screen.top(), "", "沈强", "男", "74", "", p.pid, 0, false);
        net(screen);
        assertEquals("沈强", text(screen, "tv_name"));
        assertEquals(string(R.string.sex_male) + " 74 ", text(screen, "tv_ifno"));
        assertEquals(View.VISIBLE, screen.find("rl_score2_1").getVisibility());
        assertEquals("3", text(screen, "tv_score1"));
        assertTrue(((TextView) ((ViewGroup) screen.find("ll_detection")).getChildAt(0)).getText().toString()
                .endsWith("CHA2DS2-VASc评分3分，建议口服抗凝治疗"));
        assertEquals(View.VISIBLE, row(screen, "居家康复").findViewById(R.id.view_badge).getVisibility());
        assertEquals("81.0", ((TextView) ((ViewGroup) screen.find("rv_cvd")).getChildAt(0).findViewById(R.id.tv_title)).getText());

        // tiles and screens are parallel arrays; entries with an empty tile and a null screen are
        // skipped, and because asked() consumes each intent, every tile is matched with the screen
        // it alone started.
        String[] tiles = {"智能预警", "房颤整合\n管理", "居家康复", string(R.string.prescribing_drugs), "", "", string(R.string.file_record)};
        Class<?>[] screens = {AiAF3Activity.class, AFTreatment2Activity.class, ShowRehabilitationH5Activity.class,
                MedicationPlanActivity.class, null, null, HealthDiaryActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            if (screens[i] == null) continue;
            row(screen, tiles[i]).performClick();
            assertEquals(tiles[i], screens[i], asked());
        }
        row(screen, "健康月报").performClick();
        assertEquals("即将上线", screen.newToast());
        row(screen, "病历录入").performClick();
        // The medical-record tile offers a choice, and the bleeding entry starts the entry form.
        screen.find(string(R.string.bleeding)).performClick();
        assertEquals(EntryFormActivity.class, asked());
        screen.act("tap 沈强");
        assertEquals(PatientInfoActivity.class, screen.top().getClass());

        // the report list (a web page) processes the report: the badge falls when the list comes back
        String token = (String) SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getParam(SpKey.DOCTOR_TOKEN, "");
        okhttp3.Request process = new okhttp3.Request.Builder().url(ServerApi.baseURL() + "postoperativeFollowUp/processData")
                .header("token", token).post(okhttp3.RequestBody.create("{\"pid\":" + report.pid + "}", null)).build();
        new okhttp3.OkHttpClient().newCall(process).execute().close();
        act(screen, "back");
        act(screen, "back");
        assertEquals(MainActivity.class, screen.top().getClass());
        // Going back to the main screen reloads the count, which now hides.
        assertEquals(View.INVISIBLE, screen.top().findViewById(R.id.tv_recovery_num).getVisibility());
    }

    @Test
    public void editedNameSexBirthdayAndLabelsShowAfterReopening() throws Exception {
        Store.Doctor d = doctor("韩医生");
        label(d, "随访");
        Store.Patient p = patient(d, "吴刚", 1, "1960-01-01");
        LaunchScreen.Screen screen = login(d);
        PatientInfoActivity.goIntent(screen.top(), p.pid);
        net(screen);
        act(screen, "tap include_name");
        act(screen, "type et_text 吴刚强");
        act(screen, "tap bt_up");
        net(screen);
        assertEquals(string(R.string.submitted_successfully), screen.newToast());
        act(screen, "tap include_sex");
        act(screen, "tap " + string(R.string.sex_female));
        net(screen);
        act(screen, "tap include_birthday");
        pickDate(screen, 1961, 2, 3);
        act(screen, "tap " + string(R.string.lbl_tv_lable));
        net(screen);
        act(screen, "tap 随访");
        act(screen, "tap bt_save");
        net(screen);
        assertEquals(string(R.string.changed_label), screen.newToast());
        // Camera and storage permissions are granted so the avatar picker can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        act(screen, "tap " + string(R.string.avatar));
        screen.pick(new java.io.File("stubs/server/ad.png"));
        // Waits until the patient's photoUrl in the Store holds the uploaded image's path.
        FormsTest.waitFor(screen, () -> p.photoUrl.contains("ic_user_icon/"));
        act(screen, "tap bar_iv_back");

        PatientInfoActivity.goIntent(screen.top(), p.pid);
        net(screen);
        assertEquals("吴刚强", ((TextView) screen.find("include_name").findViewById(R.id.tv_right)).getText());
        assertEquals(string(R.string.sex_female), ((TextView) screen.find("include_sex").findViewById(R.id.tv_right)).getText());
        assertEquals("1961-02-03", ((TextView) screen.find("include_birthday").findViewById(R.id.tv_right)).getText());
        assertEquals(List.of("随访"), texts(screen, "streamingviewgroup"));
        // The stored photo URL must be served by the server.
        assertTrue(p.photoUrl, FormsTest.served(p.photoUrl));
    }

    @Test
    public void unbindingRemovesThePatientFromTheList() throws Exception {
        Store.Doctor d = doctor("杨医生");
        Store.Patient p = patient(d, "朱丽", 0, "1975-05-05");
        patient(d, "秦月", 0, "1976-06-06");
        LaunchScreen.Screen screen = login(d);
        assertTrue(patientList(screen).contains("朱丽"));
        PatientInfoActivity.goIntent(screen.top(), p.pid);
        net(screen);
        act(screen, "tap tv_unbind");
        act(screen, "tap " + string(R.string.determine));
        net(screen);
        assertEquals(string(R.string.untied), screen.newToast());
        assertEquals(MainActivity.class, screen.top().getClass());
        // After unbinding, the main list keeps only the doctor's other patient.
        assertEquals(List.of("秦月"), patientList(screen));
    }

    @Test
    public void labelsAreCreatedRenamedFilledEmptiedAndDeleted() throws Exception {
        Store.Doctor d = doctor("尤医生");
        patient(d, "郑洁", 0, "1982-02-02");
        patient(d, "王磊", 1, "1983-03-03");
        LaunchScreen.Screen screen = login(d);
        LabelListActivity.goIntent(screen.top(), false, -1L);
        net(screen);
        act(screen, "tap bar_iv_menu1");
        act(screen, "type et_label 心衰");
        act(screen, "tap bt_up");
        net(screen);
        assertEquals(LabelListActivity.class, screen.top().getClass());
        tapRow(screen, "心衰");
        assertEquals(LabelDetailActivity.class, screen.top().getClass());

        act(screen, "tap bar_iv_menu1");
        net(screen);
        tapRow(screen, "郑洁");
        act(screen, "tap tv_labels_add");
        net(screen);
        assertEquals(LabelDetailActivity.class, screen.top().getClass());
        // Adding from the patient picker returns to the label's detail screen, now listing the
        // patient.
        assertEquals(List.of("郑洁"), listed(screen));

        act(screen, "tap rl_tabel_name");
        act(screen, "type et_text 心力衰竭");
        act(screen, "tap bt_up");
        net(screen);
        assertEquals("心力衰竭", text(screen, "tv_label_name"));

        row(screen, "郑洁").performLongClick();
        act(screen, "tap " + string(R.string.delete));
        net(screen);
        // A long press and delete takes the patient off the label, leaving the list empty.
        assertEquals(List.of(), listed(screen));

        act(screen, "tap tv_label_delect");
        act(screen, "tap " + string(R.string.delete));
        net(screen);
        assertEquals(LabelListActivity.class, screen.top().getClass());
        // Once the label is deleted the label list is empty and shows its new-label prompt; find
        // is used only to check that text is present.
        screen.find(string(R.string.click_new_label));
    }

    @Test
    public void aLabelNameTheDoctorUsesAlreadyIsRefused() throws Exception {
        Store.Doctor d = doctor("许医生");
        label(d, "随访");
        LaunchScreen.Screen screen = login(d);
        LabelListActivity.goIntent(screen.top(), false, -1L);
        net(screen);
        act(screen, "tap bar_iv_menu1");
        act(screen, "type et_label 随访");
        act(screen, "tap bt_up");
        net(screen);
        // A second label with a name the doctor already uses is refused by the server with its own
        // message.
        assertEquals("标签已存在", screen.newToast());
    }
}
