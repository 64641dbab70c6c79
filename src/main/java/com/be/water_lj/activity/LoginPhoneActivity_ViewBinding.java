/*
 * Binds LoginPhoneActivity's single field passLoginBtn to the pass_login_btn view, which must be a
 * TextView; unbind nulls it, and a second call throws IllegalStateException.
 */
package com.be.water_lj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  public LoginPhoneActivity target;

  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target, View source) {
    this.target = target;

    target.passLoginBtn = Utils.findRequiredViewAsType(source, R.id.pass_login_btn, "field 'passLoginBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passLoginBtn = null;
  }
}
