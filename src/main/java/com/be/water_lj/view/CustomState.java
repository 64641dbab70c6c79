/*
 * A status badge: initView finds its container and text, and setState repaints them as offline (0)
 * or monitoring (1) with fixed labels. initView must therefore run before setState.
 */
package com.be.water_lj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.BaseCustomView;

import com.be.water_lj.R;

public class CustomState extends BaseCustomView {

  /**
   * Holds the last value given to setState, even a value other than 0 or 1, which leaves the views
   * untouched.
   */
  public int state;
  public TextView statusText;
  public RelativeLayout container;

  @Override
  public int getContentView() {
    return R.layout.view_state;
  }

  @Override
  public int[] getStyleable() {
    return R.styleable.customButtonState;
  }

  public CustomState(Context context) {
    super(context);
  }

  public CustomState(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void initView(View root, TypedArray typedArray) {
    statusText = root.findViewById(R.id.statusText);
    container = root.findViewById(R.id.container);
  }


  /**
   * Unlike CustomCheckState.updateState, the text here is fixed per state rather than passed in,
   * though both read the customButtonState attributes.
   */
  public void setState(int state) {
    this.state = state;

    if (state == 0) {
      container.setBackground(getResources().getDrawable(R.drawable.shape_state_bg_logout));
      statusText.setTextColor(getResources().getColor(R.color.color_C1E8FF));
      statusText.setText("离线");
    }

    if (this.state == 1) {
      container.setBackground(getResources().getDrawable(R.drawable.shape_state_bg));
      statusText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
      statusText.setText("监控");
    }
  }
}
