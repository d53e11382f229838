package com.drasavia.doctor;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.drasavia.doctor";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "product";
    public static final int VERSION_CODE = 71;
    public static final String VERSION_NAME = "3.7.1";
    public static final boolean DEBUG = false;
}
