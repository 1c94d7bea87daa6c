/*
 * Reads per-session settings by fixed string keys from the "userinfo" map kept in SessionStore.
 * Typed getters cast the raw value and substitute a default when it is missing: true for the
 * encrypt, data-check and hash switches, false for auto-fill, an empty string for the text fields,
 * and none for getUrl. The store is read through its static field, so SessionStore.getInstance
 * must have run first.
 */
package cn.alrovan.easypay.core;

import java.util.Map;

public class DebugConfig {
    final static String url = "DEBUG_URL";
    final static String checkData = "DEBUG_CHECKDATA";
    final static String autoFill = "DEBUG_AUTOFILL";
    final static String cardNum = "DEBUG_CARDNUM";
    final static String idNo = "DEBUG_IDNO";
    final static String name = "DEBUG_NAME";
    final static String phone = "DEBUG_PHONE";
    final static String encrypt = "DEBUG_ENCRYPT";
    final static String hash = "DEBUG_HASH";
    /**
     * Keeps only the map from the latest lookup.
     */
    static Map userInfo = null;

    public static Object getUserInfo(String key) {
        // The map is read again from the session on each call, so every payment uses its own
        // order's settings; it needs "userinfo" to be present, or a NullPointerException follows.
        userInfo = (Map) SessionStore.instance.get("userinfo");
        return userInfo.get(key);
    }

    public static Object getUserInfoOrDefault(String key, Object defValue) {
        Object ret = getUserInfo(key);
        return ret != null ? ret : defValue;
    }

    public static String getUrl() {
        return (String) getUserInfo(url);
    }

    /**
     * The cast expects a Boolean; a stored String such as "false" throws ClassCastException.
     */
    public static boolean isEncrypt() {
        return (Boolean) getUserInfoOrDefault(encrypt, true);
    }

    public static boolean isCheckData() {
        return (Boolean) getUserInfoOrDefault(checkData, true);
    }

    public static boolean isHash() {
        return (Boolean) getUserInfoOrDefault(hash, true);
    }
    public static boolean isAutoFill() {
        return (Boolean) getUserInfoOrDefault(autoFill, false);
    }

    public static String getCardNum() {
        return (String) getUserInfoOrDefault(cardNum, "");
    }

    public static String getIdNo() {
        return (String) getUserInfoOrDefault(idNo, "");
    }

    public static String getName() {
        return (String) getUserInfoOrDefault(name, "");
    }

    public static String getPhone() {
        return (String) getUserInfoOrDefault(phone, "");
    }
}
