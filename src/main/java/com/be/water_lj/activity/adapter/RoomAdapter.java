/*
 * Renders each Room as a card showing its image, name, type label and readings for rainfall, water
 * level and stored capacity, plus two warning labels that appear only when the readings pass
 * checks in DataTypeUtils. The base RecyclerAdapter supplies the data list and context, and this
 * class binds one card per item. A tap on the card goes to ClickCallback and a tap on the video
 * icon goes to CustomClickCallback. Both callbacks are given in the constructor and are invoked
 * without a null check, so both must be set before the list can be tapped.
 */
package com.be.water_lj.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.be.water_lj.R;
import com.be.water_lj.enums.RoomTypeEnum;
import com.be.water_lj.glide.GlideUtil;
import com.be.water_lj.model.Room;
import com.be.water_lj.utils.DataTypeUtils;
import com.be.water_lj.utils.RoundCorner;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.videogo.util.Utils;

public class RoomAdapter extends RecyclerAdapter<Room, RoomAdapter.VH> {
    public ClickCallback clickCallback;
    public CustomClickCallback customClickCallback;
    public RoomAdapter(Context context, ClickCallback clickCallback, CustomClickCallback customClickCallback) {
        super(context);
        this.clickCallback = clickCallback;
        this.customClickCallback = customClickCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged, and onCreateViewHolder ignores viewType, so every row uses the
        // single item_room layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final Room room = data.get(position);
        RoundCorner roundCorner = new RoundCorner(context, Utils.dip2px(context, 10));
        roundCorner.setCorners(false, false, false, false);

        new GlideUtil().loadImage(room.getBoerRoomImg(), holder.roomImg, 20, null);
        holder.roomName.setText(room.getRoomName());
        holder.roomBuilt.setText(room.getRoomBuilt());
        // The stored type code is shown through its label from RoomTypeEnum rather than as the raw
        // code.
        holder.roomType.setText(RoomTypeEnum.findLabelByCode(room.getRoomType()));

        // 两个值都不为空
        if(!StringUtils.isEmpty(room.getRoomXunWaterLevel()) && !StringUtils.isEmpty(room.getBoerWaterLevel())){
            // The warning shows only when both water level strings are present and DataTypeUtils
            // judges their difference small; any missing value hides it. Every branch sets
            // visibility so a recycled card does not keep a warning from a previous room.
            if(DataTypeUtils.isDifferenceSmall(room.getRoomXunWaterLevel(), room.getBoerWaterLevel())){
                holder.waterLevelWarn.setVisibility(View.VISIBLE);
            }else{
                holder.waterLevelWarn.setVisibility(View.GONE);
            }
        }else{
            holder.waterLevelWarn.setVisibility(View.GONE);
        }


        if(!StringUtils.isEmpty(room.getRoomRainfall())){
            // The rain warning follows the same pattern: present rainfall and a true result from
            // isTemperatureAlarm show it, and anything else hides it.
            if(DataTypeUtils.isTemperatureAlarm(room.getRoomRainfall())){
                holder.rainWarn.setVisibility(View.VISIBLE);
            }else{
                holder.rainWarn.setVisibility(View.GONE);
            }
        }else{
            holder.rainWarn.setVisibility(View.GONE);
        }
        // The three readings are formatted by DataTypeUtils and labelled in millimetres, metres
        // and ten-thousand cubic metres. Formatting runs even when a value is empty, so those
        // helpers decide what an empty reading looks like.
        holder.roomFall.setText("当前雨量："+ DataTypeUtils.roundToOneDecimal(room.getRoomRainfall())+" mm");
        holder.waterLevel.setText("当前水位："+ DataTypeUtils.formatTwoDecimals(room.getBoerWaterLevel())+" m");
        holder.roomCurCapacity.setText("当前库容："+ DataTypeUtils.formatTwoDecimals(room.getRoomWaterCapaticy())+" 万m³");

        // Rooms flagged with AI get the AI camera icon and others get the plain video icon; both
        // branches set it so reused cards are always updated.
        if (room.isHasAi()) {
            holder.ivVideo.setImageResource(R.mipmap.ic_ai_camera);
        } else {
            holder.ivVideo.setImageResource(R.mipmap.ic_video);
        }

        room.isOnline();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getId();
                // The holder is passed along with the room so the receiver can work with this
                // card's views.
                clickCallback.onItemClick(room,holder);
            }
        });

        holder.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customClickCallback.onVideoClick(room);
            }
        });
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room, parent, false);
        return new VH(view);
    }


    public static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.room_img)
        public ImageView roomImg;
        @BindView(R.id.room_name)
        public TextView roomName;
        @BindView(R.id.room_type)
        public TextView roomType;
        @BindView(R.id.room_built)
        public TextView roomBuilt;
        @BindView(R.id.water_level_warn)
        public TextView waterLevelWarn;
        @BindView(R.id.rain_warn)
        public TextView rainWarn;
        @BindView(R.id.roomFall)
        public TextView roomFall;
        @BindView(R.id.waterLevel)
        public TextView waterLevel;
        @BindView(R.id.roomCurCapacity)
        public TextView roomCurCapacity;
        @BindView(R.id.iv_video)
        public ImageView ivVideo;

        public VH(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }

    public interface ClickCallback{
        void onItemClick(Room mRoom, VH holder);
    }

    public interface CustomClickCallback{
        void onVideoClick(Room room);
    }

}
