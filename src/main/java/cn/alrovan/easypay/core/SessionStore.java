/*
 * Lazily created singleton holding one payment session: a key-value map plus a list of open
 * activities used as a stack. PayNavigator pushes, pops and counts activities here; typed getters
 * convert stored numbers or numeric strings and fall back to defaults; clear empties both.
 */
package cn.alrovan.easypay.core;

import android.app.Activity;

import cn.alrovan.easypay.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SessionStore {
    private Map data = new HashMap<>();
    private List activities = new ArrayList<>();

    private SessionStore() {
    }

    static SessionStore instance = null;

    public static SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        Object oIntValue = data.get(key);
        if (oIntValue != null) {
            // A number is truncated to int, e.g. 3.9 becomes 3; a string is parsed, so "42" gives
            // 42 and "abc" throws NumberFormatException; any other type yields defValue.
            int iResult = defValue;
            if (oIntValue instanceof Number) {
                iResult = ((Number) oIntValue).intValue();
            } else if (oIntValue instanceof String) {
                iResult = new Integer((String) oIntValue);
            }
            return iResult;
        }
        return defValue;
    }

    public Object get(String s) {
        return data.get(s);
    }

    public String getString(String key, String defValue) {
        String strRet = getStringValue(key);
        return strRet != null ? strRet : defValue;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void put(String key, Object value) {
        Logger.logVerbose(String.format("setData:%s, %s", key, value));
        data.put(key, value);
    }

    public int getIntValue(String key) {
        return getInt(key, DEFVALUE_FOR_INT);
    }

    /**
     * The default is an int widened to long, so getLongValue returns -1L for a missing key.
     */
    public long getLong(String key, int defValue) {
        Object oIntValue = data.get(key);
        if (oIntValue != null) {
            if (oIntValue instanceof Number) {
                return ((Number) oIntValue).longValue();
            } else if (oIntValue instanceof String) {
                return new Long((String) oIntValue);
            }
        }
        return defValue;
    }

    private static final int DEFVALUE_FOR_INT = -1;

    public void clear() {
        data.clear();
        activities.clear();
    }

    public long getLongValue(String key) {
        return getLong(key, DEFVALUE_FOR_INT);
    }

    /**
     * Removes the most recently added activity; on an empty list it does nothing.
     */
    public void popActivity() {
        if (activities.size() >= 1)
            activities.remove(activities.size() - 1);
    }

    public String getStringValue(String key) {
        Object value = data.get(key);
        String strValue = null;
        if (value != null) {
            if (value instanceof String) {
                strValue = (String) value;
            } else {
                // Numbers are formatted whole, so 3.7 stays "3.7" and a long keeps all its digits.
                strValue = String.valueOf(value);
            }

        }

        return strValue;
    }

    public boolean hasSingleActivity() {
        return activities.size() == 1;
    }

    /**
     * Returns the live list, so changes made by the caller alter the store's stack.
     */
    public List getActivities() {
        return activities;
    }
}
