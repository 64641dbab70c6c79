/*
 * Fills the chart popup for a highlighted entry. The entry's x value is turned into a label by the
 * given formatter, and that label is looked up in labels. The WaterDetailModel at the same
 * position supplies the water level, flood-limit level, capacity and flood-limit capacity texts.
 * labels and details must be in the same order for the figures to match the date shown.
 */
package com.be.water_lj.view.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.be.water_lj.R;
import com.be.water_lj.activity.water.model.WaterDetailModel;
import com.be.water_lj.utils.DataTypeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class LineMarkView extends MarkerView {

    public IAxisValueFormatter valueFormatter;

    public TextView dateText;
    public TextView waterLevelText;
    public TextView limitLevelText;
    public TextView capacityText;
    public TextView limitCapacityText;

    public List<String> labels;

    public List<WaterDetailModel> details;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     */
    public LineMarkView(Context context, IAxisValueFormatter valueFormatter, List<String> labels, List<WaterDetailModel> details) {
        super(context, R.layout.layout_marker_view);

        this.valueFormatter = valueFormatter;
        this.labels = labels;
        this.details = details;

        dateText = findViewById(R.id.tvContent);
        waterLevelText = findViewById(R.id.water_level_text);
        limitLevelText = findViewById(R.id.limit_level_text);
        capacityText = findViewById(R.id.capacity_text);
        limitCapacityText = findViewById(R.id.limit_capacity_text);
    }

    /**
     * Linear search that returns the first equal label or -1; for labels ["a","b","a"] and "a" it
     * returns 0, so duplicate labels share the first model.
     */
    public int indexOfLabel(String content){
        for (int i = 0; i < labels.size(); i++) {
            if(labels.get(i).equals(content)){
                return i;
            }
        }
        return -1;
    }


    @Override
    public MPPointF getOffset() {
        // Centers the popup horizontally over the point and raises it by its full height; a 200×80
        // view gives (-100, -80), and an odd width such as 201 also gives -100 through integer
        // division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String xValue = valueFormatter.getFormattedValue(e.getX(), null);

        dateText.setText(xValue);

        // When no label matches, the four value fields keep whatever text the previous highlight
        // left; only the date line is always refreshed.
        int index = indexOfLabel(valueFormatter.getFormattedValue(e.getX(), null));
        if(index >= 0){
            WaterDetailModel model = details.get(index);
            waterLevelText.setText("水位：" + DataTypeUtils.truncateDecimals(model.getRoomWaterLevel()) + "m");
            limitLevelText.setText("汛限水位：" + DataTypeUtils.truncateDecimals(model.getRunXunWaterLevel()) + "m");
            capacityText.setText("库容：" + DataTypeUtils.truncateDecimals(model.getRunRoomWaterCapacity()) + "万m³");
            limitCapacityText.setText("汛限库容：" + DataTypeUtils.truncateDecimals(model.getMaxWaterCapacity()) + "万m³");
        }

        // Called after the texts are set so the base class measures and lays out the view with the
        // new content.
        super.refreshContent(e, highlight);
    }

}
