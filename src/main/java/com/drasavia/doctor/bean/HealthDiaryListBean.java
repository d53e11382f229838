/*
 * Carries one page of diary records as Gson builds it from the server's JSON. Only getRecords()
 * exposes data, and each record keeps its content as a list of key/value answers instead of fixed
 * fields, so a screen finds a value by matching questionKey.
 */
package com.drasavia.doctor.bean;

import java.util.List;

/**
 * A page of the patient's health-diary records (timeSeries/selectPage, layout/getLayoutHistory).
 * Each record is one answer set: subType 96 is a quick event, quickEvent 0 a normal form entry;
 * answers holds its key/value pairs.
 */
public class HealthDiaryListBean {

    private int current;
    private int pages;
    private int size;
    private int total;
    private List<RecordsBean> records;

    /**
     * Returns the list as parsed: null if the reply had no records field, so iterate only after a
     * null check.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long id;
        private int subType;
        private String seriesType;
        private String eventTitle;
        private String summary;
        private int quickEvent;
        private List<AnswersBean> answers;

        public long getId() {
            return id;
        }

        public int getSubType() {
            return subType;
        }

        public String getSeriesType() {
            return seriesType;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getSummary() {
            return summary;
        }

        public int getQuickEvent() {
            return quickEvent;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        /**
         * One answer. The value stays a string whatever the question asks, so a number or a date
         * must be parsed by the reader.
         */
        public static class AnswersBean {
            private String questionKey;
            private String questionValue;

            public String getQuestionKey() {
                return questionKey;
            }

            public String getQuestionValue() {
                return questionValue;
            }
        }
    }
}
