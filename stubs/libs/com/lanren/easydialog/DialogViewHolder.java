// Stand-in for EasyDialog's DialogViewHolder (com.lanren.easydialog): holds the dialog's inflated layout.
package com.lanren.easydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class DialogViewHolder {
    private final View convertView;

    DialogViewHolder(Context context, int layoutId) {
        // Inflated against a parent so that the root keeps its layout's width and height.
        convertView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View getConvertView() {
        return convertView;
    }
}
