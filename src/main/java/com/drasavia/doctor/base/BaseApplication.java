/*
 * Application subclass that stores a static instance and creates notification channels on API 26
 * and later. It also sets the default SmartRefreshLayout header and footer, calls
 * XFileUtil.initFileFolder and installs a CrashHandler. Debug state comes from isInDebugMode,
 * which returns false here, so JLog, Jlog and the WebView debugging branch receive or skip on
 * false. X5 and Bugly setup are left to the public intX5 and initBugly calls.
 */
package com.drasavia.doctor.base;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.zenlenix.base.CommonApplication;
import com.zenlenix.utils.AppManager;
import com.zenlenix.utils.CrashHandler;
import com.zenlenix.utils.JLog;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.MainActivity;
import com.drasavia.doctor.utils.GlobalVar;
import com.drasavia.doctor.utils.XFileUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTagPushShare;
import com.drasavia.doctor.utils.net.Jlog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : app基类
 * </pre>
 */

public class BaseApplication extends CommonApplication {
    /**
     * Set in init, so getInstance returns null until init has run.
     */
    private static BaseApplication sBaseApplication;
    /**
     * Counts activities that have started and not yet stopped; only the lifecycle callback below
     * changes it.
     */
    private int appCount = 0;
    private boolean hasInitX5 = false;   //是否初始化过x5

    public static BaseApplication getInstance() {
        return sBaseApplication;
    }

    @Override
    protected void onApplicationCreate() {
        super.onApplicationCreate();
        JLog.setEnable(isInDebugMode());
    }

    @Override
    protected void init() {
        sBaseApplication = this;
        // Assigned before CrashHandler.init below reads mAppFolderName from it.
        mGlobalObject = GlobalVar.getInstance();

        // NotificationChannel exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) cratNotification();

        initSmartRefreshLayout();
        XFileUtil.initFileFolder(this);
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this, mGlobalObject.mAppFolderName, getString(R.string.crash_occur_toast), isInDebugMode(), () -> {
            AppManager appManager = AppManager.getInstance();
            appManager.exit(true);
        });
        Jlog.INSTANCE.needShowLog(isInDebugMode());
        if (isInDebugMode()) {
            // 开启系统webview调试
            WebView.setWebContentsDebuggingEnabled(true);
            // 开启x5 webview调试
            com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    public void intX5() {
        // Repeat calls return here, so X5 setup runs at most once per process. The flag is set
        // right after initX5Environment is called, not when its callbacks fire.
        if (hasInitX5) {
            return;
        }

        QbSdk.setDownloadWithoutWifi(false);//非wifi情况下，不主动下载x5内核
        //搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
        hasInitX5 = true;
    }

    public void initBugly() {
        Beta.autoCheckUpgrade = true;
        Beta.autoDownloadOnWifi = true;
        Beta.enableHotfix = false;
        // initDelay is 2 * 1000 = 2000 ms and upgradeCheckPeriod is 3000 ms.
        Beta.initDelay = 2 * 1000L;
        Beta.upgradeCheckPeriod = 3 * 1000L;
        Beta.largeIconId = R.mipmap.logo2;
        Beta.smallIconId = R.mipmap.logo2;
        Beta.defaultBannerId = R.mipmap.logo2;
        Beta.upgradeDialogLayoutId = R.layout.view_app_upgrade_dialog;
        // The upgrade dialog may appear only on these two activities.
        Beta.canShowUpgradeActs.add(LoginActivity.class);
        Beta.canShowUpgradeActs.add(MainActivity.class);

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel("唯一渠道");
        strategy.setAppVersion("3.7.1");
        strategy.setAppPackageName("com.drasavia.doctor");
        strategy.setAppReportDelay(10000);
        CrashReport.initCrashReport(this, strategy);
        // The app ID is chosen by isInDebugMode, which is false here, so the release ID is used
        // and the debug flag passed is false.
        Bugly.init(this, isInDebugMode() ? "YOUR_DEBUG_BUGLY_APP_ID" : "YOUR_RELEASE_BUGLY_APP_ID", isInDebugMode());
    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initSmartRefreshLayout() {
        // These are static defaults, so every SmartRefreshLayout without its own header or footer
        // gets a ClassicsHeader in primary and white and a ClassicsFooter with drawable size 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
            return new ClassicsHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter footer = new ClassicsFooter(context).setDrawableSize(20);
            return footer;
        });
    }

    private void cratNotification() {
        // Creating an existing channel id again on a later start updates its name but keeps the
        // importance the user may have changed.
        createNotificaitonChannel("notifition_1", "important", NotificationManager.IMPORTANCE_HIGH);
        createNotificaitonChannel("notifition_2", "default", NotificationManager.IMPORTANCE_DEFAULT);
        createNotificaitonChannel("notifition_3", "others", NotificationManager.IMPORTANCE_LOW);
    }

    @Override
    public boolean isInDebugMode() {
        return false;
    }

    private void createNotificaitonChannel(String id, String name, int importance) {
        NotificationChannel notificatinChanel = new NotificationChannel(id, name, importance);
        NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager.createNotificationChannel(notificatinChanel);
    }

    /**
     * 借助于activity生命周期管理监听app处于前台或者后台
     */
    private void initBackgroundCallBack() {
        // Counting starts rather than resumes spans screen changes. When going from A to B, B
        // starts (count 2) before A stops (count 1), so no background event is posted. Pressing
        // Home stops the last activity, which brings the count to 0 and posts APP_TO_BACKGROUND.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                if (appCount == 1) {
                    //从后台返回到前台
                    EventBus.getDefault().post(new EventBusTagPushShare(EventBusTagPushShare.APP_TO_FOREGROUND));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // This must be registered before any activity starts, or a stop can push the count
                // below zero.
                appCount--;
                if (appCount == 0) {
                    //app进入后台
                    EventBus.getDefault().post(new EventBusTagPushShare(EventBusTagPushShare.APP_TO_BACKGROUND));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


}
