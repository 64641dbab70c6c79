// Stand-in for LFilePicker's com.leon.lfilepickerlibrary.utils.StringUtils: the empty check its callers use.
package com.leon.lfilepickerlibrary.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
