/*
 * Drives the doctor app under Robolectric as one seed doctor and checks the message tabs, chatting
 * with a patient, reporting a patient, the education articles and the collection. Each test logs
 * in through login(), acts on the screen with taps and typing, waits with settle, then reads the
 * rendered views through the small helpers rows, column, row and badge, or reads the server's
 * Store directly while holding its monitor. Tests that change seed data, such as an article's
 * cover or a doctor's collection, put it back in a finally block. Running order between tests
 * matters in one place: the chat test writes to a third patient, so the patient-list test drops
 * that name before comparing.
 */
package com.drasavia.doctor;

import static com.drasavia.doctor.FormsTest.failsThenLoadsOnTap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.activity.education.EducationActivity;
import com.drasavia.doctor.activity.education.EducationCollectionActivity;
import com.drasavia.doctor.activity.education.SearchEducationActivity;
import com.drasavia.doctor.activity.message.AudioTextActivity;
import com.drasavia.doctor.activity.message.ChatMsgActivity;
import com.drasavia.doctor.bean.MyCollectionBean;
import com.drasavia.doctor.mvp.collection.EducationCollectionContract;
import com.drasavia.doctor.mvp.collection.EducationCollectionPersenter;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.Store;

/**
 * The message lists, chatting with a patient, the education articles
 * and the collection, as the seed doctor 孙立 (13800000010), whose patients 钱进 and 孔丽 wrote to him
 * and uploaded events, and 冯涛 did not.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The class-wide setup starts the server before any test or helper reaches its Store; the
     * helpers below get the Store through the same call.
     */
    @BeforeClass
    public static void server() {
        LaunchScreen.startServer();
    }

    @After
    public void close() throws Exception {
        LaunchScreen.closeAll();
    }

    /**
     * Resolves a string resource through the Robolectric application, so assertions compare
     * against the text the app itself shows rather than copied literals.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Starts LoginActivity with an int extra named type set to 0, accepts the agreement, enters
     * the seed doctor's phone and password and taps login.
     */
    private LaunchScreen.Screen login() throws Exception {
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        screen.start(LoginActivity.class.getName(), "type:int=0");
        screen.act("tap tv_agreement");
        screen.act("type et_phone 13800000010");
        screen.act("type et_pw doctor010");
        screen.act("tap bt_login");
        // Polls at most 10 times with 500 ms settles, which is up to 5 s of settled time, until
        // MainActivity is on top; the assertion message is the screen dump, so a failed login
        // shows what was on screen instead.
        for (int i = 0; i < 10 && !(screen.top() instanceof MainActivity); i++) screen.settle(500);
        assertEquals(screen.dump(), MainActivity.class, screen.top().getClass());
        return screen;
    }

    /** The rows of a list, top to bottom. */
    private static List<View> rows(View list) {
        // Only the children currently attached to the group are returned; for a RecyclerView these
        // are the laid-out rows, not every adapter item.
        List<View> out = new ArrayList<>();
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) out.add(group.getChildAt(i));
        return out;
    }

    /** The text of the view with that id in each row. */
    private static List<String> column(View list, int id) {
        List<String> out = new ArrayList<>();
        // Every row must hold a TextView with that id, or this throws instead of skipping the row.
        for (View row : rows(list)) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    /**
     * Returns the first row whose view with that id shows exactly this text; when no row matches
     * it fails with an AssertionError that names the text.
     */
    private static View row(View list, int id, String text) {
        for (View row : rows(list)) {
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** The number of the badge drawn over the view, or null when none shows. */
    private static String badge(View target) {
        // Relies on the badge being drawn as the last child of the target's parent: if that last
        // child is the target itself there is no badge, and a hidden badge also counts as none.
        // For example, a parent holding the tab and then a shown badge reading 3 gives "3".
        ViewGroup container = (ViewGroup) target.getParent();
        View badge = container.getChildAt(container.getChildCount() - 1);
        return badge != target && badge.isShown() ? ((TextView) badge).getText().toString() : null;
    }

    /** Drags the list's refresh layout up from its end, as a finger pulling for more. */
    private static void pullUp(LaunchScreen.Screen screen, RecyclerView list) throws Exception {
        // Scrolls to the last item first so the refresh layout treats the drag as a pull for more
        // rather than a scroll of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        screen.settle(100);
        // Assumes the list's direct parent is the refresh layout that receives the drag.
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // The drag starts at 80% of the layout's height and climbs 40 px every 10 ms over ten
        // moves, ending 400 px higher at 120 ms; on a 1000 px layout it runs from y 800 up to y
        // 400.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() * 0.8f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        screen.settle(1000);
    }

    private static long patientPid(String name) {
        // Holds the Store's monitor while iterating, as every other Store read in this class does,
        // and returns the first patient with that exact name, failing with the name when there is
        // none.
        Store store = LaunchScreen.startServer().store();
        synchronized (store) {
            for (Store.Patient p : store.patients.values()) {
                if (p.name.equals(name)) return p.pid;
            }
        }
        throw new AssertionError(name);
    }

    private static int chatSize(long patientPid) {
        Store store = LaunchScreen.startServer().store();
        synchronized (store) {
            int n = 0;
            // Counts only this patient's messages whose messageType is 4; the tests compare this
            // count before and after a send.
            for (Store.Message m : store.messages) if (m.patientPid == patientPid && m.messageType == 4) n++;
            return n;
        }
    }

    @Test
    public void patientMessagesNewestFirstAndOpeningAChatClearsItsCount() throws Exception {
        LaunchScreen.Screen screen = login();
        screen.act("tap tv_tab_message");
        // On the message tab the patient-messages entry starts with 3 unread messages.
        assertEquals(screen.dump(), "3", badge(screen.find("ll_patient")));

        screen.act("tap ll_patient");
        screen.settle(1000);
        View list = screen.find("recyclerview");
        List<String> names = column(list, R.id.tv_name);
        // The chat test may already have written to this patient, so the name is dropped to make
        // the comparison hold in either test order.
        names.remove("冯涛"); // written to by the chat test
        assertEquals(Arrays.asList("孔丽", "钱进"), names);
        // The patient's row in the list carries a badge of 2 unread messages.
        assertEquals("2", ((TextView) row(list, R.id.tv_name, "钱进").findViewById(R.id.tv_badge)).getText().toString());

        row(list, R.id.tv_name, "钱进").performClick();
        screen.settle(1000);
        assertEquals(ChatMsgActivity.class, screen.top().getClass());
        assertEquals("钱进", ((TextView) screen.find("bar_tv_title")).getText().toString());
        // The chat shows its newest message first, so the thank-you comes before the doctor's
        // advice and the patient's first question; the name column alternates to match.
        assertEquals(Arrays.asList("好的，谢谢孙医生。", "先按时服药，明天上午来门诊复查心电图。", "孙医生，我这两天心慌得厉害，需要加药吗？"),
                column(screen.find("recyclerview"), R.id.tv_msg));
        assertEquals(Arrays.asList("钱进", "孙立", "钱进"), column(screen.find("recyclerview"), R.id.tv_name));

        screen.act("back");
        screen.settle(500);
        // Coming back from the chat hides that row's badge.
        assertFalse(row(screen.find("recyclerview"), R.id.tv_name, "钱进").findViewById(R.id.tv_badge).isShown());
        screen.act("back");
        screen.settle(1000);
        assertEquals(MainActivity.class, screen.top().getClass());
        // The tab badge falls from 3 to 1, because opening the chat cleared that patient's 2
        // unread messages.
        assertEquals(screen.dump(), "1", badge(screen.find("ll_patient")));
    }

    @Test
    public void eventAndSystemMessagesNewestFirstAndOpeningThemClearsTheirCounts() throws Exception {
        LaunchScreen.Screen screen = login();
        screen.act("tap tv_tab_message");
        // Before either list is opened the event entry shows 2 and the system entry shows 1.
        assertEquals("2", badge(screen.find("ll_patient_event")));
        assertEquals("1", badge(screen.find("ll_system")));

        screen.act("tap ll_patient_event");
        screen.settle(1000);
        assertEquals(Arrays.asList("孔丽", "钱进"), column(screen.find("recyclerview"), R.id.tv_name));
        // Events are listed newest first, each showing its measurement as the message text.
        assertEquals(Arrays.asList("血压：150/95 mmHg", "心电：疑似房颤，平均心率 112 次/分"),
                column(screen.find("recyclerview"), R.id.tv_msg));
        screen.act("back");

        screen.act("tap ll_system");
        screen.settle(1000);
        assertEquals(Arrays.asList("系统维护通知", "认证审核通过"), column(screen.find("recyclerview"), R.id.tv_name));
        screen.act("back");
        screen.settle(1000);
        // Opening each list once clears its badge entirely, so badge() returns null for both.
        assertNull(badge(screen.find("ll_patient_event")));
        assertNull(badge(screen.find("ll_system")));
    }

    @Test
    public void chatSendsTextAndARecordedVoiceThatPlaysButNoEmptyMessage() throws Exception {
        LaunchScreen.Screen screen = login();
        long pid = patientPid("冯涛");
        long doctorPid = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getDocInfo().getPid();
        // Opens the chat directly with the patient's pid, the logged-in doctor's pid read from
        // saved preferences, and the title name.
        ChatMsgActivity.goIntent(screen.top(), pid, doctorPid, "冯涛");
        screen.settle(1000);
        int before = chatSize(pid);

        // an empty message is not sent
        screen.act("tap tv_send");
        screen.settle(500);
        assertNull(screen.newToast());
        // With the field empty, tapping send shows no toast and stores nothing.
        assertEquals(before, chatSize(pid));

        screen.act("type et_text 明天上午来复查");
        screen.act("tap tv_send");
        screen.settle(1000);
        assertEquals(str(R.string.msg_send_successful), screen.newToast());
        assertEquals("明天上午来复查", column(screen.find("recyclerview"), R.id.tv_msg).get(0));
        // A sent text appears at the top of the list, and the input field is cleared afterwards.
        assertEquals("", ((EditText) screen.find("et_text")).getText().toString());

        // The recorder hands in its file, its length and the recognised text, then asks for upload rights.
        byte[] audio = "recorded aac frames".getBytes("UTF-8");
        // The recorded audio is a temporary file holding known bytes, so the upload can later be
        // compared byte for byte.
        File file = File.createTempFile("voice", ".aac");
        Files.write(file.toPath(), audio);
        Activity chat = screen.top();
        set(chat, "mAudioFile", file.getPath());
        set(chat, "mAudioDuration", 2000); // ms, as the voice screen shows it
        set(chat, "mIdentifyingText", "记得按时吃药");
        // Calls getOssToken on the activity's own presenter; the test then expects the recorded
        // file to be uploaded and sent as a voice message within the 3 s settle.
        Object oss = get(chat, "mAliossGetTokenPersenter");
        oss.getClass().getMethod("getOssToken").invoke(oss);
        screen.settle(3000);
        View voice = rows(screen.find("recyclerview")).get(0);
        // A voice row shows the voice-message label followed by the recognised text.
        assertEquals(str(R.string._click_view_voice_msg_) + "记得按时吃药",
                ((TextView) voice.findViewById(R.id.tv_msg)).getText().toString());

        // the stored voice is the recorded file
        String link;
        Store store = LaunchScreen.startServer().store();
        synchronized (store) {
            // Takes the link from the last message in the Store, so the voice message must be the
            // most recently stored message.
            link = store.messages.get(store.messages.size() - 1).link;
        }
        assertArrayEquals(audio, new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute().body().bytes());

        // The device's player knows the file as one of 2 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(2000, 0));
        voice.performClick();
        screen.settle(500);
        assertEquals(AudioTextActivity.class, screen.top().getClass());
        assertEquals("记得按时吃药", ((TextView) screen.find("tv_text")).getText().toString());
        // The 2000 ms duration is shown in mm:ss form as 00:02.
        assertEquals("00:02", ((TextView) screen.find("tv_play_time")).getText().toString());
        screen.act("tap " + str(R.string.voice));
        assertEquals(str(R.string.playing), ((TextView) screen.find("tv_play_status")).getText().toString());
        // Settling 2.5 s, past the 2 s length, lets playback end, and the status label switches
        // from playing back to the voice label.
        screen.settle(2500);
        assertEquals(str(R.string.voice), ((TextView) screen.find("tv_play_status")).getText().toString());
    }

    @Test
    public void anotherDoctorsPatientsChatIsRefused() throws Exception {
        LaunchScreen.Screen screen = login();
        long doctorPid = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getDocInfo().getPid();
        ChatMsgActivity.goIntent(screen.top(), patientPid("陈静"), doctorPid, "陈静");
        screen.settle(1000);
        // The server refuses a chat with a patient who is not this doctor's, both when the chat
        // opens and when a message is sent, and no message is stored.
        assertEquals("患者不存在", screen.newToast());
        screen.act("type et_text 您好");
        screen.act("tap tv_send");
        screen.settle(1000);
        assertEquals("患者不存在", screen.newToast());
        assertEquals(0, chatSize(patientPid("陈静")));
    }

    @Test
    public void reportingThePatientFromTheChatMenuIsRecorded() throws Exception {
        LaunchScreen.Screen screen = login();
        long pid = patientPid("孔丽");
        long doctorPid = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getDocInfo().getPid();
        ChatMsgActivity.goIntent(screen.top(), pid, doctorPid, "孔丽");
        screen.settle(1000);

        screen.act("tap bar_iv_menu2");
        // The menu button opens a menu whose report item asks for a remark, which is then
        // confirmed.
        screen.act("tap 举报");
        screen.act("type et_mess 发送广告");
        screen.act("tap 确定");
        screen.settle(1000);
        assertEquals("已举报", screen.newToast());
        Store store = LaunchScreen.startServer().store();
        synchronized (store) {
            // Reads the newest report in the Store and checks that the logged-in doctor is the
            // informant and the chatted patient the one reported.
            Store.Report r = store.reports.get(store.reports.size() - 1);
            assertEquals(doctorPid, r.informantPid);
            assertEquals(pid, r.reportedPid);
            assertEquals("发送广告", r.remark);
        }
    }

    @Test
    public void educationShowsATabPerCategoryPagesAndSearchesByTitle() throws Exception {
        LaunchScreen.Screen screen = login();
        screen.act("tap tv_tab_message");
        screen.act("tap ll_news");
        screen.settle(1500);
        assertEquals(EducationActivity.class, screen.top().getClass());
        // The tab strip is the first child of the sliding tab layout, and each of its children is
        // one category title in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.find("slidingtablayout")).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("房颤知识", "用药指导", "生活方式"), titles);

        RecyclerView first = page(screen, 0);
        // The first tab starts with 15 articles, and a pull for more adds the remaining 2, giving
        // 17.
        assertEquals(15, first.getAdapter().getItemCount());
        assertEquals("什么是房颤", ((TextView) first.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("房颤患者的情绪管理", ((TextView) first.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        pullUp(screen, first);
        assertEquals(17, first.getAdapter().getItemCount());

        screen.act("tap 用药指导");
        screen.settle(1000);
        RecyclerView second = page(screen, 1);
        assertEquals(Arrays.asList("抗凝治疗期间如何识别出血", "新型口服抗凝药漏服怎么办", "华法林服用期间的饮食禁忌"),
                column(second, R.id.tv_title));

        screen.act("tap bar_iv_menu_1");
        screen.settle(500);
        assertEquals(SearchEducationActivity.class, screen.top().getClass());
        ((EditText) screen.find("et_text")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(str(R.string.ple_fillin_title_), screen.newToast());
        screen.act("type et_text 抗凝");
        ((EditText) screen.find("et_text")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.settle(1000);
        // the found word is coloured (and followed by a space) in each title
        assertEquals(Arrays.asList("抗凝 治疗期间如何识别出血", "新型口服抗凝 药漏服怎么办"),
                column(screen.find("recyclerview"), R.id.tv_title));
    }

    @Test
    public void anArticleWithFourPicturesShowsInItsTab() throws Exception {
        // Temporarily gives one article four comma-separated cover images, so the list must lay
        // out a four-picture row for it; the old cover is saved first.
        Store store = LaunchScreen.startServer().store();
        Store.Article article;
        String cover;
        synchronized (store) {
            article = store.articles.stream().filter(a -> a.title.equals("控制血压的饮食方法")).findFirst().get();
            cover = article.cover;
            article.cover = "a.jpg,b.jpg,c.jpg,d.jpg";
        }
        try {
            LaunchScreen.Screen screen = login();
            screen.act("tap tv_tab_message");
            screen.act("tap ll_news");
            screen.settle(1500);
            screen.act("tap 生活方式");
            screen.settle(1000);
            assertEquals(Arrays.asList("戒烟对心脏的好处", "控制血压的饮食方法"), column(page(screen, 2), R.id.tv_title));
        } finally {
            synchronized (store) {
                article.cover = cover;
            }
        }
    }

    /** The list of the education screen's tab at that position. */
    private static RecyclerView page(LaunchScreen.Screen screen, int position) {
        FragmentActivity activity = (FragmentActivity) screen.top();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position)
                .getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void aCollectedArticleIsInMyCollectionsUntilRemovedThere() throws Exception {
        LaunchScreen.Screen screen = login();
        long article;
        Store store = LaunchScreen.startServer().store();
        synchronized (store) {
            article = store.articles.stream().filter(a -> a.title.equals("房颤与心衰的关系")).findFirst().get().pid;
        }
        // The article page collects through the doctor's session.
        new EducationCollectionPersenter(screen.top(), new EducationCollectionContract.View() {
            public void psSelectPage(MyCollectionBean data) {
            }

            public void psChangeCollection() {
            }

            public void psShowLoading(int type, boolean show) {
            }

            public void psShowErrorMsg(int type, String msg) {
            }
        }).changeCollection(article);
        screen.settle(1000);

        screen.act("tap tv_tab_my");
        screen.act("tap tv_collection");
        screen.settle(1000);
        assertEquals(EducationCollectionActivity.class, screen.top().getClass());
        View list = screen.find("recyclerview");
        assertEquals(Arrays.asList("房颤与心衰的关系"), column(list, R.id.tv_title));

        // A long press on the row asks for confirmation, and confirming removes the article.
        rows(list).get(0).performLongClick();
        screen.settle(100);
        screen.act("tap " + str(R.string.determine));
        screen.settle(1000);
        // After removal the list is empty, the empty-collection hint shows, and the doctor's entry
        // in the Store's collections is empty.
        assertEquals(0, ((RecyclerView) screen.find("recyclerview")).getAdapter().getItemCount());
        assertTrue(screen.dump().contains(str(R.string.collection_tips)));
        synchronized (store) {
            assertTrue(store.collections.get(SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication())
                    .getDocInfo().getPid()).isEmpty());
        }
    }

    @Test
    public void myCollectionThatFailedToLoadLoadsByTappingTheError() throws Exception {
        LaunchScreen.Screen screen = login();
        long doctor = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getDocInfo().getPid();
        Store store = LaunchScreen.startServer().store();
        // Seeds the doctor's collection with one article directly in the Store, so the collection
        // screen has a row to show once it loads.
        synchronized (store) {
            long article = store.articles.stream().filter(a -> a.title.equals("房颤与心衰的关系")).findFirst().get().pid;
            store.collections.put(doctor, new ArrayList<>(Arrays.asList(article)));
        }
        screen.act("tap tv_tab_my");
        try {
            // Passes the tap that opens the collection, the screen expected on top and the title
            // expected to show once loading succeeds.
            failsThenLoadsOnTap(screen, "tap tv_collection", EducationCollectionActivity.class, "房颤与心衰的关系");
        } finally {
            synchronized (store) {
                // The seeded collection is removed even when the check fails, leaving the seed
                // doctor's data as it was.
                store.collections.remove(doctor);
            }
        }
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField only searches the target's runtime class, not its superclasses, so the
        // field must be declared there; setAccessible opens private fields.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
