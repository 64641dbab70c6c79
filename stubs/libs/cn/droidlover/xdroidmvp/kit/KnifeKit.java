// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.kit.KnifeKit: binds ButterKnife views of a target.
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {
    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
