/*
 * A two-state chip with a background container, a status text and a badge. initView looks up the
 * three views, and updateState then repaints them for state 0 or 1, so initView must run before
 * any updateState call.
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

public class CustomCheckState extends BaseCustomView {

  /**
   * Last value passed to updateState. Values other than 0 or 1 are stored but change nothing on
   * screen.
   */
  public int state;
  public TextView statusText, badgeView;
  public RelativeLayout container;

  @Override
  public int getContentView() {
    return R.layout.view_check_state;
  }

  @Override
  public int[] getStyleable() {
    return R.styleable.customButtonState;
  }

  public CustomCheckState(Context context) {
    super(context);
  }

  public CustomCheckState(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void initView(View root, TypedArray typedArray) {
    statusText = root.findViewById(R.id.statusText);
    container = root.findViewById(R.id.container);
    badgeView = root.findViewById(R.id.badge_view);
  }


  /**
   * State 0 uses the logout background, grey text and no badge. State 1 uses the checked
   * background, white text and a visible badge. str is only shown in those two cases.
   */
  public void updateState(int state, String str){
    this.state = state;

    if (state == 0) {
      container.setBackground(getResources().getDrawable(R.drawable.shape_checkd_bg_logout));
      statusText.setTextColor(getResources().getColor(R.color.color_666));
      badgeView.setVisibility(GONE);
      statusText.setText(str);
    }

    if (this.state == 1) {
      container.setBackground(getResources().getDrawable(R.drawable.shape_checkd_bg));
      statusText.setTextColor(getResources().getColor(R.color.color_FFF));
      badgeView.setVisibility(VISIBLE);
      statusText.setText(str);
    }
  }
}
