package com.drasavia.doctor;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewpager.widget.ViewPager;

import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.google.zxing.Result;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app on Robolectric (the host here), starting at its launcher activity, or at
 * -Dactivity=... with -Dextras=key=value,key:int=1,key:long=2,key:bool=true, and plays the user's part from standard input, one
 * action a line:
 *   tap ID|TEXT      click the view with that id name (or showing that text, line breaks left out); a
 *                    ListView's or GridView's row is clicked as its item
 *   longtap ID|TEXT  long-press it
 *   type ID TEXT     put TEXT into the field
 *   enter ID         press the keyboard's action key (search, done...) on the field
 *   swipe ID left|right   turn a ViewPager page
 *   pull ID down|up  drag the refresh layout around the view: refresh, or load more at the list's end
 *   scroll ID [back] bring the list's next rows (a sideways row: its next items) on screen, or its earlier ones
 *   drag ID DX [DY]  press a finger on the view, move it by DX, DY pixels in small steps, lift it (a ruler)
 *   date YYYY-MM-DD  turn the date picker on top to that day; on a drawn calendar, tap that day
 *   time HH:MM       turn the time picker on top to that time
 *   link ID N        click the Nth link in the text
 *   back             press back
 *   allow, deny      answer the permission request that the app made last
 *   pick FILE        choose FILE in the system's file picker that the app opened
 *   scan TEXT        the open scanner reads the code TEXT
 *   page METHOD [ARGS]   the shown page's script calls its bridge mafa_app (prints what it returns)
 *   open ACTIVITY [EXTRAS]   start that screen in this session, as -Dactivity does
 *   wechat install   put the WeChat app on the phone
 *   wechat CODE      WeChat answers the app's log-in request: authorised, with the auth code CODE
 *   download URL     click the shown page's link to URL (a file goes to the page's download listener)
 *   contact NAME NUMBER   put the contact into the phone's address book
 *   wait [MS]        let time pass (default 1000 ms): delays, network answers
 *   restart          close everything and start the launcher again (a second start)
 *   print            print the screen
 * An ID may be ID#N: the Nth shown view with that id, counted from the top. Views are looked up from the top window
 * down to the top activity's own window: what it covers is out of reach.
 * After each action it prints the new toasts, notifications, scripts run in a page and permission requests, and the
 * windows within reach: views with their ids, texts and visibility.
 * Also a JUnit class (not run by the test suite: its name does not end in Test), so that the helpers
 * below serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LaunchScreen.PageScripts.class, LaunchScreen.Posted.class})
public class LaunchScreen {

    /** The device's notification manager keeps each notification as it is posted: a step may post and cancel it. */
    @Implements(NotificationManager.class)
    public static class Posted extends ShadowNotificationManager {
        static final List<Object[]> LOG = new ArrayList<>();

        @Implementation
        protected void notify(String tag, int id, Notification notification) {
            LOG.add(new Object[]{tag + "#" + id, notification});
            super.notify(tag, id, notification);
        }
    }

    /** The device's web view keeps each script the app runs in a page: a javascript: URL (loadUrl(url) comes here too), or one evaluated. */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        static final List<String> RAN = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            if (url != null && url.startsWith("javascript:")) RAN.add(url);
            super.loadUrl(url, headers);
        }

        @Implementation
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            RAN.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(LaunchScreen.class);
        for (Failure failure : result.getFailures()) {
            // why the start stopped (say, a file the seed names is missing): each cause, outermost first
            StringBuilder why = new StringBuilder("the start stopped");
            for (Throwable t = failure.getException(); t != null; t = t.getCause()) why.append(": ").append(t);
            System.err.println(why);
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The backend stand-in starts in Robolectric's sandbox, as in the tests, so that the app and the backend
     * share the chat stand-in; a -Dserver.host given (a stand-in started alone) is used instead.
     */
    @BeforeClass
    public static void server() {
        if (System.getProperty("server.host") == null) System.out.println("stand-in server on " + startServer().url());
    }

    private static StandInServer server;

    /**
     * Starts the backend stand-in on a free port (or -Dserver.port), once a JVM, and points the app's server setting at it
     * (the app reads the setting when its classes load, so every test shares this one).
     */
    public static synchronized StandInServer startServer() {
        if (server == null) {
            try {
                server = StandInServer.start(Integer.getInteger("server.port", 0));
            } catch (Exception e) {
                throw new IllegalStateException("the stand-in server did not start", e);
            }
            System.setProperty("server.host", server.url());
        }
        return server;
    }

    @Test
    public void run() throws Exception {
        // the device's clock shows the real day, as a phone's does (Robolectric's starts in 1970)
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        // the device's language: a Chinese phone, unless -Dlocale=en (say) names another
        RuntimeEnvironment.setQualifiers("+" + System.getProperty("locale", "zh-rCN"));
        Screen screen = new Screen();
        screen.start(System.getProperty("activity"), System.getProperty("extras"));
        screen.print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                screen.act(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            screen.print();
        }
    }

    /**
     * Ends a test: its screens closed (destroyed, so their windows go), its requests cancelled and
     * their late answers dropped, so that nothing of one test runs in the next. Each test class calls
     * it after each test.
     */
    public static void closeAll() throws Exception {
        com.lzy.okgo.OkGo.getInstance().cancelAll();
        for (Screen s : OPEN) s.close();
        OPEN.clear();
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String name : g.getViewRootNames()) {
            View v = g.getRootView(name);
            if (v != null) g.removeView(v, true);
        }
        com.bumptech.glide.Glide.tearDown();
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + 10000;
             calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
    }

    private static final List<Screen> OPEN = new ArrayList<>();

    /** The app's tasks on RxJava's io threads (its Retrofit requests), scheduled and not yet done. */
    private static final java.util.Set<Object> IO_TASKS = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** RxJava's io scheduler, keeping IO_TASKS. */
    private static Scheduler counted(Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                java.util.Set<Object> mine = java.util.concurrent.ConcurrentHashMap.newKeySet();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        Object task = new Object();
                        mine.add(task);
                        IO_TASKS.add(task);
                        return worker.schedule(() -> {
                            try {
                                run.run();
                            } finally {
                                IO_TASKS.remove(task);
                                mine.remove(task);
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                        IO_TASKS.removeAll(mine);
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    /** The device's screen: the started activities and the windows over them. */
    public static class Screen {
        private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
        /** Activities started for a result: the activity that asked and its request code. */
        private final java.util.Map<Activity, Object[]> resultTo = new java.util.HashMap<>();

        /**
         * A fresh install: Robolectric gives each test new preferences and files, but the app's
         * preferences singleton and Glide (with its cache folder) outlive a test within one JVM, so
         * they are dropped here.
         */
        public Screen() {
            OPEN.add(this);
            IO_TASKS.clear();
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(LaunchScreen::counted);
            com.bumptech.glide.Glide.tearDown();
            try {
                java.lang.reflect.Field f = SPreferencesUtil.class.getDeclaredField("preferencesUtil");
                f.setAccessible(true);
                f.set(null, null);
                // and the event bus, with the subscribers of earlier tests' screens
                java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
                // and the file provider's paths, which name the earlier tests' folders
                java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
                paths.setAccessible(true);
                ((java.util.Map<?, ?>) paths.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        public void start(String activity, String extras) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent;
            if (activity == null || activity.isEmpty()) {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else {
                intent = new Intent().setComponent(new ComponentName(app, activity));
                if (extras != null) for (String kv : extras.split(",")) {
                    String[] p = kv.split("=", 2);
                    String[] k = p[0].split(":");
                    String type = k.length > 1 ? k[1] : "";
                    if (type.equals("int")) intent.putExtra(k[0], Integer.parseInt(p[1]));
                    else if (type.equals("long")) intent.putExtra(k[0], Long.parseLong(p[1]));
                    else if (type.equals("bool")) intent.putExtra(k[0], Boolean.parseBoolean(p[1]));
                    else intent.putExtra(k[0], p[1]);
                }
            }
            launch(intent);
            settle(0);
        }

        @SuppressWarnings("unchecked")
        private void launch(Intent intent) throws Exception {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : activities) c.get().finish();
            }
            activities.add(Robolectric.buildActivity(cls, intent).setup());
        }

        /** Lets the main looper run for ms of device time, starting what was started and closing what finished. */
        public void settle(long ms) throws Exception {
            long step = 50;
            for (long t = 0; t <= ms; t += step) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t == 0 ? 0 : step));
                awaitAnswers();
                Intent next;
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    Activity caller = top();
                    ShadowActivity.IntentForResult asked = null;
                    while (caller != null && (asked == null || asked.intent != next)) {
                        asked = shadowOf(caller).getNextStartedActivityForResult();
                        if (asked == null) break;
                    }
                    // another app's screen (WeChat) is not there to open
                    if (next.getComponent() != null && RuntimeEnvironment.getApplication().getPackageName()
                            .equals(next.getComponent().getPackageName())) {
                        launch(next);
                        if (asked != null && asked.requestCode >= 0) resultTo.put(top(), new Object[]{caller, asked.requestCode});
                    } else if (asked != null && Intent.ACTION_GET_CONTENT.equals(next.getAction())) {
                        picking = new Object[]{caller, asked.requestCode};
                    }
                }
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                    startService(next);
                }
                Activity before = top();
                for (int i = activities.size() - 1; i >= 0; i--) {
                    ActivityController<? extends Activity> c = activities.get(i);
                    if (c.get().isFinishing() || c.get().isDestroyed()) {
                        activities.remove(i);
                        if (!c.get().isDestroyed()) c.pause().stop().destroy();
                        // A finished activity started for a result hands its result to the one that asked.
                        Object[] to = resultTo.remove(c.get());
                        if (to != null && !((Activity) to[0]).isDestroyed()) {
                            shadowOf((Activity) to[0]).callOnActivityResult((Integer) to[1],
                                    shadowOf(c.get()).getResultCode(), delivered(shadowOf(c.get()).getResultIntent(), (Activity) to[0]));
                        }
                    }
                }
                // the activity that a finished one uncovers comes back to the front
                if (top() != null && top() != before) activities.get(activities.size() - 1).pause().resume();
                if (ms > 0) Thread.sleep(5);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        /**
         * Lets the app's requests under way come back (real time, at most 10 s) and their answers run,
         * so that an answer lands at the same device time however slow the machine is.
         */
        private static void awaitAnswers() throws InterruptedException {
            okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                    && (calls.runningCallsCount() + calls.queuedCallsCount() > 0 || !IO_TASKS.isEmpty() || loadingPictures()); ) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        /** Whether Glide still loads a picture (its engine's jobs are dropped once their result is handed on). */
        private static boolean loadingPictures() {
            try {
                Object glide = field(null, com.bumptech.glide.Glide.class, "glide");
                if (glide == null) return false;
                Object engine = field(glide, com.bumptech.glide.Glide.class, "engine");
                Object jobs = field(engine, engine.getClass(), "jobs");
                synchronized (engine) {
                    return !((Map<?, ?>) field(jobs, jobs.getClass(), "jobs")).isEmpty()
                            || !((Map<?, ?>) field(jobs, jobs.getClass(), "onlyCacheJobs")).isEmpty();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Object field(Object o, Class<?> c, String name) throws ReflectiveOperationException {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        }

        /** The result as the device hands it over: a copy made through a Parcel, not the sender's objects. */
        private static Intent delivered(Intent data, Activity to) {
            if (data == null) return null;
            android.os.Parcel p = android.os.Parcel.obtain();
            try {
                data.writeToParcel(p, 0);
                p.setDataPosition(0);
                Intent copy = Intent.CREATOR.createFromParcel(p);
                copy.setExtrasClassLoader(to.getClassLoader());
                return copy;
            } finally {
                p.recycle();
            }
        }

        /** The activity waiting for the system's file picker, and its request code. */
        private Object[] picking;

        /** Plays the system's file picker: hands the file to the activity that asked for one. */
        public void pick(java.io.File file) throws Exception {
            // the app may first wait for an answer of the server (an upload token, say)
            for (long end = System.currentTimeMillis() + 10000; picking == null && System.currentTimeMillis() < end; ) {
                settle(100);
            }
            if (picking == null) throw new IllegalStateException("no picker is open");
            Object[] p = picking;
            picking = null;
            shadowOf((Activity) p[0]).callOnActivityResult((Integer) p[1], Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(file)));
            settle(100);
        }

        /** Plays the WeChat app: hands an authorisation to the app the way WeChat does, by starting its WXEntryActivity. */
        public void weChatAuthorises(String code) throws Exception {
            com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
            resp.code = code;
            resp.state = "mafaHealth_wechatLogin";
            android.os.Bundle bundle = new android.os.Bundle();
            resp.toBundle(bundle);
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
            Application app = RuntimeEnvironment.getApplication();
            args.targetPkgName = app.getPackageName();
            args.content = "weixin://sendresp";
            args.bundle = bundle;
            com.tencent.mm.opensdk.channel.MMessageActV2.send(app, args);
            settle(100);
        }

        /** Puts the WeChat app on the phone, signed as the WeChat SDK expects it. */
        public void installWeChat() throws Exception {
            java.lang.reflect.Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                    .getDeclaredField("WX_APP_SIGNATURE");
            f.setAccessible(true);
            android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
            wechat.packageName = "com.tencent.mm";
            wechat.applicationInfo = new android.content.pm.ApplicationInfo();
            wechat.applicationInfo.packageName = "com.tencent.mm";
            wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String) f.get(null))};
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        }

        private final List<ServiceController<? extends Service>> services = new ArrayList<>();

        /** Runs a started service of the app, as the device would (a download, say). */
        @SuppressWarnings("unchecked")
        private void startService(Intent intent) throws Exception {
            if (intent.getComponent() == null) return;
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> c = Robolectric.buildService(cls, intent).create();
            services.add(c);
            c.startCommand(0, services.size());
        }

        /** Destroys this screen's activities, top first, and its services. */
        private void close() {
            for (int i = activities.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = activities.get(i);
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            }
            activities.clear();
            for (ServiceController<? extends Service> c : services) c.destroy();
            services.clear();
        }

        public Activity top() {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
        }

        public void act(String line) throws Exception {
            String[] w = line.split("\\s+", 3);
            switch (w[0]) {
                case "tap":
                case "longtap":
                    touch(find(line.substring(w[0].length()).trim()), w[0].equals("longtap"));
                    break;
                case "type":
                    ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                    break;
                case "enter": {
                    // the key shows the field's action; with none set, next when another field follows, else done
                    EditText field = (EditText) find(w[1]);
                    int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                    if (action == EditorInfo.IME_ACTION_UNSPECIFIED) {
                        action = field.focusSearch(View.FOCUS_DOWN) != null ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
                    }
                    field.onEditorAction(action);
                    break;
                }
                case "pull": {
                    View v = find(w[1]);
                    while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
                    drag(v, 0, "up".equals(w[2]) ? -400 : 400);
                    break;
                }
                case "drag": {
                    String[] by = w[2].split("\\s+");
                    drag(find(w[1]), Float.parseFloat(by[0]), by.length > 1 ? Float.parseFloat(by[1]) : 0);
                    break;
                }
                case "scroll": {
                    View v = find(w[1]);
                    int to = w.length > 2 && w[2].equals("back") ? -1 : 1;
                    // a finger puts the window in touch mode, where a list keeps no selected row to come back to
                    v.getViewRootImpl().touchModeChanged(true);
                    if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(to * v.getHeight());
                    else if (v.canScrollHorizontally(to)) v.scrollBy(to * v.getWidth(), 0); // a row that scrolls sideways
                    else v.scrollBy(0, to * v.getHeight());
                    break;
                }
                case "date": {
                    // the date picker on top is turned to the day; on a drawn calendar the day is tapped
                    String[] d = w[1].split("-");
                    int year = Integer.parseInt(d[0]), month = Integer.parseInt(d[1]), day = Integer.parseInt(d[2]);
                    View v = find(p -> p instanceof DatePicker || p instanceof com.haibin.calendarview.BaseView, "no date picker or calendar");
                    if (v instanceof DatePicker) ((DatePicker) v).updateDate(year, month - 1, day);
                    else tapDay(v, year, month, day);
                    break;
                }
                case "time": {
                    TimePicker v = (TimePicker) find(p -> p instanceof TimePicker, "no time picker");
                    String[] hm = w[1].split(":");
                    v.setHour(Integer.parseInt(hm[0]));
                    v.setMinute(Integer.parseInt(hm[1]));
                    break;
                }
                case "link": {
                    TextView v = (TextView) find(w[1]);
                    Spanned text = (Spanned) v.getText();
                    ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
                    Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
                    links[Integer.parseInt(w[2]) - 1].onClick(v);
                    break;
                }
                case "allow":
                case "deny": {
                    // as the system's dialog: the permissions asked for are granted (or stay refused), and the
                    // activity that asked (it hands the answer on to its fragment) gets the answer
                    Activity a = top();
                    ShadowActivity.PermissionsRequest asked = asked();
                    if (asked == null) throw new IllegalStateException("no permission is asked for");
                    answered.add(asked);
                    if (w[0].equals("allow")) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                    int[] results = new int[asked.requestedPermissions.length];
                    for (int i = 0; i < results.length; i++) results[i] = a.checkSelfPermission(asked.requestedPermissions[i]);
                    a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                    break;
                }
                case "scan": {
                    // the camera's part: the scanner read the code, and hands it to its handler once, as it does
                    ZXingScannerView scanner = (ZXingScannerView) find(v -> v instanceof ZXingScannerView, "no scanner");
                    java.lang.reflect.Field f = ZXingScannerView.class.getDeclaredField("mResultHandler");
                    f.setAccessible(true);
                    ZXingScannerView.ResultHandler handler = (ZXingScannerView.ResultHandler) f.get(scanner);
                    if (handler == null) throw new IllegalStateException("the scanner is not reading");
                    f.set(scanner, null);
                    handler.handleResult(new Result(line.substring(5).trim(), null, null, scanner.getFormats().iterator().next()));
                    break;
                }
                case "page":
                    callPage(w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]);
                    break;
                case "open":
                    start(w[1], w.length > 2 ? w[2] : null);
                    break;
                case "swipe": {
                    ViewPager pager = (ViewPager) find(w[1]);
                    pager.setCurrentItem(pager.getCurrentItem() + ("left".equals(w[2]) ? 1 : -1));
                    break;
                }
                case "back": {
                    View root = roots().get(roots().size() - 1);
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                }
                case "wait":
                    settle(w.length > 1 ? Long.parseLong(w[1]) : 1000);
                    return;
                case "restart":
                    for (ActivityController<? extends Activity> c : activities) c.get().finish();
                    settle(0);
                    start(null, null);
                    return;
                case "wechat":
                    if ("install".equals(w[1])) installWeChat();
                    else weChatAuthorises(w[1]);
                    break;
                case "pick":
                    pick(new java.io.File(line.substring(5).trim()));
                    return;
                case "download": // the shown page's link to the URL is clicked
                    ((com.tencent.smtt.sdk.WebView) find(v -> v instanceof com.tencent.smtt.sdk.WebView, "no page")).clickLink(w[1]);
                    break;
                case "contact": // the phone's address book (made with its first contact) gets the contact
                    if (contacts == null) contacts = Robolectric.buildContentProvider(TeamTest.ContactsContractProvider.class)
                            .create(android.provider.ContactsContract.AUTHORITY).get();
                    contacts.add(w[1], w[2]);
                    break;
                case "print":
                    break;
                default:
                    throw new IllegalArgumentException("unknown action " + w[0]);
            }
            settle(100);
        }

        /** A finger pressed on the view's middle, moved by dx, dy in ten steps, and lifted. */
        private static void drag(View v, float dx, float dy) {
            float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * dx / 10, y + i * dy / 10, 0));
            }
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        }

        /** A finger taps the day's cell on the calendar's month page (the day must be on the page shown). */
        private void tapDay(View page, int year, int month, int day) throws Exception {
            Class<?> base = com.haibin.calendarview.BaseView.class;
            List<?> days = (List<?>) field(page, base, "mItems");
            int width = (Integer) field(page, base, "mItemWidth"), height = (Integer) field(page, base, "mItemHeight");
            for (int i = 0; i < days.size(); i++) {
                com.haibin.calendarview.Calendar c = (com.haibin.calendarview.Calendar) days.get(i);
                if (c.getYear() != year || c.getMonth() != month || c.getDay() != day) continue;
                float x = (i % 7 + 0.5f) * width, y = (i / 7 + 0.5f) * height;
                long t = SystemClock.uptimeMillis();
                page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                // a finger is not back before a second tap could count as a double tap
                settle(ViewConfiguration.getDoubleTapTimeout());
                return;
            }
            throw new IllegalArgumentException("the calendar's page does not show " + year + "-" + month + "-" + day);
        }

        /** A touch reaches the nearest view that takes it (a list row around its text, say), or a list's item. */
        private static void touch(View v, boolean longPress) {
            while (!(longPress ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View
                    && !(v.getParent() instanceof AbsListView)) {
                v = (View) v.getParent();
            }
            if (v.getParent() instanceof AbsListView && !(longPress ? v.isLongClickable() : v.isClickable())) {
                AbsListView list = (AbsListView) v.getParent();
                int position = list.getPositionForView(v);
                if (!longPress) list.performItemClick(v, position, list.getItemIdAtPosition(position));
                else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                }
            } else if (longPress) {
                v.performLongClick();
            } else {
                v.performClick();
            }
        }

        /** The phone's address book, once it holds a contact. */
        private TeamTest.ContactsContractProvider contacts;

        /** Permission requests that were answered. */
        private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();

        /** The top activity's permission request that waits for an answer, or null. */
        private ShadowActivity.PermissionsRequest asked() {
            ShadowActivity.PermissionsRequest last = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
            return last == null || answered.contains(last) ? null : last;
        }

        /** Calls a method of the shown page's bridge mafa_app on the bridge's own thread, as the page's script does. */
        private void callPage(String method, String[] args) throws Exception {
            WebView page = (WebView) find(v -> v instanceof WebView && shadowOf((WebView) v).getJavascriptInterface("mafa_app") != null,
                    "no page with the bridge mafa_app");
            Object bridge = shadowOf(page).getJavascriptInterface("mafa_app");
            for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
                if (!m.getName().equals(method) || m.getParameterCount() != args.length) continue;
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    Class<?> t = m.getParameterTypes()[i];
                    String a = args[i].replaceAll("^\"(.*)\"$", "$1"); // "" is an empty text
                    values[i] = t == int.class ? Integer.valueOf(a) : t == long.class ? Long.valueOf(a)
                            : t == boolean.class ? Boolean.valueOf(a) : t == double.class ? Double.valueOf(a) : a;
                }
                Object[] out = new Object[2];
                Thread bridgeThread = new Thread(() -> {
                    try {
                        out[0] = m.invoke(bridge, values);
                    } catch (Exception e) {
                        out[1] = e.getCause() != null ? e.getCause() : e;
                    }
                }, "JavaBridge");
                bridgeThread.start();
                bridgeThread.join();
                if (out[1] != null) throw new IllegalStateException("the bridge's " + method + " failed", (Throwable) out[1]);
                if (m.getReturnType() != void.class) System.out.println("page: " + out[0]);
                return;
            }
            throw new IllegalArgumentException("the bridge has no " + method + " taking " + args.length);
        }

        /** The shown windows, bottom first: activities, dialogs, pop-ups. */
        public List<View> roots() {
            WindowManagerGlobal g = WindowManagerGlobal.getInstance();
            List<View> out = new ArrayList<>();
            for (String name : g.getViewRootNames()) {
                View v = g.getRootView(name);
                if (v != null && v.isShown()) out.add(v);
            }
            return out;
        }

        /** The windows within reach, bottom first: the top activity's own and those over it (what it covers is not). */
        public List<View> reachable() {
            List<View> roots = roots();
            int own = top() == null ? -1 : roots.lastIndexOf(top().getWindow().getDecorView());
            return roots.subList(Math.max(0, own), roots.size());
        }

        /** ID#N: the Nth shown view with that id. */
        private static final java.util.regex.Pattern NTH = java.util.regex.Pattern.compile("(\\w+)#(\\d+)");

        /**
         * A shown view by id name or by its text (or its text with the line breaks left out), searched from the top
         * window down to the top activity's own window.
         */
        public View find(String key) {
            java.util.regex.Matcher nth = NTH.matcher(key);
            if (nth.matches()) { // ID#N: the Nth shown view with that id, from the top
                int[] left = {Integer.parseInt(nth.group(2))};
                return find(v -> nth.group(1).equals(idName(v)) && --left[0] == 0, "no view " + key);
            }
            return find(v -> {
                String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
                return key.equals(idName(v)) || text != null && (key.equals(text) || key.equals(text.replace("\n", "")));
            }, "no view " + key);
        }

        private View find(Predicate<View> which, String none) {
            List<View> roots = reachable();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = find(roots.get(i), which);
                if (v != null) return v;
            }
            throw new IllegalArgumentException(none);
        }

        private View find(View v, Predicate<View> which) {
            if (!v.isShown()) return null;
            if (which.test(v)) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View f = find(g.getChildAt(i), which);
                    if (f != null) return f;
                }
            }
            return null;
        }

        private android.widget.Toast shownToast;

        /** The text of a toast shown since the last look, or null. */
        public String newToast() {
            android.widget.Toast latest = ShadowToast.getLatestToast();
            if (latest == null || latest == shownToast) return null;
            shownToast = latest;
            return ShadowToast.getTextOfLatestToast();
        }

        /** The toasts, posted notifications and page scripts printed so far, and each notification as printed last (title, text, progress). */
        private int toastsPrinted, postsPrinted, scriptsPrinted;
        private final Map<String, String> notified = new HashMap<>();

        public String dump() {
            StringBuilder sb = new StringBuilder();
            Activity top = top();
            newToast();
            List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsPrinted < toasts.size(); toastsPrinted++) {
                sb.append("toast: ").append(text(toasts.get(toastsPrinted))).append('\n');
            }
            for (; postsPrinted < Posted.LOG.size(); postsPrinted++) {
                Object[] n = Posted.LOG.get(postsPrinted);
                Bundle e = ((Notification) n[1]).extras;
                String s = e.getCharSequence(Notification.EXTRA_TITLE) + " | " + e.getCharSequence(Notification.EXTRA_TEXT)
                        + (e.getInt(Notification.EXTRA_PROGRESS_MAX) > 0
                        ? " | " + e.getInt(Notification.EXTRA_PROGRESS) + "/" + e.getInt(Notification.EXTRA_PROGRESS_MAX) : "");
                if (!s.equals(notified.put((String) n[0], s))) sb.append("notification: ").append(s).append('\n');
            }
            for (; scriptsPrinted < PageScripts.RAN.size(); scriptsPrinted++) {
                sb.append("page: ").append(PageScripts.RAN.get(scriptsPrinted)).append('\n');
            }
            ShadowActivity.PermissionsRequest asked = asked();
            if (asked != null) sb.append("permission asked (allow|deny): ").append(String.join(", ", asked.requestedPermissions)).append('\n');
            sb.append("== ").append(top == null ? "(no activity)" : top.getClass().getName()).append('\n');
            for (View root : reachable()) dump(root, 0, sb);
            return sb.toString();
        }

        public void print() {
            System.out.print(dump());
        }

        private static void dump(View v, int depth, StringBuilder sb) {
            if (v.getVisibility() == View.GONE) return;
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            String id = idName(v);
            if (id != null) sb.append(" #").append(id);
            if (v.getVisibility() == View.INVISIBLE) sb.append(" [invisible]");
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                sb.append(" \"").append(((TextView) v).getText()).append('"');
            }
            if (v instanceof TextView && ((TextView) v).getHint() != null) {
                sb.append(" hint=\"").append(((TextView) v).getHint()).append('"');
            }
            sb.append('\n');
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
            }
        }

        /** A toast's text, as Robolectric keeps it. */
        private static String text(android.widget.Toast toast) {
            try {
                return (String) field(Shadow.extract(toast), ShadowToast.class, "text");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private static String idName(View v) {
            if (v.getId() == View.NO_ID) return null;
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
    }
}
