/*
 * Holds app-wide values computed once: the app folder name and path, whether external storage is
 * mounted, and the screen size. getInstance creates the single instance lazily from the
 * application context, and getCommonParams supplies the parameter added to requests.
 */
package com.drasavia.doctor.utils;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.drasavia.doctor.base.BaseApplication;
import com.zenlenix.base.GlobalObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局变量：应用文件夹、存储卡是否可用、屏幕宽高
 * <p>
 * Created on first getInstance(), which BaseApplication.init() calls after it has set its own
 * instance, so the application context is available here.
 */
public class GlobalVar extends GlobalObject {

    /**
     * 应用在存储卡上的文件夹名
     */
    public static final String APP_FOLDER_NAME = "DrasaviaDoctor";

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance from any
     * thread.
     */
    private static volatile GlobalVar sGlobalVar;

    public static GlobalVar getInstance() {
        if (sGlobalVar == null) {
            synchronized (GlobalVar.class) {
                if (sGlobalVar == null) {
                    sGlobalVar = new GlobalVar(BaseApplication.getInstance());
                }
            }
        }
        return sGlobalVar;
    }

    private GlobalVar(Context context) {
        mAppFolderName = APP_FOLDER_NAME;
        mIsExternalAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        mAppFolderPath = XFileUtil.getAppFolder(context);
        // Width and height are read in pixels at creation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    /**
     * 公共参数：每个请求都带的 deviceFlag（见 RequestTool）
     */
    @Override
    public Map<String, String> getCommonParams() {
        // A new map is built on each call, so a caller can add to it without changing what others
        // get.
        Map<String, String> params = new HashMap<>();
        params.put("deviceFlag", "e");
        return params;
    }
}
