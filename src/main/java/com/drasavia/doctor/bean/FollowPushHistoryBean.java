/*
 * Holds the push and fill history of follow-up forms. It keeps two counters plus two lists that
 * share one element type, DoneBean, and tell filled-in records apart from open ones. It does not
 * implement Parcelable and has only getters and setters.
 */
package com.drasavia.doctor.bean;

import java.util.List;

public class FollowPushHistoryBean {

    /**
     * A plain counter taken as stored. Nothing here ties it to the length of done.
     */
    private int fillCount;
    /**
     * Stored independently of the lists. No method checks it against done plus undone.
     */
    private int pushCount;
    /**
     * The done and undone lists share the DoneBean element type. Which list a record sits in is
     * the only thing that sets them apart, alongside its own finishStatus.
     */
    private List<DoneBean> done;
    private List <DoneBean> undone;

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public int getPushCount() {
        return pushCount;
    }

    public void setPushCount(int pushCount) {
        this.pushCount = pushCount;
    }

    public List<DoneBean> getDone() {
        return done;
    }

    public void setDone(List<DoneBean> done) {
        this.done = done;
    }

    public List <DoneBean> getUndone() {
        return undone;
    }

    public void setUndone(List <DoneBean> undone) {
        this.undone = undone;
    }

    /**
     * One record in either history list. The ids are longs, while the statuses and version are
     * ints.
     */
    public static class DoneBean {

        private String createTime;
        /**
         * Declared long like the other ids in this class, so values beyond the int range are kept
         * intact.
         */
        private long createUserPid;
        private long doctorPid;
        private int finishStatus;   //是否完成
        private long patientPid;
        private long pid;           //填写记录ID
        private int pushStatus;     //推送状态
        private long questionnairePid;//随访单ID
        private String title;       //随访单标题
        private int version;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getCreateUserPid() {
            return createUserPid;
        }

        public void setCreateUserPid(long createUserPid) {
            this.createUserPid = createUserPid;
        }

        public long getDoctorPid() {
            return doctorPid;
        }

        public void setDoctorPid(long doctorPid) {
            this.doctorPid = doctorPid;
        }

        public int getFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(int finishStatus) {
            this.finishStatus = finishStatus;
        }

        public long getPatientPid() {
            return patientPid;
        }

        public void setPatientPid(long patientPid) {
            this.patientPid = patientPid;
        }

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public void setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
        }

        public long getQuestionnairePid() {
            return questionnairePid;
        }

        public void setQuestionnairePid(long questionnairePid) {
            this.questionnairePid = questionnairePid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
