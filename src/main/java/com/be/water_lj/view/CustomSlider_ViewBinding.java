/*
 * Butter Knife binder for CustomSlider: the constructor fills the two view fields from the source
 * view, and unbind clears them once.
 */
package com.be.water_lj.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class CustomSlider_ViewBinding implements Unbinder {
  public CustomSlider target;

  public CustomSlider_ViewBinding(CustomSlider target, View source) {
    this.target = target;

    // Throws if the id is absent under source, naming the field in the message.
    target.sliderView = Utils.findRequiredView(source, R.id.sliderView, "field 'sliderView'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomSlider target = this.target;
    // A second unbind throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderView = null;
    target.titleView = null;
  }
}
