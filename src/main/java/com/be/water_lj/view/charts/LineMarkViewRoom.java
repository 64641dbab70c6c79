/*
 * Shows a popup for a highlighted chart entry using RoomData rows. The formatter maps the entry's
 * x to a label, the label's first position in labels selects the row in rooms, and four fields of
 * that row fill the value lines under the date. rooms must follow the same order as labels.
 */
package com.be.water_lj.view.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.be.water_lj.R;
import com.be.water_lj.model.RoomData;
import com.be.water_lj.utils.DataTypeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class LineMarkViewRoom extends MarkerView {

    public IAxisValueFormatter valueFormatter;

    public TextView dateText;
    public TextView waterLevelText;
    public TextView limitLevelText;
    public TextView capacityText;
    public TextView limitCapacityText;

    public List<String> labels;

    public List<RoomData> rooms;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     */
    public LineMarkViewRoom(Context context, IAxisValueFormatter valueFormatter, List<String> labels, List<RoomData> rooms) {
        super(context, R.layout.layout_marker_view);

        this.valueFormatter = valueFormatter;
        this.labels = labels;
        this.rooms = rooms;

        dateText = findViewById(R.id.tvContent);
        waterLevelText = findViewById(R.id.water_level_text);
        limitLevelText = findViewById(R.id.limit_level_text);
        capacityText = findViewById(R.id.capacity_text);
        limitCapacityText = findViewById(R.id.limit_capacity_text);
    }

    /**
     * Returns the index of the first label equal to content, or -1 when none matches; repeated
     * labels always resolve to their earliest position.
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
        // The negative offsets place the popup's bottom-center on the touched point: width 150 and
        // height 60 give (-75, -60).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String xValue = valueFormatter.getFormattedValue(e.getX(), null);

        dateText.setText(xValue);

        // The index found here is also used directly on rooms, so a label at position k always
        // reads the k-th room.
        int index = indexOfLabel(valueFormatter.getFormattedValue(e.getX(), null));
        // With no match the value lines are left unchanged from the last highlighted entry.
        if(index >= 0){
            RoomData room = rooms.get(index);
            waterLevelText.setText("水位：" + DataTypeUtils.truncateDecimals(room.getRoomWaterLevel()) + "m");
            limitLevelText.setText("汛限水位：" + DataTypeUtils.truncateDecimals(room.getRunXunWaterLevel()) + "m");
            capacityText.setText("库容：" + DataTypeUtils.truncateDecimals(room.getRunRoomWaterCapacity()) + "万m³");
            limitCapacityText.setText("汛限库容：" + DataTypeUtils.truncateDecimals(room.getMaxWaterCapacity()) + "万m³");
        }

        // Runs last so the base class measures and lays out the view with the updated texts.
        super.refreshContent(e, highlight);
    }

}
