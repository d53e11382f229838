package com.drasavia.doctor.bean;

import java.util.List;

/**
 * One automatic (timed) follow-up plan (followUp/findAutoFollowUpPlanByPid,
 * followUp/addDefaultFollowUpPush): its push times, questionnaires and patients. pushStatus 1 means
 * pushing is on.
 */
public class AutoFLDetailsBean {

    private long pid;
    private String title;
    private int pushStatus;
    private List<FollowUpTimesBean> followUpTimes;
    private List<QuestionnairesBean> questionnaires;
    private List<FollowUpPatientsBean> followUpPatients;

    public long getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public List<FollowUpTimesBean> getFollowUpTimes() {
        return followUpTimes;
    }

    public List<QuestionnairesBean> getQuestionnaires() {
        return questionnaires;
    }

    public List<FollowUpPatientsBean> getFollowUpPatients() {
        return followUpPatients;
    }

    /**
     * One push time of the plan; pushStatus 1 means this time has been pushed already.
     */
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

    /**
     * A questionnaire of the plan.
     */
    public static class QuestionnairesBean {
        private long pid;
        private String title;

        public long getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A patient of the plan; sex is the text "男" / "女".
     */
    public static class FollowUpPatientsBean {
        private long userPid;
        private String name;
        private String photoUrl;
        private String sex;
        private int age;

        public long getUserPid() {
            return userPid;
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

        public int getAge() {
            return age;
        }
    }
}
