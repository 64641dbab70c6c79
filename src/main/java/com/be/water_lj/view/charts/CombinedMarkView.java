/*
 * A chart marker showing one room's reading for the touched point. refreshContent formats the
 * entry's x with xFormatter and finds that label in labels. It then fills the date, level, limit,
 * capacity and rainfall texts from the RoomData at the same position, so labels and rooms must be
 * parallel lists set beforehand.
 */
package com.be.water_lj.view.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.be.water_lj.model.RoomData;
import com.be.water_lj.utils.DataTypeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class CombinedMarkView extends MarkerView {
  public List<String> labels;
  public List<RoomData> rooms;
  public TextView dateView;
  public TextView waterLevelView;
  public TextView limitLevelView;
  public TextView capacityView;
  public TextView rainfallView;
  public IAxisValueFormatter xFormatter;


  /**
   * Linear search returning the first equal label, or -1 when none matches.
   */
  public int indexOfLabel(String xValue) {
    for (int i = 0; i < labels.size(); i++) {
      if (labels.get(i).equals(xValue)) {
        return i;
      }
    }
    return -1;
  }

  protected CombinedMarkView(Context context, int layoutResource) {
    super(context, layoutResource);
  }


  @Override
  public MPPointF getOffset() {
    // Moves the marker left by half its width and up by its full height, so it sits centred above
    // the point.
    return new MPPointF(-(getWidth() / 2), -getHeight());
  }


  @SuppressLint("SetTextI18n")
  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    String xValue = xFormatter.getFormattedValue(e.getX(), null);
    int index = indexOfLabel(xValue);
    // With no matching label, the texts keep whatever the previous point set.
    if (index >= 0) {
      dateView.setText(labels.get(index));
      RoomData room = rooms.get(index);
      if (index >= 0) {
        waterLevelView.setText("水位：" + DataTypeUtils.formatTwoDecimals(room.getRoomWaterLevel()) + "m");
        limitLevelView.setText("汛限水位：" + DataTypeUtils.formatTwoDecimals(room.getRunXunWaterLevel()) + "m");
        capacityView.setText("库容：" + DataTypeUtils.formatTwoDecimals(room.getRunRoomWaterCapacity()) + "万m³");
        rainfallView.setText("雨量：" + DataTypeUtils.parseFloatOneDecimal(room.getRoomHourRainfall()) + "mm");
      }
    }
    // Runs after the texts change, so the base marker measures and lays out the new content.
    super.refreshContent(e, highlight);
  }

}
