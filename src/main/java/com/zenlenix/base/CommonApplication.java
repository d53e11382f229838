package com.zenlenix.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * <pre>
 *     desc   : application base: onCreate runs onApplicationCreate() and then init()
 * </pre>
 */
public abstract class CommonApplication extends Application {

    /**
     * global params of the app (folders, screen size, common request params), set by the subclass in init()
     */
    protected GlobalObject mGlobalObject;

    @Override
    public void onCreate() {
        super.onCreate();
        onApplicationCreate();
        init();
    }

    /**
     * called first in onCreate, before init()
     */
    protected void onApplicationCreate() {
    }

    /**
     * initialise the app here
     */
    protected abstract void init();

    /**
     * @return true when the app runs as a debug build
     */
    public boolean isInDebugMode() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
