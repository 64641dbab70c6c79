/*
 * Drives the sign-in screen around one stored User read and written through ContextUserUtils.
 * initData fills the fields from that user, wires the field watchers and buttons, and calls login
 * at once when the stored user has auto-login on. login passes the credentials to ApiManager. Its
 * success callback posts a message to handler for the success toast, then merges the result into a
 * User and saves it; its failure callback only shows the server message and hides the progress
 * view. onCreate styles the status bar and may ask SophixManager for a new patch, based on a saved
 * timestamp, and onDestroy empties the handler's queue.
 */
package com.be.water_lj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.R2;
import com.be.water_lj.api.ApiManager;
import com.be.water_lj.api.core.exception.ApiException;
import com.be.water_lj.api.core.listener.OnApiFailListener;
import com.be.water_lj.api.core.listener.OnApiSuccessListener;
import com.be.water_lj.base.AppUtil;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.model.User;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.Encryption;
import com.be.water_lj.utils.NetUtils;
import com.be.water_lj.utils.SharedpreUtils;
import com.be.water_lj.utils.ToastUtil;
import com.be.water_lj.utils.ViewUtils;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.taobao.sophix.SophixManager;

import java.util.Date;
import java.util.HashMap;

/**
 * Login screen. It restores saved credentials and can log in automatically. On success it stores
 * the user as JSON, opens MainActivity and finishes itself.
 */
public class LoginActivity extends XActivity {

    @BindView(R2.id.loginBtn)
    public Button loginBtn;
    @BindView(R2.id.userName)
    public EditText userName;
    @BindView(R2.id.password)
    public EditText password;
    @BindView(R2.id.usernameTag)
    public TextView usernameTag;
    @BindView(R2.id.passwordTag)
    public TextView passwordTag;
    @BindView(R2.id.remPass)
    public CheckBox remPass;
    @BindView(R2.id.autoLogin)
    public CheckBox autoLogin;
    @BindView(R2.id.loginAnim)
    public LinearLayout loginAnim;
    @BindView(R2.id.clearUser)
    public AppCompatImageView clearUser;
    @BindView(R2.id.clearPass)
    public AppCompatImageView clearPass;
    @BindView(R2.id.showPass)
    public AppCompatImageView showPass;

    /**
     * True while the password is shown as plain text; only the showPass click handler flips it,
     * and it starts false, so the first tap reveals the password.
     */
    public boolean passwordVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Stops at the first failing field, shows that field's error tag and returns false, so at most
     * one tag appears per call. A username needs 2 to 36 characters; a password must be non-empty
     * with 4 to 36 characters. For example "ab" with "abc" passes the name check but fails on the
     * password, whose length is 3. Lengths are counted on the text as given, so spaces count.
     */
    public final boolean validateFields(String username, String password) {
        if (username.length() < 2 || username.length() > 36) {
            usernameTag.setText("用户名不正确");
            usernameTag.setVisibility(View.VISIBLE);
            return false;
        }
        if (StringUtils.isEmpty(password) || password.length() < 4 || password.length() > 36) {
            passwordTag.setText("密码不正确");
            passwordTag.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    @Override
    public void initData(Bundle bundle) {
        // The progress view stays hidden until a login actually starts, either by auto-login below
        // or by a button click.
        loginAnim.setVisibility(View.INVISIBLE);
        // 初始化登录页面设置
        User user = ContextUserUtils.getCurrentUser();
        // With no stored user, both fields stay empty, both boxes keep their layout state and
        // auto-login cannot start.
        if (user != null) {
            if (user.isRemPassword()) {
                if (!StringUtils.isEmpty(user.getUsername())) {
                    userName.setText(user.getUsername());
                    clearUser.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(user.getPassword())) {
                    // The stored password is encrypted. After decrypting, every space, CR and LF
                    // is stripped, so none of those characters from the decrypted text reach the
                    // field.
                    password.setText(Encryption.decrypt(user.getPassword()).replaceAll(" ", "").replaceAll("\r|\n", ""));
                    showPass.setVisibility(View.VISIBLE);
                    clearPass.setVisibility(View.VISIBLE);
                }
                remPass.setChecked(true);
            } else {
                // When the password was not remembered, the name is still restored but the
                // password field is emptied.
                userName.setText(user.getUsername());
                clearUser.setVisibility(View.VISIBLE);
                password.setText("");
                remPass.setChecked(false);
            }

            autoLogin.setChecked(user.isAutoLogin());

            // This path calls login directly with the restored, trimmed values; it does not go
            // through validateFields, the click guard or the network check that the button path
            // runs.
            if (user.isAutoLogin()) {
                loginAnim.setVisibility(View.VISIBLE);
                login(userName.getText().toString().trim(), password.getText().toString().trim());
            }
        }

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录
                if (!ViewUtils.canClick()) return;
                // Validation sees the raw field text, while login below receives the trimmed text.
                if (!validateFields(userName.getText().toString(), password.getText().toString()))
                    return;
                // A missing network stops the click before the progress view is shown, so nothing
                // needs hiding here.
                if (!NetUtils.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtil.showIconText("网络不可用");
                    return;
                }
                // Shown here and hidden again by either login callback.
                loginAnim.setVisibility(View.VISIBLE);
                login(userName.getText().toString().trim(), password.getText().toString().trim());
            }
        });

        clearUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userName.setText("");
            }
        });

        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit hides the username error tag that validateFields may have shown.
                usernameTag.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field holds text; GONE removes its space
                // from the layout.
                if (userName.length() > 0) {
                    clearUser.setVisibility(View.VISIBLE);
                } else {
                    clearUser.setVisibility(View.GONE);
                }
            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                passwordTag.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 根据passwordEditText是否为空来控制显示/隐藏小眼睛图标
                if (password.length() > 0) {
                    showPass.setVisibility(View.VISIBLE);
                    clearPass.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icons' layout space, unlike the username clear icon,
                    // which uses GONE.
                    showPass.setVisibility(View.INVISIBLE);
                    clearPass.setVisibility(View.INVISIBLE);
                }
            }
        });

        showPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换密码可见性
                if (!passwordVisible) {
                    // 如果当前是隐藏状态，则显示密码
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPass.setImageResource(R.drawable.icon_showpass_open);
                    passwordVisible = true;
                } else {
                    // 如果当前是显示状态，则隐藏密码
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPass.setImageResource(R.drawable.icon_showpass_close);
                    passwordVisible = false;
                }
                // 将光标移动到末尾
                password.setSelection(password.getText().toString().trim().length());
            }
        });

        clearPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the password watcher, which hides both icons as
                // well.
                password.setText("");
                clearPass.setVisibility(View.INVISIBLE);
                showPass.setVisibility(View.INVISIBLE);
            }
        });

        autoLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking auto-login forces remember-password on. Unchecking remember-password
                // later leaves auto-login checked, but login still saves autoLogin as false in
                // that case.
                if (isChecked && !remPass.isChecked()) {
                    remPass.setChecked(true);
                }
            }
        });

        // Prints app details to standard output on every initData call.
        System.out.println(AppUtil.getAppDetail(this));
        System.out.println(AppUtil.getAppInfo(this));
    }

    /**
     * Runs on the main thread and receives the message that login's success callback posts; what
     * == 1 is the only code this class sends, and it shows the success toast.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ToastUtil.showErrorTextAtOffset("登陆成功", -200);
                Log.d("执行次数", "000");
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorStatusII));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, the first child of the content frame gets fitsSystemWindows, so its
            // layout is padded clear of the system bars.
            @SuppressLint("WrongViewCast") ViewGroup content = findViewById(android.R.id.content);
            View rootView = content.getChildAt(0);
            if (rootView != null) {
                rootView.setFitsSystemWindows(true);
            }
        }

        ViewUtils.setStatusBarLightMode(this, true);

        // 启动补丁更新
        long now = DateUtils.currentMillis();

        // Time of the last patch query, or -1 when none has been saved yet.
        Long pathUpdateTime = (Long) SharedpreUtils.get("pathUpdateTime", -1L);

        if (DateUtils.isGapOver3Hours(now, pathUpdateTime)) {
            // The time is saved before the query runs, so the next query waits for the gap check
            // again whatever this one's outcome.
            SharedpreUtils.put("pathUpdateTime", now);
            SophixManager.getInstance().
                    queryAndLoadNewPatch();
        }
    }

    /**
     * Sends username and passwd to ApiManager. On success the stored user is reused when its
     * username equals this one, so its other fields carry over; otherwise a fresh User is filled.
     * The password is kept encrypted only when remPass is checked, and is otherwise saved as an
     * empty string. On failure the server message is shown and the progress view is hidden.
     */
    public void login(String username, String passwd) {
        ApiManager.getInstance().login(username, passwd, new OnApiSuccessListener<HashMap<String, Object>>() {
            @Override
            public void onSuccess(HashMap<String, Object> entity, int id) {
                // The success toast goes through handler rather than being shown directly from
                // this callback.
                Message msg1 = LoginActivity.this.handler.obtainMessage();
                msg1.what = 1;
                LoginActivity.this.handler.sendMessage(msg1);
                User user = new User();

                // Example: stored name "abc" with login "abc" reuses that object; login "abd"
                // starts from a new User.
                if (ContextUserUtils.getCurrentUser() != null && !StringUtils.isEmpty(ContextUserUtils.getCurrentUser().getUsername()) &&
                        ContextUserUtils.getCurrentUser().getUsername().equals(username)){
                    user = ContextUserUtils.getCurrentUser();
                }

                user.setUsername(username);

                if (remPass.isChecked()) {
                    user.setPassword(Encryption.encrypt(passwd));
                } else {
                    user.setPassword("");
                }

                Object accessToken = entity.get("access_token");
                // Without an access_token entry, a reused user keeps its previous token and a new
                // user gets none.
                if (accessToken != null) {
                    user.setToken(accessToken.toString());
                }

                user.setLastLoginTime(new Date());
                user.setUpdateTimeTem(new Date());
                user.setRemPassword(remPass.isChecked());
                // Auto-login is saved only when both boxes are checked: autoLogin checked with
                // remPass unchecked saves false.
                user.setAutoLogin(autoLogin.isChecked() && remPass.isChecked());

                // Saved before MainActivity starts and before this screen finishes.
                String userJson = JSON.toJSONString(user);
                ContextUserUtils.setCurrentUser(userJson);

                Intent i = new Intent();
                i.setClass(LoginActivity.this, MainActivity.class);
                loginAnim.setVisibility(View.GONE);
                i.putExtra("login", "loginTag");
                startActivity(i);
                // Removes the login screen, so back from MainActivity does not return here.
                LoginActivity.this.finish();
            }
        }, new OnApiFailListener() {
            @Override
            public void onFail(ApiException e) {
                // Shows the exception's message and hides the progress view; the fields keep their
                // text for another try.
                ToastUtil.showWarningTextAtOffset(e.getMsg(), -200);
                loginAnim.setVisibility(View.GONE);
            }
        }, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) drops every pending message, so no success toast runs
        // after the screen is gone; the field is then set to null.
        if (this.handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }
}
