// Stand-in for TimebarView (timerulers.yongxiang.com.timerulerslib.views): a horizontal time ruler over one day that
// the user drags; recorded segments are shaded, and the time under the centre line goes to the listener.
package timerulers.yongxiang.com.timerulerslib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimebarView extends View {
    public interface OnBarMoveListener {
        /** While dragging: the time under the centre line. */
        void onBarMove(long time);

        /** On release: the time under the centre line. */
        void onBarMoveFinish(long time);
    }

    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density, pxPerHour;
    private long dayStart, current;
    private List<long[]> segments = new ArrayList<>();
    private OnBarMoveListener listener;
    private float lastX;

    public TimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // The scale stays at 120 dp per hour. The library's TimebarView zooms with a pinch, but
        // this stub handles only one-finger drags.
        pxPerHour = 120 * density;
        paint.setTextSize(11 * density);
        setCurrentTime(System.currentTimeMillis());
    }

    /** Puts the given time under the centre line; the ruler shows that time's day. */
    public void setCurrentTime(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        dayStart = day.getTimeInMillis();
        current = time;
        invalidate();
    }

    public long getCurrentTime() {
        return current;
    }

    /** Recorded segments, each {start, end} in milliseconds. */
    public void setRecordSegments(List<long[]> segments) {
        this.segments = segments;
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        this.listener = listener;
    }

    private float xOf(long time) {
        return getWidth() / 2f + (time - current) * pxPerHour / HOUR;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        canvas.drawColor(0xFF222831);
        paint.setColor(0xFF3FA7D6);
        for (long[] s : segments) canvas.drawRect(xOf(s[0]), h * 0.55f, xOf(s[1]), h, paint);
        paint.setColor(0xFFDDDDDD);
        for (int m = 0; m <= 24 * 60; m += 10) {
            float x = xOf(dayStart + m * 60_000L);
            if (x < -pxPerHour || x > getWidth() + pxPerHour) continue;
            boolean hour = m % 60 == 0;
            canvas.drawLine(x, h, x, h - (hour ? h * 0.4f : h * 0.2f), paint);
            if (hour) canvas.drawText(String.format(Locale.US, "%02d:00", m / 60), x + 3 * density, h * 0.35f, paint);
        }
        paint.setColor(0xFFE53935);
        canvas.drawRect(getWidth() / 2f - density, 0, getWidth() / 2f + density, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                current = Math.max(dayStart, Math.min(dayStart + DAY - 1, current - (long) ((ev.getX() - lastX) * HOUR / pxPerHour)));
                lastX = ev.getX();
                invalidate();
                if (listener != null) listener.onBarMove(current);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onBarMoveFinish(current);
                break;
        }
        return true;
    }
}
