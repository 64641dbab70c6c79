/*
 * Pages through one reservoir's warnings. initViews, which BaseActivity's initData calls, sets the
 * title from the roomName and roomNumber extras, builds the list and asks for page 1. The scroll
 * listener asks for page + 1 once the list can scroll no further and holds fewer items than count.
 * load queries by roomName only, appends the results on success and updates page and count. done
 * clears loading and shows the empty view when the adapter holds nothing.
 */
package com.be.water_lj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.activity.adapter.WarnDetailAdapter;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Warn;
import com.be.water_lj.service.WarnService;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.RetrofitUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One reservoir's warnings (WarnService.getPageByName), newest first, 16 a page; the next page loads when the list is
 * scrolled to its end.
 */
public class WarnDetailActivity extends BaseActivity {
    public WarnDetailAdapter adapter;
    /**
     * page is the last page loaded and count is the server's total; both change only on a
     * successful response.
     */
    public int page, count;
    public boolean loading;

    public static void launch(Activity activity, String roomName, String roomNumber) {
        activity.startActivity(new Intent(activity, WarnDetailActivity.class)
                .putExtra("roomName", roomName).putExtra("roomNumber", roomNumber));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_warn_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.warn_detail_title)).setText(
                getIntent().getStringExtra("roomName") + " " + getIntent().getStringExtra("roomNumber"));
        findViewById(R.id.warn_detail_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.warn_detail_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarnDetailAdapter(this, null);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, with a count of 40, pages of 16, 16 and 8 bring the list to 40,
                // after which no further load is asked for.
                if (!loading && adapter.getItemCount() < count && !recyclerView.canScrollVertically(1)) {
                    load(page + 1);
                }
            }
        });
        load(1);
    }

    public void load(final int next) {
        // Set before the request, so scroll events during it don't send a second one.
        loading = true;
        RetrofitUtils.createService(true, WarnService.class).getPageByName(next, 16, getIntent().getStringExtra("roomName"))
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        CommonResponse body = response.body();
                        if (body != null && body.getCode() == 0) {
                            // The body is turned back into JSON so that its data array can be
                            // parsed into Warn objects.
                            List<Warn> data = BeanUtils.parseList(JSON.toJSONString(body), "data", Warn.class);
                            page = next;
                            count = body.getCount();
                            adapter.addData(data);
                            adapter.notifyDataSetChanged();
                        }
                        done();
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        // A failure leaves page unchanged. Once count is known, the next scroll to
                        // the end asks for the same page again.
                        done();
                    }
                });
    }

    public void done() {
        loading = false;
        findViewById(R.id.warn_detail_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
