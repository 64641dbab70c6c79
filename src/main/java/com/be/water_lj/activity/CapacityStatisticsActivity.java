/*
 * Supplies CapacityActivity with the capacity statistics: the RoomService call to make, a parse
 * that keeps the list in statistics, the table rows built from that list and the export's title.
 * parse must run before rows, since rows reads the list that parse stored.
 */
package com.be.water_lj.activity;

import android.view.View;

import com.be.water_lj.R;
import com.be.water_lj.enums.RoomTypeEnum;
import com.be.water_lj.model.CapacityStatistics;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.service.RoomService;
import com.be.water_lj.utils.BeanUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 库容统计: the capacity screen's date filter, table and export, one row per reservoir type.
 */
public class CapacityStatisticsActivity extends CapacityActivity {
    public List<CapacityStatistics> statistics = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_capacity_statistics;
    }

    @Override
    public Call<CommonResponse> query(RoomService roomService, Map<String, String> params) {
        return roomService.queryCapacityStatistics(params);
    }

    @Override
    public List<?> parse(String json) {
        // The assignment both stores the list for rows and returns it to the caller.
        return statistics = BeanUtils.parseList(json, "data", CapacityStatistics.class);
    }

    @Override
    public ArrayList<ArrayList<String>> rows() {
        ArrayList<ArrayList<String>> tableDatas = new ArrayList<>();
        tableDatas.add(new ArrayList<>(Arrays.asList("水库类型", "数量(座)", "总库容(万m³)", "正常库容(万m³)",
                "蓄水量(万m³)", "占正常库容(%)", "汛限库容(万m³)")));
        // Sums the station counts over all types, e.g. counts of 3 and 12 give 共15个站点. An empty
        // list gives 共0个站点 and a table with only the header.
        int roomCount = 0;
        for (CapacityStatistics s : statistics) {
            roomCount += s.getRoomTotalCount();
            tableDatas.add(new ArrayList<>(Arrays.asList(RoomTypeEnum.findLabelByCode(s.getRoomType()),
                    String.valueOf(s.getRoomTotalCount()), s.getRoomTotalCapacity(), s.getRoomTotalNormalCapacity(),
                    s.getRoomNowCapacity(), s.getRoomNowCapacityPercent(), s.getLimitedCapacity())));
        }
        selectInfo.setText("共" + roomCount + "个站点");
        return tableDatas;
    }

    @Override
    public void startExport() {
        tableAnim.setVisibility(View.VISIBLE);
        if (toExportRows.size() == 0) {
            return;
        }
        // The title row has seven cells, one for each header column: the text sits in the first
        // and the rest are blank. dateLabel comes from the parent screen.
        exportXls("库容统计表", new String[]{"永春县水库库容统计表(" + dateLabel + ")", "", "", "", "", "", ""}, "库容统计表.xls");
    }
}
