/*
 * Binds nine views of WarnList to its fields from the given source view and clears them again in
 * unbind. No click listeners are set here.
 */
package com.be.water_lj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.be.water_lj.R;

public class WarnList_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  public WarnList target;

  public WarnList_ViewBinding(WarnList target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view is not of the
    // stated class, so the layout must hold all nine views with these types.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerViewWarn = Utils.findRequiredViewAsType(source, R.id.recycle_warn, "field 'recyclerViewWarn'", RecyclerView.class);
    target.warnSearchEd = Utils.findRequiredViewAsType(source, R.id.warn_search_ed, "field 'warnSearchEd'", EditText.class);
    target.barWarn = Utils.findRequiredViewAsType(source, R.id.bar_warn, "field 'barWarn'", TextView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.warnFooter = Utils.findRequiredViewAsType(source, R.id.warn_footer, "field 'warnFooter'", LinearLayout.class);
    target.roomFooterProgressBar = Utils.findRequiredViewAsType(source, R.id.room_footer_progress_bar, "field 'roomFooterProgressBar'", ProgressBar.class);
    target.roomfooterTx = Utils.findRequiredViewAsType(source, R.id.roomfooter_tx, "field 'roomfooterTx'", TextView.class);
    // The id refresh_warn and the field refreshWarn are spelled differently, so renaming either
    // requires updating this line and the quoted name.
    target.refreshWarn = Utils.findRequiredViewAsType(source, R.id.refresh_warn, "field 'refreshWarn'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WarnList target = this.target;
    // A repeated unbind throws here, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the binding counts as cleared from this point on.
    this.target = null;

    // After this the screen's view fields are null, and any later use of them throws
    // NullPointerException.
    target.ivBack = null;
    target.recyclerViewWarn = null;
    target.warnSearchEd = null;
    target.barWarn = null;
    target.emptyTv = null;
    target.warnFooter = null;
    target.roomFooterProgressBar = null;
    target.roomfooterTx = null;
    target.refreshWarn = null;
  }
}
