/*
 * Reads and writes one private preferences file for the whole app through the application context.
 * get and put choose the typed accessor from the runtime type of the default or the value. A key
 * must therefore be read with a default of the same type it was written with.
 */
package com.be.water_lj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.be.water_lj.MyApp;

import java.util.Map;

/**
 * The app's SharedPreferences. get returns a value of the default's type.
 */
public class SharedpreUtils {
    public static final String FILE_NAME = "water_lj";

    private static SharedPreferences sp() {
        return MyApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A default that is not a Long, Integer, Boolean or Float is cast to String, so any other
        // type throws ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so a null value
            // becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk asynchronously, but the new value is visible to get at once.
        editor.apply();
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static Map<String, ?> getAll() {
        return sp().getAll();
    }
}
