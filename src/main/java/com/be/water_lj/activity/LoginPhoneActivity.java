/*
 * Shows the phone login layout and binds only passLoginBtn; tapping it finishes this activity and
 * returns to the screen below it. There is no presenter, since newP returns null.
 */
package com.be.water_lj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.be.water_lj.R;
import com.be.water_lj.R2;

public class LoginPhoneActivity extends XActivity {

    @BindView(R2.id.pass_login_btn)
    public TextView passLoginBtn;
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        passLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginPhoneActivity.this.finish();
            }
        });
    }
}
