// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.base.BaseCustomView: inflates getContentView() into itself,
// binds it, then hands the root and the view's attributes for getStyleable() to initView(...).
package cn.droidlover.xdroidmvp.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

public abstract class BaseCustomView extends FrameLayout {

    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(getContentView(), this);
        KnifeKit.bind(this, root);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, getStyleable());
        initView(root, typedArray);
        typedArray.recycle();
    }

    public abstract int getContentView();

    public int[] getStyleable() {
        return new int[0];
    }

    public abstract void initView(View root, TypedArray typedArray);
}
