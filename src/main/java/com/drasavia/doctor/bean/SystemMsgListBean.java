/*
 * Maps one page of system messages: the paging counters and a list of rows. Each row is a message
 * with its pid, title, summary, optional link and creation time, bound by Gson from keys that
 * match the field names.
 */
package com.drasavia.doctor.bean;

import java.util.List;

/**
 * 一页系统消息
 */
public class SystemMsgListBean {

    /**
     * current : 1
     * pages : 1
     * records : [{"pid":1,"title":"系统维护通知","summary":"平台将于本周六维护","link":"","createTime":"2024-05-03 16:20:00"}]
     * size : 20
     * total : 1
     */

    private int current;
    /**
     * current is the page number and size the rows per page. With total 1 and size 20 in the
     * sample, pages is 1.
     */
    private int pages;
    private int size;
    private int total;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One message. Its setters return this so that a row can be built in one chained expression.
     */
    public static class RecordsBean {
        private long pid;
        /**
         * 标题
         */
        private String title;
        /**
         * 摘要
         */
        private String summary;
        /**
         * 详情页链接，可为空
         */
        private String link;
        /**
         * Kept as the server's text, "yyyy-MM-dd HH:mm:ss" in the sample; nothing here parses it.
         */
        private String createTime;

        public long getPid() {
            return pid;
        }

        public RecordsBean setPid(long pid) {
            this.pid = pid;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public RecordsBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getSummary() {
            return summary;
        }

        public RecordsBean setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        /**
         * Null and empty both mean there is no detail page, so check for both before opening it.
         */
        public String getLink() {
            return link;
        }

        public RecordsBean setLink(String link) {
            this.link = link;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public RecordsBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }
    }
}
