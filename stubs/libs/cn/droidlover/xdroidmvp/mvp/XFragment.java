// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.mvp.XFragment: an androidx Fragment with the hooks under the
// names its callers use (d = layout, g = presenter, o = data, run when its activity is created).
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

public abstract class XFragment extends Fragment {
    protected Activity context;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = (Activity) ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(d(), container, false);
        KnifeKit.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        o(savedInstanceState);
    }

    public abstract int d();

    public abstract Object g();

    public abstract void o(Bundle savedInstanceState);
}
