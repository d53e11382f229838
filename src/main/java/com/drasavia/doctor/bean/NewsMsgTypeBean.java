/*
 * One article category as the server sends it: a pid that identifies the category and the name
 * shown for it. The setters return this so calls can be chained.
 */
package com.drasavia.doctor.bean;

/**
 * 资讯（健康教育文章）的分类
 */
public class NewsMsgTypeBean {

    /**
     * pid : 1
     * categoryName : 房颤知识
     */

    private long pid;
    private String categoryName;

    public long getPid() {
        return pid;
    }

    public NewsMsgTypeBean setPid(long pid) {
        this.pid = pid;
        return this;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public NewsMsgTypeBean setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }
}
