package com.zenlenix.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * <pre>
 *     desc   : checks and tidying of mainland China mobile numbers
 * </pre>
 */
public class RegularExpUtils {

    /**
     * 11 digits: 1, then 3-9, then 9 digits
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegularExpUtils() {
    }

    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    /**
     * @return the number with its middle four digits hidden, 138****1234; other text as it is
     */
    public static String visiablePhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * @return the mobile number in the text (spaces, dashes and a leading +86 dropped), "" when it holds none
     */
    public static String getNumbers(String text) {
        if (text == null) {
            return "";
        }
        String digits = text.replaceAll("\\D", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return isMobile(digits) ? digits : "";
    }
}
