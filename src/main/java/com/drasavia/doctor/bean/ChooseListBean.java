package com.drasavia.doctor.bean;

/**
 * 选择列表的一项 (ChooseListActivity): an id and the text shown and returned.
 */
public class ChooseListBean {
    private int id;
    private String msg;

    public ChooseListBean(int id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }
}
