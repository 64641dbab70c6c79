package com.be.water_lj.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: XActivity's presenter hook returns createPresenter, and its data hook runs
 * initViews (screens override either initData or initViews); keeps the activity in context and passes
 * permission results to EasyPermissions.
 */
public abstract class BaseActivity extends XActivity implements EasyPermissions.PermissionCallbacks {
    public Activity context = this;

    @Override
    public Object newP() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    public Object createPresenter() {
        return null;
    }

    public Object getPresenter() {
        return null;
    }

    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
