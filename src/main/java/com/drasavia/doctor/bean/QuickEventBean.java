package com.drasavia.doctor.bean;

/**
 * The quick-event form of one record (layout/getQuickLayoutForm): pictures is the comma-separated
 * list of the picture URLs.
 */
public class QuickEventBean {

    private String pictures;

    public String getPictures() {
        return pictures;
    }
}
