/*
 * Exercises the app's web screens through Robolectric's WebView shadow. Page loads are read as the
 * last URL loaded, and the page bridge registered as mafa_app is called by reflection, as a page
 * script would call it. Tests cover the agreement and settings pages in both language settings,
 * the bridge opening other screens and returning an uploaded picture, download and share from a
 * page, and the full-screen image viewers. Login, ids and text reading come from AfTest's static
 * helpers, and the server starts once for the class.
 */
package com.drasavia.doctor;

import static com.drasavia.doctor.AfTest.login;
import static com.drasavia.doctor.AfTest.patientPid;
import static com.drasavia.doctor.AfTest.text;
import static com.drasavia.doctor.AfTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.RegisterActivity;
import com.drasavia.doctor.activity.h5.ShowH5TucaoActivity;
import com.drasavia.doctor.activity.h5.ShowRehabilitationH5Activity;
import com.drasavia.doctor.activity.patient.AFTreatment2Activity;
import com.drasavia.doctor.activity.patient.PatientDetailsActivity;
import com.drasavia.doctor.activity.patient.aiaf.AiAF3Activity;
import com.drasavia.doctor.activity.quick.ShowImgDeleteAvtivity;
import com.drasavia.doctor.activity.setting.SettingActivity;
import com.drasavia.doctor.activity.utils.ScanActivity;
import com.drasavia.doctor.activity.utils.ShowH5Activity;
import com.drasavia.doctor.activity.utils.ShowImgActivity;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.broadcast.OpenFileBroadcastReceiver;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * In-app web pages (the agreement pages, home rehabilitation and the page bridge
 * `mafa_app`), sharing and downloading from a page, full-screen images.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @BeforeClass
    public static void server() {
        LaunchScreen.startServer();
    }

    @After
    public void close() throws Exception {
        LaunchScreen.closeAll();
    }

    static String loaded(Activity a) {
        // The shadow records the last URL handed to the webview, including javascript: URLs.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    static Object bridge(Activity a) {
        // Null when no interface was registered under that name.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("mafa_app");
    }

    /** Calls a method of the page bridge as the page's script would. */
    static Object call(Object bridge, String method, Object... args) throws Exception {
        // Matches by name and argument count only. Boxed arguments are unboxed by invoke, so
        // openAF(pid, 1) reaches a (long, int) method. If two overloads share a name and count,
        // the one picked depends on the order getMethods returns.
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(bridge, args);
        }
        throw new AssertionError("no " + method);
    }

    @Test
    public void agreementPagesOpenWithTheirUrlsInBothLanguages() throws Exception {
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        screen.start(LoginActivity.class.getName(), "type:int=0");
        // the agreement pop over the login screen: its user-agreement link
        Spanned info = (Spanned) ((TextView) screen.find("tv_info")).getText();
        // The first clickable span of the pop's text is taken to be the user-agreement link.
        ClickableSpan[] links = info.getSpans(0, info.length(), ClickableSpan.class);
        links[0].onClick(screen.find("tv_info"));
        screen.settle(300);
        assertTrue(screen.top() instanceof ShowH5Activity);
        // The lang query value follows the app language setting, which is 0 at this point.
        assertEquals("https://www.example-host.example/h5/userAgreementDoctor.html?lang=0", loaded(screen.top()));

        screen.start(RegisterActivity.class.getName(), null);
        screen.act("tap tv_user_agreement");
        assertEquals("https://www.medapp.example/h5/userAgreementDoctor.html?lang=0", loaded(screen.top()));
        // in English (the language setting's value), the English page
        SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setAppLanguage(1);
        screen.start(RegisterActivity.class.getName(), null);
        screen.act("tap tv_user_agreement");
        assertEquals("https://www.medapp.example/h5/userAgreementDoctor.html?lang=1", loaded(screen.top()));

        // help and about from the settings, in English and then in Chinese
        screen.start(SettingActivity.class.getName(), null);
        screen.act("tap help");
        assertEquals("https://www.doctor-app.example/h5/helpcenter/HelpCenteeDoctor.html?lang=1", loaded(screen.top()));
        screen.act("back");
        screen.act("tap about");
        assertEquals("https://www.doctor-app.example/h5/aboutApp.html?lang=1", loaded(screen.top()));
        // Switching back to 0 also leaves the setting at 0 for later tests.
        SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setAppLanguage(0);
        screen.start(SettingActivity.class.getName(), null);
        screen.act("tap help");
        assertEquals("https://www.doctor-app.example/h5/helpcenter/HelpCenteeDoctor.html?lang=0", loaded(screen.top()));
        screen.act("back");
        screen.act("tap about");
        assertEquals("https://www.doctor-app.example/h5/aboutApp.html?lang=0", loaded(screen.top()));
    }

    @Test
    public void rehabilitationListLoadsItsPageAndTheBridgeOpensAndClosesScreens() throws Exception {
        LaunchScreen.Screen screen = login();
        Context app = RuntimeEnvironment.getApplication();
        // the home tab's link: the app's own page, so it gets the bridge
        String list = "https://www.clinic-app.example/HomeRehabilitation/pages/reportList/index";
        // Started straight through the activity's companion, with no patient info.
        ShowRehabilitationH5Activity.Companion.goIntent(screen.top(), list, null);
        screen.settle(300);
        assertEquals(list, loaded(screen.top()));
        // The bridge must also be present for this list page, not only for patient pages.
        assertNotNull(bridge(screen.top()));

        // and the patient's page (居家康复 of the patient's details)
        long pid = patientPid("马建国");
        String page = "https://www.rehab-portal.example/HomeRehabilitation/?patientPid=" + pid;
        ShowRehabilitationH5Activity.Companion.goIntent(screen.top(), page,
                new EmPatientInfoBean(pid, "", "马建国", "男", "78", ""));
        screen.settle(300);
        Activity h5 = screen.top();
        Object bridge = bridge(h5);
        assertNotNull(bridge);
        // The bridge answers as JSON strings; the token must equal the stored doctor's token and
        // must not be empty.
        JSONObject user = new JSONObject((String) call(bridge, "getUserInfo"));
        assertEquals(SPreferencesUtil.getInstance(app).getDocInfo().getToken(), user.getString("token"));
        assertTrue(user.getString("token").length() > 0);
        assertEquals(pid, new JSONObject((String) call(bridge, "getPatientInfo")).getLong("patientPid"));

        // openAF with page 1 is expected to open the treatment screen on its second tab.
        call(bridge, "openAF", pid, 1);
        screen.settle(300);
        assertTrue(screen.top() instanceof AFTreatment2Activity);
        assertEquals(1, ((ViewPager) screen.find("viewpager")).getCurrentItem());
        // Waits until the tab's result text is filled, so back is not pressed while the tab is
        // still loading.
        waitFor(screen, () -> text(screen, "ppg_result").length() > 0); // the tab has loaded
        screen.act("back");
        call(bridge, "openAI", pid);
        screen.settle(1500);
        assertTrue(screen.top() instanceof AiAF3Activity);
        screen.act("back");
        call(bridge, "toPatientDetail", "", "马建国", "男", "78", "", pid, 0, false);
        screen.settle(1500);
        assertTrue(screen.top() instanceof PatientDetailsActivity);
        screen.act("back");
        call(bridge, "scan", 0);
        screen.settle(300);
        assertTrue(screen.top() instanceof ScanActivity);
        screen.act("back");
        screen.settle(300);
        // After each opened screen is closed, the same page instance must be on top again.
        assertTrue(screen.top() == h5);
        // a picture the page asks for is uploaded and handed back to it, served by the file store
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        call(bridge, "openImagePicker");
        screen.pick(GradeTest.photo("page.jpg"));
        // The upload result goes back to the page as a javascript: URL calling onSelectedImage.
        waitFor(screen, () -> loaded(h5).startsWith("javascript:onSelectedImage("));
        // Strips the call prefix with its opening quote and the closing quote with its paren,
        // leaving the address. For example, javascript:onSelectedImage("X") becomes X.
        String picture = loaded(h5).replaceAll("^javascript:onSelectedImage\\(\"|\"\\)$", "");
        assertTrue(picture, FormsTest.served(picture));
        call(bridge, "popVC");
        screen.settle(300);
        // popVC must finish the page screen.
        assertTrue(h5.isFinishing() || h5.isDestroyed());
    }

    @Test
    public void aPagesDownloadRunsToAFileThatItsNotificationOpensAndSharingCopiesTheLink() throws Exception {
        LaunchScreen.Screen screen = login();
        // the feedback site, started directly (nothing in the app starts it): a trusted host, so it has the bridge
        screen.start(ShowH5TucaoActivity.class.getName(), "title=吐槽,link=https://support.qq.com/product/YOUR_PRODUCT_ID,shareLink=https://support.qq.com/product/YOUR_PRODUCT_ID,content=,canShare:bool=false");
        assertTrue(screen.top() instanceof ShowH5TucaoActivity);
        // This screen's bridge must hand over the same stored token.
        assertEquals(SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getDocInfo().getToken(),
                new JSONObject((String) call(bridge(screen.top()), "getUserInfo")).getString("token"));

        String page = "https://www.medapp.example/h5/helpcenter/HelpCenteeDoctor.html?lang=0";
        ShowH5Activity.goIntent(screen.top(), "帮助中心", page, page, "", true);
        screen.settle(300);

        // share: WeChat is offered (not installed here) and copy-link puts the page's link on the clipboard
        screen.act("tap bar_iv_menu1");
        screen.act("tap tv_share_wechat");
        // The share sheet reports the missing chat app with a toast, not an error.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wechat_is_not_installed), screen.newToast());
        screen.act("tap bar_iv_menu1");
        screen.act("tap tv_share_copy");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy-link puts the page URL itself on the clipboard.
        assertEquals(page, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the page offers a file: the download service fetches it and opens it
        String url = LaunchScreen.startServer().url() + "/files/ad.png";
        DownloadListener download = shadowOf((WebView) screen.top().findViewById(R.id.webview)).getDownloadListener();
        // The download is handed to the page's download listener with a filename in the content
        // disposition, an image/png MIME type and a length of 0.
        download.onDownloadStart(url, "", "attachment; filename=\"report.png\"", "image/png", 0);
        screen.settle(0); // the service starts
        Intent view = null;
        // Polls the main looper and the started activities for up to 20 seconds. Intents other
        // than ACTION_VIEW are dropped, and the loop stops at the first view intent.
        for (long end = System.currentTimeMillis() + 20000; view == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) view = next;
            Thread.sleep(20);
        }
        assertNotNull("the downloaded file is opened", view);
        // The opened file is expected through the app's file provider authority, with the type
        // asserted as image/jpeg.
        assertEquals("com.drasavia.doctor.fileprovider", view.getData().getAuthority());
        assertEquals("image/jpeg", view.getType());

        // the notification's tap hands the file to the viewer again
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), OpenFileBroadcastReceiver.class);
        // With FLAG_NO_CREATE, getBroadcast returns a PendingIntent only if one for the same
        // receiver and request code 9971 already exists, so a non-null result shows the download
        // left one.
        PendingIntent notification = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 9971, tapped,
                PendingIntent.FLAG_NO_CREATE);
        assertNotNull(notification);
        String path = shadowOf(notification).getSavedIntent().getStringExtra("filePath");
        // The saved intent's file path must name a non-empty file.
        assertTrue(path, new File(path).length() > 0);
        notification.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sending it again must open a view intent for the same URI.
        assertEquals(view.getData(), again.getData());
    }

    @Test
    public void anImageOpenedFullScreenSwipesToTheNextAndTheDeleteViewerRemovesOne() throws Exception {
        LaunchScreen.Screen screen = login();
        String base = LaunchScreen.startServer().url() + "/files/";
        // The ?2 query keeps the two strings distinct while both load the same file.
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(base + "ad.png", base + "ad.png?2"));
        ShowImgActivity.goIntent(screen.top(), 1, pictures, 0, "", "");
        screen.settle(300);
        // The counter reads position 1 of 2; after a left swipe it reads 2.
        assertEquals("1", text(screen, "seeimg_tv_song"));
        assertEquals("2", text(screen, "seeimg_tv_mother"));
        screen.act("swipe seeimg_vp left");
        assertEquals("2", text(screen, "seeimg_tv_song"));
        screen.act("back");

        // The delete viewer opens at the second picture, so its counter starts at 2.
        ShowImgDeleteAvtivity.goIntent(screen.top(), 7, pictures, base + "ad.png?2");
        screen.settle(300);
        assertEquals("2", text(screen, "tv_number_song"));
        screen.act("tap iv_delete");
        // Deleting leaves a total of 1 and one adapter page.
        assertEquals("1", text(screen, "tv_number_all"));
        assertEquals(1, ((ViewPager) screen.find("vp")).getAdapter().getCount());
    }
}
