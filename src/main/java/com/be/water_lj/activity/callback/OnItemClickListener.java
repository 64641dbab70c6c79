/*
 * Declares a one-method callback that hands the implementer an integer flag.
 */
package com.be.water_lj.activity.callback;

public interface OnItemClickListener {
    void onItemClick(int flag);
}
