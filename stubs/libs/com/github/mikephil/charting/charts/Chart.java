// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps the data, axes, legend, description and marker it is given and draws them in onDraw: y labels
 * on the left (and right) axis, x labels from the x axis formatter, limit lines, lines or bars, the
 * legend under the chart. A tap selects the entry nearest in x (then in y), refreshes and shows the
 * marker there and reports the entry to the OnChartValueSelectedListener.
 */
public abstract class Chart extends View {
    public final XAxis xAxis = new XAxis();
    public final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    public final Legend legend = new Legend();
    public Description description = new Description();
    public ChartData data;
    public MarkerView marker;
    public Entry selected;
    public OnChartValueSelectedListener listener;
    public boolean touchEnabled = true, dragEnabled = true, scaleXEnabled = true, scaleYEnabled = true;
    public boolean drawGridBackground = true, drawBorders;
    /** Left, top, right, bottom offsets of the plot area, in pixels. */
    public final float[] offsets = new float[4];
    public final RectF content = new RectF();
    public float xMin, xMax, yMin, yMax;
    public final float density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // The chart starts with fixed offsets of 40, 15, 15 and 40 dp; MPAndroidChart works its
        // offsets out from labels and legend unless setViewPortOffsets is called.
        setViewPortOffsets(dp(40), dp(15), dp(15), dp(40));
    }

    public float dp(float value) {
        return value * density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(ChartData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * The drag and scale flags are stored only: nothing in this stub pans or zooms, while
     * MPAndroidChart lets the user drag and pinch-zoom when they are on.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /**
     * The grid background and border flags are stored only and never drawn here; MPAndroidChart
     * draws a grey grid background by default and borders when set.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingOption option) {
        // This stub only redraws, with no animation; MPAndroidChart animates the chart over the
        // duration with the easing.
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    /** Plot area and value ranges: axis minimum / maximum where set, else the data's range. */
    public void prepare() {
        content.set(offsets[0], offsets[1], getWidth() - offsets[2], getHeight() - offsets[3]);
        float x0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y0 = Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
        boolean bars = false;
        if (data != null) for (DataSet set : data.sets) {
            bars |= set instanceof BarDataSet;
            for (Entry e : set.entries) {
                x0 = Math.min(x0, e.x);
                x1 = Math.max(x1, e.x);
                y0 = Math.min(y0, e.y);
                y1 = Math.max(y1, e.y);
            }
        }
        if (x0 > x1) {
            x0 = y0 = 0;
            x1 = y1 = 1;
        }
        if (bars) {
            x0 -= 0.5f;
            x1 += 0.5f;
        }
        float range = y1 - y0;
        xMin = xAxis.customMin ? xAxis.axisMinimum : x0;
        xMax = xAxis.customMax ? xAxis.axisMaximum : x1;
        yMin = axisLeft.customMin ? axisLeft.axisMinimum : y0 - range * axisLeft.spaceBottom / 100f;
        yMax = axisLeft.customMax ? axisLeft.axisMaximum : y1 + range * axisLeft.spaceTop / 100f;
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
    }

    public float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    public float py(float y) {
        float part = (y - yMin) / (yMax - yMin) * content.height();
        return axisLeft.inverted ? content.top + part : content.bottom - part;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepare();
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT);
        // The right axis labels use the left axis's range here; in MPAndroidChart each axis has
        // its own range.
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT);
        drawXAxis(canvas);
        if (data != null) {
            canvas.save();
            canvas.clipRect(content);
            for (DataSet set : data.sets) drawSet(canvas, set);
            canvas.restore();
        }
        for (LimitLine line : axisLeft.limitLines) drawLimitLine(canvas, line);
        drawLegend(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(dp(8));
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.text, getWidth() - offsets[2], getHeight() - offsets[3] - dp(4), paint);
        // Only the marker shows the selection in this stub; no highlight lines or highlighted bar
        // are drawn, unlike MPAndroidChart.
        if (marker != null && selected != null) marker.draw(canvas, px(selected.x), py(selected.y));
    }

    public void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.enabled) return;
        int count = axis.labelCount;
        for (int i = 0; i < count; i++) {
            // Labels sit at labelCount evenly spaced values from the range's minimum to its
            // maximum, both ends included; MPAndroidChart rounds the step to a readable interval
            // unless the label count is forced, and the x axis below does the same here.
            float value = yMin + (yMax - yMin) * i / (count - 1), y = py(value);
            if (axis.drawGridLines) drawGridLine(canvas, axis, content.left, y, content.right, y);
            if (axis.drawLabels) {
                textPaint(dp(10), Color.DKGRAY, align);
                float gap = align == Paint.Align.RIGHT ? -dp(4) : dp(4);
                canvas.drawText(axis.valueFormatter.getFormattedValue(value, axis), x + gap, y + dp(3), paint);
            }
        }
        if (axis.drawAxisLine) drawGridLine(canvas, null, x, content.top, x, content.bottom);
    }

    public void drawXAxis(Canvas canvas) {
        if (!xAxis.enabled) return;
        int count = xAxis.labelCount;
        for (int i = 0; i < count; i++) {
            float value = xMin + (xMax - xMin) * i / (count - 1), x = px(value);
            if (xAxis.drawGridLines) drawGridLine(canvas, xAxis, x, content.top, x, content.bottom);
            if (!xAxis.drawLabels) continue;
            textPaint(dp(10), Color.DKGRAY, xAxis.labelRotationAngle == 0 ? Paint.Align.CENTER : Paint.Align.RIGHT);
            float y = content.bottom + dp(12);
            canvas.save();
            canvas.rotate(xAxis.labelRotationAngle, x, y);
            canvas.drawText(xAxis.valueFormatter.getFormattedValue(value, xAxis), x, y, paint);
            canvas.restore();
        }
        if (xAxis.drawAxisLine) drawGridLine(canvas, null, content.left, content.bottom, content.right, content.bottom);
    }

    /** A grid line of the axis (dashed if it was set so), or an axis line when axis is null. */
    public void drawGridLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis == null ? Color.GRAY : Color.LTGRAY);
        paint.setStrokeWidth(dp(1));
        paint.setPathEffect(axis == null ? null : axis.gridDash);
        canvas.drawLine(x0, y0, x1, y1, paint);
        paint.setPathEffect(null);
    }

    public void drawLimitLine(Canvas canvas, LimitLine line) {
        float y = py(line.limit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(line.lineColor);
        paint.setStrokeWidth(dp(line.lineWidth));
        canvas.drawLine(content.left, y, content.right, y, paint);
        textPaint(dp(line.textSize), line.textColor, Paint.Align.RIGHT);
        canvas.drawText(line.label, content.right - dp(4), y - dp(4), paint);
    }

    public void drawSet(Canvas canvas, DataSet set) {
        paint.setColor(set.color);
        if (set instanceof BarDataSet) {
            float half = 0.85f / 2 * content.width() / (xMax - xMin), base = py(Math.max(0, yMin));
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.entries) canvas.drawRect(px(e.x) - half, py(e.y), px(e.x) + half, base, paint);
        } else if (!set.entries.isEmpty()) {
            LineDataSet line = (LineDataSet) set;
            Path path = new Path();
            Entry prev = null;
            for (Entry e : set.entries) {
                if (prev == null) path.moveTo(px(e.x), py(e.y));
                else if (line.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                    float mid = (px(prev.x) + px(e.x)) / 2;
                    path.cubicTo(mid, py(prev.y), mid, py(e.y), px(e.x), py(e.y));
                } else path.lineTo(px(e.x), py(e.y));
                prev = e;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(line.lineWidth));
            canvas.drawPath(path, paint);
            if (line.drawFilled) {
                path.lineTo(px(prev.x), content.bottom);
                path.lineTo(px(set.entries.get(0).x), content.bottom);
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(85);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.entries) {
                paint.setColor(line.circleColor);
                canvas.drawCircle(px(e.x), py(e.y), dp(line.circleRadius), paint);
                paint.setColor(Color.WHITE);
                if (line.drawCircleHole) canvas.drawCircle(px(e.x), py(e.y), dp(line.circleRadius) / 2, paint);
            }
        }
        if (!set.drawValues) return;
        textPaint(dp(set.valueTextSize), Color.DKGRAY, Paint.Align.CENTER);
        // Value labels use the left axis's formatter here; MPAndroidChart formats them with the
        // data set's own value formatter.
        for (Entry e : set.entries) canvas.drawText(axisLeft.valueFormatter.getFormattedValue(e.y, axisLeft), px(e.x), py(e.y) - dp(5), paint);
    }

    /** The legend's items in one centred row under the chart. */
    public void drawLegend(Canvas canvas) {
        if (data == null) return;
        textPaint(dp(legend.textSize), Color.DKGRAY, Paint.Align.LEFT);
        float width = 0, y = getHeight() - dp(8);
        for (DataSet set : data.sets) width += dp(formSize(set) + 4 + 12) + paint.measureText(set.label);
        // The row is centred here; MPAndroidChart's legend is left-aligned by default.
        float x = (getWidth() - width) / 2;
        for (DataSet set : data.sets) {
            float size = dp(formSize(set)), mid = y - paint.getTextSize() / 3;
            paint.setColor(set.color);
            if (legend.form == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(dp(Float.isNaN(set.formLineWidth) ? legend.formLineWidth : set.formLineWidth));
                canvas.drawLine(x, mid, x + size, mid, paint);
            } else canvas.drawRect(x, mid - size / 2, x + size, mid + size / 2, paint);
            x += size + dp(4);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.label, x, y, paint);
            x += paint.measureText(set.label) + dp(12);
        }
    }

    public float formSize(DataSet set) {
        return Float.isNaN(set.formSize) ? legend.formSize : set.formSize;
    }

    public void textPaint(float size, int color, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTextAlign(align);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        prepare();
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        if (data != null) for (int i = 0; i < data.sets.size(); i++) {
            for (Entry e : data.sets.get(i).entries) {
                float dx = Math.abs(px(e.x) - event.getX()), dy = Math.abs(py(e.y) - event.getY());
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = e;
                    bestSet = i;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        selected = best;
        if (best == null) {
            if (listener != null) listener.onNothingSelected();
        } else {
            Highlight highlight = new Highlight(best.x, best.y, bestSet);
            if (marker != null) marker.refreshContent(best, highlight);
            if (listener != null) listener.onValueSelected(best, highlight);
        }
        invalidate();
        return true;
    }
}
