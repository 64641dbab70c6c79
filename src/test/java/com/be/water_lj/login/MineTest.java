/*
 * Covers the mine tab of MainActivity, and MineActivity, SettingActivity and HelpActivity built
 * directly, each with a user saved through Screens.saveUser. changePassword reads whichever dialog
 * came last, so a test must open the password dialog before calling it. Logout and password change
 * are checked with isLoginStarted, which consumes the next started intent and expects
 * LoginActivity with an exact set of flags. Steps that depend on the server's reply wait through
 * Jobs.await or by idling the main looper.
 */
package com.be.water_lj.login;

import static com.be.water_lj.login.Screens.click;
import static com.be.water_lj.login.Screens.started;
import static com.be.water_lj.login.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.Jobs;
import com.be.water_lj.R;
import com.be.water_lj.activity.HelpActivity;
import com.be.water_lj.activity.LoginActivity;
import com.be.water_lj.activity.MainActivity;
import com.be.water_lj.activity.MineActivity;
import com.be.water_lj.activity.SettingActivity;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.model.User;
import com.be.water_lj.service.UserService;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.update.WaterUpdateActivity;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The mine tab, the personal centre, settings and help. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    /**
     * Builds the tab host and taps the mine tab, where the profile and the password row live.
     */
    private MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_mine));
        return main;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Fills the password dialog and submits it. */
    private static void changePassword(String old, String pass, String pass2) {
        // The dialog's root is reached from its old-password field, so every later lookup searches
        // that dialog and not the activity.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.oldpass).getRootView();
        ((TextView) dialog.findViewById(R.id.oldpass)).setText(old);
        ((TextView) dialog.findViewById(R.id.pass)).setText(pass);
        ((TextView) dialog.findViewById(R.id.pass2)).setText(pass2);
        // Goes through Screens.click so the submit tap is not dropped as a repeat of the previous
        // submit.
        click(dialog.findViewById(R.id.btn_submit));
    }

    private static boolean isLoginStarted(Activity activity, int flags) {
        Intent login = started(activity);
        // The flags are compared with ==, so any flag beyond the expected ones fails the check.
        return login.getComponent().getClassName().equals(LoginActivity.class.getName()) && login.getFlags() == flags;
    }

    @Test
    public void mineTabShowsTheProfile() {
        Screens.saveUser("admin", "Admin123!", false);
        MainActivity main = mineTab();
        // The phone number arrives from the server, so the test waits for it; the name matches the
        // saved username.
        Jobs.await(() -> text(main, R.id.cuserPhone).equals("13800000001"));
        assertEquals("admin", text(main, R.id.cuserName));
        // Loading the profile also writes the organisation into the current user, which saveUser
        // never set.
        assertEquals("县水利局", ContextUserUtils.getCurrentUser().getOrganizationName());
    }

    @Test
    public void passwordChangeChecksTheRulesThenLogsOut() {
        // Remember-password and auto-login are both on, so the final check proves that the change
        // clears both.
        Screens.saveUser("admin", "Admin123!", true);
        MainActivity main = mineTab();
        click(main.findViewById(R.id.cuserPass));
        // A new password that breaks the rules is refused, and its error shows in the same dialog,
        // which stays open for the next try.
        changePassword("Admin123!", "simple", "simple");
        TextView error = ShadowDialog.getLatestDialog().findViewById(R.id.error_text);
        assertTrue(error.getText().toString().startsWith("新密码必须为"));
        // This new password passes the rules, but its confirmation differs by its last character.
        changePassword("Admin123!", "New@2025x", "New@2025y");
        assertEquals("两次输入密码不一致", error.getText().toString());

        // request() only builds the call without sending it. Its URL has no query string, so
        // neither password is placed in the URL.
        assertNull(RetrofitUtils.createService(true, UserService.class).modPassword("New@2025x", "Admin123!").request().url().query());
        changePassword("Admin123!", "New@2025x", "New@2025x");
        // A successful change closes the dialog, so waiting on that puts the toast and intent
        // checks after the server's reply.
        Jobs.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("密码修改成功，请重新登陆", toast());
        // Clear-task together with new-task means the login screen replaces the whole back stack.
        assertTrue(isLoginStarted(main, Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        User saved = ContextUserUtils.getCurrentUser();
        assertFalse(saved.isRemPassword() || saved.isAutoLogin());
    }

    @Test
    public void passwordChangeWithAnExpiredSessionKeepsTheDialog() {
        // saveUser returns the saved User, so its token can be changed and the user saved again as
        // JSON.
        User user = Screens.saveUser("admin", "Admin123!", false);
        user.setToken("expired");
        ContextUserUtils.setCurrentUser(JSON.toJSONString(user));
        MainActivity main = mineTab();
        click(main.findViewById(R.id.cuserPass));
        changePassword("Admin123!", "New@2025x", "New@2025x");
        // Waits a fixed 1.5 s of wall time, because nothing on screen changes when the refusal
        // arrives; the dialog must still be open afterwards.
        long answered = System.currentTimeMillis() + 1500;
        Jobs.await(() -> System.currentTimeMillis() > answered);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsAutoLoginSwitchCleanCacheAndLogOut() throws Exception {
        // A null password means nothing is remembered, so the auto-login switch starts disabled.
        Screens.saveUser("admin", null, false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(setting.switchButton.isEnabled());
        // Tapping switchUnable while the switch is disabled shows a toast instead of toggling the
        // switch.
        click(setting.switchUnable);
        assertEquals("登陆时请先勾选记住密码", toast());

        Screens.saveUser("admin", "Admin123!", false);
        // Rebuilt so the screen reads the newly saved user, whose remembered password enables the
        // switch.
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchButton autoLogin = setting.switchButton;
        long tapped = System.currentTimeMillis();
        // A down and up touch at (5, 5) toggles the switch, and one second of looper time lets the
        // toggle settle before it is read.
        autoLogin.dispatchTouchEvent(MotionEvent.obtain(tapped, tapped, MotionEvent.ACTION_DOWN, 5, 5, 0));
        autoLogin.dispatchTouchEvent(MotionEvent.obtain(tapped, tapped, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The toggle must also write auto-login into the saved user.
        assertTrue(autoLogin.isChecked() && ContextUserUtils.getCurrentUser().isAutoLogin());

        // The file is placed in a subfolder of the cache directory, so the clean must also remove
        // nested content and leave the directory empty.
        File cached = new File(setting.getCacheDir(), "image_manager_disk_cache/tile.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(setting.cleanCache);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, setting.getCacheDir().list().length);
        // The completion prompt is a dialog: its content's first child holds the message as that
        // child's second child, so changing this layout breaks the lookup.
        View prompt = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("✓ 清理完成", ((TextView) ((ViewGroup) ((ViewGroup) prompt).getChildAt(0)).getChildAt(1)).getText().toString());
        // A second settings screen starts a clean and is destroyed before idling; the test goes on
        // afterwards, so a clean that finishes after destroy must not throw.
        ActivityController<SettingActivity> left = Robolectric.buildActivity(SettingActivity.class).setup();
        click(left.get().cleanCache);
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Logging out from settings drops auto-login but keeps the remembered password.
        click(setting.logOut);
        assertTrue(isLoginStarted(setting, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertFalse(ContextUserUtils.getCurrentUser().isAutoLogin());
        assertTrue(ContextUserUtils.getCurrentUser().isRemPassword());
    }

    @Test
    public void mineScreenRowsAndHelp() {
        Screens.saveUser("admin", "Admin123!", false);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The name is shown without any server wait, read from the saved user.
        assertEquals("admin", mine.cuserName.getText().toString());
        // Each row is checked in turn, and started consumes every intent, so one row's launch
        // never leaks into the next check.
        click(mine.linLayCenter);
        assertEquals(SettingActivity.class.getName(), started(mine).getComponent().getClassName());
        click(mine.linLayProblem);
        assertEquals(HelpActivity.class.getName(), started(mine).getComponent().getClassName());
        click(mine.linLayPsd);
        // The password and share rows open dialogs instead of screens; isShown checks that each
        // dialog's view is attached and visible.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.oldpass).isShown());
        click(mine.linLayShare);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.qrImg).isShown());

        click(mine.linLayAbout);
        Dialog about = ShadowDialog.getLatestDialog();
        // The about dialog shows 1.0. Its update button asks the server, and
        // peekNextStartedActivity is polled without consuming the intent until the update screen
        // starts.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        click(about.findViewById(R.id.about_update));
        Jobs.await(() -> shadowOf(mine).peekNextStartedActivity() != null);
        assertEquals(WaterUpdateActivity.class.getName(), started(mine).getComponent().getClassName());
        click(mine.btnLogout);
        assertTrue(isLoginStarted(mine, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // HelpActivity's back view only has to finish the screen.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        click(help.goBack);
        assertTrue(help.isFinishing());
    }
}
