// Stand-in for SmartChart (com.daivd.chart): only the members this app calls.
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.daivd.chart.axis.HorizontalAxis;
import com.daivd.chart.provider.barLine.LineProvider;

/** A line chart view: subclasses set up the horizontal axis in initProvider(), which also gives the provider. */
public class LineChart extends View {
    protected HorizontalAxis horizontalAxis = new HorizontalAxis();
    public LineProvider provider;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        provider = initProvider();
    }

    protected LineProvider initProvider() {
        return new LineProvider();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!horizontalAxis.line) return;
        paint.setColor(Color.GRAY);
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
    }
}
