/*
 * A header bar whose title and icon come from XML attributes: initView finds the two views and
 * fills them from the styleable array, the title at index 1 and the icon at index 0.
 */
package com.be.water_lj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.BaseCustomView;

import com.be.water_lj.R;

public class CustomHeader extends BaseCustomView {

  public TextView titleView;
  public ImageView iconView;
  public Drawable icon;
  public String title;
  /**
   * Assigned only in the single-argument constructor, so it stays null when the header is inflated
   * from XML.
   */
  public Context context;

  @Override
  public int getContentView() {
    return R.layout.view_header;
  }

  @Override
  public int[] getStyleable() {
    return R.styleable.customHeader;
  }

  public CustomHeader(Context context) {
    super(context);
    this.context = context;
  }

  public CustomHeader(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void initView(View root, TypedArray typedArray) {
    titleView = root.findViewById(R.id.titleView);
    title  = typedArray.getString(1);
    titleView.setText(title);

    iconView = root.findViewById(R.id.headerIcon);
    icon = typedArray.getDrawable(0);
    iconView.setImageDrawable(icon);
  }


}
