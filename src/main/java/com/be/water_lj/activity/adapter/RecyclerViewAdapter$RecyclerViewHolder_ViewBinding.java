/*
 * Looks up the row holder's text view by id when constructed and clears that reference again in
 * unbind, which may run only once.
 */
package com.be.water_lj.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class RecyclerViewAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {

  public RecyclerViewAdapter.RecyclerViewHolder target;

  public RecyclerViewAdapter$RecyclerViewHolder_ViewBinding(RecyclerViewAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerViewAdapter.RecyclerViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
