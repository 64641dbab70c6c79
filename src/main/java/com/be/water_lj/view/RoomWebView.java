/*
 * A WebView that can be told to swallow ACTION_CANCEL touch events.
 */
package com.be.water_lj.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class RoomWebView extends WebView {
  public RoomWebView(Context context) {
    super(context);
  }
  /**
   * When true, a cancel event is consumed here and never reaches WebView's own handling. It is
   * false by default.
   */
  public boolean interceptCancel;


  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if(event.getAction() == MotionEvent.ACTION_CANCEL && interceptCancel){
      return true;
    }
    return super.onTouchEvent(event);
  }



}
