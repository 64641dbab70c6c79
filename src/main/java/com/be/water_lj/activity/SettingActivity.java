/*
 * Settings screen that lets a user with a saved password switch auto-login, empties the app's
 * cache directory and logs out. initData reads the current user from ContextUserUtils, wires the
 * click and switch listeners, and writes the user back as JSON when the switch changes. Cache
 * clearing shows a loading prompt and deletes files after a one-second delay posted on
 * messageHandler. It then sends that handler message 4 to show the finished prompt. performLogout
 * is static and takes the activity to finish as an argument.
 */
package com.be.water_lj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.model.User;
import com.be.water_lj.utils.ToastUtil;
import com.be.water_lj.utils.ViewUtils;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.suke.widget.SwitchButton;

import java.io.File;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 这是设置页面
 * 退出登录
 * 清理缓存
 */
public class SettingActivity extends BaseActivity {
    /**
     * 返回
     */
    @BindView(R.id.goBack)
    public LinearLayout goBack;
    /**
     * 退出登录
     */
    @BindView(R.id.logOut)
    public RelativeLayout logOut;
    /**
     * 开关
     */
    @BindView(R.id.switchButton)
    public SwitchButton switchButton;
    /**
     * 清理缓存
     */
    @BindView(R.id.cleanCache)
    public RelativeLayout cleanCache;
    /**
     * 开关不可用
     */
    @BindView(R.id.switchUnable)
    public RelativeLayout switchUnable;
    /***
     * 当前用户对象
     */
    public User user;
    /**
     * 弹出框
     */
    public PromptDialog promptDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.color_48b5e9));
        }
        ViewUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        user = ContextUserUtils.getCurrentUser();
        // The switch starts disabled and is enabled below only when a password is stored.
        // switchUnable warns on tap only when none is stored.
        switchButton.setEnabled(false);
        switchUnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(user.getPassword())){
                    ToastUtil.showWarningText("登陆时请先勾选记住密码");
                }
            }
        });
        if (!StringUtils.isEmpty(user.getPassword())) {
            switchButton.setEnabled(true);
            if (user != null) {
                // The saved state is shown before the listener is attached, so this initial
                // setChecked does not write the user back.
                if (user.isAutoLogin()) {
                    switchButton.setChecked(true);
                } else {
                    switchButton.setChecked(false);
                }
            }
            switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // Turning on also sets remember-password. Turning off clears only auto-login,
                    // so a remembered password stays remembered.
                    if (isChecked) {
                        user.setRemPassword(true);
                        user.setAutoLogin(true);
                    } else {
                        user.setAutoLogin(false);
                    }
                    // The whole user object is serialized and stored again on every toggle.
                    ContextUserUtils.setCurrentUser(JSON.toJSONString(user));
                }
            });
        }

        cleanCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptDialog.showLoading("正在清理", false);
                // The Runnable runs on the main thread after 1000 ms and empties the cache directory
                // (Glide's image cache included); the "清理完成" prompt follows.
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deleteContents(getCacheDir());
                        //将清理的结果发送给 messageHandler，去关闭弹出框
                        Message msg = messageHandler.obtainMessage();
                        // 4 is the only what value handleMessage acts on. obj is not read there.
                        msg.what = 4;
                        msg.obj = "==";
                        messageHandler.sendMessage(msg);
                    }
                }, 1000);
            }
        });

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performLogout(SettingActivity.this, user);
            }
        });

    }

    /**
     * 用户退出登录逻辑，清空用户登录状态（设置页与个人中心共用）
     */
    public static void performLogout(Activity activity, User user) {
        // Only auto-login and the token are cleared. The rest of the stored user, including any
        // remembered password, is kept and saved.
        user.setAutoLogin(false);
        user.setToken("");
        ContextUserUtils.setCurrentUser(JSON.toJSONString(user));
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK ends every activity in the task before LoginActivity starts, so
        // Back cannot return to a logged-in screen. finish then closes the caller too.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 删除目录下的全部文件
     */
    private static void deleteContents(File dir) {
        // Depth-first: a subdirectory is emptied before its own delete, because File.delete fails
        // on a non-empty directory. dir itself is not deleted, only what it contains.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the back key's down event and still passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages and the clean-cache task are dropped so neither reaches the dialog or
        // the handler after the activity is destroyed.
        if (messageHandler!=null){
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    /**
     * 接收清理结果，提示清理完成
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 4 comes from the cache-clearing Runnable set up in initData.
                case 4:
                    promptDialog.showSuccess("清理完成", false);
                    break;
                default:
                    break;
            }
        }
    };
}
