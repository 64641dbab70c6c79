/*
 * Drives LoginActivity under Robolectric. Each test first resets the server through Jobs.server()
 * and may seed a saved user with Screens.saveUser. It then types into the screen's fields and taps
 * through Screens.click. Results are read back from the screen's own views, the latest toast, the
 * next started activity and the user stored by ContextUserUtils, so renaming any of these views
 * breaks the tests.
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

import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;

import com.be.water_lj.Jobs;
import com.be.water_lj.R;
import com.be.water_lj.activity.LoginActivity;
import com.be.water_lj.activity.LoginPhoneActivity;
import com.be.water_lj.activity.MainActivity;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.base.mBroadcastReceiver;
import com.be.water_lj.model.User;
import com.be.water_lj.utils.Encryption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: LoginActivity (the launcher) logs in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        // Runs before every test so each one starts from the same server state. The tests rely on
        // that server accepting admin with Admin123! and refusing any other password.
        Jobs.server();
    }

    /** The login button takes one tap a second (of wall time). */
    private static void tapLogin(LoginActivity login) throws InterruptedException {
        // Screens.click only advances the looper's clock, so this real sleep is what spaces
        // consecutive taps apart in wall time.
        Thread.sleep(1000);
        click(login.loginBtn);
    }

    @Test
    public void loginChecksFieldsThenPassword() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the fields exist before
        // text is set into them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.userName.setText("admin");
        // The password is still empty here, and the tag is asserted straight after the tap with no
        // wait. The rejection is therefore shown on screen before any server answer is needed.
        tapLogin(login);
        assertEquals(View.VISIBLE, login.passwordTag.getVisibility());
        assertEquals("密码不正确", login.passwordTag.getText().toString());

        login.password.setText("wrong-pass");
        tapLogin(login);
        // The login animation hides once the server has answered, so waiting on it puts the toast
        // check after the refused reply.
        Jobs.await(() -> login.loginAnim.getVisibility() == View.GONE);
        assertEquals("用户名或密码错误", toast());
        // started returns null when nothing was launched, which proves that a wrong password keeps
        // the user on this screen.
        assertNull(started(login));

        login.password.setText("Admin123!");
        // Remember-password is ticked so the saved user keeps the password that the decrypt check
        // below reads back.
        login.remPass.setChecked(true);
        tapLogin(login);
        // A successful login finishes this screen, so waiting on isFinishing ensures the home
        // intent has already been started.
        Jobs.await(login::isFinishing);
        Intent home = started(login);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // This extra is what makes MainActivity run its update check, as the after-login test in
        // MainTest relies on.
        assertEquals("loginTag", home.getStringExtra("login"));
        User saved = ContextUserUtils.getCurrentUser();
        // The stored password is encrypted, so it is compared only after Encryption.decrypt.
        assertEquals("Admin123!", Encryption.decrypt(saved.getPassword()));
        assertFalse(saved.getToken().isEmpty());
    }

    @Test
    public void savedUserWithAutoLoginGoesStraightIn() {
        // The remembered password and auto-login are saved before the screen is built, so creating
        // it fills the field and logs in without any tap.
        Screens.saveUser("zhangwei", "Zw@2024ok", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Zw@2024ok", login.password.getText().toString());
        assertTrue(login.autoLogin.isChecked());
        Jobs.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void showPassPhoneLoginAndBroadcastToast() {
        // Auto-login is off, so the screen stays open and its field buttons can be tested.
        Screens.saveUser("admin", "Admin123!", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.showPass);
        // showPass swaps in the transformation method that shows the password in plain text.
        assertTrue(login.password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login.clearPass);
        assertEquals("", login.password.getText().toString());

        // Built on its own rather than launched from login; its password-login button only has to
        // finish it.
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        click(phone.findViewById(R.id.pass_login_btn));
        assertTrue(phone.isFinishing());

        // An explicit intent addressed to mBroadcastReceiver. Idling the main looper delivers it,
        // so its toast exists before it is read.
        login.sendBroadcast(new Intent(login, mBroadcastReceiver.class).putExtra("msg", "hello"));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast begins with the extras Bundle's text, which here holds msg=hello.
        assertTrue(toast().startsWith("收到广播： Bundle[{msg=hello}]"));
    }
}
