// Stand-in for LFilePicker's com.leon.lfilepickerlibrary.utils.StringUtils, under the name its callers use (a = is empty).
package com.leon.lfilepickerlibrary.utils;

public class StringUtils {
    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
