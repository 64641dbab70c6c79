// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): one NumberPicker for each of year,
// month, day, hour, minute, second that the type enables; the others keep the initial date's value.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final boolean[] type;
    private final Calendar date;
    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, String title, boolean[] type, Calendar date, OnTimeSelectListener listener) {
        super(context, title);
        this.type = type;
        this.date = date;
        this.listener = listener;
    }

    @Override
    protected View wheels() {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            int value = date.get(FIELDS[i]);
            picker.setMinValue(i == 0 ? 1900 : i == 1 || i == 2 ? 1 : 0);
            picker.setMaxValue(i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? date.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59);
            picker.setValue(i == 1 ? value + 1 : value);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> read());
            pickers[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            row.addView(label);
        }
        return row;
    }

    /** Takes the wheels' values into the date and fits the day wheel to the month. */
    private void read() {
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) date.set(FIELDS[i], i == 1 ? pickers[i].getValue() - 1 : pickers[i].getValue());
        }
        int days = date.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (pickers[2] != null) pickers[2].setMaxValue(days);
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, days));
    }

    @Override
    protected void confirm(View v) {
        read();
        // The reported time keeps the initial date's milliseconds; the library parses the wheels
        // from a yyyy-MM-dd HH:mm:ss string, so its milliseconds are 0.
        listener.onTimeSelect(date.getTime(), v);
    }
}
