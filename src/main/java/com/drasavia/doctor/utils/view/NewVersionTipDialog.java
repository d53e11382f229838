/*
 * Untitled dialog showing the new version's name. The update button passes the download URL to
 * AppDownloadService.goIntent and closes the dialog; the cancel button only closes it. Views come
 * from dialog_new_version_tip and are bound in onCreate, which runs on the first show().
 */
package com.drasavia.doctor.utils.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.VersionInfo;
import com.drasavia.doctor.service.AppDownloadService;

/**
 * 新版本提示框：shows the new version; "update now" downloads it in AppDownloadService, which installs it.
 */
public class NewVersionTipDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private VersionInfo mVersionInfo;

    public NewVersionTipDialog(Activity activity, VersionInfo versionInfo) {
        super(activity);
        this.mActivity = activity;
        this.mVersionInfo = versionInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_version_tip);
        TextView tvVersion = findViewById(R.id.tv_version_name);
        // new_version__ is a format string that takes the version name; mVersionInfo must be
        // non-null here.
        tvVersion.setText(String.format(mActivity.getString(R.string.new_version__), mVersionInfo.getVersionName()));
        findViewById(R.id.tv_update).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update:
                AppDownloadService.goIntent(mActivity, mVersionInfo.getDownloadUrl());
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
