/*
 * Groups follow-up forms into a custom list and a recommended list, both of QuestionnaireBean.
 * Only the nested QuestionnaireBean implements Parcelable. Single questionnaires can therefore be
 * packed into a Parcel, but this two-list container cannot be.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 随访单数据对象
 */
public class FollowUpSheetBean {
    private List <QuestionnaireBean> customQuestionnaire;          //自定义随访单列表
    private List <QuestionnaireBean> recommendationQuestionnaire;  //推荐随访单列表

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List <QuestionnaireBean> getCustomQuestionnaire() {
        return customQuestionnaire;
    }

    public void setCustomQuestionnaire(List <QuestionnaireBean> customQuestionnaire) {
        this.customQuestionnaire = customQuestionnaire;
    }

    public List <QuestionnaireBean> getRecommendationQuestionnaire() {
        return recommendationQuestionnaire;
    }

    public void setRecommendationQuestionnaire(List <QuestionnaireBean> recommendationQuestionnaire) {
        this.recommendationQuestionnaire = recommendationQuestionnaire;
    }

    /**
     * Summary of one follow-up form: its timestamps, counters, push status, title, type and
     * version. Every setter returns this for chaining. Parceling writes the eleven fields in a
     * fixed order, and the Parcel constructor reads them back in that same order.
     */
    public static class QuestionnaireBean implements Parcelable {
        private String createTime;      //创建时间
        private String updateTime;      //修改时间
        private long createUserPid;     //创建者id
        private int fillCount;          //填写人数
        private long pid;               //随访单id
        private int pushCount;          //推送人数
        private int pushStatus;         //是否推送
        private int subjectCount;       //随访单题目数量
        private String title;           //随访单名称
        private int type;               //类型
        private int version;            //版本

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Chainable setter, like all the others in this class.
         */
        public QuestionnaireBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public QuestionnaireBean setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public long getCreateUserPid() {
            return createUserPid;
        }

        public QuestionnaireBean setCreateUserPid(long createUserPid) {
            this.createUserPid = createUserPid;
            return this;
        }

        public int getFillCount() {
            return fillCount;
        }

        public QuestionnaireBean setFillCount(int fillCount) {
            this.fillCount = fillCount;
            return this;
        }

        public long getPid() {
            return pid;
        }

        public QuestionnaireBean setPid(long pid) {
            this.pid = pid;
            return this;
        }

        public int getPushCount() {
            return pushCount;
        }

        public QuestionnaireBean setPushCount(int pushCount) {
            this.pushCount = pushCount;
            return this;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public QuestionnaireBean setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
            return this;
        }

        public int getSubjectCount() {
            return subjectCount;
        }

        public QuestionnaireBean setSubjectCount(int subjectCount) {
            this.subjectCount = subjectCount;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public QuestionnaireBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getType() {
            return type;
        }

        public QuestionnaireBean setType(int type) {
            this.type = type;
            return this;
        }

        public int getVersion() {
            return version;
        }

        public QuestionnaireBean setVersion(int version) {
            this.version = version;
            return this;
        }

        public QuestionnaireBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The layout mixes widths: createTime and updateTime are Strings, createUserPid is a
            // long, fillCount is an int, pid is a long, then four ints surround the title String.
            // Changing any one type here without the matching read in the constructor misaligns
            // every field after it.
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
            // Written as a long, so the constructor must use readLong at the same position.
            dest.writeLong(this.createUserPid);
            dest.writeInt(this.fillCount);
            // The questionnaire id is also a long. An int read here would consume only part of it
            // and corrupt every later field.
            dest.writeLong(this.pid);
            dest.writeInt(this.pushCount);
            dest.writeInt(this.pushStatus);
            dest.writeInt(this.subjectCount);
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeInt(this.version);
        }

        /**
         * Reads the fields in the exact order writeToParcel wrote them. This constructor is used
         * only by CREATOR.
         */
        protected QuestionnaireBean(Parcel in) {
            this.createTime = in.readString();
            this.updateTime = in.readString();
            this.createUserPid = in.readLong();
            this.fillCount = in.readInt();
            this.pid = in.readLong();
            this.pushCount = in.readInt();
            this.pushStatus = in.readInt();
            this.subjectCount = in.readInt();
            this.title = in.readString();
            this.type = in.readInt();
            this.version = in.readInt();
        }

        /**
         * Android uses this to rebuild a QuestionnaireBean from a Parcel, and newArray to allocate
         * typed arrays of them.
         */
        public static final Creator <QuestionnaireBean> CREATOR = new Creator <QuestionnaireBean>() {
            @Override
            public QuestionnaireBean createFromParcel(Parcel source) {
                return new QuestionnaireBean(source);
            }

            @Override
            public QuestionnaireBean[] newArray(int size) {
                return new QuestionnaireBean[size];
            }
        };
    }
}
