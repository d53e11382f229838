/*
 * Plain holder for the basic values returned by an OCR recognition; every setter returns the same
 * instance so calls can be chained.
 */
package com.drasavia.doctor.bean;

/**
 * ocr识别返回基础类型的数据
 */
public class OcrBean {
    /**
     * 系列名称
     */
    private String eventTitle;
    //系列id
    private int pid;
    //系列类型
    private String seriesType;
    //单次类型
    private int subType;
    //监测事件
    private int type;

    public int getVersion() {
        return version;
    }

    public OcrBean setVersion(int version) {
        this.version = version;
        return this;
    }

    /**
     * Declared after its accessors, which Java allows; it stays 0 until setVersion is called.
     */
    private int version;
    public String getEventTitle() {
        return eventTitle;
    }

    public OcrBean setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public OcrBean setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public String getSeriesType() {
        return seriesType;
    }

    public OcrBean setSeriesType(String seriesType) {
        this.seriesType = seriesType;
        return this;
    }

    public int getSubType() {
        return subType;
    }

    public OcrBean setSubType(int subType) {
        this.subType = subType;
        return this;
    }

    public int getType() {
        return type;
    }

    public OcrBean setType(int type) {
        this.type = type;
        return this;
    }


}
