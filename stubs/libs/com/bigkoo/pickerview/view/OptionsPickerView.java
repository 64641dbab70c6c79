// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): one NumberPicker over a list.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private NumberPicker picker;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context, "");
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    @Override
    protected View wheels() {
        picker = new NumberPicker(context);
        String[] names = new String[items.size()];
        // Each row shows String.valueOf of its item; the library shows getPickerViewText() for
        // items that implement its IPickerViewData.
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        if (names.length > 0) {
            picker.setDisplayedValues(names);
            picker.setMaxValue(names.length - 1);
        }
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    /** With no options there is nothing to pick, and nothing is reported. */
    @Override
    protected void confirm(View v) {
        if (!items.isEmpty()) listener.onOptionsSelect(picker.getValue(), 0, 0, v);
    }
}
