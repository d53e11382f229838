/*
 * Exercises the team tab of a seeded doctor against a local test server, whose store the helpers
 * also read directly to look up patient and doctor ids. Every test logs in through teamTab, steps
 * the UI with LaunchScreen.Screen commands and polls with waitFor, because server answers arrive
 * on real threads and take real time. The server starts once per class and only the screens are
 * closed between tests, so helpers such as makeContacts skip doctors already added. List
 * assertions therefore check only the names a test expects, and never the exact list. Rows are
 * read through their tv_name views, and recycler lists are scrolled where needed. A small
 * in-memory contacts provider plays the device's address book.
 */
package com.drasavia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.activity.team.AddressBookActivity;
import com.drasavia.doctor.activity.team.DoctorInfoActivity;
import com.drasavia.doctor.activity.team.LocalAddressBookActivity;
import com.drasavia.doctor.activity.team.MyTeamGroupActivity;
import com.drasavia.doctor.activity.team.TeamAddActivity;
import com.drasavia.doctor.activity.team.TeamGroupChatActivity;
import com.drasavia.doctor.activity.team.TeamGroupDetailsActivity;
import com.drasavia.doctor.activity.team.TeamGroupPatientInfoActivity;
import com.drasavia.doctor.activity.team.TeamPatientListSelectActivity;
import com.drasavia.doctor.utils.view.rvdecoration.weiget.SideBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.Store;

/**
 * The team tab of the seed doctor 唐宁 (13800000130, patient 秦月): contacts found by phone or
 * taken from the phone's contacts, groups made of contacts, the group chat and the group's administration.
 * Seed doctors used as contacts: 赵云 (…131), 钱程 (…132), 孙悦 (…133), 李白 (…134), 周瑜 (…135).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class; patientPid and doctorPid reach the same server's store
        // through this call.
        LaunchScreen.startServer();
    }

    @After
    public void close() throws Exception {
        // Only the screens are closed; server state such as contacts and groups carries over into
        // later tests.
        LaunchScreen.closeAll();
    }

    // ---- contacts ---------------------------------------------------------------------------------------------

    @Test
    public void aDoctorFoundByPhoneIsAddedToTheContactsInLetterOrder() throws Exception {
        LaunchScreen.Screen screen = teamTab();
        screen.act("tap iv_add");
        // The search goes through the keyboard's search action, not a button; see search.
        search(screen, "13800000131");
        // Both conditions are needed, because the doctor page can be on top before its add button
        // has been laid out.
        waitFor(screen, () -> screen.top() instanceof DoctorInfoActivity && shows(screen, "bt_add"));
        assertEquals("赵云", text(screen, "tv_name"));
        assertEquals("示例市第一人民医院 急诊科", text(screen, "tv_work_unit"));
        screen.act("tap bt_add");
        assertEquals(str(R.string.successfully_added_to_the_ab), toast(screen));
        waitFor(screen, () -> screen.top() instanceof TeamAddActivity);

        // Back leaves the search screen, and the team tab's address book is opened fresh, so it
        // reloads with the new contact.
        screen.act("back");
        screen.act("tap tv_ab");
        waitFor(screen, () -> screen.top() instanceof AddressBookActivity && names(screen, "recyclerView").contains("赵云"));
        List<String> names = names(screen, "recyclerView");
        assertTrue(names.toString(), names.contains("赵云"));
        // by the pinyin of the names: 李白 L, 钱程 Q, 孙悦 S, 赵云 Z, 周瑜 Z (those that other tests added too)
        List<String> order = Arrays.asList("李白", "钱程", "孙悦", "赵云", "周瑜");
        // retainAll keeps only the known seed names and keeps them in list order. Sorting that
        // copy by position in the expected order and comparing checks relative order only. For
        // example, a list showing Z, L, Q reduces to [Z, L, Q], which sorts to [L, Q, Z]; the two
        // differ, so the test fails. Names added by other tests are ignored.
        List<String> known = new ArrayList<>(names);
        known.retainAll(order);
        List<String> sorted = new ArrayList<>(known);
        sorted.sort((a, b) -> order.indexOf(a) - order.indexOf(b));
        assertEquals(sorted, known);
        // The side bar is expected to scroll to the first Z section, and the floating initial
        // shows the touched letter.
        touchSideBar(screen, "Z");
        assertEquals("Z", text(screen, "tv_initial"));
    }

    @Test
    public void anUnknownPhoneIsOfferedAnInvitation() throws Exception {
        LaunchScreen.Screen screen = teamTab();
        screen.act("tap iv_add");
        search(screen, "13712340000");
        // Tips3 is the text for a number with no account, and the invite button appears with it.
        waitFor(screen, () -> shows(screen, str(R.string.search_phone_tips3)));
        screen.act("tap " + str(R.string.invite));
        assertEquals(str(R.string.invitation_message_sent), toast(screen));
    }

    @Test
    public void aPatientsPhoneIsNotADoctor() throws Exception {
        LaunchScreen.Screen screen = teamTab();
        screen.act("tap iv_add");
        search(screen, "13900000001");
        // Tips2 is the text for a number that belongs to a patient; the screen must stay on the
        // add screen.
        waitFor(screen, () -> shows(screen, str(R.string.search_phone_tips2)));
        assertEquals(TeamAddActivity.class, screen.top().getClass());
    }

    @Test
    public void aNumberThatIsNoMobileIsNotSearched() throws Exception {
        LaunchScreen.Screen screen = teamTab();
        screen.act("tap iv_add");
        // Five digits are not a mobile number, so only a validation toast is expected and no
        // search runs.
        search(screen, "12345");
        assertEquals(str(R.string.please_enter_the_correct_phone_number), toast(screen));
    }

    @Test
    public void phoneContactsAreGroupedByLetterTheSideBarJumpsAndDoctorsAreAdded() throws Exception {
        // The numbers are written in several ways: with spaces, with a country code and dashes, or
        // as a land line. The second-to-last row reuses a seed doctor's number, so that contact
        // should be offered as addable, while the 139 number should show as a patient.
        String[][] device = {{"安然", "13700000001"}, {"白雪", "137 0000 0002"}, {"蔡明", "13700000003"},
                {"丁一", "13700000004"}, {"方圆", "13700000005"}, {"郭靖", "13700000006"}, {"韩梅", "13700000007"},
                {"江涛", "13700000008"}, {"孔丽", "13900000011"}, {"刘备", "13700000010"}, {"李白", "+86 138-0000-0134"},
                {"孟浩", "13700000012"}, {"宋江", "13700000013"}, {"王五", "13700000014"}, {"许仙", "13700000015"},
                {"杨过", "13700000016"}, {"张飞", "13700000017"}, {"周瑜", "13800000135"}, {"办公室", "010-12345678"}};
        // Building the provider under the contacts authority registers it with Robolectric, so the
        // app's queries and the inserts in add both reach this instance. It must exist before add
        // is called.
        ContactsContractProvider contacts = Robolectric.buildContentProvider(ContactsContractProvider.class)
                .create(ContactsContract.AUTHORITY).get();
        for (String[] c : device) contacts.add(c[0], c[1]);
        // Granted before the screen opens, so the local address book can read the contacts without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        LaunchScreen.Screen screen = teamTab();
        screen.act("tap iv_add");
        screen.act("tap ll_phone");
        // Waits for at least one row, because the contacts are loaded after the screen starts.
        waitFor(screen, () -> screen.top() instanceof LocalAddressBookActivity && !names(screen, "recyclerview").isEmpty());
        // the office's land line is no mobile number; the rest in letter order
        assertEquals("安然", names(screen, "recyclerview").get(0));
        // After the jump to K, the first attached row must be the K contact, which shows the list
        // scrolled to that section.
        touchSideBar(screen, "K");
        assertEquals("K", text(screen, "tv_initial"));
        assertEquals("孔丽", names(screen, "recyclerview").get(0));

        assertEquals(str(R.string.patient_identity), status(screen, "孔丽"));
        assertEquals(str(R.string.invite), status(screen, "许仙"));
        // Tapping the doctor's status and confirming adds them; polling then waits for the row to
        // be redrawn as added.
        tapStatus(screen, "李白");
        screen.act("tap " + str(R.string.determine));
        assertEquals(str(R.string.add_mafa_ab_successful), toast(screen));
        waitFor(screen, () -> str(R.string.added).equals(status(screen, "李白")));

        // A number with no account gets an invitation, and the row then reads as invited.
        tapStatus(screen, "许仙");
        screen.act("tap " + str(R.string.determine));
        assertEquals(str(R.string.invitation_message_sent), toast(screen));
        waitFor(screen, () -> str(R.string.Invited).equals(status(screen, "许仙")));
    }

    // ---- groups -----------------------------------------------------------------------------------------------

    @Test
    public void aGroupOfTwoContactsShowsInMyGroupsAndInTheConversationsAndACaseIsSharedIntoIt() throws Exception {
        LaunchScreen.Screen screen = teamTab();
        // makeContacts makes sure both doctors are contacts, whatever earlier tests left behind.
        makeContacts(screen, "13800000132", "13800000133");
        String group = createGroup(screen, "钱程", "孙悦");
        // A new group is named after the caller followed by the members in pick order, joined with
        // the ideographic comma.
        assertEquals("唐宁、钱程、孙悦", group);
        assertTrue(conversations(screen).toString(), conversations(screen).contains(group));

        screen.act("tap tv_ab");
        screen.act("tap tv_group");
        waitFor(screen, () -> screen.top() instanceof MyTeamGroupActivity && names(screen, "recyclerview").contains(group));
        screen.act("back");
        // Two backs return from the group list and the address book to the team tab before the
        // patient page is started.
        screen.act("back");

        // 秦月's page shares her case into the group, with the reason
        screen.start(PatientDetailsActivity.class.getName(), "name=秦月,sex=女,age=66,patientPid:long="
                + patientPid("秦月") + ",userCharacter:int=0,fromTeam:bool=false");
        screen.settle(500);
        screen.act("tap bar_iv_menu1");
        screen.act("tap tv_1");
        waitFor(screen, () -> screen.top() instanceof MyTeamGroupActivity && names(screen, "recyclerview").contains(group));
        tapRow(screen, "recyclerview", group);
        // The reason typed here is expected later as the case's event text in the group details.
        screen.act("type et_mess 请会诊抗凝方案");
        screen.act("tap " + str(R.string.determine));
        assertEquals(str(R.string.join_the_group_discussion_successfully), toast(screen));
        // After the confirmation, the share screen closes and the patient page is on top again;
        // one back then lands on MainActivity.
        waitFor(screen, () -> screen.top() instanceof PatientDetailsActivity);
        screen.act("back");
        assertEquals(MainActivity.class, screen.top().getClass());
        openConversation(screen, group);
        screen.act("tap bar_iv_menu1");
        waitFor(screen, () -> screen.top() instanceof TeamGroupDetailsActivity && names(screen, "rv_medical_record").contains("秦月")
                && text(screen, "tv_group_name").equals(group));
        // row scrolls the record into view if needed; tv_event on that row carries the reason
        // typed earlier.
        assertEquals("请会诊抗凝方案", ((TextView) row(screen, "rv_medical_record", "秦月").findViewById(R.id.tv_event))
                .getText().toString());
    }

    @Test
    public void aGroupNeedsSomeoneChosen() throws Exception {
        LaunchScreen.Screen screen = teamTab();
        screen.act("tap iv_add");
        screen.act("tap ll_cooperation");
        screen.settle(500);
        // Submitting with nobody picked must show the member prompt and stay on the address book.
        screen.act("tap tv_add");
        assertEquals(str(R.string.please_select_group_member), toast(screen));
        assertEquals(AddressBookActivity.class, screen.top().getClass());
        // The list or the empty text is accepted, because the contacts left by other tests vary.
        waitFor(screen, () -> !names(screen, "recyclerView").isEmpty() || shows(screen, str(R.string.no_ab)));
    }

    // ---- group chat and administration ------------------------------------------------------------------------

    @Test
    public void theGroupChatSendsTextAndPicturesAndSharesACase() throws Exception {
        LaunchScreen.Screen screen = teamTab();
        makeContacts(screen, "13800000132", "13800000135");
        String group = createGroup(screen, "钱程", "周瑜");
        openConversation(screen, group);
        assertEquals(TeamGroupChatActivity.class, screen.top().getClass());
        // The chat's title bar shows the group's generated name.
        assertEquals(group, text(screen, "bar_tv_title"));

        screen.act("type et_sendmessage 今天下午讨论房颤病例");
        screen.act("tap btn_send");
        assertEquals("今天下午讨论房颤病例", text(screen, "tv_chatcontent"));
        assertEquals("唐宁", text(screen, "tv_username"));
        // the members get the group's name with the message
        EMMessage sent = EMClient.getInstance().chatManager()
                .getConversation(screen.top().getIntent().getStringExtra("groupId")).getLastMessage();
        assertEquals(group, sent.getStringAttribute("groupName", null));

        screen.act("tap btn_more");
        tap(screen, str(R.string.picture));
        Intent picked = new Intent().setData(photo("ecg.jpg"));
        ((FragmentActivity) screen.top()).getSupportFragmentManager().findFragmentById(R.id.framelayout)
                .onActivityResult(3, Activity.RESULT_OK, picked);
        screen.settle(300);
        // The picture is only checked through the marker in the screen dump.
        assertTrue(screen.dump(), screen.dump().contains("#image"));

        screen.act("tap btn_more");
        tap(screen, str(R.string.shared_medical_record));
        // Waits for the patient list to fill before picking from it, since it comes from the
        // server.
        waitFor(screen, () -> screen.top() instanceof TeamPatientListSelectActivity && !names(screen, "recyclerview").isEmpty());
        tapRow(screen, "recyclerview", "秦月");
        screen.act("type et_mess 术后抗凝方案");
        screen.act("tap " + str(R.string.determine));
        assertEquals(str(R.string.share_successful), toast(screen));
        waitFor(screen, () -> screen.top() instanceof TeamGroupChatActivity);
        assertEquals("秦月", text(screen, "tv_patient_name"));

        screen.act("tap bar_iv_menu1");
        waitFor(screen, () -> screen.top() instanceof TeamGroupDetailsActivity && names(screen, "rv_medical_record").contains("秦月")
                && text(screen, "tv_group_name").equals(group));
        tapRow(screen, "rv_medical_record", "秦月");
        // The topic line is the resource prefix followed by the typed topic, and the info rows
        // must have loaded.
        waitFor(screen, () -> screen.top() instanceof TeamGroupPatientInfoActivity
                && text(screen, "tv_topic").equals(str(R.string.topic_) + "术后抗凝方案") && !names(screen, "rv").isEmpty());

        // the one who shared it ends the discussion with a conclusion; the topic stays in the history
        screen.act("tap tv_end_share");
        screen.act("type et_mess 继续华法林，INR目标2-3");
        screen.act("tap " + str(R.string.determine));
        assertEquals(str(R.string.ended_sharing), toast(screen));
        // Ending the share sets the summary line and hides the end button. Both must hold, which
        // shows the screen has been refreshed after the server replied.
        waitFor(screen, () -> text(screen, "tv_summary").equals(str(R.string.summarize_) + "继续华法林，INR目标2-3")
                && !shows(screen, "tv_end_share"));
        screen.act("tap tv_topic");
        waitFor(screen, () -> shows(screen, "术后抗凝方案"));
        // Tapping the topic opens the history; its title and the old topic text are both checked.
        assertEquals(str(R.string.historical_topic), text(screen, "bar_tv_title"));
    }

    @Test
    public void theGroupIsRenamedAnnouncedListedAndLeft() throws Exception {
        LaunchScreen.Screen screen = teamTab();
        makeContacts(screen, "13800000133", "13800000135");
        String group = createGroup(screen, "孙悦", "周瑜");
        openConversation(screen, group);
        screen.act("tap bar_iv_menu1");
        waitFor(screen, () -> screen.top() instanceof TeamGroupDetailsActivity && text(screen, "tv_group_name").equals(group));

        screen.act("tap bar_iv_menu1");
        // Rename and announcement are entries of the same menu, each reached with a fresh tap of
        // bar_iv_menu1.
        screen.act("tap " + str(R.string.lbl_rename_group));
        screen.act("type et_text 房颤多学科讨论组");
        screen.act("tap bt_up");
        waitFor(screen, () -> text(screen, "tv_group_name").equals("房颤多学科讨论组"));
        // The literal text is compared as it stands, with no resource lookup.
        assertEquals("已修改", toast(screen));

        screen.act("tap bar_iv_menu1");
        screen.act("tap " + str(R.string.lbl_publish_group_announcement));
        screen.act("type et_text 每周三下午病例讨论");
        screen.act("tap bt_up");
        assertEquals(str(R.string.corrected), toast(screen));
        assertEquals("每周三下午病例讨论", text(screen, "tv_group_notice"));

        screen.act("tap iv_team_member_more");
        // Three members are expected: the caller and the two doctors picked for the group.
        waitFor(screen, () -> names(screen, "rv").size() == 3);
        assertEquals(Arrays.asList("唐宁", "孙悦", "周瑜"), names(screen, "rv"));
        screen.act("back");

        screen.act("tap bar_iv_menu1");
        screen.act("tap " + str(R.string.lbl_quit_group));
        screen.act("tap " + str(R.string.determine));
        // Quitting must return to MainActivity, and the renamed group must be gone both from the
        // conversations and from My Groups.
        waitFor(screen, () -> screen.top() instanceof MainActivity);
        assertFalse(conversations(screen).contains("房颤多学科讨论组"));
        screen.act("tap tv_ab");
        screen.act("tap tv_group");
        waitFor(screen, () -> screen.top() instanceof MyTeamGroupActivity
                && (!names(screen, "recyclerview").isEmpty() || shows(screen, str(R.string.no_team_group))));
        assertFalse(names(screen, "recyclerview").contains("房颤多学科讨论组"));
    }

    // ---- helpers ----------------------------------------------------------------------------------------------

    private static String str(int id) {
        // Resolves a string resource in the application's current locale, so comparisons follow
        // the active language.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** 唐宁 logged in, on the team tab; the group chat's permissions granted. */
    private static LaunchScreen.Screen teamTab() throws Exception {
        // Granted before launch, so the screens do not stop on permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        screen.start(LoginActivity.class.getName(), "type:int=0");
        // The agreement box is ticked before the credentials are typed, and the login button is
        // tapped after them.
        screen.act("tap tv_agreement");
        screen.act("type et_phone 13800000130");
        screen.act("type et_pw doctor130");
        screen.act("tap bt_login");
        waitFor(screen, () -> screen.top() instanceof MainActivity);
        // A short settle after MainActivity appears lets the tabs finish before the team tab is
        // tapped.
        screen.settle(500);
        screen.act("tap tv_tab_team");
        return screen;
    }

    /** Types the phone into the search field and searches (the keyboard's search key). */
    private static void search(LaunchScreen.Screen screen, String phone) throws Exception {
        EditText field = (EditText) screen.find("et_search");
        field.setText(phone);
        // Raises the IME search action on the field itself, so the search runs as if the
        // keyboard's search key were pressed. The settle then gives the request time.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.settle(800);
    }

    /** The doctors in the caller's contacts, added through their page (a doctor's page adds them). */
    private static void makeContacts(LaunchScreen.Screen screen, String... phones) throws Exception {
        for (String phone : phones) {
            // Opens each doctor's page directly by pid from the store, not through a search.
            screen.start(DoctorInfoActivity.class.getName(), "userpid:long=" + doctorPid(phone));
            waitFor(screen, () -> shows(screen, "bt_add"));
            // Only a button reading add_to_ab is tapped; any other text means the doctor is
            // already a contact, so the page is closed with back. This lets the helper be called
            // repeatedly.
            if (text(screen, "bt_add").equals(str(R.string.add_to_ab))) {
                screen.act("tap bt_add");
                // Adding closes the doctor page, so the wait ends when another screen is on top.
                waitFor(screen, () -> !(screen.top() instanceof DoctorInfoActivity));
            } else {
                screen.act("back");
            }
        }
    }

    /** A discussion group of the contacts (picked in this order) made from the team tab; answers its name. */
    private static String createGroup(LaunchScreen.Screen screen, String... contacts) throws Exception {
        screen.act("tap iv_add");
        screen.act("tap ll_discuss");
        waitFor(screen, () -> screen.top() instanceof AddressBookActivity && !names(screen, "recyclerView").isEmpty());
        // Rows are tapped in argument order, which is also the order used below to build the
        // expected name.
        for (String name : contacts) tapRow(screen, "recyclerView", name);
        screen.act("tap tv_add");
        waitFor(screen, () -> screen.top() instanceof TeamAddActivity);
        screen.act("back");
        // Creating a group lands on the add screen, and back must reach MainActivity; the dump is
        // the failure message.
        assertEquals(screen.dump(), MainActivity.class, screen.top().getClass());
        StringBuilder name = new StringBuilder("唐宁");
        for (String c : contacts) name.append('、').append(c);
        // For example, members A and B give the caller's name, then 、A, then 、B. The wait holds
        // until that exact name is listed.
        waitFor(screen, () -> conversations(screen).contains(name.toString()));
        return name.toString();
    }

    /** The names in the team tab's conversation list. */
    private static List<String> conversations(LaunchScreen.Screen screen) {
        List<String> out = new ArrayList<>();
        ListView list = (ListView) screen.find("list");
        // Only attached children are read, so rows scrolled out of view are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    private static void openConversation(LaunchScreen.Screen screen, String name) throws Exception {
        ListView list = (ListView) screen.find("list");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) {
                // Child indexes count from the first visible row. For example, with position 4
                // first visible, child 2 is item 6.
                list.performItemClick(row, list.getFirstVisiblePosition() + i, i);
                screen.settle(800);
                return;
            }
        }
        // Fails with the dump when no attached row carries the name.
        throw new AssertionError("no conversation " + name + " in\n" + screen.dump());
    }

    /** The texts of tv_name in the shown rows of the list, top to bottom. */
    private static List<String> names(LaunchScreen.Screen screen, String listId) {
        List<String> out = new ArrayList<>();
        try {
            ViewGroup list = (ViewGroup) screen.find(listId);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows without a tv_name, such as section headers, are skipped.
                TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
                if (name != null) out.add(name.getText().toString());
            }
        } catch (IllegalArgumentException e) {
            // the list is not shown (yet)
        }
        return out;
    }

    /** The row of the list showing the name, scrolled into view. */
    private static View row(LaunchScreen.Screen screen, String listId, String name) {
        RecyclerView list = (RecyclerView) screen.find(listId);
        // Each pass first checks the attached rows, then scrolls item i to the top and settles, so
        // the search walks down at most the adapter's item count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                TextView tv = row.findViewById(R.id.tv_name);
                if (tv != null && tv.getText().toString().equals(name)) return row;
            }
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            try {
                screen.settle(0);
            } catch (Exception e) {
                // The checked exception from settle is wrapped because this helper declares none.
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no row " + name + " in\n" + screen.dump());
    }

    /** Taps the row (or the part of it that takes taps) showing the name. */
    private static void tapRow(LaunchScreen.Screen screen, String listId, String name) throws Exception {
        View v = row(screen, listId, name);
        // Uses the row itself when it has a click listener, or else the first clickable view
        // inside it.
        View target = v.hasOnClickListeners() ? v : firstClickable(v);
        target.performClick();
        screen.settle(300);
    }

    private static View firstClickable(View v) {
        // Depth-first, in child order; it returns null when no view in the tree has a listener.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = firstClickable(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps what shows the text: the row or button around it that takes the tap. */
    private static void tap(LaunchScreen.Screen screen, String text) throws Exception {
        View v = screen.find(text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        screen.settle(300);
    }

    /** The next toast, once it shows (answers from the server take some real time). */
    private static String toast(LaunchScreen.Screen screen) throws Exception {
        String[] shown = new String[1];
        // A one-element array lets the lambda store the toast it found; newToast is polled for up
        // to waitFor's 20 seconds.
        waitFor(screen, () -> (shown[0] = screen.newToast()) != null);
        return shown[0];
    }

    private static boolean shows(LaunchScreen.Screen screen, String key) {
        try {
            // Whether a view with that id or text can be found now; the absence shows up as
            // IllegalArgumentException.
            screen.find(key);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The status button of a phone contact's row, scrolled into view. */
    private static TextView statusView(LaunchScreen.Screen screen, String name) {
        // Goes through row, so the contact is scrolled into view before its status view is read.
        return row(screen, "recyclerview", name).findViewById(R.id.tv_status);
    }

    private static String status(LaunchScreen.Screen screen, String name) {
        return statusView(screen, name).getText().toString();
    }

    private static void tapStatus(LaunchScreen.Screen screen, String name) throws Exception {
        statusView(screen, name).performClick();
        // A short settle lets the confirm dialog open before the caller taps it.
        screen.settle(100);
    }

    /** A finger on the side bar at the letter, then lifted. */
    private static void touchSideBar(LaunchScreen.Screen screen, String letter) throws Exception {
        SideBar bar = (SideBar) screen.find("sidebar");
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        // Aims at the middle of the letter's slot among the 27 entries. For example, with a bar
        // height of 540, K has index 10, giving y = 10.5 × 540 / 27 = 210.
        float y = (letters.indexOf(letter) + 0.5f) * bar.getHeight() / letters.length();
        long t = SystemClock.uptimeMillis();
        // Only the down event is dispatched, at the bar's horizontal centre; the settle then lets
        // the list scroll.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        screen.settle(100);
    }

    private static String text(LaunchScreen.Screen screen, String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    private static long patientPid(String name) {
        Store store = LaunchScreen.startServer().store();
        // Locked on the store because the server may be changing it; the first patient with that
        // name wins, and a missing one fails with the name.
        synchronized (store) {
            for (Store.Patient p : store.patients.values()) if (p.name.equals(name)) return p.pid;
        }
        throw new AssertionError(name);
    }

    private static long doctorPid(String phone) {
        Store store = LaunchScreen.startServer().store();
        synchronized (store) {
            // Under the same lock, the pid comes from the store's phone lookup.
            return store.doctorByPhone(phone).pid;
        }
    }

    /** A photo on the device, as the gallery would hand it over. */
    private static Uri photo(String name) throws Exception {
        // Writes a 64×48 blue JPEG at quality 90 into the app's external files directory,
        // replacing any file of that name, and returns its file URI.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }

    private static void waitFor(LaunchScreen.Screen screen, BooleanSupplier ok) throws Exception {
        // The deadline is 20 seconds of wall time. Each round settles the screen and then sleeps
        // 20 ms of real time, so server threads can answer between checks.
        long end = System.currentTimeMillis() + 20000;
        while (!ok.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on\n" + screen.dump());
            screen.settle(100);
            Thread.sleep(20);
        }
    }

    /**
     * The device's contacts provider, as the phone's contacts app fills it: one row per phone number, with the
     * number as it was typed and the contact's name.
     */
    public static class ContactsContractProvider extends ContentProvider {
        /**
         * Each entry is a pair of number and name, in insertion order.
         */
        private final List<String[]> rows = new ArrayList<>();

        void add(String name, String number) {
            ContentValues v = new ContentValues();
            v.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
            v.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
            // Goes through the content resolver rather than into the list directly, so the insert
            // follows the same path as any client would.
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, v);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(new String[]{values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER),
                    values.getAsString(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)});
            // The id appended is the new row count, so ids start at 1.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Selection and sort order are ignored and every row is returned in insertion order.
            // Columns other than number and display name come back as null.
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? row[0]
                            : ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[i]) ? row[1] : null;
                }
                c.addRow(values);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type, deletion or update is supported; these calls change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
