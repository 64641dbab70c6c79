// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view): a dialog with a title, the wheels
// and 取消 / 确定 buttons; 确定 reports the pick.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    private final String title;
    private Dialog dialog;

    protected BasePickerView(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    /** The wheels, built when the dialog is first shown. */
    protected abstract View wheels();

    /** Reports the pick. */
    protected abstract void confirm(View v);

    public void show() {
        if (dialog == null) {
            // The picker always shows in a Dialog here; the library by default attaches it to the
            // bottom of the activity's decor view and uses a dialog only when set to.
            dialog = new Dialog(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dismiss());
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            Button ok = new Button(context);
            ok.setText("确定");
            ok.setOnClickListener(v -> {
                confirm(v);
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(ok);
            content.addView(bar);
            content.addView(wheels());
            dialog.setContentView(content);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
