package com.be.water_lj.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.model.User;
import com.be.water_lj.utils.Encryption;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Shared by the start-up screens' tests: a saved user, clicks, started screens and toasts. */
final class Screens {
    private Screens() {
    }

    /** Saves a user as a login would; pass null for no remembered password. */
    static User saveUser(String name, String password, boolean autoLogin) {
        User user = new User();
        user.setUsername(name);
        user.setPassword(password == null ? "" : Encryption.encrypt(password));
        user.setRemPassword(password != null);
        user.setAutoLogin(autoLogin);
        ContextUserUtils.setCurrentUser(JSON.toJSONString(user));
        return user;
    }

    /** Clicks a view a second after the last click (buttons ignore quicker repeats). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the latest toast, plain or with an icon. */
    static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.text)).getText().toString();
    }
}
