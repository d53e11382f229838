package com.drasavia.doctor.bean;

/**
 * 最新的App版本信息 (versionHistory/queryLatestVersionInfo). versionCode is the build number as text.
 */
public class VersionInfo {
    private String versionCode;
    private String versionName;
    private String downloadUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
