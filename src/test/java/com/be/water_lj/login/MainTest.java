/*
 * Exercises MainActivity, the four-tab host, with a remembered admin who has auto-login off. Tab
 * taps and pager changes must keep the selected page, the tab label colours and the status bar
 * colour in step, and back must be pressed twice to leave. Home shortcuts must start their screens
 * or switch tabs, and the embedded web page must handle load errors, alerts and retry. A login
 * extra must start the update check. The field main is rebuilt by start in every test, and the
 * assertions read views, shared preferences and the next started intent.
 */
package com.be.water_lj.login;

import static com.be.water_lj.login.Screens.click;
import static com.be.water_lj.login.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.be.water_lj.Jobs;
import com.be.water_lj.R;
import com.be.water_lj.activity.CapacityActivity;
import com.be.water_lj.activity.CapacityStatisticsActivity;
import com.be.water_lj.activity.MainActivity;
import com.be.water_lj.activity.rain.RainInfoActivity;
import com.be.water_lj.activity.water.WaterInfoActivity;
import com.be.water_lj.update.WaterUpdateActivity;
import com.be.water_lj.utils.SharedpreUtils;
import com.be.water_lj.view.CustomTab;
import com.kcode.lib.bean.VersionModel;
import com.kcode.lib.dialog.UpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/** The tab host and its home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Set by start, so each test calls start before it touches this field.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Jobs.server();
        // Gives the screens that read the current user a saved, remembered admin without
        // auto-login.
        Screens.saveUser("admin", "Admin123!", false);
    }

    private void start(Intent intent) {
        // A null intent leaves the launch intent to Robolectric; passing one lets a test add
        // extras such as the login tag.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private int tabColour(int tab) {
        // The label colour of a CustomTab is what these tests use to tell whether that tab is
        // selected.
        return ((CustomTab) main.findViewById(tab)).labelView.getCurrentTextColor();
    }

    private void pressBack() {
        // Sends a full down and up pair, as a hardware back key does.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void fourTabsFollowTapsAndSwipesAndBackTwiceExits() {
        start(null);
        int[] tabs = {R.id.tab_home, R.id.tab_inspection, R.id.tab_repair, R.id.tab_mine};
        // Walks the tabs from last to first so every tap changes the page. After tapping tab i,
        // tab (i+1)%4 must be grey; for example, i=3 checks index 0, the home tab, which was
        // selected at start.
        for (int i = 3; i >= 0; i--) {
            click(main.findViewById(tabs[i]));
            assertEquals(i, main.viewPager.getCurrentItem());
            // Blue for the selected tab and grey for the others are fixed ARGB values, so a theme
            // colour change breaks these checks.
            assertEquals(0xFF1769FF, tabColour(tabs[i]));
            assertEquals(0xFF838385, tabColour(tabs[(i + 1) % 4]));
        }
        // After the loop the home tab is selected and the status bar uses colorStatusII; selecting
        // the repair page must switch it to colorPrimary.
        assertEquals(main.getColor(R.color.colorStatusII), main.getWindow().getStatusBarColor());
        // The page is changed directly on the pager rather than by a tab tap, and the tab
        // highlight follows later, hence the wait.
        main.viewPager.setCurrentItem(2);
        Jobs.await(() -> tabColour(R.id.tab_repair) == 0xFF1769FF);
        assertEquals(main.getColor(R.color.colorPrimary), main.getWindow().getStatusBarColor());

        pressBack();
        // The first back press only shows the toast and leaves the activity running.
        assertEquals("再一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShortcutsOpenTheirScreensAndCountReservoirs() {
        start(null);
        TextView count = main.findViewById(R.id.count_text);
        // The count fills in once the reservoir list arrives. The server sends 11 reservoirs, and
        // the same list is cached as JSON under roomBaseData.
        Jobs.await(() -> count.getText().toString().equals("11"));
        assertTrue(((String) SharedpreUtils.get("roomBaseData", "")).contains("大坪水库"));

        // Each pair holds a shortcut's view id and the activity that the shortcut must start.
        Object[][] shortcuts = {{R.id.capacity_table, CapacityActivity.class},
                {R.id.capacity_statistics, CapacityStatisticsActivity.class},
                {R.id.room_rain_manage, RainInfoActivity.class}, {R.id.room_run_manage, WaterInfoActivity.class}};
        for (Object[] s : shortcuts) {
            click(main.findViewById((int) s[0]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // launch made by its own shortcut.
            assertEquals(((Class<?>) s[1]).getName(), started(main).getComponent().getClassName());
        }
        // These two shortcuts switch pages inside the host instead of starting a screen:
        // inspection is page 1 and repair is page 2.
        click(main.findViewById(R.id.room_manage));
        assertEquals(1, main.viewPager.getCurrentItem());
        // The home tab is selected again first, because the second shortcut lives on the home
        // page.
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.room_xunwarn_manage));
        assertEquals(2, main.viewPager.getCurrentItem());
    }

    @Test
    public void typhoonPageHidesShortcutsAndRetries() {
        start(null);
        WebView page = main.findViewById(R.id.webView);
        // The typhoon page starts loading as soon as the home page is built.
        assertEquals("http://typhoon.weather.com.cn/gis/typhoon_full.shtml", shadowOf(page).getLastLoadedUrl());
        assertFalse(page.getSettings().getAllowFileAccess() || page.getSettings().getAllowUniversalAccessFromFileURLs());
        // A dynamic proxy implements WebResourceRequest and returns false for every call, so the
        // failed request is not for the main frame.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false); // isForMainFrame
        shadowOf(page).getWebViewClient().onReceivedError(page, image, null);
        // An error that does not come from the main frame must leave the error panel hidden.
        assertEquals(View.GONE, main.findViewById(R.id.wv_error).getVisibility());
        boolean[] answered = {false};
        // The flag turns true only if the client confirms or cancels the JsResult, so an alert
        // that is never answered fails this check.
        shadowOf(page).getWebChromeClient().onJsAlert(page, "", "alert", new JsResult(result -> answered[0] = true));
        assertTrue(answered[0]);
        View items = main.findViewById(R.id.items_layout);
        // wv_turn toggles the shortcut panel: the first click hides it and the next shows it
        // again.
        click(main.findViewById(R.id.wv_turn));
        assertEquals(View.GONE, items.getVisibility());
        click(main.findViewById(R.id.wv_turn));
        assertEquals(View.VISIBLE, items.getVisibility());

        // The error panel is made visible by hand so that the retry button has something to hide.
        main.findViewById(R.id.wv_error).setVisibility(View.VISIBLE);
        click(main.findViewById(R.id.webview_btn));
        assertEquals(View.GONE, main.findViewById(R.id.wv_error).getVisibility());
    }

    @Test
    public void afterLoginTheUpdateCheckOffersTheNewVersion() {
        // The login extra that LoginActivity sets is what starts the update check here.
        start(new Intent().putExtra("login", "loginTag"));
        // The check stores the server's version answer as JSON under updateBean; an empty string
        // means the answer has not arrived yet.
        Jobs.await(() -> !SharedpreUtils.get("updateBean", "").equals(""));
        Intent update = started(main);
        if (update.getComponent() == null) update = started(main); // the home tab's permission request came first
        assertEquals(WaterUpdateActivity.class.getName(), update.getComponent().getClassName());
        // The server offers version 2.0, with versionCode 100 in the stored JSON, and the intent
        // carries it as a VersionModel together with the launcher icon.
        assertEquals("2.0", ((VersionModel) update.getSerializableExtra(UpdateActivity.MODEL)).versionName);
        assertEquals(R.mipmap.ic_launcher_round, update.getIntExtra(UpdateActivity.ICON, 0));
        assertTrue(((String) SharedpreUtils.get("updateBean", "")).contains("\"versionCode\":100"));
    }
}
