// Stand-in for PromptDialog (me.leefeng.promptlibrary): a small dialog that shows a loading message with a spinner,
// or a success message that closes itself.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private final Dialog dialog;
    private final ProgressBar progress;
    private final TextView text;

    public PromptDialog(Activity activity) {
        dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int p = (int) (24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(p, p, p, p);
        progress = new ProgressBar(activity);
        text = new TextView(activity);
        content.addView(progress);
        content.addView(text);
        dialog.setContentView(content);
    }

    /** The stand-in shows it without an entry animation. */
    public void showLoading(String msg, boolean withAnim) {
        show(msg, true);
    }

    /** Closes after 1.5 s. */
    public void showSuccess(String msg, boolean withAnim) {
        show("✓ " + msg, false);
        text.postDelayed(dialog::dismiss, 1500);
    }

    private void show(String msg, boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        text.setText(msg);
        dialog.setCancelable(!loading);
        dialog.show();
    }
}
