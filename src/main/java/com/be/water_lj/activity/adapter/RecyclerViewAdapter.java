/*
 * Shows a list of selectable items as text rows, each coloured by its selected flag, and reports
 * taps by position to an optional listener. The list is held by reference and swapped through
 * setData, which redraws every row. The listener must be set before rows are bound to take effect
 * on them, since it is attached only during binding.
 */
package com.be.water_lj.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.be.water_lj.R;
import com.be.water_lj.activity.callback.OnItemClickListener;
import com.be.water_lj.model.SelectBean;

import java.util.List;

public class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> {

    public Context context;
    public List<T> data;
    public int layoutId;
    public OnItemClickListener onItemClickListener;

    public RecyclerViewAdapter(Context context, List<T> data, int layoutId){
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Although the class is typed by T, every item is cast to SelectBean here, so a list
        // holding any other type fails with ClassCastException at bind time.
        holder.tv.setText(((SelectBean)data.get(position)).getName());

        if(((SelectBean)data.get(position)).isSelected()){//是否选中,根据状态
            // Both branches set a background so a reused holder never keeps the previous row's
            // colour.
            holder.tv.setBackgroundResource(R.color.select_on_bg);
        }else{
            holder.tv.setBackgroundResource(R.color.select_off_bg);
        }

        if(onItemClickListener != null){
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position as it was when this row was last bound.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv)
        public TextView tv;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
