/*
 * Each read and write opens the "config" preferences through BaseApplication's context, so it
 * works only once that context is available. putInfo picks the typed setter from the value's class
 * and applies the change without waiting for disk. getInfo picks the typed getter from the
 * default's class.
 */
package com.belnovo.tianzhixian.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnovo.tianzhixian.activity.BaseApplication;

/**
 * Saved settings, kept in one SharedPreferences file. A value is read with the type of its default.
 */
public class SPUtils {
    private static final String FILE_NAME = "config";

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves a String, Integer, Boolean, Long or Float; a null value removes the key.
     */
    public static void putInfo(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text and must be read
            // back with a String default.
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        editor.apply();
    }

    public static Object getInfo(String key, Object defValue) {
        SharedPreferences sp = sp();
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Defaults other than the four typed ones must be a String or null; reading a key with a
        // default of a different type from the one it was saved with makes SharedPreferences throw
        // ClassCastException.
        return sp.getString(key, (String) defValue);
    }
}
