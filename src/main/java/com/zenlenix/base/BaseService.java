package com.zenlenix.base;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * <pre>
 *     desc   : service base with a toast helper
 * </pre>
 */
public abstract class BaseService extends Service {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * shows a short toast; may be called from any thread
     */
    protected void showToast(final String msg) {
        mMainHandler.post(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }
}
