// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.mvp.XFragment: an androidx Fragment that inflates and binds
// its layout, and runs initData when its activity is created.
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
        View rootView = inflater.inflate(getLayoutId(), container, false);
        KnifeKit.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    /**
     * This stub never calls newP(); XDroidMvp builds the presenter from it.
     */
    public abstract Object newP();

    public abstract void initData(Bundle savedInstanceState);
}
