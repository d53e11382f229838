package com.drasavia.doctor.bean;

import java.io.Serializable;

/**
 * The splash advertisement (advertisementManagement/randomAdvertisement). Cached by
 * SPreferencesUtil.setADinfo through object serialization, hence Serializable.
 */
public class AppStartAdBean implements Serializable {

    private String pictureUrl;
    private String link;
    private String title;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
