// Stand-in for EasyDialog's DialogViewHolder (com.lanren.easydialog): holds the dialog's inflated layout.
package com.lanren.easydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class DialogViewHolder {
    private final View convertView;

    DialogViewHolder(Context context, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** getConvertView */
    public View b() {
        return convertView;
    }
}
