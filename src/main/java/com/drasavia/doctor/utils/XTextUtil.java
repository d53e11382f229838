/*
 * Wraps each occurrence of a substring in an HTML font tag with a fixed color, for text rendered
 * as HTML; the two methods differ only in color.
 */
package com.drasavia.doctor.utils;

import android.text.TextUtils;

public class XTextUtil {
    public static String changeTextColor(String str, String str1) {

        String res;
        // An empty argument or no match returns str unchanged; each wrapped match gains a trailing
        // space inside the tag.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str1)) return str;
        if (str.contains(str1)) {
            res = str.replace(str1, "<font color=\"#f5bc2a\">" + str1 + " </font>");
        } else {
            res = str;
        }
        return res;
    }

    public static String changeTextColor2(String str, String str1) {

        String res;
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str1)) return str;
        if (str.contains(str1)) {
            res = str.replace(str1, "<font color=\"#20be7e\">" + str1 + " </font>");
        } else {
            res = str;
        }
        return res;
    }


}
