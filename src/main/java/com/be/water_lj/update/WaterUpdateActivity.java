package com.be.water_lj.update;

import com.kcode.lib.dialog.UpdateActivity;

/**
 * The app's update screen, opened by UpdateWrapper when the server has a newer version.
 */
public class WaterUpdateActivity extends UpdateActivity {
}
