/*
 * A ViewPager that leaves horizontal drags to certain embedded views, so they can pan instead of
 * flipping pages.
 */
package com.be.water_lj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

  public CustomViewPager(Context context) {
    super(context);
  }

  public CustomViewPager(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  // Maps, flippers and web views handle horizontal drags themselves
  @Override
  public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    // Matching uses exact class names, so subclasses such as RoomWebView fall through to the
    // default check of scrollable descendants.
    if (v.getClass().getName().equals("com.amap.api.maps2d.MapView")
        || v.getClass().getName().equals("android.widget.ViewFlipper")
        || v.getClass().getName().equals("android.webkit.WebView")) {
      return true;
    }
    return super.canScroll(v, checkV, dx, x, y);
  }

}
