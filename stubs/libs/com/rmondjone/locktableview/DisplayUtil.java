// Stand-in for DisplayUtil of the LockTableView library (com.rmondjone.locktableview): screen figures and px -> dip.
package com.rmondjone.locktableview;

import android.content.Context;

public class DisplayUtil {
    /** screen width px, screen height px, density dpi, screen width dip, screen height dip */
    public static int a, b, d, e, f;
    /** density */
    public static float c;

    /** px2dip */
    public static int b(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
