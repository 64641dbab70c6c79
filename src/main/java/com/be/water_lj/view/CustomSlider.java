/*
 * A selectable item with a title and an indicator bar, shown blue when selected. It reads its
 * group key, position, title and initial selection from XML. It then listens on the shared bus for
 * SliderEvent, and an event for its key selects it only when the event's progress equals its
 * position. The subscription ends when the view is detached.
 */
package com.be.water_lj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.BaseCustomView;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.be.water_lj.R;
import com.be.water_lj.event.SliderEvent;
import com.blankj.rxbus.RxBus;

public class CustomSlider extends BaseCustomView {
  public boolean visible;
  public int position;
  public String key;
  public String title;

  /**
   * Filled by CustomSlider_ViewBinding. initView uses both fields without looking them up, so
   * binding must happen first.
   */
  @BindView(R.id.sliderView)
  public View sliderView;
  @BindView(R.id.titleView)
  public TextView titleView;

  @Override
  public int getContentView() {
    return R.layout.view_slider;
  }

  @Override
  public int[] getStyleable() {
    return R.styleable.customSlider;
  }

  @Override
  public void initView(View root, TypedArray typedArray) {
    position = typedArray.getInt(2, 0);
    key = typedArray.getString(1);

    title = typedArray.getString(3);
    titleView.setText(title);

    visible = typedArray.getBoolean(0, false);
    if (visible) {
      sliderView.setVisibility(View.VISIBLE);
      titleView.setTextColor(0xFF3A95FE);
    } else {
      // INVISIBLE rather than GONE keeps the bar's space, so the title does not shift when the
      // selection changes.
      sliderView.setVisibility(View.INVISIBLE);
      titleView.setTextColor(0xFF7E7C7D);
    }

    BusProvider.getBus().subscribe(this, new RxBus.Callback<SliderEvent>() {
      @Override
      public void onEvent(SliderEvent event) {
        // Example: with key "level" and position 2, a "level" event with progress 2 highlights
        // this item, and progress 1 dims it. Events for other keys leave it unchanged.
        if (event.getLabel().equals(key)) {
          if (position == event.getProgress()) {
            sliderView.setVisibility(View.VISIBLE);
            titleView.setTextColor(0xFF3A95FE);
          } else  {
            sliderView.setVisibility(View.INVISIBLE);
            titleView.setTextColor(0xFF7E7C7D);
          }
        }
      }
    });
  }


  public CustomSlider(Context context) {
    super(context);
  }

  public CustomSlider(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    BusProvider.getBus().unregister(this);
  }
}
