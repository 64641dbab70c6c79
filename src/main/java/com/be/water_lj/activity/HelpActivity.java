/*
 * Shows the help layout; its one behaviour is the back button, which finishes the screen.
 */
package com.be.water_lj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.be.water_lj.R;

/**
 * 帮助页面
 */
public class HelpActivity extends BaseActivity {
    @BindView(R.id.go_back)
    public LinearLayout goBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * Overriding initData replaces BaseActivity's version, so initViews is not called here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
