// Stand-in for XRecyclerView's cn.droidlover.xrecyclerview.RecyclerAdapter: a RecyclerView adapter over a data list.
package cn.droidlover.xrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> data = new ArrayList<>();

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * In this stub addData only appends to the list, while XRecyclerView's adapter also notifies
     * the RecyclerView.
     */
    public void addData(List<T> list) {
        data.addAll(list);
    }

    public void clearData() {
        data.clear();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
