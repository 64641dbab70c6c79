/*
 * Hosts four tab fragments in a CustomViewPager and keeps both the status bar color and a
 * TabChangeEvent on the BusProvider bus in step with the current page. initData builds the
 * fragment list and adapter and posts event 0 for the starting page. Swipes go through the page
 * listener, and taps on the four tab views go through the onTabSelected methods, each of which
 * posts its index, moves the pager and colors the bar. Page 0 uses colorStatusII and every other
 * page uses colorPrimary. Leaving by back needs two presses within one second.
 */
package com.be.water_lj.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.be.water_lj.R;
import com.be.water_lj.R2;
import com.be.water_lj.activity.fragment.HomeFragment;
import com.be.water_lj.activity.fragment.MineFragment;
import com.be.water_lj.activity.fragment.RoomFragment;
import com.be.water_lj.activity.fragment.WarnFragment;
import com.be.water_lj.event.TabChangeEvent;
import com.be.water_lj.utils.ToastUtil;
import com.be.water_lj.utils.ViewUtils;
import com.be.water_lj.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R2.id.viewPager)
    public CustomViewPager viewPager;

    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the hint, since the current time minus 0 is far over 1000.
     */
    public long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorStatusII));
        }
        ViewUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Example: presses at t and t+600 ms take the default back action on the second press;
            // a second press at t+1500 ms shows the hint again and restarts the window. Returning
            // false here without calling super keeps the default back action from running.
            if (currentTime - lastBackPressTime >= 1000) {
                // 保存当前时间
                lastBackPressTime = currentTime;
                ToastUtil.showText("再一次退出应用");
                return false;
            } else {
                // 执行默认的返回操作，退出应用
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void initData(Bundle bundle) {
        // Announces tab 0 as the starting tab before any page change can post its own index.
        BusProvider.getBus().post(new TabChangeEvent(0));
        List<Fragment> list = new ArrayList<>();
        list.add(new HomeFragment());
        list.add(new RoomFragment());
        list.add(new WarnFragment());
        list.add(new MineFragment());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments and titles share one order, and the click handlers and color rule rely on it:
        // 0 home, 1 reservoir, 2 warning, 3 mine.
        XFragmentAdapter adapter = new XFragmentAdapter(fragmentManager, list, new String[]{"首页", "水库", "预警", "我的"});
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost page on screen, so moving from page 0
                // toward 1 keeps colorStatusII until page 1 fills the screen, while dragging back
                // from 1 switches to it at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (position == 0) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusII));
                    } else {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                    }
                }
            }
            @Override
            public void onPageSelected(int position) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (position == 0) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusII));
                    } else {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                    }
                }
                BusProvider.getBus().post(new TabChangeEvent(position));
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Each tab handler runs the same steps: post its index, move the pager, then set the bar
     * color; only index 0 uses colorStatusII.
     */
    @OnClick(R2.id.tab_home)
    public void onTabSelected_home() {
        BusProvider.getBus().post(new TabChangeEvent(0));
        viewPager.setCurrentItem(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusII));
        }
    }

    @OnClick(R2.id.tab_inspection)
    public void onTabSelected_inspection() {
        BusProvider.getBus().post(new TabChangeEvent(1));
        viewPager.setCurrentItem(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @OnClick(R2.id.tab_repair)
    public void onTabSelected_repair() {
        BusProvider.getBus().post(new TabChangeEvent(2));
        viewPager.setCurrentItem(2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @OnClick(R2.id.tab_mine)
    public void onTabSelected_mine() {
        BusProvider.getBus().post(new TabChangeEvent(3));
        viewPager.setCurrentItem(3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }
}
