/*
 * Shows reservoirs in pages of PAGE_SIZE. initData sets up the list and an adapter: a row click
 * calls RoomDetailActivity.launch, and a video click calls RoomDetailActivity.loadCameras. It then
 * loads the first page. loadRooms is the single entry point for loading. The scroll listener calls
 * it whenever the last item is visible, and its guard drops calls while a request is running or
 * once all count rooms are shown.
 */
package com.be.water_lj.activity.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.activity.RoomDetailActivity;
import com.be.water_lj.activity.adapter.RoomAdapter;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Room;
import com.be.water_lj.service.RoomService;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 水库: the reservoirs page by page (the next page when the list is scrolled to its end); a row opens
 * the reservoir's detail, its video icon the reservoir's cameras.
 */
public class RoomFragment extends XFragment {
    public static final int PAGE_SIZE = 10;
    public RecyclerView roomList;
    public RoomAdapter adapter;
    /**
     * The number of pages loaded so far. Page 0 means nothing has arrived yet, which lets the
     * first call through whatever count is.
     */
    public int page = 0;
    public int count = 0;
    public boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        roomList = getView().findViewById(R.id.room_list);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        roomList.setLayoutManager(manager);
        adapter = new RoomAdapter(context, (room, holder) -> RoomDetailActivity.launch(context, room),
                room -> RoomDetailActivity.loadCameras(context, room));
        roomList.setAdapter(adapter);
        roomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll while the last row is visible; loadRooms filters out the
                // repeats.
                if (manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadRooms();
                }
            }
        });
        loadRooms();
    }

    /**
     * Loads the next page, unless one is on its way or every reservoir is shown.
     */
    public void loadRooms() {
        // For example, with a count of 25, the pages bring 10, 20 and then 25 rooms, and at 25
        // further calls return. An empty first page sets count to 0, so calls stop after page 1.
        if (loading || (page > 0 && adapter.getItemCount() >= count)) return;
        loading = true;
        RetrofitUtils.createService(true, RoomService.class).queryPage(page + 1, PAGE_SIZE).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // loading is cleared on every outcome, but page advances only on code 0. A failed
                // page is therefore asked for again on the next scroll to the end.
                loading = false;
                CommonResponse commonResponse = response.body();
                if (commonResponse != null && commonResponse.getCode() == 0) {
                    count = commonResponse.getCount();
                    page++;
                    adapter.addData(BeanUtils.parseList(JSON.toJSONString(commonResponse), "data", Room.class));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loading = false;
                ToastUtil.showErrorText("水库加载失败");
            }
        });
    }
}
