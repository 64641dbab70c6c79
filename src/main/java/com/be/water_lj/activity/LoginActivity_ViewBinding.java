/*
 * Connects LoginActivity's eleven view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type;
 * Utils.findRequiredViewAsType fails when a view is missing or of another type, and its message
 * names the field through the string passed here. unbind sets every field to null and can succeed
 * once only.
 */
package com.be.water_lj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  public LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.usernameTag = Utils.findRequiredViewAsType(source, R.id.usernameTag, "field 'usernameTag'", TextView.class);
    target.passwordTag = Utils.findRequiredViewAsType(source, R.id.passwordTag, "field 'passwordTag'", TextView.class);
    target.remPass = Utils.findRequiredViewAsType(source, R.id.remPass, "field 'remPass'", CheckBox.class);
    target.autoLogin = Utils.findRequiredViewAsType(source, R.id.autoLogin, "field 'autoLogin'", CheckBox.class);
    target.loginAnim = Utils.findRequiredViewAsType(source, R.id.loginAnim, "field 'loginAnim'", LinearLayout.class);
    target.clearUser = Utils.findRequiredViewAsType(source, R.id.clearUser, "field 'clearUser'", AppCompatImageView.class);
    target.clearPass = Utils.findRequiredViewAsType(source, R.id.clearPass, "field 'clearPass'", AppCompatImageView.class);
    target.showPass = Utils.findRequiredViewAsType(source, R.id.showPass, "field 'showPass'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.userName = null;
    target.password = null;
    target.usernameTag = null;
    target.passwordTag = null;
    target.remPass = null;
    target.autoLogin = null;
    target.loginAnim = null;
    target.clearUser = null;
    target.clearPass = null;
    target.showPass = null;
  }
}
