package com.drasavia.doctor.bean;

import java.util.List;

/**
 * One page of questionnaire/followUpFillInfo: for each patient a questionnaire was pushed to, how
 * often it was pushed and filled. bindStatus 0 means the patient is no longer bound to the doctor.
 */
public class FollowFillInInfoBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long patientPid;
        private String name;
        private String photoUrl;
        private String sex;
        private int bindStatus;
        private int fillCount;
        private int pushCount;

        public long getPatientPid() {
            return patientPid;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getSex() {
            return sex;
        }

        public int getBindStatus() {
            return bindStatus;
        }

        public int getFillCount() {
            return fillCount;
        }

        public int getPushCount() {
            return pushCount;
        }
    }
}
