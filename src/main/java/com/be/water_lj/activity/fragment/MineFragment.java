/*
 * Runs the profile tab: it shows the signed-in user's name and phone, and it wires each row to an
 * activity or a dialog. Network callbacks do not update views themselves; they post a message to
 * the shared handler. Message code 6 carries a fetched profile, which is merged into the cached
 * user and saved. Message code 9 carries a remote version code, which is compared with the
 * installed one and may start the update flow. initData must run first because it loads the cached
 * user that the handler, the password dialog and modifyPassword all read and rewrite.
 */
package com.be.water_lj.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.activity.HelpActivity;
import com.be.water_lj.activity.LoginActivity;
import com.be.water_lj.activity.MineActivity;
import com.be.water_lj.api.ApiManager;
import com.be.water_lj.base.AppUtil;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.glide.GlideUtil;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Update;
import com.be.water_lj.model.User;
import com.be.water_lj.service.UserService;
import com.be.water_lj.update.WaterUpdateActivity;
import com.be.water_lj.utils.Encryption;
import com.be.water_lj.utils.OrgHttpUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.utils.ToastUtil;
import com.be.water_lj.utils.ViewUtils;
import com.kcode.lib.UpdateWrapper;
import com.kcode.lib.bean.VersionModel;
import com.kcode.lib.net.CheckUpdateTask;
import com.lanren.easydialog.DialogViewHolder;
import com.lanren.easydialog.EasyDialog;
import com.leon.lfilepickerlibrary.utils.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends XFragment {

    @BindView(R.id.userBar)
    TextView userBar;
    @BindView(R.id.goSetting)
    LinearLayout goSetting;
    @BindView(R.id.cuserName)
    TextView cuserName;
    @BindView(R.id.cuserPhone)
    TextView cuserPhone;
    @BindView(R.id.cuserInfo)
    RelativeLayout cuserInfo;
    @BindView(R.id.cuserPass)
    RelativeLayout cuserPass;
    @BindView(R.id.cuserHelp)
    RelativeLayout cuserHelp;
    @BindView(R.id.cuserContact)
    RelativeLayout cuserContact;
    @BindView(R.id.cuserAbout)
    RelativeLayout cuserAbout;
    @BindView(R.id.cuserShare)
    RelativeLayout cuserShare;
    /**
     * Cached current user, loaded in initData. The handler and modifyPassword change it and write
     * it back as JSON through ContextUserUtils, so the stored copy follows this object.
     */
    private User user;
    /**
     * Replaced on every click of the password row and kept as a field, so both the cancel button
     * and modifyPassword's success branch dismiss the dialog that is currently shown.
     */
    EasyDialog passwordDialog;
    EasyDialog aboutDialog;
    /**
     * Built only when checkUpdate reports a version newer than the installed one.
     */
    UpdateWrapper updateWrapper;


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_mine_layout;
    }


    /**
     * Queries the profile with an empty parameter map. Only a non-null body with code 0 is
     * forwarded to the handler as message 6. Other codes and failures are dropped, so the name and
     * phone labels stay as they were.
     */
    public void initUserInfo() {
        UserService userService = RetrofitUtils.createService(true, UserService.class);
        userService.queryUser(new HashMap<String, String>()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse commonResponse = response.body();
                if (commonResponse != null && commonResponse.getCode() == 0) {
                    Message message = handler.obtainMessage();
                    message.what = 6;
                    // Turns whatever object getData returns into a User by serialising it to JSON
                    // text and parsing that text back.
                    message.obj = JSON.parseObject(JSON.toJSONString(commonResponse.getData()), User.class);
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Message codes 6 and 9 are the only contract with initUserInfo and checkUpdate. Any other
     * code falls through the switch and does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6:
                    User user = (User) msg.obj;
                    // The name label comes from the cached user's username, while the phone label
                    // comes from the freshly fetched object.
                    cuserName.setText(MineFragment.this.user.getUsername());
                    cuserPhone.setText(user.getPhone());
                    // Only these five fields are copied over, so the cached token, password and
                    // login flags survive the refresh before the user is saved again.
                    MineFragment.this.user.setNickName(user.getNickName());
                    MineFragment.this.user.setPhone(user.getPhone());
                    MineFragment.this.user.setRoleName(user.getRoleName());
                    MineFragment.this.user.setOrganizationName(user.getOrganizationName());
                    MineFragment.this.user.setSex(user.getSex());
                    ContextUserUtils.setCurrentUser(JSON.toJSONString(MineFragment.this.user));
                    break;
                case 9:
                    int newVersion = (int) msg.obj;
                    // Example: if the remote code is 12 and the installed code is 11, the else
                    // branch starts the update. If the remote code is 11 or lower, only the
                    // warning toast appears.
                    int currentVersion = Integer.valueOf(AppUtil.getVersionCode(getActivity()));
                    if(newVersion <=currentVersion){
                        ToastUtil.showWarningText("已经是最新版本");
                    }else {
                        // The wrapper fetches the same update JSON again and hands the result to
                        // WaterUpdateActivity. Its own toast is turned off, and its callback is
                        // empty.
                        updateWrapper = new UpdateWrapper.Builder(getActivity())
                                .setTime(3*1000)
                                .setNotificationIcon(R.mipmap.ic_launcher_round)
                                .setUrl(ApiManager.getInstance().getBaseUrl() + "download/water-update.json")
                                .setCustomsActivity(WaterUpdateActivity.class)
                                .setIsShowToast(false)
                                .setCallback(new CheckUpdateTask.Callback() {
                                    @Override
                                    public void callBack(VersionModel versionModel) {
                                    }
                                })
                                .build();
                        updateWrapper.start();
                    }
            }
        }
    };

        /**
         * Fetches the update JSON from the server base URL. An empty result is ignored. Otherwise
         * the JSON is parsed as Update, and its version code is sent to the handler as message 9.
         */
        public void checkUpdate(){
        String url = ApiManager.getInstance().getBaseUrl() + "download/water-update.json";
        OrgHttpUtils.get(url, new OrgHttpUtils.CallBack() {
            @Override
            public void onResult(String result) {
                if (!StringUtils.isEmpty(result)) {
                    Update updateInfo = JSON.parseObject(result, Update.class);
                    Message message = handler.obtainMessage();
                    message.what =9;
                    message.obj = updateInfo.getVersionCode();
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * On code 0 the dialog closes and the cached user loses its remembered-password flag,
     * auto-login flag, password and token before being saved. The app then restarts at
     * LoginActivity. A non-zero code shows nothing, and a network failure shows a toast.
     */
    private void modifyPassword(String oldpass,String newpass){
        UserService userService = RetrofitUtils.createService(true,UserService.class);
        Call<CommonResponse> call = userService.modPassword(oldpass,newpass);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if(response.body()!=null && response.body().getCode()==0){
                    passwordDialog.dismiss();
                    ToastUtil.showErrorText("密码修改成功，请重新登陆");
                    user.setRemPassword(false);
                    user.setAutoLogin(false);
                    user.setPassword("");
                    user.setToken("");
                    ContextUserUtils.setCurrentUser(JSON.toJSONString(user));
                    Intent intent = new Intent();
                    // CLEAR_TASK together with NEW_TASK drops the existing back stack, so Back
                    // cannot return to the signed-in screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            |Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                ToastUtil.showIconText("修改失败，服务器超时");

            }
        });
    }

    /**
     * Runs once the views are bound. The user must be loaded before initUserInfo, because the
     * handler's code 6 branch writes into that object.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置标题栏高度
        int height = ViewUtils.getStatusBarHeight(getActivity());
        // Makes the top bar as tall as the status bar plus 4 pixels.
        userBar.setHeight(height+4);

        user = ContextUserUtils.getCurrentUser();
        initUserInfo();


        goSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),MineActivity.class);
                startActivity(intent);
            }
        });

        // This row and goSetting both open MineActivity.
        cuserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),MineActivity.class);
                startActivity(intent);
            }
        });

        cuserPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click. Its inputs are read only when submit is
                // pressed.
                passwordDialog = new EasyDialog(getActivity(), R.layout.ui_dialog_layout_change_password) {
                    @Override
                    public void onBindViewHolder(DialogViewHolder holder) {
                        final EditText oldpass = holder.getConvertView().findViewById(R.id.oldpass);
                        final EditText pass = holder.getConvertView().findViewById(R.id.pass);
                        final EditText pass2 = holder.getConvertView().findViewById(R.id.pass2);
                        final TextView errorText = holder.getConvertView().findViewById(R.id.error_text);
                        final Button cancelBtn = holder.getConvertView().findViewById(R.id.btn_cancel);
                        final Button submitBtn = holder.getConvertView().findViewById(R.id.btn_submit);

                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both values are trimmed before use, but the pattern and match
                                // checks below read the raw, untrimmed text.
                                final String oldPassword = oldpass.getText().toString().trim();
                                final String newpasswStr = pass.getText().toString().trim();

                                boolean checkpass1 = true;
                                boolean checkpass2 = true;
                                boolean checkpass3 = true;

                                // First check: the stored password is decrypted, trimmed and
                                // compared with the trimmed old-password input.
                                if (!Encryption.decrypt(user.getPassword().trim()).trim().equals(oldPassword)) {
                                    errorText.setText("旧密码输入错误");
                                    errorText.setVisibility(View.VISIBLE);
                                    checkpass1 = false;
                                }

                                // Second check, run only if the first passed. The text needs a
                                // lowercase letter, an uppercase letter, a digit and one of the
                                // listed symbols, with a total length of 5 to 20. Example: "Ab1!x"
                                // passes, while "abc123" fails because it has no uppercase letter
                                // or symbol.
                                if (checkpass1 && !pass.getText().toString()
                                        .matches("(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[!#$%^&@、~.,*-]).{5,20}")) {
                                    errorText.setText("新密码必须为6-20位字母、数字和英文字符@、*-_的任意组合");
                                    errorText.setVisibility(View.VISIBLE);
                                    checkpass2 = false;
                                }

                                // Each check runs only after the earlier ones pass, so errorText
                                // always holds the first failing message.
                                if (checkpass1 && checkpass2 && !pass.getText().toString().equals(pass2.getText().toString())) {
                                    errorText.setText("两次输入密码不一致");
                                    errorText.setVisibility(View.VISIBLE);
                                    checkpass3 = false;
                                }


                                // modifyPassword is called only when all three checks pass;
                                // otherwise the dialog stays open with its error text shown.
                                if (checkpass1 && checkpass2 && checkpass3) {
                                    modifyPassword(newpasswStr, oldPassword);
                                }
                            }
                        });

                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                passwordDialog.dismiss();
                            }
                        });

                    }
                }.backgroundLight(0.5f).setCancelAble(true).setCanceledOnTouchOutside(true).showDialog();
            }
        });

        cuserContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact dialog is a static layout with nothing to bind.
                new EasyDialog(getActivity(), R.layout.ui_dialog_layout_contact) {
                    @Override
                    public void onBindViewHolder(DialogViewHolder holder) {
                    }

                }.backgroundLight(0.5f).setCancelAble(true).setCanceledOnTouchOutside(true).showDialog();
            }
        });

        cuserShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EasyDialog(getActivity(), R.layout.ui_dialog_layout_share) {
                    @Override
                    public void onBindViewHolder(DialogViewHolder holder) {
                        ImageView qrImg = holder.getConvertView().findViewById(R.id.qrImg);
                        // Loads the share QR image from the server's download path into qrImg.
                        new GlideUtil().loadImage(ApiManager.getInstance().getBaseUrl() + "download/water_app.png", qrImg, 3, null);
                    }

                }.backgroundLight(0.5f).setCancelAble(true).setCanceledOnTouchOutside(true).showDialog();
            }
        });

        AppUtil.getVersionCode(getActivity());
        cuserAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the installed version name. The update button inside the dialog starts
                // checkUpdate, whose answer arrives later as handler message 9.
                aboutDialog = new EasyDialog(getActivity(), R.layout.ui_dialog_layout_about) {
                    @Override
                    public void onBindViewHolder(DialogViewHolder holder) {
                        Button button = holder.getConvertView().findViewById(R.id.about_update);
                        TextView version = holder.getConvertView().findViewById(R.id.version);
                        TextView appVersion = holder.getConvertView().findViewById(R.id.app_version);
                        appVersion.setText(AppUtil.getVersionName(MineFragment.this.getActivity()));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkUpdate();
                            }
                        });
                    }

                }.backgroundLight(0.5f).setCancelAble(true).setCanceledOnTouchOutside(true).showDialog();
            }
        });

        // Opens the help screen.
        cuserHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), HelpActivity.class);
                startActivity(intent);
            }
        });




    }
}
