// Stand-in for AutoUpdate's UpdateWrapper (com.kcode.lib): checks the update URL and, when the version there is
// newer than the app's versionCode, opens the given UpdateActivity with the VersionModel.
package com.kcode.lib;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.kcode.lib.bean.VersionModel;
import com.kcode.lib.dialog.UpdateActivity;
import com.kcode.lib.net.CheckUpdateTask;

public class UpdateWrapper {
    private final Builder builder;

    private UpdateWrapper(Builder builder) {
        this.builder = builder;
    }

    public void start() {
        CheckUpdateTask.check(builder.url, builder.time, model -> {
            builder.callback.callBack(model);
            if (model == null) return;
            if (model.getVersionCode() > appVersionCode(builder.context)) {
                Intent intent = new Intent(builder.context, builder.activity);
                intent.putExtra(UpdateActivity.MODEL, model);
                intent.putExtra(UpdateActivity.ICON, builder.icon);
                builder.context.startActivity(intent);
            } else if (builder.showToast) {
                Toast.makeText(builder.context, "已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static int appVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static class Builder {
        private final Context context;
        private int time = 5000, icon;
        private String url;
        private Class<? extends UpdateActivity> activity = UpdateActivity.class;
        private boolean showToast;
        private CheckUpdateTask.Callback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(CheckUpdateTask.Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCustomsActivity(Class<? extends UpdateActivity> activity) {
            this.activity = activity;
            return this;
        }

        /** A toast when the app is already up to date. */
        public Builder setIsShowToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        /** Shown in the update screen. */
        public Builder setNotificationIcon(int icon) {
            this.icon = icon;
            return this;
        }

        /** The request timeout in ms. */
        public Builder setTime(int time) {
            this.time = time;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public UpdateWrapper build() {
            return new UpdateWrapper(this);
        }
    }
}
