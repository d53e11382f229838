/*
 * Holds one page of messages exchanged between doctor and patient, shaped like the sample in the
 * class comment. The outer class keeps four paging counters and a list of records. Each record
 * carries the message text or audio details, who sent it to whom, a summary of the patient, and
 * the row's timestamps and version. Neither class implements Parcelable or Serializable. Record
 * setters return the record for chaining, while the outer setters return nothing.
 */
package com.drasavia.doctor.bean;

import java.util.List;

public class PatientMsgListBean {


    /**
     * current : 1
     * pages : 1
     * records : [{"audioDuration":0,"content":"您好，请问您什么时候回来？","deviceTypeDoctor":1,"deviceTypePatient":2,"doctorPid":16,"layoutSubType":2,"link":"","messageSubType":0,"messageTarget":2,"messageType":1,"patientName":"","patientPid":1,"photoUrl":"","pid":1,"title":"","sex":"","createTime":"2020-08-06 09:11:20","updateTime":"2020-08-06 09:11:20","version":1}]
     * size : 3
     * total : 1
     */

    private int current;
    /**
     * In the sample above, size is 3 while one record is listed and total is 1; the counters are
     * stored as given and not checked against records.
     */
    private int pages;
    private int size;
    private int total;
    /**
     * Null on a new instance until setRecords is called.
     */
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
     * Plain record with no Parcel support; every setter returns this so several fields can be set
     * in one chain.
     */
    public static class RecordsBean  {


        /**
         * 音频长度（秒）
         */
        private int audioDuration;
        /**
         * 患者数据
         */
        private String content;
        /**
         * 医生用消息发送设备类型（1-安卓，2-IOS，3-H5）
         */
        private int deviceTypeDoctor;
        /**
         * 患者用消息发送设备类型（1-安卓，2-IOS，3-H5）
         */
        private int deviceTypePatient;



        /**
         * Held as an int, as are patientPid and pid below, so each id is limited to the int range.
         */
        private int doctorPid;
        /**
         * 版式类型（消息类型为患者上传数据时，不为空；否则为空），1-心电数据，2-血压数据，
         * 3-血糖数据，4-体温数据，5-血氧数据，6-体重数据，7-测量数据
         */
        private int layoutSubType;

        /**
         * 消息链接
         */
        private String link;
        /**
         * 消息子类型（0-默认，1-文字回复，2-音频回复）
         */
        private int messageSubType;
        /**
         * 消息发送目标（1-发送医生，2-发送患者）
         */
        private int messageTarget;
        /**
         * 消息类型（1-医生发送给患者，2-患者发送给医生）
         */
        private int messageType;

        /**
         * 患者姓名
         */
        private String patientName;

        /**
         * 患者主键
         */
        private int patientPid;

        /**

         * 头像

         */
        private String photoUrl;
        /**
         * 消息id
         */
        private int pid;
        /**
         * 消息摘要
         */
        private String title;
        /**
         * 患者性别（-1 无 1-男 2-女）
         */
        private String sex;
        /**

         * 创建时间

         */
        private String createTime;
        /**

         * 修改时间

         */
        private String updateTime;
        /**

         * 数据版本号

         */
        private int version;

        /**
         * The sample record holds 0 here, alongside messageSubType 0, the default subtype rather
         * than an audio reply.
         */
        public int getAudioDuration() {
            return audioDuration;
        }

        public RecordsBean setAudioDuration(int audioDuration) {
            this.audioDuration = audioDuration;
            return this;
        }

        public String getContent() {
            return content;
        }

        public RecordsBean setContent(String content) {
            this.content = content;
            return this;
        }

        public int getDeviceTypeDoctor() {
            return deviceTypeDoctor;
        }

        public RecordsBean setDeviceTypeDoctor(int deviceTypeDoctor) {
            this.deviceTypeDoctor = deviceTypeDoctor;
            return this;
        }

        public int getDeviceTypePatient() {
            return deviceTypePatient;
        }

        public RecordsBean setDeviceTypePatient(int deviceTypePatient) {
            this.deviceTypePatient = deviceTypePatient;
            return this;
        }

        public int getDoctorPid() {
            return doctorPid;
        }

        public RecordsBean setDoctorPid(int doctorPid) {
            this.doctorPid = doctorPid;
            return this;
        }

        /**
         * The sample value 2 is blood-pressure data by the code list on the field; because the
         * field is an int, an absent value reads as 0 rather than empty.
         */
        public int getLayoutSubType() {
            return layoutSubType;
        }

        public RecordsBean setLayoutSubType(int layoutSubType) {
            this.layoutSubType = layoutSubType;
            return this;
        }

        public String getLink() {
            return link;
        }

        public RecordsBean setLink(String link) {
            this.link = link;
            return this;
        }

        /**
         * By the codes on the field, the sample value 0 is the default subtype and 2 marks an
         * audio reply.
         */
        public int getMessageSubType() {
            return messageSubType;
        }

        public RecordsBean setMessageSubType(int messageSubType) {
            this.messageSubType = messageSubType;
            return this;
        }

        public int getMessageTarget() {
            return messageTarget;
        }

        public RecordsBean setMessageTarget(int messageTarget) {
            this.messageTarget = messageTarget;
            return this;
        }

        /**
         * The sample pairs messageType 1, doctor to patient, with messageTarget 2, sent to the
         * patient; the two are separate ints and nothing here checks that they agree.
         */
        public int getMessageType() {
            return messageType;
        }

        public RecordsBean setMessageType(int messageType) {
            this.messageType = messageType;
            return this;
        }

        public String getPatientName() {
            return patientName;
        }

        public RecordsBean setPatientName(String patientName) {
            this.patientName = patientName;
            return this;
        }

        public int getPatientPid() {
            return patientPid;
        }

        public RecordsBean setPatientPid(int patientPid) {
            this.patientPid = patientPid;
            return this;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public RecordsBean setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public int getPid() {
            return pid;
        }

        public RecordsBean setPid(int pid) {
            this.pid = pid;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public RecordsBean setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Sex arrives as text; the field comment lists -1, 1 and 2, and the sample carries an
         * empty string.
         */
        public String getSex() {
            return sex;
        }

        public RecordsBean setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public RecordsBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public RecordsBean setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        /**
         * The version is only stored; nothing here increments or compares it.
         */
        public int getVersion() {
            return version;
        }

        public RecordsBean setVersion(int version) {
            this.version = version;
            return this;
        }
    }
}
