// Stand-in for DisplayUtil of the LockTableView library (com.rmondjone.locktableview): screen figures and px -> dip.
package com.rmondjone.locktableview;

import android.content.Context;

public class DisplayUtil {
    public static int screenWidthPx, screenHightPx, densityDPI, screenWidthDip, screenHightDip;
    public static float density;

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
