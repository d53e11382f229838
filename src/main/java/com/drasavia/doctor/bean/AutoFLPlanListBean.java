package com.drasavia.doctor.bean;

import java.util.List;

/**
 * One page of followUp/autoFollowUpPlans: the doctor's automatic follow-up plans with their push
 * times. pushStatus 1 means the plan is switched on; a time's pushStatus 0 means not sent yet.
 */
public class AutoFLPlanListBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long pid;
        private String title;
        private String createTime;
        private int pushStatus;
        private List<FollowUpTimesBean> followUpTimes;

        public long getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public List<FollowUpTimesBean> getFollowUpTimes() {
            return followUpTimes;
        }

        public static class FollowUpTimesBean {
            private String pushTime;
            private int pushStatus;

            public String getPushTime() {
                return pushTime;
            }

            public int getPushStatus() {
                return pushStatus;
            }
        }
    }
}
