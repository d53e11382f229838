package com.zenlenix.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * <pre>
 *     desc   : folders of the app
 * </pre>
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * @return the main folder of the app, ending with a separator: its folder on the SD card when that is
     * mounted, else its internal files folder
     */
    public static String getAppMainFolder(Context context) {
        File folder = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        if (folder == null) {
            folder = context.getFilesDir();
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath() + File.separator;
    }
}
