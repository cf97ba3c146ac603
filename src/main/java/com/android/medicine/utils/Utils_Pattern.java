/*
 * Static checks on a phone number string and a password string, each matched in full against a
 * regular expression.
 */
package com.android.medicine.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils_Pattern {

    /**
     * 检查手机号码
     *
     * @param phoneNumerS 手机号码
     * @return
     */
    public static boolean checkPhoneNumber(String phoneNumerS) {
        // matches() requires the whole string to fit, so the input must be exactly 11 digits
        // starting with 1: 13800000000 passes, and 1380000000 fails with only 10.
        Pattern p = Pattern.compile("[1][0123456789]\\d{9}");
        // Pattern.matcher throws NullPointerException on null input, so callers must pass a
        // non-null string.
        Matcher matcher = p.matcher(phoneNumerS);
        return matcher.matches();
    }

    /**
     * 检查密码
     *
     * @param password 密码
     * @return
     */
    public static boolean checkPassword(String password) {
        // The string must be 6 to 16 ASCII letters or digits: abc123 passes, abc12 fails with 5
        // characters, and abc_123 fails because of the underscore.
        Pattern p = Pattern.compile("^[A-Za-z0-9]{6,16}+$");
        Matcher matcher = p.matcher(password);
        return matcher.matches();
    }

}
