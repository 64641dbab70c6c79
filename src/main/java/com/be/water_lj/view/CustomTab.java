/*
 * A tab with an icon and a label that starts unselected and listens for TabChangeEvent on the
 * shared bus. The tab whose index equals the event's tab index turns selected with a blue label,
 * and every other subscribed tab resets to grey. It unsubscribes when detached.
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
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.be.water_lj.R;
import com.be.water_lj.event.TabChangeEvent;
import com.blankj.rxbus.RxBus;

public class CustomTab extends BaseCustomView {

  public ImageView iconView;
  public Drawable icon;
  public TextView labelView;
  /**
   * Read from attribute 1 with default 0, so tabs that omit it all react as tab 0.
   */
  public int index;

  @Override
  public int getContentView() {
    return R.layout.view_tab;
  }

  @Override
  public int[] getStyleable() {
    return R.styleable.customTab;
  }

  @Override
  public void initView(View root, TypedArray typedArray) {
    iconView = root.findViewById(R.id.tabIcon);
    icon = typedArray.getDrawable(0);
    iconView.setImageDrawable(icon);
    // Starts unselected, so a state-list icon shows its plain look until the first event arrives.
    iconView.setSelected(false);

    labelView = root.findViewById(R.id.tabLabel);
    labelView.setTextColor(0xFF838385);
    labelView.setText(typedArray.getString(2));

    index = typedArray.getInt(1, 0);

    BusProvider.getBus().subscribe(this, new RxBus.Callback<TabChangeEvent>() {
      @Override
      public void onEvent(TabChangeEvent event) {
        if (index == event.getTabIndex()) {
          iconView.setSelected(true);
          labelView.setTextColor(0xFF1769FF);
        } else {
          iconView.setSelected(false);
          labelView.setTextColor(0xFF838385);
        }
      }
    });
  }


  public CustomTab(Context context) {
    super(context);
  }

  public CustomTab(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    BusProvider.getBus().unregister(this);
  }
}
