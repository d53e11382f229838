/*
 * Carries one patient's team consultation record between Android components: the outer bean's text
 * fields, counts and status, plus a nested PatientInfoBean with the patient's own details. Each
 * class pairs writeToParcel with a protected Parcel constructor that reads the same fields in the
 * same order. Each also has a CREATOR that the platform calls to rebuild instances. The outer
 * setters return this so they chain, while the nested setters return void.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamPatientInfoBean implements Parcelable {
    /**
     * 会诊结论
     * */
    private String conclusion;
    /**
     * 专家pid
     * */
    private long doctorPid;
    /**
     * 会诊结论数量
     * */
    private int conclusionCount;
    /**
     * 会话状态
     * */
    private int sharedStatus;
    /**
     * 患者信息
     * */
    private PatientInfoBean patientInfo;
    /**
     * 会诊主题
     * */
    private String topic;
    /**
     * 会诊主题数量
     * */
    private int topicCount;

    public String getConclusion() {
        return conclusion;
    }

    /**
     * Returning this lets setters chain, e.g. new
     * TeamPatientInfoBean().setTopic(t).setTopicCount(1) builds and fills a bean in one
     * expression.
     */
    public TeamPatientInfoBean setConclusion(String conclusion) {
        this.conclusion = conclusion;
        return this;
    }

    public long getDoctorPid() {
        return doctorPid;
    }

    public TeamPatientInfoBean setDoctorPid(long doctorPid) {
        this.doctorPid = doctorPid;
        return this;
    }

    public int getConclusionCount() {
        return conclusionCount;
    }

    public TeamPatientInfoBean setConclusionCount(int conclusionCount) {
        this.conclusionCount = conclusionCount;
        return this;
    }

    public int getSharedStatus() {
        return sharedStatus;
    }

    public TeamPatientInfoBean setSharedStatus(int sharedStatus) {
        this.sharedStatus = sharedStatus;
        return this;
    }

    public PatientInfoBean getPatientInfo() {
        return patientInfo;
    }

    public TeamPatientInfoBean setPatientInfo(PatientInfoBean patientInfo) {
        this.patientInfo = patientInfo;
        return this;
    }

    public String getTopic() {
        return topic;
    }

    public TeamPatientInfoBean setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public TeamPatientInfoBean setTopicCount(int topicCount) {
        this.topicCount = topicCount;
        return this;
    }

    /**
     * Static nested, so it can be built and parcelled on its own without an outer instance; its
     * setters return void and cannot be chained.
     */
    public static class PatientInfoBean implements Parcelable {
        /**
         * 年龄
         * */
        private int age;
        /**
         * 房颤等级
         * */
        private String atrialFibrillation;
        /**
         * 姓名
         * */
        private String patientName;
        /**
         * 患者pid
         * */
        private long patientPid;
        private String photoUrl;
        /**
         * 性别
         * */
        private String sex;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAtrialFibrillation() {
            return atrialFibrillation;
        }

        public void setAtrialFibrillation(String atrialFibrillation) {
            this.atrialFibrillation = atrialFibrillation;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public long getPatientPid() {
            return patientPid;
        }

        public void setPatientPid(long patientPid) {
            this.patientPid = patientPid;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        @Override
        public int describeContents() {
            // Zero means the parcelled contents hold no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the parcel layout: the Parcel constructor must read int, String,
            // String, long, String, String in the same order, or every later field reads shifted
            // bytes. Null strings are allowed, since writeString marks them and readString returns
            // null.
            dest.writeInt(this.age);
            dest.writeString(this.atrialFibrillation);
            dest.writeString(this.patientName);
            dest.writeLong(this.patientPid);
            dest.writeString(this.photoUrl);
            dest.writeString(this.sex);
        }

        public PatientInfoBean() {
        }

        protected PatientInfoBean(Parcel in) {
            this.age = in.readInt();
            this.atrialFibrillation = in.readString();
            this.patientName = in.readString();
            this.patientPid = in.readLong();
            this.photoUrl = in.readString();
            this.sex = in.readString();
        }

        /**
         * Android looks up this public static final field by the name CREATOR when unparcelling;
         * newArray returns an array of the given size whose slots are all null.
         */
        public static final Creator<PatientInfoBean> CREATOR = new Creator<PatientInfoBean>() {
            @Override
            public PatientInfoBean createFromParcel(Parcel source) {
                return new PatientInfoBean(source);
            }

            @Override
            public PatientInfoBean[] newArray(int size) {
                return new PatientInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seven writes here and the seven reads in the Parcel constructor must match in order
        // and type: String, long, int, int, Parcelable, String, int.
        dest.writeString(this.conclusion);
        dest.writeLong(this.doctorPid);
        dest.writeInt(this.conclusionCount);
        dest.writeInt(this.sharedStatus);
        // writeParcelable stores the nested object's class name before its fields; a null
        // patientInfo is written as a null marker and comes back as null.
        dest.writeParcelable(this.patientInfo, flags);
        dest.writeString(this.topic);
        dest.writeInt(this.topicCount);
    }

    public TeamPatientInfoBean() {
    }

    protected TeamPatientInfoBean(Parcel in) {
        this.conclusion = in.readString();
        this.doctorPid = in.readLong();
        this.conclusionCount = in.readInt();
        this.sharedStatus = in.readInt();
        // The class name saved by writeParcelable is resolved through PatientInfoBean's own class
        // loader, which can load app classes that the framework's default loader may not.
        this.patientInfo = in.readParcelable(PatientInfoBean.class.getClassLoader());
        this.topic = in.readString();
        this.topicCount = in.readInt();
    }

    public static final Creator<TeamPatientInfoBean> CREATOR = new Creator<TeamPatientInfoBean>() {
        @Override
        public TeamPatientInfoBean createFromParcel(Parcel source) {
            return new TeamPatientInfoBean(source);
        }

        @Override
        public TeamPatientInfoBean[] newArray(int size) {
            return new TeamPatientInfoBean[size];
        }
    };
}
