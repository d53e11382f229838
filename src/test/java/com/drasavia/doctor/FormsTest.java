/*
 * Drives the doctor app through Robolectric against an in-process server and checks both what the
 * screens show and what the server's Store recorded. Every test first logs in, either directly or
 * through dashboard, then opens a screen with extras and acts on views through
 * LaunchScreen.Screen. Because network replies arrive later, each step waits with waitFor while
 * device time advances. The static helpers share the server started before any test, and each
 * test's screens are closed after it. answer reads saved form answers straight from the Store
 * under its lock, and photos are written as small JPEG files whose returned upload URLs are
 * fetched to prove they serve data.
 */
package com.drasavia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.activity.EntryFormActivity;
import com.drasavia.doctor.activity.EntryFormHistoryActivity;
import com.drasavia.doctor.activity.HealthDiaryActivity;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.activity.patient.AFTreatment2Activity;
import com.drasavia.doctor.activity.patient.AssessmentOfScoresActivity;
import com.drasavia.doctor.activity.patient.InputHealthSuggestActivity;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.activity.patient.entry.EntryDataTwoActivity;
import com.drasavia.doctor.activity.quick.QuickEventActivity;
import com.drasavia.doctor.adapter.RvAdapterEventPicture;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.Store;

/**
 * Medical forms and records of the seed doctor 郑华 (13800000070): recording an event
 * from a patient's dashboard (a form the stand-in keeps as data), the patient's file record, quick events with
 * photos, score details and health advice.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Starts the server before any test runs; patientPid and answer call startServer again to
     * reach its Store.
     */
    @BeforeClass
    public static void server() {
        LaunchScreen.startServer();
    }

    /**
     * Closes the screens LaunchScreen opened, so the next test does not start with a leftover
     * activity on top.
     */
    @After
    public void close() throws Exception {
        LaunchScreen.closeAll();
    }

    /**
     * Resolves a string resource through the application, so assertions compare against the same
     * texts the app displays.
     */
    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Scans every patient in the Store while holding its monitor, so the server cannot change the
     * map mid-iteration. If several patients share a name, the first one in the map's iteration
     * order wins; a name with no match fails the test, with the name as the message.
     */
    static long patientPid(String name) {
        Store store = LaunchScreen.startServer().store();
        synchronized (store) {
            for (Store.Patient p : store.patients.values()) {
                if (p.name.equals(name)) return p.pid;
            }
        }
        throw new AssertionError(name);
    }

    /** Logged in as 郑华, who may take photos and pick pictures. */
    static LaunchScreen.Screen login() throws Exception {
        // Granting camera and storage permissions up front lets photo taking and picture picking
        // run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        screen.start(LoginActivity.class.getName(), "type:int=0");
        screen.act("tap tv_agreement");
        screen.act("type et_phone 13800000070");
        screen.act("type et_pw doctor070");
        screen.act("tap bt_login");
        // Login goes over the network, so the test waits until MainActivity is on top rather than
        // checking at once.
        waitFor(screen, () -> screen.top() instanceof MainActivity);
        return screen;
    }

    /** The patient's dashboard, opened as the patient list opens it. */
    static LaunchScreen.Screen dashboard(String name) throws Exception {
        LaunchScreen.Screen screen = login();
        // Extras are comma-separated name=value pairs, with an optional :type before the equals
        // sign; the pid comes from the Store, while sex and age are fixed values.
        screen.start(PatientDetailsActivity.class.getName(), "name=" + name + ",sex=男,age=60,patientPid:long="
                + patientPid(name) + ",userCharacter:int=0,fromTeam:bool=false");
        return screen;
    }

    /** Lets device time pass until the condition holds (network answers, uploads). */
    static void waitFor(LaunchScreen.Screen screen, BooleanSupplier ok) throws Exception {
        // Gives a 20-second wall-clock budget; on expiry the screen dump goes into the failure
        // message, so the stuck state can be read.
        long end = System.currentTimeMillis() + 20000;
        while (!ok.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on\n" + screen.dump());
            // Each pass advances device time by 100 ms so posted work and callbacks can run, then
            // sleeps 20 ms of real time so background threads can answer.
            screen.settle(100);
            Thread.sleep(20);
        }
    }

    /**
     * Uses find as a probe: the IllegalArgumentException that find throws when nothing matches
     * becomes false. Unlike onTop, this does not check that the view is shown.
     */
    static boolean shows(LaunchScreen.Screen screen, String key) {
        try {
            screen.find(key);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Does the action with no network (the server setting points at a closed port): the screen of that class shows
     * the network error. With the server back, tapping the error shows the text, and the error is gone.
     */
    static void failsThenLoadsOnTap(LaunchScreen.Screen screen, String action, Class<?> failing, String loaded)
            throws Exception {
        // The current host is saved and restored in finally, so a timeout cannot leave later steps
        // pointed at the closed port. Port 1 on loopback refuses connections, which gives a quick
        // network error.
        String host = System.getProperty("server.host");
        String error = str(R.string.net_error);
        try {
            System.setProperty("server.host", "http://127.0.0.1:1");
            screen.act(action);
            // Requires both the expected activity class on top and a visible error text.
            waitFor(screen, () -> failing.isInstance(screen.top()) && onTop(screen, error) != null);
        } finally {
            System.setProperty("server.host", host);
        }
        // The retry runs against the restored host; the wait then needs the loaded text shown and
        // the error gone together.
        screen.act("tap " + error);
        waitFor(screen, () -> onTop(screen, loaded) != null && onTop(screen, error) == null);
    }

    /** The shown view of the top screen that shows the text, or null. */
    static TextView onTop(LaunchScreen.Screen screen, String text) {
        // Searches from the top activity's decor view only, so views in other windows, such as
        // dialogs, are not searched.
        return onTop(screen.top().getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first in child order. A view that is not shown cuts off its whole subtree,
     * the text must match exactly, and the first match wins.
     */
    private static TextView onTop(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView f = onTop(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps what shows the text (or has the id): the row or button around it that takes the tap. */
    static void tap(LaunchScreen.Screen screen, String key) throws Exception {
        View v = screen.find(key);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Settles 300 ms of device time so the effects of the click, such as a new activity, are
        // in place before the next step.
        screen.settle(300);
    }

    /** A photo on the device, as the camera or gallery would hand it over. */
    static File photo(String name) throws Exception {
        // Writes a 64x48 solid red JPEG at quality 90 into the app's external files directory;
        // reusing a name overwrites the earlier file.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Whether the URL, as the app got it back for an upload, serves a picture. */
    static boolean served(String url) throws Exception {
        // Reads one byte: any byte counts as served, and an empty body gives false. A connection
        // or HTTP failure throws and fails the test.
        try (InputStream in = new URL(url).openStream()) {
            return in.read() >= 0;
        }
    }

    /**
     * Collects the answer under the key from every record of this patient and subType, in the
     * Store's iteration order; an empty list means none is saved. patientPid takes the same lock
     * again, which Java monitors allow.
     */
    private static List<String> answer(String patient, int subType, String key) {
        Store store = LaunchScreen.startServer().store();
        synchronized (store) {
            List<String> out = new java.util.ArrayList<>();
            for (Store.Record r : store.records.values()) {
                if (r.patientPid == patientPid(patient) && r.subType == subType && r.answers.containsKey(key)) {
                    out.add(r.answers.get(key));
                }
            }
            return out;
        }
    }

    @Test
    public void bleedingEventWithAPhotoIsStoredAndShownInTheFormsHistory() throws Exception {
        // Chooses the bleeding form, taps its site and degree options, and types a description in
        // a text dialog. The first bt_up only confirms that dialog; the form is submitted by the
        // later one.
        LaunchScreen.Screen screen = dashboard("吴刚");
        tap(screen, "病历录入");
        tap(screen, str(R.string.bleeding));
        waitFor(screen, () -> screen.top() instanceof EntryFormActivity && shows(screen, "牙龈"));
        tap(screen, "牙龈");
        tap(screen, "轻微");
        tap(screen, str(R.string._click_input_));
        screen.act("type et_text 刷牙时牙龈出血");
        screen.act("tap bt_up");
        assertTrue(screen.dump(), shows(screen, "刷牙时牙龈出血"));

        // The picture field opens a picker; pick hands it the photo file, and the upload counts as
        // done once the success toast appears.
        tap(screen, "iv_img");
        screen.pick(photo("bleeding.jpg"));
        waitFor(screen, () -> str(R.string.upload_successful).equals(screen.newToast()));

        screen.act("tap bt_up");
        waitFor(screen, () -> screen.top() instanceof PatientDetailsActivity);
        // Exactly one record of subtype 17 must hold key question4 for this patient, and its value
        // must be a URL that serves bytes.
        List<String> photos = answer("吴刚", 17, "question4");
        assertEquals(1, photos.size());
        assertTrue(photos.get(0), served(photos.get(0)));

        // the form's own history lists it with its answers; opened, it is read-only
        tap(screen, "病历录入");
        tap(screen, str(R.string.bleeding));
        waitFor(screen, () -> shows(screen, "tv_history"));
        screen.act("tap tv_history");
        // The history row shows the answers as label：value pairs joined by full-width commas.
        waitFor(screen, () -> screen.top() instanceof EntryFormHistoryActivity && shows(screen, "出血部位：牙龈，出血程度：轻微，情况描述：刷牙时牙龈出血"));
        tap(screen, "出血部位：牙龈，出血程度：轻微，情况描述：刷牙时牙龈出血");
        // Opened from history, the form shows the not-editable notice, keeps the chosen option
        // selected and hides the submit button.
        waitFor(screen, () -> screen.top() instanceof EntryFormActivity && onTop(screen, "牙龈") != null);
        assertTrue(onTop(screen, str(R.string.history_cannot_be_edited)) != null);
        assertTrue(onTop(screen, "牙龈").isSelected());
        assertEquals(View.GONE, screen.top().findViewById(R.id.bt_up).getVisibility());

        // deleted with a long press, it leaves the history at once
        screen.act("back");
        // Climbs to the RecyclerView's direct child, which is the row that takes the long press.
        View row = screen.find("出血部位：牙龈，出血程度：轻微，情况描述：刷牙时牙龈出血");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        screen.settle(100);
        screen.act("tap " + str(R.string.confirm));
        waitFor(screen, () -> str(R.string.deleted_success).equals(screen.newToast()));
        waitFor(screen, () -> shows(screen, str(R.string.no_such_single_history)));
        // Deletion reaches the server as well: no record of this form keeps the photo answer.
        assertTrue(answer("吴刚", 17, "question4").isEmpty());
    }

    @Test
    public void aRequiredAnswerLeftEmptyGetsTheFormsMessage() throws Exception {
        LaunchScreen.Screen screen = dashboard("吴刚");
        tap(screen, "病历录入");
        tap(screen, str(R.string.thrombus));
        waitFor(screen, () -> shows(screen, "下肢"));
        // Submits with nothing chosen; the form must stay open and show the message for its
        // required location answer.
        screen.act("tap bt_up");
        waitFor(screen, () -> "请选择血栓部位".equals(screen.newToast()));
        assertEquals(EntryFormActivity.class, screen.top().getClass());
    }

    @Test
    public void theFileRecordShowsTheRecordedFormAndDeletingItThereRemovesIt() throws Exception {
        LaunchScreen.Screen screen = dashboard("吴刚");
        tap(screen, "病历录入");
        tap(screen, str(R.string.others));
        tap(screen, str(R.string.blood_pressure));
        waitFor(screen, () -> shows(screen, "收缩压："));
        // the two inputs, in their order on the form
        tap(screen, str(R.string._click_input_));
        screen.act("type et_text 132");
        screen.act("tap bt_up");
        tap(screen, str(R.string._click_input_));
        screen.act("type et_text 86");
        screen.act("tap bt_up");
        // This third bt_up submits the form itself; the two before it confirmed the input dialogs.
        screen.act("tap bt_up");
        waitFor(screen, () -> screen.top() instanceof PatientDetailsActivity);

        // The summary appends mmHg to each typed number, so 132 and 86 give this text.
        String summary = "收缩压：132mmHg，舒张压：86mmHg";
        tap(screen, str(R.string.file_record));
        waitFor(screen, () -> screen.top() instanceof HealthDiaryActivity && shows(screen, summary));
        View row = screen.find(summary);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals("血压", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performLongClick();
        screen.settle(100);
        screen.act("tap " + str(R.string.confirm));
        waitFor(screen, () -> str(R.string.deleted_success).equals(screen.newToast()));
        // the list reloads; when nothing is left, its "no record" message covers the old rows
        waitFor(screen, () -> !shows(screen, summary) || shows(screen, str(R.string.health_diary_has_no_record)));
        // The systolic value was stored under question1 of subtype 6, and after the delete none
        // may remain for this patient.
        assertTrue(answer("吴刚", 6, "question1").isEmpty());
    }

    @Test
    public void quickEventWithTextAndTwoPhotosShowsThemWhenReopened() throws Exception {
        LaunchScreen.Screen screen = dashboard("何静");
        tap(screen, "病历录入");
        tap(screen, str(R.string.quick_event));
        waitFor(screen, () -> screen.top() instanceof QuickEventActivity);
        RecyclerView pics = (RecyclerView) screen.find("rv_pic");
        // Each photo goes into the next slot of the picture list; the adapter's data must then
        // hold exactly the two picked files.
        pics.getChildAt(0).findViewById(R.id.iv_img).performClick();
        screen.pick(photo("report1.jpg"));
        pics.getChildAt(1).findViewById(R.id.iv_img).performClick();
        screen.pick(photo("report2.jpg"));
        assertEquals(2, ((RvAdapterEventPicture) pics.getAdapter()).getData().size());
        screen.act("type et_note 复查的化验单");
        screen.act("tap tv_submit");
        waitFor(screen, () -> str(R.string.submitted_successfully).equals(screen.newToast()));
        waitFor(screen, () -> screen.top() instanceof PatientDetailsActivity);

        tap(screen, str(R.string.file_record));
        waitFor(screen, () -> screen.top() instanceof HealthDiaryActivity && shows(screen, "复查的化验单"));
        assertTrue(shows(screen, "+2"));
        tap(screen, "复查的化验单");
        waitFor(screen, () -> screen.top() instanceof QuickEventActivity);
        RecyclerView shown = (RecyclerView) screen.find("rv_pic");
        // Reopened, the event loads its pictures later, so the test waits for two items; each item
        // is a URL that must serve bytes.
        waitFor(screen, () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 2);
        for (String url : ((RvAdapterEventPicture) shown.getAdapter()).getData()) assertTrue(url, served(url));
    }

    @Test
    public void scoreDetailsShowTheAnswersBehindTheScore() throws Exception {
        LaunchScreen.Screen screen = login();
        // The same extras are used again after answering, so the reopened screen shows the saved
        // result for the same patient.
        String extras = "title=" + str(R.string.af_risk_assessment) + ",type=4,subType=400,pid=" + patientPid("何静")
                + ",getNeedPid:bool=true,userCharacter:int=0";
        screen.start(AssessmentOfScoresActivity.class.getName(), extras);
        waitFor(screen, () -> shows(screen, str(R.string.assessment_tips1)));
        // the score's form, answered
        screen.act("tap bar_iv_menu1");
        waitFor(screen, () -> screen.top() instanceof EntryFormActivity && shows(screen, "75岁及以上"));
        tap(screen, "75岁及以上");
        tap(screen, "有");
        screen.act("tap bt_up");
        // Submitting returns to MainActivity, not to the score screen, so the score screen is
        // started again.
        waitFor(screen, () -> screen.top() instanceof MainActivity);

        screen.start(AssessmentOfScoresActivity.class.getName(), extras);
        // Only answered items appear: the two chosen ones show, an unanswered one is absent, and
        // the age row scores +2.
        waitFor(screen, () -> onTop(screen, "年龄") != null);
        assertTrue(screen.dump(), onTop(screen, "高血压") != null);
        assertNull(onTop(screen, "心力衰竭"));
        View age = onTop(screen, "年龄");
        while (!(age.getParent() instanceof RecyclerView)) age = (View) age.getParent();
        assertEquals("+2", ((TextView) age.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void healthAdviceTypedForAPatientIsShownWhenReopened() throws Exception {
        LaunchScreen.Screen screen = login();
        screen.start(AFTreatment2Activity.class.getName(), "pid:long=" + patientPid("刘洋") + ",userCharacter:int=0,defaultPage:int=0");
        // Nothing is waited on here; one second of device time lets the screen's first load finish
        // before the tap.
        screen.settle(1000);
        screen.act("tap tv_input_health");
        waitFor(screen, () -> screen.top() instanceof InputHealthSuggestActivity);
        screen.act("type et_text 低盐饮食，每天步行30分钟");
        screen.act("tap bt_up");
        waitFor(screen, () -> str(R.string.updated).equals(screen.newToast()));
        // After the update toast, the typed advice must appear on the AF screen it returned to.
        waitFor(screen, () -> screen.top() instanceof AFTreatment2Activity && shows(screen, "低盐饮食，每天步行30分钟"));

        screen.act("tap tv_input_health");
        waitFor(screen, () -> screen.top() instanceof InputHealthSuggestActivity);
        // Reopening the editor pre-fills it with the saved advice.
        assertEquals("低盐饮食，每天步行30分钟", ((TextView) screen.find("et_text")).getText().toString());
    }

    @Test
    public void aNoseBleedIsSavedAndTheAfScreenOpensWithIt() throws Exception {
        LaunchScreen.Screen screen = dashboard("刘洋");
        tap(screen, "病历录入");
        tap(screen, str(R.string.bleeding));
        waitFor(screen, () -> screen.top() instanceof EntryFormActivity && shows(screen, "鼻"));
        tap(screen, "鼻");
        screen.act("tap bt_up");
        waitFor(screen, () -> screen.top() instanceof PatientDetailsActivity);
        // the AF screen links the last six characters of "鼻[...]" to the record
        tap(screen, "房颤整合\n管理");
        waitFor(screen, () -> screen.top() instanceof AFTreatment2Activity && shows(screen, "鼻[" + str(R.string.more) + "]"));
    }

    @Test
    public void bloodPressureLeftAtTheRulersStartIsSavedWithItsValues() throws Exception {
        LaunchScreen.Screen screen = login();
        // Submitting this entry screen untouched saves the rulers' start values: 120 under
        // question1 and 80 under question2 of subtype 6.
        screen.start(EntryDataTwoActivity.class.getName(), "patientPid:long=" + patientPid("何静") + ",pageType:int=0,entryType:int=0");
        screen.act("tap tv_submit");
        waitFor(screen, () -> !(screen.top() instanceof EntryDataTwoActivity));
        assertEquals(Arrays.asList("120"), answer("何静", 6, "question1"));
        assertEquals(Arrays.asList("80"), answer("何静", 6, "question2"));
    }
}
