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
  public LoginActivity target;

  /**
   * target's fields are assigned in place, and target is also kept in this object.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginBtn = Utils.c(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.userName = Utils.c(source, R.id.userName, "field 'userName'", EditText.class);
    target.password = Utils.c(source, R.id.password, "field 'password'", EditText.class);
    target.usernameTag = Utils.c(source, R.id.usernameTag, "field 'usernameTag'", TextView.class);
    target.passwordTag = Utils.c(source, R.id.passwordTag, "field 'passwordTag'", TextView.class);
    target.remPass = Utils.c(source, R.id.remPass, "field 'remPass'", CheckBox.class);
    target.autoLogin = Utils.c(source, R.id.autoLogin, "field 'autoLogin'", CheckBox.class);
    target.loginAnim = Utils.c(source, R.id.loginAnim, "field 'loginAnim'", LinearLayout.class);
    target.clearUser = Utils.c(source, R.id.clearUser, "field 'clearUser'", AppCompatImageView.class);
    target.clearPass = Utils.c(source, R.id.clearPass, "field 'clearPass'", AppCompatImageView.class);
    target.showPass = Utils.c(source, R.id.showPass, "field 'showPass'", AppCompatImageView.class);
  }
}
