/*
 * Opens the system app-details settings screen of this app, where the user can change permissions,
 * starting it from the activity given at construction.
 */
package com.drasavia.doctor.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 跳转到本应用的设置页，让用户手动打开被拒绝的权限
 */
public class GoPermissionsSetting {
    private final Activity mActivity;

    public GoPermissionsSetting(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 打开本应用的应用详情（权限）页
     */
    public void jumpPermissionPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI picks which app's page opens.
        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivity(intent);
    }
}
