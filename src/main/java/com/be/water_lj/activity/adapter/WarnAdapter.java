/*
 * Shows a list of Warn records, one row each with room name, content, formatted time and type, and
 * hands the record to ViewClickCallback when the row's location button is tapped. Data and context
 * come from the base RecyclerAdapter. Rows always inflate item_warn, and views are bound into VH
 * fields by annotation when each holder is created.
 */
package com.be.water_lj.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.be.water_lj.R;
import com.be.water_lj.model.Warn;
import com.be.water_lj.utils.DateUtils;

public class WarnAdapter extends RecyclerAdapter<Warn, WarnAdapter.VH> {
    public ViewClickCallback callback;

    public WarnAdapter(Context context, ViewClickCallback clickCallback) {
        super(context);
        this.callback = clickCallback;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final Warn warn = data.get(position);
        holder.roomNameWarn.setText(warn.getWarmRoomName());
        holder.warnContent.setText(warn.getWarmContext());
        // Only a non-null date is formatted; with null, the time text is cleared.
        if(warn.getWarmDate() != null){
            holder.warnTime.setText(DateUtils.formatMillis(warn.getWarmDate()));
        } else {
            // Clearing matters because holders are reused: without it, a row with no date would
            // show the time of whichever warning it displayed before.
            holder.warnTime.setText("");
        }
        holder.warnType.setText(warn.getWarmType());
        holder.loationDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is used without a null check, so a null callback passed to the
                // constructor fails on the first tap.
                callback.onWarnClick(warn);
            }
        });
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warn, parent, false);
        return new VH(view);
    }


    public static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.warn_type)
        public TextView warnType;
        @BindView(R.id.warn_time)
        public TextView warnTime;
        @BindView(R.id.warn_content)
        public TextView warnContent;
        @BindView(R.id.room_name_warn)
        public TextView roomNameWarn;
        @BindView(R.id.loation_detail)
        public Button loationDetail;

        public VH(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they stay null until this runs.
            KnifeKit.bind(this, itemView);
        }

    }

    public interface ViewClickCallback {
        void onWarnClick(Warn warn);
    }
}
