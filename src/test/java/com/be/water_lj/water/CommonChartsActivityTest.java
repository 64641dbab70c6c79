/*
 * Robolectric test of the chart demo screen: it checks the data given to both line charts after
 * setup, then draws the whole window into a 1080 by 1920 bitmap.
 */
package com.be.water_lj.water;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.be.water_lj.activity.CommonChartsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonChartsActivityTest {

    @Test
    public void drawsOneLineWithAlarmAndFourLines() {
        CommonChartsActivity activity = Robolectric.buildActivity(CommonChartsActivity.class).setup().get();
        assertEquals(1, activity.lineChart1.data.sets.size());
        assertEquals(11, activity.lineChart1.data.sets.get(0).entries.size());
        // The left axis's first limit line carries the alarm label.
        assertEquals("高温报警", activity.lineChart1.getAxisLeft().limitLines.get(0).label);
        assertEquals(4, activity.lineChart2.data.sets.size());
        assertEquals("曲线四", activity.lineChart2.data.sets.get(3).label);
        View root = activity.getWindow().getDecorView();
        // Measuring, laying out and drawing the window runs the charts' draw code, so the test
        // fails if drawing throws.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }
}
