/*
 * Lists Warn records in the item_warn_detail layout with room name, content, time and type, and
 * hands the tapped record to an optional ViewClickCallback. Unlike the other adapters here, the
 * holder looks up its views directly with findViewById instead of annotation binding. The whole
 * row, rather than a button, is the tap target.
 */
package com.be.water_lj.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.be.water_lj.R;
import com.be.water_lj.model.Warn;
import com.be.water_lj.utils.DateUtils;

public class WarnDetailAdapter extends RecyclerAdapter<Warn, WarnDetailAdapter.VH> {
    public ViewClickCallback callback;

    public WarnDetailAdapter(Context context, ViewClickCallback clickCallback) {
        super(context);
        this.callback = clickCallback;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final Warn warn = data.get(position);
        holder.roomNameWarn.setText(warn.getWarmRoomName());
        holder.warnContent.setText(warn.getWarmContext());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null callback makes taps do nothing instead of failing.
                if(callback!=null){
                    callback.onWarnClick(warn);
                }
            }
        });
        // A null date clears the time text rather than formatting it.
        if(warn.getWarmDate() != null){
            holder.warnTime.setText(DateUtils.formatMillis(warn.getWarmDate()));
        } else {
            // Empty text keeps a reused row from showing a previous warning's time.
            holder.warnTime.setText("");
        }
        holder.warnType.setText(warn.getWarmType());
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warn_detail, parent, false);
        return new VH(view);
    }


    public static class VH extends RecyclerView.ViewHolder {


        public TextView warnType;
        public TextView warnTime;
        public TextView warnContent;
        public TextView roomNameWarn;

        public VH(View itemView) {
            super(itemView);
            // findViewById returns null for an id missing from the layout, so each of these ids
            // must exist in item_warn_detail or binding fails on that field.
            warnType = itemView.findViewById(R.id.warn_type);
            warnTime = itemView.findViewById(R.id.warn_time);
            warnContent = itemView.findViewById(R.id.warn_content);
            roomNameWarn = itemView.findViewById(R.id.room_name_warn);
        }

    }

    public interface ViewClickCallback {
        void onWarnClick(Warn warn);
    }
}
