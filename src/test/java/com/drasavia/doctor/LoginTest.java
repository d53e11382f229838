/*
 * Drives the login screen on a Robolectric device against a local server that is started once for
 * the class, and closes every screen after each test. The private login helper opens
 * LoginActivity, taps the agreement view, fills both fields, taps login and lets the device run
 * for a second. Each test then checks the top activity or the newest toast.
 */
package com.drasavia.doctor;

import static org.junit.Assert.assertEquals;

import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging in with phone and password, against the stand-in's seed doctor. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        // Runs before any test, so every login in the class goes to the same server.
        LaunchScreen.startServer();
    }

    @After
    public void close() throws Exception {
        // Closes every screen after each test, so no activity or toast carries over into the next
        // test.
        LaunchScreen.closeAll();
    }

    private LaunchScreen.Screen login(String phone, String password) throws Exception {
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        // Extras are given as name:type=value, as every start in these tests writes them.
        screen.start(LoginActivity.class.getName(), "type:int=0");
        screen.act("tap tv_agreement");
        screen.act("type et_phone " + phone);
        screen.act("type et_pw " + password);
        screen.act("tap bt_login");
        // A fixed one-second settle instead of a polled wait, so the helper returns whatever the
        // screen shows once that second is over.
        screen.settle(1000);
        return screen;
    }

    @Test
    public void rightPasswordOpensTheMainScreen() throws Exception {
        LaunchScreen.Screen screen = login("13800000001", "doctor123");
        // The screen dump is the assertion message, so a failure prints what was on screen instead
        // of the main activity.
        assertEquals(screen.dump(), MainActivity.class, screen.top().getClass());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LaunchScreen.Screen screen = login("13800000001", "wrong");
        assertEquals(LoginActivity.class, screen.top().getClass());
        // The expected text is the server's literal reply, not a resource, so it checks that the
        // server's message is passed through unchanged.
        assertEquals("手机号或密码错误", screen.newToast());
    }

    @Test
    public void emptyPhoneGetsTheScreensOwnPrompt() throws Exception {
        LaunchScreen.Screen screen = login("", "doctor123");
        // The expected text comes from the app's own resource, so the empty phone is caught on the
        // device before any request is sent.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_input_username), screen.newToast());
    }
}
