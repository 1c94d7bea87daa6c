package cn.alrovan.easypay.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Checks for the numbers the pages take, and their toasts.
 */
public class PhoneUtils {
    /**
     * True unless the text is an 11-digit mainland mobile number, 1 then 3 to 9.
     */
    public static boolean isInvalidMobile(String mobile) {
        // matches() needs the whole text: "13800138000" passes, and "+8613800138000" fails.
        return mobile == null || !mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * The device's number as 11 digits, without a +86 or 86 prefix; null when the device does not
     * know it.
     */
    public static String parsePhoneNumber(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^0-9]", "");
        // For example, "+86 138-0013-8000" becomes "8613800138000", which is 13 digits, and then
        // "13800138000". Any other length keeps a leading 86.
        if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        return digits.length() == 0 ? null : digits;
    }

    /**
     * True unless the text is a card expiry written MMYY, month 01 to 12.
     */
    public static boolean isInvalidExpiry(String expiry) {
        // "1226" passes, while "1326" and "12/26" fail. The year is not checked against today.
        return expiry == null || !expiry.matches("(0[1-9]|1[0-2])\\d{2}");
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
