/*
 * Tests whether a string is null or empty after trimming whitespace.
 */
package com.drasavia.doctor.utils;

public class StringUtils {

    /**
     * 字符串是否为空：null, "" or only blanks.
     */
    public static boolean isEmptyOrNull(String str) {
        return str == null || str.trim().length() == 0;
    }
}
