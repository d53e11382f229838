/*
 * Drives the app from a cold start under the US English qualifier. On a first start the splash
 * leads to the guide, and after the guide the test checks the login screen's fields and button
 * text. A restart then expects the login screen straight away, because the first run has already
 * been recorded.
 */
package com.drasavia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.setting.GuideWelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The splash leads to the guide on a first start, and to the login screen after it, in the device's
 * language.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void close() throws Exception {
        // Runs after every test, so no screen left open by this test is still there for the next
        // one.
        LaunchScreen.closeAll();
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void firstStartShowsGuideThenLoginAndSecondStartGoesToLogin() throws Exception {
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        screen.start(null, null);
        // Three seconds of settling give the splash time to hand over before the top screen is
        // checked.
        screen.settle(3000);
        assertEquals(GuideWelcomeActivity.class, screen.top().getClass());

        screen.act("swipe viewpager left");
        screen.act("swipe viewpager left");
        screen.act("tap bt_ok");
        assertEquals(LoginActivity.class, screen.top().getClass());
        screen.find("et_phone");
        screen.find("et_pw");
        assertEquals("Log in", ((TextView) screen.find("bt_login")).getText().toString());
        screen.settle(1000);
        // After settling, more than one window root must be open over the login screen; the dump
        // is the failure message.
        assertTrue(screen.dump(), screen.roots().size() > 1);

        screen.act("restart");
        // This is the same settle as on the first start; this time the guide must be skipped.
        screen.settle(3000);
        assertEquals(LoginActivity.class, screen.top().getClass());
    }
}
