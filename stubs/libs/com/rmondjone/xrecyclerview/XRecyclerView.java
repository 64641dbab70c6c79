// Stand-in for XRecyclerView of the LockTableView library (com.rmondjone.xrecyclerview): a vertical RecyclerView
// with pull-down refresh at the top and load-more at the bottom.
package com.rmondjone.xrecyclerview;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library's XRecyclerView, this stub adds no refresh header or load-more footer view,
 * so nothing is drawn. A refresh fires when the finger is released more than 80 dp below where it
 * touched down, as long as the list was at the top.
 */
public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, noMore, refreshing, loading, atTop;
    private float downY;

    public XRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** The stand-in draws no refresh indicator, so there is no progress style to apply. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
    }

    public void refreshComplete() {
        refreshing = false;
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            atTop = !canScrollVertically(-1);
        } else if (ev.getAction() == MotionEvent.ACTION_UP && pullRefreshEnabled && atTop && !refreshing
                && ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            noMore = false;
            loadingListener.onRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && !noMore && !loading && !refreshing
                && !canScrollVertically(1)) {
            loading = true;
            loadingListener.onLoadMore();
        }
    }
}
