// Stand-in for EasyDialog (com.lanren.easydialog): a Dialog showing a layout that the subclass binds in j(holder).
package com.lanren.easydialog;

import android.app.Dialog;
import android.content.Context;

public abstract class EasyDialog {
    private final Dialog dialog;

    public EasyDialog(Context context, int layoutId) {
        dialog = new Dialog(context);
        DialogViewHolder holder = new DialogViewHolder(context, layoutId);
        dialog.setContentView(holder.b(), holder.b().getLayoutParams());
        j(holder);
    }

    /** onBindViewHolder: finds and wires the layout's views. */
    public abstract void j(DialogViewHolder holder);

    /** backgroundLight: how light the screen behind the dialog stays (1 = not dimmed). */
    public EasyDialog h(float light) {
        dialog.getWindow().setDimAmount(1 - light);
        return this;
    }

    /** setCancelAble */
    public EasyDialog k(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** setCanceledOnTouchOutside */
    public EasyDialog l(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** showDialog */
    public EasyDialog m() {
        dialog.show();
        return this;
    }

    /** dismiss */
    public void i() {
        dialog.dismiss();
    }
}
