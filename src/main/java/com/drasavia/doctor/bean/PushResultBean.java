/*
 * Carries one push notification: its id, level, kind, title, text and time, along with patient
 * details, an H5 link with a share flag, and audio details. Nothing checks the patient or audio
 * details for null. Each of the three classes has a single constructor that takes every field at
 * once, and setters can change fields afterward. The outer and patient setters return the instance
 * for chaining, while the audio setters return nothing. None of the three classes is Parcelable or
 * Serializable.
 */
package com.drasavia.doctor.bean;

public class PushResultBean {
    /**
     * Needs all eleven values in declaration order, with patientData and audioData stored as
     * passed, including null. There is no no-argument constructor, so a bean cannot be created
     * empty and then filled through setters alone.
     */
    public PushResultBean(long pushId, int pushLevel, int pushType, String pushTitle, String pushContent, String pushTime, PatientDataBean patientData, int authenticationStatus, String linkH5, int h5CanShare, AudioDataBean audioData) {
        this.pushId = pushId;
        this.pushLevel = pushLevel;
        this.pushType = pushType;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.pushTime = pushTime;
        this.patientData = patientData;
        this.authenticationStatus = authenticationStatus;
        this.linkH5 = linkH5;
        this.h5CanShare = h5CanShare;
        this.audioData = audioData;
    }

    /**
     * 推送ID
     */
    private long pushId;
    /**
     * 推送级别（1--普通（后期最新预留） 2--病危 3--指控预警）
     */
    private int pushLevel;
    /**
     * 消息分类（1-Native消息 2-网页消息 3-患者消息）
     */
    private int pushType;
    /**
     * 推送标题
     */
    private String pushTitle;
    /**
     * 推送内容
     */
    private String pushContent;
    /**
     * 推送时间
     */
    private String pushTime;

    /**
     * 患者信息
     */
    private PatientDataBean patientData;
    /**
     * 医护人员认证状态（1-已通过，2-未通，3-患者消息）
     */
    private int authenticationStatus;
    /**
     * 跳转h5链接
     */
    private String linkH5;

    /**
     * h5是否可以分享
     */
    private int h5CanShare;

    /**
     * h5CanShare is a plain int flag whose accessors sit between the fields; no value meaning is
     * defined in this class.
     */
    public int getH5CanShare() {
        return h5CanShare;
    }

    public PushResultBean setH5CanShare(int h5CanShare) {
        this.h5CanShare = h5CanShare;
        return this;
    }

    /**
     * 音频链接
     */
    private AudioDataBean audioData;

    public long getPushId() {
        return pushId;
    }

    public PushResultBean setPushId(long pushId) {
        this.pushId = pushId;
        return this;
    }

    /**
     * Stored without range checks; the field comment lists codes 1 to 3.
     */
    public int getPushLevel() {
        return pushLevel;
    }

    public PushResultBean setPushLevel(int pushLevel) {
        this.pushLevel = pushLevel;
        return this;
    }

    /**
     * By the field comment, 1 is a native message, 2 a web page and 3 a patient message; the type
     * is only stored, and nothing here ties it to whether linkH5 or patientData is set.
     */
    public int getPushType() {
        return pushType;
    }

    public PushResultBean setPushType(int pushType) {
        this.pushType = pushType;
        return this;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public PushResultBean setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
        return this;
    }

    public String getPushContent() {
        return pushContent;
    }

    public PushResultBean setPushContent(String pushContent) {
        this.pushContent = pushContent;
        return this;
    }

    public String getPushTime() {
        return pushTime;
    }

    public PushResultBean setPushTime(String pushTime) {
        this.pushTime = pushTime;
        return this;
    }

    public PatientDataBean getPatientData() {
        return patientData;
    }

    public PushResultBean setPatientData(PatientDataBean patientData) {
        this.patientData = patientData;
        return this;
    }

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public PushResultBean setAuthenticationStatus(int authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
        return this;
    }

    public String getLinkH5() {
        return linkH5;
    }

    public PushResultBean setLinkH5(String linkH5) {
        this.linkH5 = linkH5;
        return this;
    }

    public AudioDataBean getAudioData() {
        return audioData;
    }

    public PushResultBean setAudioData(AudioDataBean audioData) {
        this.audioData = audioData;
        return this;
    }

    /**
     * Patient summary attached to a push; its seven-argument constructor is the only way to create
     * one.
     */
    public static class PatientDataBean {
        /**
         * Takes pid, age, img, name, sex, info and layoutSubType in that order; age is a long and
         * sex is text.
         */
        public PatientDataBean(long pid, long age, String img, String name, String sex, String info, int layoutSubType) {
            this.pid = pid;
            this.age = age;
            this.img = img;
            this.name = name;
            this.sex = sex;
            this.info = info;
            this.layoutSubType = layoutSubType;
        }

        /**
         * 患者主键
         */
        private long pid;

        public long getPid() {
            return pid;
        }

        public PatientDataBean setPid(long pid) {
            this.pid = pid;
            return this;
        }

        public long getAge() {
            return age;
        }

        public PatientDataBean setAge(long age) {
            this.age = age;
            return this;
        }

        public String getImg() {
            return img;
        }

        public PatientDataBean setImg(String img) {
            this.img = img;
            return this;
        }

        public String getName() {
            return name;
        }

        public PatientDataBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getSex() {
            return sex;
        }

        public PatientDataBean setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public String getInfo() {
            return info;
        }

        public PatientDataBean setInfo(String info) {
            this.info = info;
            return this;
        }

        public int getLayoutSubType() {
            return layoutSubType;
        }

        public PatientDataBean setLayoutSubType(int layoutSubType) {
            this.layoutSubType = layoutSubType;
            return this;
        }

        /**
         * 年龄
         */
        private long age;
        /**
         * 头像
         */
        private String img;
        /**
         * 名称
         */
        private String name;
        /**
         * 性别
         */
        private String sex;
        /**
         * 数据信息
         */
        private String info;
        /**
         * 版式类型 layoutSubType
         */
        private int layoutSubType;


    }

    /**
     * Audio attachment; unlike the other setters in this file, its setters return void and cannot
     * be chained.
     */
    public static class AudioDataBean {
        /**
         * Takes content, link and audioDuration in that order and stores all three as passed.
         */
        public AudioDataBean(String content, String link, int audioDuration) {
            this.content = content;
            this.link = link;
            this.audioDuration = audioDuration;
        }

        /**
         * 文字转写内容
         */
        private String content;

        /**
         * 地址
         */
        private String link;
        /**
         * 时长
         */
        private int audioDuration;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getAudioDuration() {
            return audioDuration;
        }

        public void setAudioDuration(int audioDuration) {
            this.audioDuration = audioDuration;
        }

    }
}
