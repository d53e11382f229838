/*
 * Reports which of a set of runtime permissions the app still lacks, using a lazily created,
 * process-wide instance that holds the application context. Below Android M it returns null at
 * once. Each permission that fails the self check is checked again against this process's pid, uid
 * and package, and is collected if it is not granted. A null result means nothing is missing;
 * otherwise the array keeps the input order.
 */
package com.drasavia.doctor.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionsCheck {
    private final Context mContext;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    static volatile PermissionsCheck permissionsCheck;
    private PermissionsCheck(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; contexts passed later are ignored.
     */
    public static PermissionsCheck getInstance(Context context) {
        if (permissionsCheck == null) {
            synchronized (PermissionsCheck.class) {
                if (permissionsCheck == null) {
                    permissionsCheck = new PermissionsCheck(context);
                }
            }
        }
        return permissionsCheck;
    }

    /**
     * 判断权限列表是否缺少某些权限，返回缺少的权限。
     *
     * 没有缺少的权限时返回 null。
     */
    public String[] lacksPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        List<String> missList = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            // lacksPermission returns true when the permission is granted, so granted permissions
            // are skipped here.
            if(lacksPermission(permissions[i])) continue;
                // 检查该权限是否已经获取

                int result = PermissionChecker.checkPermission(mContext, permissions[i], Process.myPid(), Process.myUid(),
                        mContext.getPackageName());
                // 权限是否已经 授权 GRANTED---授权 DENIED---拒绝
                if (result != PackageManager.PERMISSION_GRANTED) {

                    // 将缺少的权限添加到 missPermissions 中

                    missList.add(permissions[i]);

                }
            }
        // Returns null, not an empty array, both when nothing is missing and when the input is
        // empty.
        if (missList.size() == 0) {
            return null;
        }
        String[] missPermissions = new String[missList.size()];
        for (int j = 0; j < missList.size(); j++) {
            missPermissions[j] = missList.get(j);
        }
        return missPermissions;
    }

    /**
     * 判断是否已授予权限
     */
    private boolean lacksPermission(String permission) {
        // True means granted.
        return PermissionChecker.checkSelfPermission(mContext, permission) ==
                PermissionChecker.PERMISSION_GRANTED;
    }

}
