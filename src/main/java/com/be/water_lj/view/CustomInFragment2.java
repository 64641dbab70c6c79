/*
 * A fixed content block that only inflates its layout; it reads no attributes and holds no view
 * references.
 */
package com.be.water_lj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import cn.droidlover.xdroidmvp.base.BaseCustomView;

import com.be.water_lj.R;

public class CustomInFragment2 extends BaseCustomView {

  @Override
  public int getContentView() {
    return R.layout.view_in_fragment2;
  }

  /**
   * Empty because nothing in the layout needs lookup or setup after inflation.
   */
  @Override
  public void initView(View root, TypedArray typedArray) {

  }


  public CustomInFragment2(Context context) {
    super(context);
  }

  public CustomInFragment2(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

}
