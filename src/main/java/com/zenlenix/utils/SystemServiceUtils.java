package com.zenlenix.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * <pre>
 *     desc   : helpers over system services
 * </pre>
 */
public class SystemServiceUtils {

    private SystemServiceUtils() {
    }

    /**
     * puts the text on the clipboard
     */
    public static void copyTextToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
