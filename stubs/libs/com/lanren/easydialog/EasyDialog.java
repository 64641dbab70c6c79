// Stand-in for EasyDialog (com.lanren.easydialog): a Dialog showing a layout that the subclass binds in
// onBindViewHolder(holder).
package com.lanren.easydialog;

import android.app.Dialog;
import android.content.Context;

public abstract class EasyDialog {
    private final Dialog dialog;

    public EasyDialog(Context context, int layoutId) {
        dialog = new Dialog(context);
        DialogViewHolder holder = new DialogViewHolder(context, layoutId);
        dialog.setContentView(holder.getConvertView(), holder.getConvertView().getLayoutParams());
        onBindViewHolder(holder);
    }

    /** Finds and wires the layout's views. */
    public abstract void onBindViewHolder(DialogViewHolder holder);

    /** How light the screen behind the dialog stays (1 = not dimmed). */
    public EasyDialog backgroundLight(float light) {
        dialog.getWindow().setDimAmount(1 - light);
        return this;
    }

    public EasyDialog setCancelAble(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public EasyDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public EasyDialog showDialog() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
