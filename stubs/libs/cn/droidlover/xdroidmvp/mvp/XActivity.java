// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.mvp.XActivity: sets the layout, binds it, then runs initData.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

public abstract class XActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        KnifeKit.bind(this, getWindow().getDecorView());
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    /**
     * This stub never calls newP(); XDroidMvp builds the presenter from it.
     */
    public abstract Object newP();

    public abstract void initData(Bundle savedInstanceState);
}
