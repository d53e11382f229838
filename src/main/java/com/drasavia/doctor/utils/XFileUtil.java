/*
 * Builds the app's folder paths under one root and creates the folders on disk. getAppFolder picks
 * the root, and each getter adds its subfolder name and makes sure it exists through getFolder.
 * initFileFolder creates all of these folders at startup.
 */
package com.drasavia.doctor.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用文件夹。每个 get 方法返回以分隔符结尾的路径，调用方直接拼接文件名。
 */
public class XFileUtil {

    private static final String FOLDER_MATISSE = "matisse";
    private static final String FOLDER_AUDIO = "audio";
    private static final String FOLDER_DOWNLOAD = "download";
    private static final String FOLDER_MAIN_PIC = "pic";

    /**
     * 创建应用的各个文件夹，在 Application 初始化时调用
     */
    public static void initFileFolder(Context context) {
        mkdirs(getAppFolder(context));
        mkdirs(getMatisseFileFolder(context));
        mkdirs(getAudioFileFolder(context));
        mkdirs(getDownLoadFileFolder(context));
        mkdirs(getMainPicFileFolder(context));
    }

    /**
     * 应用根文件夹：存储卡可用时在应用的外部文件目录下，否则在内部文件目录下，名为 GlobalVar.APP_FOLDER_NAME
     */
    public static String getAppFolder(Context context) {
        File root = null;
        // External files are used only while storage is mounted, and getExternalFilesDir can still
        // return null, which falls back to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        // The result ends in a separator, for example <root>/DrasaviaDoctor/, so callers append
        // names directly.
        return root.getAbsolutePath() + File.separator + GlobalVar.APP_FOLDER_NAME + File.separator;
    }

    /**
     * 拍照、裁剪图片的保存文件夹
     */
    public static String getMatisseFileFolder(Context context) {
        return getFolder(context, FOLDER_MATISSE);
    }

    /**
     * 音频文件夹
     */
    public static String getAudioFileFolder(Context context) {
        return getFolder(context, FOLDER_AUDIO);
    }

    /**
     * 下载文件夹
     */
    public static String getDownLoadFileFolder(Context context) {
        return getFolder(context, FOLDER_DOWNLOAD);
    }

    /**
     * 保存图片（如二维码）的文件夹
     */
    public static String getMainPicFileFolder(Context context) {
        return getFolder(context, FOLDER_MAIN_PIC);
    }

    /**
     * The folder is created here too, so a path handed out always exists.
     */
    private static String getFolder(Context context, String name) {
        // The root is worked out again on each call, so a getter follows the current storage
        // state; with name audio the path is <root>/DrasaviaDoctor/audio/.
        String path = getAppFolder(context) + name + File.separator;
        mkdirs(path);
        return path;
    }

    private static void mkdirs(String path) {
        File file = new File(path);
        // An existing folder is left alone, and mkdirs also creates any missing parents, such as
        // the app folder.
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
