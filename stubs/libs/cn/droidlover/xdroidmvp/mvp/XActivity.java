// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.mvp.XActivity: hooks under the names its callers use
// (d = layout, g = presenter, o = data).
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

public abstract class XActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(d());
        KnifeKit.bind(this, getWindow().getDecorView());
        o(savedInstanceState);
    }

    public abstract int d();

    public abstract Object g();

    public abstract void o(Bundle savedInstanceState);
}
