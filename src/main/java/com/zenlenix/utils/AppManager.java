package com.zenlenix.utils;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * <pre>
 *     desc   : stack of the living activities (BaseAppCompatActivity adds and removes itself)
 * </pre>
 */
public class AppManager {

    private static volatile AppManager sInstance;

    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    sInstance = new AppManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivityStack.push(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * finishes every activity in the stack
     */
    public void terminateAllActivity() {
        List<Activity> activities;
        synchronized (this) {
            activities = new ArrayList<>(mActivityStack);
            mActivityStack.clear();
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * leaves the app: finishes every activity and, with killProcess, ends the process as well
     */
    public void exit(boolean killProcess) {
        terminateAllActivity();
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }
}
