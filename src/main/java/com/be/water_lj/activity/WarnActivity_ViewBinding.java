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

public class WarnActivity_ViewBinding implements Unbinder {
  public WarnActivity target;

  public WarnActivity_ViewBinding(WarnActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.recyclerViewWarn = Utils.findRequiredViewAsType(source, R.id.recyclerViewWarn, "field 'recyclerViewWarn'", RecyclerView.class);
    target.warnSearchEd = Utils.findRequiredViewAsType(source, R.id.warnSearchEd, "field 'warnSearchEd'", EditText.class);
    target.barWarn = Utils.findRequiredViewAsType(source, R.id.barWarn, "field 'barWarn'", TextView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
    target.warnFooter = Utils.findRequiredViewAsType(source, R.id.warnFooter, "field 'warnFooter'", LinearLayout.class);
    target.roomFooterProgressBar = Utils.findRequiredViewAsType(source, R.id.roomFooterProgressBar, "field 'roomFooterProgressBar'", ProgressBar.class);
    target.roomfooterTx = Utils.findRequiredViewAsType(source, R.id.roomfooterTx, "field 'roomfooterTx'", TextView.class);
    // The id refresh_warn and the field refreshWarn are spelled differently, so renaming either
    // requires updating this line and the quoted name.
    target.refreshWarn = Utils.findRequiredViewAsType(source, R.id.refresh_warn, "field 'refreshWarn'", PullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WarnActivity target = this.target;
    // A repeated unbind throws here, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
