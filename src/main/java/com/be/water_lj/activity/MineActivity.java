/*
 * Builds the profile screen from the current user. The password, about and share rows forward
 * their taps to the matching rows of a MineFragment added without a container, so its dialogs are
 * reused. The settings and help rows start those screens, and logout hands the user to
 * SettingActivity.performLogout.
 */
package com.be.water_lj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.be.water_lj.R;
import com.be.water_lj.activity.fragment.MineFragment;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.model.User;

/**
 * 个人中心：用户名、电话，修改密码、设置、帮助、关于、分享，退出登录
 */
public class MineActivity extends BaseActivity {
    @BindView(R.id.go_back)
    public ImageView goBack;
    @BindView(R.id.Cuser_name)
    public TextView cuserName;
    @BindView(R.id.Cuser_phone)
    public TextView cuserPhone;
    @BindView(R.id.lin_layUser)
    public LinearLayout linLayUser;
    @BindView(R.id.lin_layPsd)
    public LinearLayout linLayPsd;
    @BindView(R.id.lin_layCenter)
    public LinearLayout linLayCenter;
    @BindView(R.id.lin_layProblem)
    public LinearLayout linLayProblem;
    @BindView(R.id.lin_layAbout)
    public LinearLayout linLayAbout;
    @BindView(R.id.lin_layShare)
    public LinearLayout linLayShare;
    @BindView(R.id.btn_logout)
    public Button btnLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes a logged-in user; the same instance is later given to logout.
        final User user = ContextUserUtils.getCurrentUser();
        cuserName.setText(user.getUsername());
        cuserPhone.setText(user.getPhone());

        // 修改密码、关于、分享 use the Mine tab's own dialogs: its fragment runs here without a container.
        final MineFragment mine = new MineFragment();
        // commitNow attaches the fragment before initData returns, so its view exists by the time
        // any row can be tapped.
        getSupportFragmentManager().beginTransaction().add(mine, null).commitNow();
        clickThrough(linLayPsd, mine, R.id.cuserPass);
        clickThrough(linLayAbout, mine, R.id.cuserAbout);
        clickThrough(linLayShare, mine, R.id.cuserShare);

        start(linLayCenter, SettingActivity.class);
        start(linLayProblem, HelpActivity.class);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MineActivity.this passes the activity, not the anonymous listener, as the
                // context.
                SettingActivity.performLogout(MineActivity.this, user);
            }
        });
    }

    /**
     * Looks up the target row inside the fragment's view on every tap. mineRowId must be in that
     * layout, or findViewById returns null and performClick throws.
     */
    private void clickThrough(View row, final MineFragment mine, final int mineRowId) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mine.getView().findViewById(mineRowId).performClick();
            }
        });
    }

    /**
     * Each tap starts a new instance of the given screen on top of this one.
     */
    private void start(View row, final Class<?> screen) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MineActivity.this, screen));
            }
        });
    }
}
