/*
 * Robolectric tests that drive the app's account and settings screens as a user would, through a
 * LaunchScreen.Screen that takes text commands such as tap, type, wechat and back, and check
 * toasts, the activity on top and view texts. A server from LaunchScreen.startServer is started
 * before the class, and its Store is shared by all tests, which create doctors with fresh phone
 * numbers so that runs don't collide. Replies arrive asynchronously, so awaitToast and awaitTop
 * poll with settle(100) against a 10 s deadline, and each test reads the result only after such a
 * wait. tapForSmsCode captures System.out while a code is requested and reads the six-digit code
 * from the logged SMS line. After each test, LaunchScreen.closeAll runs.
 */
package com.drasavia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.drasavia.doctor.activity.ForgetPwActivity;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.activity.RegisterActivity;
import com.drasavia.doctor.activity.setting.SettingActivity;
import com.drasavia.doctor.activity.setting.SettingLanguageActivity;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.Store;

/**
 * Account: register, reset the password, WeChat log-in, settings:
 * WeChat binding, language, log-out, help pages, the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs once before the class's tests, so the server has been started before any test launches
     * its first screen.
     */
    @BeforeClass
    public static void server() {
        LaunchScreen.startServer();
    }

    @After
    public void close() throws Exception {
        // If this throws, JUnit reports it as a failure of the test that just ran.
        LaunchScreen.closeAll();
    }

    static Store store() {
        // There is no field here: each call goes through LaunchScreen.startServer and takes the
        // store of what it returns, and the helpers below lock on that object.
        return LaunchScreen.startServer().store();
    }

    /** Lets the app run until the toast shows (answers from the stand-in take real time), at most 10 s. */
    static String awaitToast(LaunchScreen.Screen screen) throws Exception {
        // The deadline is now plus 10000 ms. newToast is polled before each settle, so a toast
        // already there returns at once without settling, and one last poll happens after the
        // deadline. With no toast the result is null, which then fails the caller's assertEquals.
        long end = System.currentTimeMillis() + 10000;
        String toast;
        while ((toast = screen.newToast()) == null && System.currentTimeMillis() < end) screen.settle(100);
        return toast;
    }

    /** Lets the app run until that screen is on top, at most 10 s; then the top screen's class. */
    static Class<?> awaitTop(LaunchScreen.Screen screen, Class<?> activity) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The loop continues while nothing is on top or the top activity has another class; the
        // wanted class is compared by exact class, not by subclass.
        while ((screen.top() == null || screen.top().getClass() != activity) && System.currentTimeMillis() < end) {
            screen.settle(100);
        }
        // The method returns whatever is on top even after a timeout, so a caller's assertEquals,
        // given screen.dump() as its message, shows which screen the app actually reached.
        return screen.top() == null ? null : screen.top().getClass();
    }

    static String str(int id) {
        // Expected texts come from the app's own string resources, so the asserts don't hard-code
        // those texts.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A phone number no doctor has yet. */
    static String freshPhone() {
        synchronized (store()) {
            String phone;
            do {
                // The format is 139 followed by the draw zero-padded to 8 digits, so the result is
                // always 11 characters; for example, a draw of 4217 gives 13900004217. The loop
                // redraws until the store has no doctor with that phone.
                phone = String.format("139%08d", store().random.nextInt(100000000));
            } while (store().doctorByPhone(phone) != null);
            return phone;
        }
    }

    /** A doctor who registered earlier. */
    static Store.Doctor doctor(String password) {
        // The fields are filled before addDoctor, and the returned object is what the tests later
        // read, for example wxOpenId after binding.
        Store.Doctor d = new Store.Doctor();
        d.phone = freshPhone();
        d.password = password;
        d.name = "新医生";
        synchronized (store()) {
            return store().addDoctor(d);
        }
    }

    /** The login screen, agreement accepted. */
    static LaunchScreen.Screen atLogin() throws Exception {
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        // The second argument is a launch extra written in LaunchScreen's own text form; the
        // agreement is tapped before the screen is returned, so each test starts from an accepted
        // agreement.
        screen.start(LoginActivity.class.getName(), "type:int=0");
        screen.act("tap tv_agreement");
        return screen;
    }

    /** Logs in; the answer is awaited by the caller. */
    static void logIn(LaunchScreen.Screen screen, String phone, String password) throws Exception {
        // The method only types and taps; it does not wait, so callers follow it with awaitToast
        // or awaitTop.
        screen.act("type et_phone " + phone);
        screen.act("type et_pw " + password);
        screen.act("tap bt_login");
    }

    /** What asking for an SMS code gave: the code the stand-in's SMS gateway logged (or null), the toast. */
    static class Sms {
        /**
         * The code stays null when no logged line matched the phone.
         */
        String code, toast;
    }

    /** Taps the view that asks for a code, then reads the code the stand-in's SMS gateway logged for the phone. */
    static Sms tapForSmsCode(LaunchScreen.Screen screen, String view, String phone) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        Sms sms = new Sms();
        // System.out is swapped for a UTF-8 capture stream only while the tap runs and the toast
        // is awaited; the finally block puts it back even if act or the wait throws.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            screen.act("tap " + view);
            sms.toast = awaitToast(screen);
        } finally {
            System.setOut(out);
        }
        String text = log.toString("UTF-8");
        // The captured text is printed again to the real System.out, so it still shows in the test
        // output.
        out.print(text);
        // The phone is put into the pattern as is, and the first match wins: for example, the line
        // SMS to 13900004217 (type 1): 482913 gives the code 482913. A line printed after the
        // toast arrived is not in the capture.
        Matcher m = Pattern.compile("SMS to " + phone + " \\(type \\d\\): (\\d{6})").matcher(text);
        sms.code = m.find() ? m.group(1) : null;
        return sms;
    }

    static String text(LaunchScreen.Screen screen, String id) {
        // The view under this id must be a TextView; EditText and Button qualify as subclasses.
        return ((TextView) screen.find(id)).getText().toString();
    }

    @Test
    public void registeringWithTheLoggedCodeThenLogsIn() throws Exception {
        String phone = freshPhone();
        LaunchScreen.Screen screen = atLogin();
        screen.act("tap tv_register");
        screen.act("type et_phone " + phone);
        String code = tapForSmsCode(screen, "tv_code", phone).code;
        assertNotNull("no SMS code in the stand-in's log", code);
        screen.act("type et_code " + code);
        screen.act("type et_pw secret99");
        // tv_agin is tapped before bt_register, as the flow requires.
        screen.act("tap tv_agin");
        screen.act("tap bt_register");
        assertEquals(str(R.string.registration_success), awaitToast(screen));
        assertEquals(screen.dump(), LoginActivity.class, awaitTop(screen, LoginActivity.class));
        assertEquals(phone, text(screen, "et_phone"));
        // No password is typed here: the test expects login to succeed with what the login screen
        // holds after registration, including the prefilled phone.
        screen.act("tap bt_login");
        assertEquals(screen.dump(), MainActivity.class, awaitTop(screen, MainActivity.class));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        String phone = freshPhone();
        LaunchScreen.Screen screen = atLogin();
        screen.act("tap tv_register");
        screen.act("type et_phone " + phone);
        String code = tapForSmsCode(screen, "tv_code", phone).code;
        // The code typed always differs from the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        screen.act("type et_code " + (code.equals("000000") ? "111111" : "000000"));
        screen.act("type et_pw secret99");
        screen.act("tap tv_agin");
        screen.act("tap bt_register");
        // The expected text is the server's message taken verbatim, and the registration screen
        // must stay on top.
        assertEquals("验证码错误", awaitToast(screen));
        assertEquals(RegisterActivity.class, screen.top().getClass());
    }

    @Test
    public void aTakenPhoneGetsNoCode() throws Exception {
        Store.Doctor d = doctor("secret99");
        LaunchScreen.Screen screen = atLogin();
        screen.act("tap tv_register");
        screen.act("type et_phone " + d.phone);
        Sms sms = tapForSmsCode(screen, "tv_code", d.phone);
        assertEquals("该手机号已注册", sms.toast);
        // A phone already in the store must get a refusal toast and no logged SMS line.
        assertEquals(null, sms.code);
    }

    @Test
    public void resettingThePasswordRetiresTheOldOne() throws Exception {
        Store.Doctor d = doctor("oldpass1");
        LaunchScreen.Screen screen = atLogin();
        screen.act("tap tv_forget_pw");
        assertEquals(ForgetPwActivity.class, screen.top().getClass());
        screen.act("type et_phone " + d.phone);
        screen.act("type et_code " + tapForSmsCode(screen, "tv_code", d.phone).code);
        screen.act("type et_pw newpass2");
        screen.act("type et_pw2 newpass2");
        screen.act("tap bt_register");
        assertEquals(str(R.string.pw_change_success), awaitToast(screen));
        assertEquals(LoginActivity.class, awaitTop(screen, LoginActivity.class));

        // Both attempts run on the same login screen, so a failed login must leave it usable for
        // the next one.
        logIn(screen, d.phone, "oldpass1");
        assertEquals("手机号或密码错误", awaitToast(screen));
        logIn(screen, d.phone, "newpass2");
        assertEquals(screen.dump(), MainActivity.class, awaitTop(screen, MainActivity.class));
    }

    @Test
    public void weChatLogsInTheDoctorBoundToIt() throws Exception {
        LaunchScreen.Screen screen = atLogin();
        // The test relies on the server binding this fixed code to an existing doctor.
        screen.act("wechat wx-code-wangming");
        assertEquals(screen.dump(), MainActivity.class, awaitTop(screen, MainActivity.class));
    }

    @Test
    public void anUnknownWeChatAccountOpensRegistration() throws Exception {
        LaunchScreen.Screen screen = atLogin();
        // System.nanoTime makes the code unique, so no doctor is bound to it.
        screen.act("wechat wx-code-" + System.nanoTime());
        assertEquals(screen.dump(), RegisterActivity.class, awaitTop(screen, RegisterActivity.class));
    }

    /** Logged in, at the settings screen. */
    static LaunchScreen.Screen atSettings(Store.Doctor d) throws Exception {
        LaunchScreen.Screen screen = atLogin();
        logIn(screen, d.phone, d.password);
        awaitTop(screen, MainActivity.class);
        // The settings screen is opened directly from the activity on top instead of by tapping
        // through, and settle(0) lets that start take effect.
        SettingActivity.goIntent(screen.top());
        screen.settle(0);
        return screen;
    }

    @Test
    public void bindingAndUnbindingWeChatShowTheNewState() throws Exception {
        Store.Doctor d = doctor("secret99");
        LaunchScreen.Screen screen = atSettings(d);
        // Without the wechat install command, tapping rl_wechat only toasts that WeChat is
        // missing, as the next test checks.
        screen.act("wechat install");
        assertEquals(str(R.string.unbind2), text(screen, "tv_wechat"));

        screen.act("tap rl_wechat");
        screen.act("wechat wx-code-" + System.nanoTime());
        assertEquals(str(R.string.bind_successful), awaitToast(screen));
        assertTrue(text(screen, "tv_wechat").startsWith("微信用户"));
        assertTrue(!d.wxOpenId.isEmpty());

        screen.act("tap rl_wechat");
        // button1 is the id AlertDialog gives its positive button, so this confirms the unbinding.
        screen.act("tap button1");
        assertEquals(str(R.string.unbin_successful), awaitToast(screen));
        assertEquals(str(R.string.unbind2), text(screen, "tv_wechat"));
        assertEquals("", d.wxOpenId);
    }

    @Test
    public void withoutWeChatBindingSaysSo() throws Exception {
        LaunchScreen.Screen screen = atSettings(doctor("secret99"));
        screen.act("tap rl_wechat");
        // The toast is read at once, without awaitToast: the test expects it right after the tap.
        assertEquals(str(R.string.wechat_is_not_installed), screen.newToast());
    }

    private static void chooseLanguage(LaunchScreen.Screen screen, String row) throws Exception {
        screen.act("tap setting");
        assertEquals(SettingLanguageActivity.class, screen.top().getClass());
        // The row id picks the language, and button1 confirms the choice.
        screen.act("tap " + row);
        screen.act("tap button1");
    }

    @Test
    public void englishReopensTheScreensInEnglishAndChineseBack() throws Exception {
        Store.Doctor d = doctor("secret99");
        LaunchScreen.Screen screen = atSettings(d);
        chooseLanguage(screen, "include_language3");
        assertEquals(screen.dump(), LoginActivity.class, screen.top().getClass());
        assertEquals("Log in", text(screen, "bt_login"));
        assertEquals(d.phone, text(screen, "et_phone"));

        // After the language change the app is back at login, so the agreement is tapped again
        // before logging in.
        screen.act("tap tv_agreement");
        logIn(screen, d.phone, d.password);
        awaitTop(screen, MainActivity.class);
        SettingActivity.goIntent(screen.top());
        screen.settle(0);
        assertEquals("English", text(screen, "tv_language"));
        chooseLanguage(screen, "include_language2");
        assertEquals(LoginActivity.class, screen.top().getClass());
        assertEquals("登录", text(screen, "bt_login"));
    }

    @Test
    public void loggingOutReturnsToLoginWithThePhoneKept() throws Exception {
        Store.Doctor d = doctor("secret99");
        LaunchScreen.Screen screen = atSettings(d);
        screen.act("tap login_out");
        screen.act("tap button1");
        assertEquals(screen.dump(), LoginActivity.class, screen.top().getClass());
        assertEquals(d.phone, text(screen, "et_phone"));
    }

    @Test
    public void helpAboutAndAgreementOpenTheirPages() throws Exception {
        LaunchScreen.Screen screen = atSettings(doctor("secret99"));
        String[][] pages = {{"help", str(R.string.help_center)}, {"about", str(R.string.about_mafa)},
                {"rl_online_service", str(R.string.mafa_user_agreement)}};
        for (String[] page : pages) {
            screen.act("tap " + page[0]);
            assertEquals(com.drasavia.doctor.activity.h5.ShowH5Activity.class, screen.top().getClass());
            assertNotNull(screen.find(page[1]));
            screen.act("back");
            assertEquals(SettingActivity.class, screen.top().getClass());
        }
    }

    @Test
    public void feedbackOpensItsFormAndIsSent() throws Exception {
        LaunchScreen.Screen screen = atSettings(doctor("secret99"));
        screen.act("tap idea");
        long end = System.currentTimeMillis() + 10000;
        while (!screen.dump().contains("问题反馈") && System.currentTimeMillis() < end) screen.settle(100);
        screen.act("tap 问题反馈");
        screen.act("tap tv_input");
        screen.act("type et_text 列表加载较慢");
        screen.act("tap bt_up");
        // bt_up is tapped twice before the success toast is awaited, and the settings screen must
        // be back on top afterwards.
        screen.act("tap bt_up");
        assertEquals(str(R.string.submitted_successfully), awaitToast(screen));
        assertEquals(SettingActivity.class, screen.top().getClass());
    }

    @Test
    public void checkUpdateShowsTheNewerVersionAndDownloadsIt() throws Exception {
        // Storage permissions are granted before the settings screen opens, so the download can
        // write the apk file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        LaunchScreen.Screen screen = atSettings(doctor("secret99"));
        // the screen asks for the latest version when it opens
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; screen.settle(100)) {
            // The flag view is read straight from the activity on top on each pass; the assert
            // after the loop fails if it never became visible within 10 s.
            if (screen.top().findViewById(R.id.tv_new_flag).getVisibility() == View.VISIBLE) break;
        }
        assertEquals(View.VISIBLE, screen.find("tv_new_flag").getVisibility());
        screen.act("tap check_update");
        // The version name shown is the version resource's format applied to 3.8.0, the version
        // the server offers.
        assertEquals(String.format(str(R.string.new_version__), "3.8.0"), text(screen, "tv_version_name"));
        screen.act("tap tv_update");
        assertEquals("开始安装", awaitToast(screen));
        File apk = new File(com.zenlenix.utils.FileUtils.getAppMainFolder(RuntimeEnvironment.getApplication()),
                "android_mafa_doctor.apk");
        // The whole file is read as UTF-8 and must contain the version text, which shows that the
        // downloaded body reached the file.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("version 3.8.0"));
    }
}
