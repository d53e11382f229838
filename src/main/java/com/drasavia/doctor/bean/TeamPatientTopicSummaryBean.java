package com.drasavia.doctor.bean;

import java.util.List;

/**
 * One page of a shared case's history of topics (type 1) or conclusions (type 2), as
 * group/groupTopicHistory returns it.
 */
public class TeamPatientTopicSummaryBean {

    private int current;
    private int pages;
    private int size;
    private int total;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        /**
         * "yyyy-MM-dd HH:mm:ss"
         */
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
