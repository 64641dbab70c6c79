/*
 * Writes debug-level log lines, and a null message is logged as the text "null".
 */
package com.be.water_lj.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
