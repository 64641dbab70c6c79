// Stand-in for the Ezviz SDK's Utils (com.videogo.util): dip -> px.
package com.videogo.util;

import android.content.Context;

public class Utils {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
