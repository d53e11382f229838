package com.zenlenix.base;

import java.util.Map;

/**
 * global object， hold some global params
 */
public abstract class GlobalObject {

    /**
     * App Folder Path, include SD folder and internal folder
     */
    public String mAppFolderPath;

    /**
     * The Folder Name in SD card
     */
    public String mAppFolderName;

    /**
     * SD card is available
     */
    public boolean mIsExternalAvailable;

    /**
     * Screen width
     */
    public int mScreenWidth;
    /**
     * Screen height
     */
    public int mScreenHeight;


    /**
     * get some common params
     * @return return some common params, subclass should implement
     */
    public abstract Map<String,String> getCommonParams();


}
