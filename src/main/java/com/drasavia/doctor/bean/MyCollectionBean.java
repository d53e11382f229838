/*
 * Maps one page of the doctor's collected articles from the server's JSON. The outer object holds
 * the paging counters and the rows, and each row pairs the collected article's pid with a nested
 * object that describes that article. Field names must match the JSON keys shown in the sample
 * below, since Gson binds by name.
 */
package com.drasavia.doctor.bean;

import java.util.List;

/**
 * 一页我收藏的资讯（健康教育文章）
 */
public class MyCollectionBean {

    /**
     * current : 1
     * pages : 1
     * records : [{"messagePid":12,"informationMessageVo":{"title":"什么是房颤","summary":"","source":"心律健康科普","link":"","createTime":"2024-04-01 09:00:00","commentCount":0}}]
     * size : 15
     * total : 1
     */

    private int current;
    /**
     * Paging counters as the server reports them: current is the page number (1 in the sample),
     * pages the page count, size the rows per page and total the row count. In the sample, total 1
     * with size 15 gives pages 1.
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
     * One collected entry. messagePid identifies the article, while informationMessageVo is null
     * if the reply omitted it, so read its fields only after a null check.
     */
    public static class RecordsBean {
        /**
         * 收藏的文章的pid
         */
        private long messagePid;
        private InformationMessageVoBean informationMessageVo;

        public long getMessagePid() {
            return messagePid;
        }

        /**
         * Setters here return this so calls can be chained, unlike the outer class's void setters.
         * Gson does not call them; it writes the fields directly.
         */
        public RecordsBean setMessagePid(long messagePid) {
            this.messagePid = messagePid;
            return this;
        }

        public InformationMessageVoBean getInformationMessageVo() {
            return informationMessageVo;
        }

        public RecordsBean setInformationMessageVo(InformationMessageVoBean informationMessageVo) {
            this.informationMessageVo = informationMessageVo;
            return this;
        }

        /**
         * 收藏的文章
         */
        public static class InformationMessageVoBean {
            private String title;
            private String summary;
            private String source;
            /**
             * link and summary can be empty strings, as in the sample, so test for emptiness and
             * not only for null.
             */
            private String link;
            /**
             * createTime is kept as the server's text, "yyyy-MM-dd HH:mm:ss" in the sample, and
             * nothing here parses it.
             */
            private String createTime;
            private int commentCount;

            public String getTitle() {
                return title;
            }

            public InformationMessageVoBean setTitle(String title) {
                this.title = title;
                return this;
            }

            public String getSummary() {
                return summary;
            }

            public InformationMessageVoBean setSummary(String summary) {
                this.summary = summary;
                return this;
            }

            public String getSource() {
                return source;
            }

            public InformationMessageVoBean setSource(String source) {
                this.source = source;
                return this;
            }

            public String getLink() {
                return link;
            }

            public InformationMessageVoBean setLink(String link) {
                this.link = link;
                return this;
            }

            public String getCreateTime() {
                return createTime;
            }

            public InformationMessageVoBean setCreateTime(String createTime) {
                this.createTime = createTime;
                return this;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public InformationMessageVoBean setCommentCount(int commentCount) {
                this.commentCount = commentCount;
                return this;
            }
        }
    }
}
