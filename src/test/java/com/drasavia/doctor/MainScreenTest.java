/*
 * Tests the main screen after a real login against the local server. They cover sorting, filtering
 * and searching the patient list, the gender text in English, the unread badges on the messages
 * tab, the account tab, the team tab's audit check, a restart and a token the server no longer
 * accepts. Server replies arrive on another thread, so each check polls with until(), which pumps
 * the device between tries. Some tests change the server's Store directly, holding its lock,
 * before they log in. The names(), text() and badge() helpers read values back from the view tree.
 */
package com.drasavia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.activity.SearchActivity;
import com.drasavia.doctor.activity.team.AddressBookActivity;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.Store;

/**
 * The main screen and the first screens of the team and my-account tabs: the main screen after
 * logging in as the seed doctor 孙立 (13800000040: the patients 吴桂兰, 吴建国 and 郑秀梅, unread messages).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void server() {
        // Runs once before the tests; later calls to startServer() in this class are used only to
        // reach the running server's store.
        LaunchScreen.startServer();
    }

    @After
    public void close() throws Exception {
        LaunchScreen.closeAll();
    }

    private LaunchScreen.Screen login(String phone, String password) throws Exception {
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        screen.start(LoginActivity.class.getName(), "type:int=0");
        screen.act("tap tv_agreement");
        screen.act("type et_phone " + phone);
        screen.act("type et_pw " + password);
        screen.act("tap bt_login");
        // Waits for either a non-empty patient list or the "claim patients after certification"
        // text. An uncertified doctor's list stays empty, so waiting on names alone would spend
        // the whole timeout for that doctor.
        until(screen, () -> screen.top() instanceof MainActivity && !names(screen).isEmpty()
                || screen.find(RuntimeEnvironment.getApplication().getString(R.string.claiming_patients_after_certification)) != null);
        assertEquals(screen.dump(), MainActivity.class, screen.top().getClass());
        return screen;
    }

    /** Lets the device run until the condition holds (the stand-in answers in real time), at most 20 s. */
    private static void until(LaunchScreen.Screen screen, Callable<Boolean> condition) throws Exception {
        // 200 tries, each a 100 ms settle plus a 100 ms sleep. On timeout the method just returns,
        // and the caller's next assertion then reports the failure.
        for (int i = 0; i < 200; i++) {
            screen.settle(100);
            try {
                if (condition.call()) return;
            } catch (RuntimeException e) {
                // not there yet
            }
            Thread.sleep(100);
        }
    }

    /** The names in the shown patient list, top to bottom. */
    private static List<String> names(LaunchScreen.Screen screen) {
        List<String> out = new ArrayList<>();
        // Throws ClassCastException or NullPointerException while no recyclerview is shown, which
        // until() treats as "not yet".
        ViewGroup list = (ViewGroup) screen.find("recyclerview");
        // Counts only the rows the RecyclerView has laid out as children, not every adapter item,
        // which is enough for short lists like these.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    private static String text(LaunchScreen.Screen screen, String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    @Test
    public void patientsTabListsTheDoctorsOwnPatientsAndSortAndLabelChangeIt() throws Exception {
        LaunchScreen.Screen screen = login("13800000040", "doctor040");
        // Latest patient message first: only 吴桂兰 wrote.
        assertEquals(Arrays.asList("吴桂兰", "吴建国", "郑秀梅"), names(screen));

        screen.act("tap iv_patient_order_type");
        // Choosing a sort option reloads the list asynchronously, so the test waits for the new
        // first name before it compares the whole order.
        screen.act("tap 按紧急事件");
        until(screen, () -> names(screen).get(0).equals("吴建国"));
        assertEquals(Arrays.asList("吴建国", "吴桂兰", "郑秀梅"), names(screen));

        screen.act("tap iv_patient_filter");
        // Filtering by the label leaves only the one patient that carries it.
        screen.act("tap 复诊");
        until(screen, () -> names(screen).size() == 1);
        assertEquals(Arrays.asList("吴建国"), names(screen));

        screen.act("tap iv_patient_filter");
        screen.act("tap 全部");
        until(screen, () -> names(screen).size() == 3);
        assertEquals(3, names(screen).size());
    }

    @Test
    public void searchFindsAPatientByPartOfTheName() throws Exception {
        LaunchScreen.Screen screen = login("13800000040", "doctor040");
        screen.act("tap iv_search");
        assertEquals(SearchActivity.class, screen.top().getClass());
        // Typing alone does not search; the editor action below triggers it the way the keyboard's
        // search key would.
        screen.act("type et_text 建");
        ((EditText) screen.find("et_text")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(screen, () -> !names(screen).isEmpty());
        assertEquals(Arrays.asList("吴建国"), names(screen));

        // Another doctor's patient is not found.
        screen.act("type et_text 陈静");
        ((EditText) screen.find("et_text")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A one-element array lets the lambda store the toast it read, because a lambda can
        // capture only effectively final locals.
        String[] toast = new String[1];
        until(screen, () -> (toast[0] = screen.newToast()) != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_search_result), toast[0]);
    }

    @Test
    public void inEnglishTheListStillTellsWomenFromMen() throws Exception {
        // commit() writes the language setting synchronously, so it is in place before the login
        // below builds the list.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(SpKey.APP_LANGUAGE, 1).commit();
        LaunchScreen.Screen screen = login("13800000040", "doctor040");
        ViewGroup list = (ViewGroup) screen.find("recyclerview");
        List<String> infos = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Keeps the first space-separated word of each row's info text, which the assertion
            // compares as the gender.
            infos.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_info)).getText().toString().split(" ")[0]);
        }
        // 吴桂兰, 吴建国, 郑秀梅
        assertEquals(Arrays.asList("Female", "Male", "Female"), infos);
    }

    @Test
    public void messagesTabShowsUnreadCountsAndClearsOneWhenTapped() throws Exception {
        // The server reads this store on its own thread, so the test changes it only while holding
        // the store's lock.
        Store store = LaunchScreen.startServer().store();
        synchronized (store) {
            long doctor = store.doctorByPhone("13800000040").pid;
            Store.Message latest = null;
            // The loop keeps the last matching type-4 message in list order, and the test treats
            // that one as the doctor's latest chat.
            for (Store.Message m : store.messages) if (m.doctorPid == doctor && m.messageType == 4) latest = m;
            // a read reply sent in the same second is the latest line; a chat with a patient who is not
            // the doctor's (赵强 has no doctor) does not count
            store.messages.add(chat(store, doctor, latest.patientPid, latest.createTime, true, "明天上午来复诊"));
            store.messages.add(chat(store, doctor, store.patients.values().stream()
                    .filter(p -> p.name.equals("赵强")).findFirst().get().pid, "2024-05-08 10:00:00", false, "医生您好"));
        }
        LaunchScreen.Screen screen = login("13800000040", "doctor040");
        // 1 patient message + 2 patient events, on the tab before it is opened.
        until(screen, () -> badge(screen.find("tv_tab_message")) != null);
        // The tab badge is 3: the one patient message plus the two patient events.
        assertEquals(screen.dump(), "3", badge(screen.find("tv_tab_message")));
        screen.act("tap tv_tab_message");
        assertEquals("1", badge(screen.find("ll_patient")));
        assertEquals("明天上午来复诊", text(screen, "tv_patient_msg"));
        assertEquals("2", badge(screen.find("ll_patient_event")));
        // The system row has no badge, so badge() returns null for it.
        assertEquals(null, badge(screen.find("ll_system")));

        screen.act("tap ll_patient_event");
        // Opening the event row leaves the main screen; coming back should have cleared that row's
        // badge.
        until(screen, () -> !(screen.top() instanceof MainActivity));
        screen.act("back");
        until(screen, () -> screen.top() instanceof MainActivity && badge(screen.find("ll_patient_event")) == null);
        assertEquals(screen.dump(), MainActivity.class, screen.top().getClass());
        assertEquals(null, badge(screen.find("ll_patient_event")));
        // Clearing the two events drops the tab badge from 3 to 1.
        assertEquals("1", badge(screen.find("tv_tab_message")));
    }

    private static Store.Message chat(Store store, long doctor, long patient, String time, boolean read, String content) {
        Store.Message m = new Store.Message();
        // nextPid() is called while the caller holds the store's lock, which keeps the new id
        // unique.
        m.pid = store.nextPid();
        m.doctorPid = doctor;
        m.patientPid = patient;
        m.messageType = 4;
        m.content = content;
        m.createTime = time;
        m.read = read;
        return m;
    }

    /** The number of the badge drawn over the view, or null when none shows. */
    private static String badge(View target) {
        // Assumes the badge is added as the last child of the target's parent. If that last child
        // is the target itself, no badge was added.
        ViewGroup container = (ViewGroup) target.getParent();
        View badge = container.getChildAt(container.getChildCount() - 1);
        // isShown() also checks the visibility of every ancestor, so a badge inside a hidden
        // layout counts as absent.
        return badge != target && badge.isShown() ? ((TextView) badge).getText().toString() : null;
    }

    @Test
    public void myAccountTabShowsTheDoctorsNameAndHospital() throws Exception {
        LaunchScreen.Screen screen = login("13800000040", "doctor040");
        screen.act("tap tv_tab_my");
        assertEquals("孙立", text(screen, "tv_name"));
        // The description joins gender and hospital with " | ".
        assertEquals("男 | 示例市第三人民医院", text(screen, "tv_condition_description"));
    }

    @Test
    public void teamTabFollowsTheAuditStatusFromTheServer() throws Exception {
        // 周敏 sent her certification; the server holds it for review.
        LaunchScreen.Screen screen = login("13800000003", "doctor789");
        screen.act("tap tv_tab_team");
        String underReview = RuntimeEnvironment.getApplication().getString(R.string.please_wait_patiently_during_the_review);
        String[] toast = new String[1];
        // The tap is repeated on every poll because the audit status arrives asynchronously. Only
        // after it has loaded does tapping produce the under-review toast, which the assignment
        // inside equals() also records for the assertion below.
        until(screen, () -> {
            screen.act("tap tv_ab");
            return underReview.equals(toast[0] = screen.newToast());
        });
        assertEquals(underReview, toast[0]);
        // A doctor under review stays on the main screen instead of opening the team screen.
        assertEquals(MainActivity.class, screen.top().getClass());
        // Her empty patient list tells her to certify first.
        screen.act("tap tv_tab_home");
        assertTrue(screen.dump(), screen.dump().contains(
                RuntimeEnvironment.getApplication().getString(R.string.claiming_patients_after_certification)));
    }

    @Test
    public void aCertifiedDoctorOpensTheContactsFromTheTeamTab() throws Exception {
        LaunchScreen.Screen screen = login("13800000040", "doctor040");
        screen.act("tap tv_tab_team");
        // Same retry as above: once a certified status has loaded, the tap opens the contacts
        // screen.
        until(screen, () -> {
            screen.act("tap tv_ab");
            return screen.top() instanceof AddressBookActivity;
        });
        assertEquals(AddressBookActivity.class, screen.top().getClass());
    }

    @Test
    public void aRestartGoesFromTheSplashStraightToTheMainScreen() throws Exception {
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        // Starts without naming an activity or extras. The 3000 ms settle and the two left swipes
        // then pass through the pager before bt_ok leads to login.
        screen.start(null, null);
        screen.settle(3000);
        screen.act("swipe viewpager left");
        screen.act("swipe viewpager left");
        screen.act("tap bt_ok");
        screen.act("tap tv_agreement");
        screen.act("type et_phone 13800000040");
        screen.act("type et_pw doctor040");
        screen.act("tap bt_login");
        until(screen, () -> screen.top() instanceof MainActivity);
        assertEquals(screen.dump(), MainActivity.class, screen.top().getClass());

        // After a restart the saved login is reused, so the app goes to the main screen with no
        // login step.
        screen.act("restart");
        screen.settle(3000);
        until(screen, () -> screen.top() instanceof MainActivity);
        assertEquals(screen.dump(), MainActivity.class, screen.top().getClass());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsBringsTheLoginScreenBack() throws Exception {
        LaunchScreen.Screen screen = login("13800000040", "doctor040");
        // The token is read from the app's stored preferences; an empty string is the default when
        // none is saved.
        String token = (String) SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getParam(SpKey.DOCTOR_TOKEN, "");
        synchronized (LaunchScreen.startServer().store()) {
            // The assertion checks that the server really held the token, so the later return to
            // the login screen cannot come from a token that was never registered.
            assertTrue(LaunchScreen.startServer().store().tokens.remove(token) != null);
        }
        screen.act("tap iv_search");
        screen.act("type et_text 吴");
        ((EditText) screen.find("et_text")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String[] toast = new String[1];
        until(screen, () -> (toast[0] = screen.newToast()) != null);
        // An extra settle after the toast lets the switch to LoginActivity finish before the top
        // activity is checked.
        screen.settle(100);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_error_tips), toast[0]);
        assertEquals(LoginActivity.class, screen.top().getClass());
        // The search result never reaches the screen once the server rejects the token.
        assertFalse(screen.dump().contains("吴建国"));
    }
}
