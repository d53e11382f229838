/*
 * Robolectric tests that drive the doctor app's profile screens against a StandInServer started
 * once for the class, then check both what the screens show and what reached the server's Store.
 * Each test builds a doctor with doctor(), logs in through the AccountTest helpers and lands on
 * the my-account tab. It then acts on views by id or text through LaunchScreen.Screen, and
 * closeAll tears everything down after each test. The helpers below poll with settle so that
 * lists, uploads and toasts produced asynchronously have time to appear before anything is
 * asserted.
 */
package com.drasavia.doctor;

import static com.drasavia.doctor.AccountTest.awaitToast;
import static com.drasavia.doctor.AccountTest.awaitTop;
import static com.drasavia.doctor.AccountTest.str;
import static com.drasavia.doctor.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavia.doctor.activity.AuthenticationActivity;
import com.drasavia.doctor.activity.IdentityAuthenticationActivity;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.activity.MyQrcodeActivity;
import com.drasavia.doctor.activity.PersonalInformationActivity;
import com.drasavia.doctor.activity.choose.ChooseListActivity;
import com.drasavia.doctor.activity.choose.FindHospitalActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenlenix.utils.RegularExpUtils;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * My profile: certify as a doctor, edit the details and the avatar, change the phone,
 * my QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** A picture on this computer for the file picker. */
    private static final File PICTURE = new File("stubs/server/ad.png");

    /**
     * Shared by every test and helper here so that server-side records (certifications, doctor
     * fields) can be checked after the app acts.
     */
    private static StandInServer server;

    @BeforeClass
    public static void server() {
        // Runs once before any test; the same server and its Store persist across all tests in the
        // class.
        server = LaunchScreen.startServer();
    }

    @After
    public void close() throws Exception {
        // Runs after each test so screens opened by one test do not leak into the next.
        LaunchScreen.closeAll();
    }

    /**
     * certified picks auditStatus 1 or 0, which decides whether the profile shows the
     * certification prompt; sex and institutionName are fixed so the later main-screen description
     * check has known inputs.
     */
    private static Store.Doctor doctor(boolean certified) {
        Store.Doctor d = AccountTest.doctor("secret99");
        // The Store is shared with the running server, so its fields are changed under the Store's
        // monitor, the same lock tapAdvert in ServerTest takes.
        synchronized (server.store()) {
            d.auditStatus = certified ? 1 : 0;
            d.sex = 1;
            d.institutionName = "杭州市第一人民医院";
        }
        return d;
    }

    /** Logged in, at the "my account" tab. */
    private static LaunchScreen.Screen atMyAccount(Store.Doctor d) throws Exception {
        LaunchScreen.Screen screen = AccountTest.atLogin();
        AccountTest.logIn(screen, d.phone, d.password);
        awaitTop(screen, MainActivity.class);
        // Must come after MainActivity is on top, otherwise the tab view may not exist yet.
        screen.act("tap tv_tab_my");
        return screen;
    }

    private static void openProfile(LaunchScreen.Screen screen) throws Exception {
        screen.act("tap item_person");
        // Asserts immediately after the tap, so the profile activity is expected to open
        // synchronously; the settle then lets its rows fill in.
        assertEquals(PersonalInformationActivity.class, screen.top().getClass());
        screen.settle(500);
    }

    /** The value shown in a row of the profile. */
    private static String row(LaunchScreen.Screen screen, String row) {
        // The row id names an included layout; its value sits in that layout's tv_right child, so
        // row(screen, "include_phone") returns the phone text shown there.
        return ((TextView) screen.find(row).findViewById(R.id.tv_right)).getText().toString();
    }

    /** Lets the app run until the text shows (a list from the stand-in, say), at most 10 s. */
    private static void awaitText(LaunchScreen.Screen screen, String text) throws Exception {
        // The settle sits in the update clause, so the first lookup happens at once and each retry
        // follows a 100 ms settle; find signals absence by throwing IllegalArgumentException.
        for (long end = System.currentTimeMillis() + 10000; ; screen.settle(100)) {
            try {
                screen.find(text);
                return;
            } catch (IllegalArgumentException e) {
                // The deadline is only checked after a failed lookup, so text that appears on the
                // last attempt still passes; on timeout the screen dump goes into the failure
                // message.
                if (System.currentTimeMillis() > end) throw new AssertionError(text + " not shown\n" + screen.dump());
            }
        }
    }

    /** Taps the link inside the text shown. */
    private static void tapLink(LaunchScreen.Screen screen, String text) throws Exception {
        TextView view = (TextView) screen.find(text);
        // Only the first ClickableSpan is clicked, so the text must be a Spanned holding at least
        // one link, else the cast or links[0] fails.
        ClickableSpan[] links = ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class);
        links[0].onClick(view);
        screen.settle(100);
    }

    /** Swipes the list up to its end. */
    private static void scrollDown(LaunchScreen.Screen screen, String list) throws Exception {
        ((androidx.recyclerview.widget.RecyclerView) screen.find(list)).scrollBy(0, 10000);
        // The 10000-pixel scrollBy is meant to overshoot any list length; the settle lets the
        // RecyclerView bind the rows that scrolled into view.
        screen.settle(100);
    }

    /** Presses the keyboard's search key in the field. */
    private static void search(LaunchScreen.Screen screen, String field, String text) throws Exception {
        // Typing alone does not search; the field's editor action with IME_ACTION_SEARCH is what
        // the screen reacts to, so both steps are needed.
        screen.act("type " + field + " " + text);
        ((EditText) screen.find(field)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.settle(100);
    }

    private static void grant(String... permissions) {
        // Grants go to Robolectric's shadow of the application, so the app's runtime permission
        // checks pass without a dialog before the picker or camera opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void certifyingSendsHospitalTitleAndCertificateForReview() throws Exception {
        Store.Doctor d = doctor(false);
        LaunchScreen.Screen screen = atMyAccount(d);
        openProfile(screen);
        // An uncertified doctor (auditStatus 0) shows the click-to-certify status in the
        // certification row.
        assertEquals(str(R.string.uncertified_physician_status_click_on_certification), row(screen, "include_certification"));
        screen.act("tap include_certification");
        assertEquals(IdentityAuthenticationActivity.class, screen.top().getClass());
        screen.act("type et_name 张明");

        screen.act("tap tv_hospital_name");
        // The first list is loaded from the server; the row tapped next lies below the first
        // screenful, hence the scroll first.
        awaitText(screen, str(R.string.beijing_city));
        scrollDown(screen, "recyclerview");
        screen.act("tap 浙江省");
        awaitText(screen, "杭州市");
        screen.act("tap 杭州市");
        awaitText(screen, "杭州市心脏病医院");
        screen.act("tap 杭州市心脏病医院");
        // Picking a hospital closes the chooser screens and returns to the form with the name
        // filled in.
        assertEquals(IdentityAuthenticationActivity.class, screen.top().getClass());
        assertEquals("杭州市心脏病医院", text(screen, "tv_hospital_name"));

        screen.act("tap tv_jobtitle");
        assertEquals(ChooseListActivity.class, screen.top().getClass());
        screen.act("tap " + str(R.string.attending_physician));
        assertEquals(str(R.string.attending_physician), text(screen, "tv_jobtitle"));

        screen.act("tap bt_up");
        // Submitting before any certificate picture is attached is refused with a toast, so
        // nothing is sent yet.
        assertEquals(str(R.string.please_upload_doc_cade), screen.newToast());

        grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The current drawable is kept only for an identity comparison: the loop below waits, for
        // at most 10 s, until the ImageView holds a different drawable object.
        Object placeholder = ((ImageView) screen.find("iv_doc_qualification")).getDrawable();
        screen.act("tap iv_doc_qualification");
        screen.pick(PICTURE);
        // uploaded: the screen shows the certificate instead of its placeholder
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && ((ImageView) screen.find("iv_doc_qualification")).getDrawable() == placeholder; ) {
            screen.settle(100);
        }
        screen.act("tap bt_up");
        // The second submit succeeds and returns to the profile, whose certification row now reads
        // as under review.
        assertEquals(str(R.string.review_tips), awaitToast(screen));
        assertEquals(PersonalInformationActivity.class, awaitTop(screen, PersonalInformationActivity.class));
        assertEquals(str(R.string.physician_information_review), row(screen, "include_certification"));

        // The newest certification is the last one in the list, so this reads the one just
        // submitted.
        Store.Certification sent = server.store().certifications.get(server.store().certifications.size() - 1);
        assertEquals(d.pid, sent.doctorPid);
        assertEquals("杭州市心脏病医院", sent.institutionName);
        // The uploaded file name embeds the doctor's pid under the certificate folder;
        // FormsTest.served must then report that this URL is served, with the URL as failure
        // message.
        assertTrue(sent.pictures.get(0).contains("ic_doc_certification/android_doctor_" + d.pid + "_"));
        assertTrue(sent.pictures.get(0), FormsTest.served(sent.pictures.get(0)));
        // Submitting is expected to set the doctor's approvalStatus to 2 on the server.
        assertEquals(2, d.approvalStatus);

        // the team tab waits for the review
        screen.act("back");
        // After going back to the main screen, the team tab's action is blocked with a
        // wait-for-review toast while the review is pending.
        screen.act("tap tv_tab_team");
        screen.act("tap tv_ab");
        assertEquals(str(R.string.please_wait_patiently_during_the_review), screen.newToast());
    }

    @Test
    public void aHospitalIsFoundByNameOrTypedIn() throws Exception {
        LaunchScreen.Screen screen = atMyAccount(doctor(false));
        openProfile(screen);
        screen.act("tap include_certification");

        screen.act("tap tv_hospital_name");
        // The menu icon on the hospital chooser opens the search screen instead of browsing the
        // list.
        screen.act("tap bar_iv_menu1");
        assertEquals(FindHospitalActivity.class, screen.top().getClass());
        search(screen, "et_text", "心血管");
        awaitText(screen, "广州市心血管病医院");
        screen.act("tap 广州市心血管病医院");
        assertEquals(IdentityAuthenticationActivity.class, screen.top().getClass());
        assertEquals("广州市心血管病医院", text(screen, "tv_hospital_name"));

        screen.act("tap tv_hospital_name");
        screen.act("tap bar_iv_menu1");
        search(screen, "et_text", "南山社区医院");
        // A query with no match shows a message with an add-a-hospital link; tapLink opens the
        // form where a name can be typed by hand.
        awaitText(screen, str(R.string.no_search_results_click_to_add_a_hospital));
        tapLink(screen, str(R.string.no_search_results_click_to_add_a_hospital));
        screen.act("type et_text 南山社区医院");
        screen.act("tap bt_up");
        assertEquals(IdentityAuthenticationActivity.class, screen.top().getClass());
        // A typed-in name reaches the form just like a hospital picked from the list.
        assertEquals("南山社区医院", text(screen, "tv_hospital_name"));
    }

    @Test
    public void editedDetailsAndAvatarShowAfterReopening() throws Exception {
        // A certified doctor is used so the profile rows can be edited directly.
        Store.Doctor d = doctor(true);
        LaunchScreen.Screen screen = atMyAccount(d);
        openProfile(screen);

        screen.act("tap include_position");
        screen.act("type et_text 副院长");
        screen.act("tap bt_up");
        assertEquals(str(R.string.successfully_modified), awaitToast(screen));

        screen.act("tap include_gender");
        // Choosing a gender saves at once; no confirm button is tapped.
        screen.act("tap " + str(R.string.sex_female));
        assertEquals(str(R.string.successfully_modified), awaitToast(screen));

        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.act("tap rl_img");
        screen.pick(PICTURE);
        assertEquals(str(R.string.successfully_modified), awaitToast(screen));
        // The new avatar URL embeds the doctor's pid under the avatar folder; the server has
        // already written it into the Store's doctor by the time the toast shows.
        assertTrue(d.photoUrl, d.photoUrl.contains("ic_user_icon/android_doctor_" + d.pid + "_"));
        try (java.io.InputStream in = new java.net.URL(d.photoUrl).openStream()) {
            // read() returns -1 on an empty stream, so >= 0 proves the URL serves at least one
            // byte.
            assertTrue("the new avatar is served", in.read() >= 0);
        }

        screen.act("back");
        assertEquals(MainActivity.class, screen.top().getClass());
        // The main screen rebuilds its description from the new gender and the institutionName set
        // in doctor(), so it reflects the edit without logging in again.
        assertEquals(String.format(str(R.string.female__), "杭州市第一人民医院"), text(screen, "tv_condition_description"));
        openProfile(screen);
        assertEquals("副院长", row(screen, "include_position"));
        assertEquals(str(R.string.sex_female), row(screen, "include_gender"));
    }

    @Test
    public void aChangedPhoneIsCheckedOnBothNumbersAndThenLogsIn() throws Exception {
        Store.Doctor d = doctor(true);
        // freshPhone supplies a number no other doctor uses, so the change cannot collide with an
        // existing account.
        String oldPhone = d.phone, newPhone = AccountTest.freshPhone();
        LaunchScreen.Screen screen = atMyAccount(d);
        openProfile(screen);
        screen.act("tap include_phone");
        assertEquals(AuthenticationActivity.class, screen.top().getClass());
        screen.act("type et_phone " + oldPhone);
        // tapForSmsCode is handed the view to tap and the number; the code it returns is typed in
        // as if received by SMS.
        screen.act("type et_code " + AccountTest.tapForSmsCode(screen, "tv_code", oldPhone).code);
        screen.act("tap bt_up");
        assertEquals(str(R.string.successful_authentication), awaitToast(screen));
        // The first step only proves ownership of the old number; the same fields are then reused
        // for the new number.
        awaitText(screen, str(R.string.add_new_phone));

        screen.act("type et_phone " + newPhone);
        screen.act("type et_code " + AccountTest.tapForSmsCode(screen, "tv_code", newPhone).code);
        screen.act("tap bt_up");
        assertEquals(PersonalInformationActivity.class, awaitTop(screen, PersonalInformationActivity.class));
        assertEquals(str(R.string.phone_change_successful), awaitToast(screen));
        // The profile shows the new number masked by RegularExpUtils.visiablePhone, not in full.
        assertEquals(RegularExpUtils.visiablePhone(newPhone), row(screen, "include_phone"));

        // LoginActivity is started directly with an int extra named type set to 0 instead of
        // logging out through the UI.
        screen.start(LoginActivity.class.getName(), "type:int=0");
        AccountTest.logIn(screen, oldPhone, "secret99");
        // The old number is now rejected with this error toast; the password is the one doctor()
        // set, so only the phone differs.
        assertEquals("手机号或密码错误", awaitToast(screen));
        AccountTest.logIn(screen, newPhone, "secret99");
        assertEquals(MainActivity.class, awaitTop(screen, MainActivity.class));
    }

    @Test
    public void myQrCodeDecodesToTheDoctorsCode() throws Exception {
        Store.Doctor d = doctor(true);
        LaunchScreen.Screen screen = atMyAccount(d);
        screen.act("tap iv_qr_code");
        assertEquals(MyQrcodeActivity.class, screen.top().getClass());
        // The QR image is read back from the ImageView, so the cast requires a BitmapDrawable to
        // be shown.
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.find("iv_qr_code")).getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        // getPixels fills the array row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // read as the pure code it is: without that hint zxing misses about one code in a hundred (DOCTOR445 among them)
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)));
        // Only the decoded text is compared; it must equal the doctor's qrcode field stored on the
        // server.
        assertEquals(d.qrcode, new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }
}
