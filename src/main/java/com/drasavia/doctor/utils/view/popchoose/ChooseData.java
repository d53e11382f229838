/*
 * An immutable option for the bottom menus: areaId goes back to the listener as the value, and
 * areaName is the row text.
 */
package com.drasavia.doctor.utils.view.popchoose;

/**
 * PopChoose 的一个选项：areaId 为回调的值，areaName 为显示的文字
 */
public class ChooseData {
    private final String areaId;
    private final String areaName;

    public ChooseData(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
