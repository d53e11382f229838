/*
 * Robolectric tests that call the app's own network and crypto classes directly against the
 * StandInServer, then walk the launch flow. Requests sealed by TinkUtil and XTinkUtil must open
 * with the server's Crypto, and answers it seals must open with both. A raw OkHttp call checks the
 * reply to a protected path sent without a token. The splash test goes through the guide once,
 * restarts to reach the advert screen, and tapAdvert swaps the Store's advert list under its lock,
 * restoring it afterwards.
 */
package com.drasavia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.utils.ADActivity;
import com.drasavia.doctor.activity.utils.ShowH5Activity;
import com.drasavia.doctor.utils.net.TinkUtil;
import com.drasavia.doctor.utils.network.ServerApi;
import com.drasavia.doctor.utils.network.XTinkUtil;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.Crypto;
import standin.server.Store;

/** The backend stand-in as the app's own code meets it: crypto, the token rule, the start-up advert. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @BeforeClass
    public static void server() {
        // The returned server is not kept; tapAdvert fetches the Store again through
        // LaunchScreen.startServer.
        LaunchScreen.startServer();
    }

    @After
    public void close() throws Exception {
        LaunchScreen.closeAll();
    }

    @Test
    public void appCryptoAndStandInUnderstandEachOther() throws Exception {
        Crypto crypto = new Crypto();
        String sealed = TinkUtil.INSTANCE.encrypt("phone=13800000001", "");
        assertNotEquals("phone=13800000001", sealed);
        // Requests are checked in both client styles: TinkUtil's instance and XTinkUtil's static
        // call, which also takes the application context.
        assertEquals("phone=13800000001", crypto.decryptRequest(sealed));
        assertEquals("{\"a\":1}", crypto.decryptRequest(XTinkUtil.encrypt(RuntimeEnvironment.getApplication(), "{\"a\":1}", "")));

        String answer = crypto.encryptResponse("[1,2]");
        assertEquals("[1,2]", TinkUtil.INSTANCE.decrypt(answer, ""));
        // The same server-sealed answer must open with both client classes, so they share one
        // response format.
        assertEquals("[1,2]", XTinkUtil.decrypt(answer, ""));
    }

    @Test
    public void protectedPathWithoutTokenAnswersNotLoggedIn() throws Exception {
        String query = XTinkUtil.encrypt(RuntimeEnvironment.getApplication(), "deviceFlag=e", "");
        // The query is sealed like a real request, but no token is attached, so the protected path
        // must refuse it.
        Request request = new Request.Builder().url(ServerApi.baseURL() + "aliyunOss/getSTSToken?" + query).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        org.json.JSONObject answer = new org.json.JSONObject(body);
        // The refusal comes as a JSON body with code 0 and a message, as the assertions require,
        // not as an HTTP error status.
        assertEquals(0, answer.getInt("code"));
        assertEquals("未登录", answer.getString("msg"));
    }

    @Test
    public void splashFetchesTheAdvertAndSkippingLeadsToLogin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LaunchScreen.Screen screen = new LaunchScreen.Screen();
        // Null arguments start the app's default launch activity, as a user opening the app would.
        screen.start(null, null);
        screen.settle(3000);
        // the advert screen sends a first start on to the guide: start a second time
        screen.act("swipe viewpager left");
        screen.act("swipe viewpager left");
        screen.act("tap bt_ok");
        screen.act("restart");
        screen.settle(3000);
        assertEquals(screen.dump(), ADActivity.class, screen.top().getClass());
        assertTrue(((ImageView) screen.find("iv_ad")).getDrawable() != null);
        assertTrue(screen.dump(), ((TextView) screen.find("tv_title")).getText().length() > 0);
        // The skip label is only checked by its prefix, so any countdown text after it is allowed.
        assertTrue(((TextView) screen.find("tv_leapfrog")).getText().toString().startsWith("跳过"));

        screen.act("tap tv_leapfrog");
        assertEquals(LoginActivity.class, screen.top().getClass());

        // tapping the picture of an advert without a link goes on to login too; one with a link opens its page
        assertEquals(LoginActivity.class, tapAdvert(screen, false));
        assertEquals(ShowH5Activity.class, tapAdvert(screen, true));
    }

    /** Starts again with the stand-in's adverts with (or without) a link alone, taps the advert's picture: the screen it leads to. */
    private static Class<?> tapAdvert(LaunchScreen.Screen screen, boolean linked) throws Exception {
        // Asks LaunchScreen.startServer again only to get the running Store; the full advert list
        // is copied before it is cut down.
        Store store = LaunchScreen.startServer().store();
        List<Store.Advert> all;
        synchronized (store) {
            all = new ArrayList<>(store.adverts);
            // Keeps only the wanted kind: with linked true, adverts with an empty link are
            // removed, so only linked ones remain; with false, the reverse.
            store.adverts.removeIf(a -> a.link.isEmpty() == linked);
        }
        try {
            screen.act("restart");
            screen.settle(3000);
            assertEquals(screen.dump(), ADActivity.class, screen.top().getClass());
            screen.act("tap iv_ad");
            return screen.top().getClass();
        } finally {
            synchronized (store) {
                store.adverts.clear();
                store.adverts.addAll(all);
            }
        }
    }
}
