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

    /** start */
    public void o() {
        CheckUpdateTask.check(builder.url, builder.time, model -> {
            builder.callback.a(model);
            if (model == null) return;
            if (model.d() > appVersionCode(builder.context)) {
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

        /** setCallback */
        public Builder b(CheckUpdateTask.Callback callback) {
            this.callback = callback;
            return this;
        }

        /** setCustomsActivity */
        public Builder c(Class<? extends UpdateActivity> activity) {
            this.activity = activity;
            return this;
        }

        /** setIsShowToast: a toast when the app is already up to date */
        public Builder d(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        /** setNotificationIcon: shown in the update screen */
        public Builder e(int icon) {
            this.icon = icon;
            return this;
        }

        /** setTime: the request timeout in ms */
        public Builder f(int time) {
            this.time = time;
            return this;
        }

        /** setUrl */
        public Builder g(String url) {
            this.url = url;
            return this;
        }

        /** build */
        public UpdateWrapper a() {
            return new UpdateWrapper(this);
        }
    }
}
