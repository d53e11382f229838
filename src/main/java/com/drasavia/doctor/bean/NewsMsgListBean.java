/*
 * Holds one page of news messages and carries it between Android components through a Parcel. The
 * outer class keeps four paging counters and a list of nested records. writeToParcel emits them in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The records are Serializable rather than Parcelable, so the list is written element by
 * element as serialized objects. Each record is a plain value holder whose setters return the
 * record itself, so calls can be chained.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Parcelable so a page can be put into an Intent or Bundle; any field that must survive
 * the trip has to appear in both writeToParcel and the Parcel constructor.
 */
public class NewsMsgListBean implements Parcelable {

    /**
     * The four paging counters are stored as given; nothing in this class checks them against each
     * other or against the length of records.
     */
    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * Null on an instance made by the no-argument constructor until setRecords is called; after
     * being read from a Parcel it is always a non-null list.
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
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order current, pages, size, total, records. The constructor
        // reads them by position, so adding, removing or reordering a write without the matching
        // read shifts every later value.
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        // writeList tags each element by its runtime type, and RecordsBean is only Serializable,
        // so every record goes through Java serialization and all of its fields must stay
        // serializable.
        dest.writeList(this.records);
    }

    public NewsMsgListBean() {
    }

    /**
     * Called only from CREATOR; reads in exactly the order writeToParcel wrote.
     */
    protected NewsMsgListBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // A fresh list is created first because readList only appends into the list it is given
        // and cannot allocate one itself.
        this.records = new ArrayList<RecordsBean>();
        // The RecordsBean class loader is passed so the serialized records can be resolved to this
        // nested class when another component reads them.
        in.readList(this.records, RecordsBean.class.getClassLoader());
    }

    /**
     * Parcel finds this static field by name to rebuild the object; createFromParcel delegates to
     * the protected constructor.
     */
    public static final Parcelable.Creator<NewsMsgListBean> CREATOR = new Parcelable.Creator<NewsMsgListBean>() {
        @Override
        public NewsMsgListBean createFromParcel(Parcel source) {
            return new NewsMsgListBean(source);
        }

        @Override
        public NewsMsgListBean[] newArray(int size) {
            // Only allocates an array of the requested length; its elements stay null until
            // filled.
            return new NewsMsgListBean[size];
        }
    };

    /**
     * Being Serializable is what lets the outer writeList and readList carry these records; adding
     * a field of a non-serializable type would make writing a page fail at runtime.
     */
    public static class RecordsBean implements Serializable {
        /**
         * 栏目名称
         */
        private String categoryName;
        /**
         * 评论数量
         */
        private int commentCount;
        /**
         * 消息内容
         */
        private String content;
        /**
         * 阅读数量
         */
        private int count;
        /**
         * 封面图片链接
         */
        private String cover;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 创建者
         */
        private long createUserPid;


        /**
         * 推送医生端（1-安卓，2-IOS，3-H5 例如：[1,2,3]）
         */
        private int deviceTypeDoctor;

        /**
         * 推送患者端（1-安卓，2-IOS，3-H5 例如：[1,2,3]）
         */
        private int deviceTypePatient;

        /**
         * 文章跳转的链接
         */
        private String link;
        /**
         * 消息分类pid
         */
        private long messageCategoryPid;
        /**
         * 消息pid
         */
        private long pid;

        public String getPublisher() {
            return publisher;
        }

        /**
         * Like every setter in this class it returns this, so a record can be built in one chain,
         * such as new RecordsBean().setTitle(t).setPid(7).
         */
        public RecordsBean setPublisher(String publisher) {
            this.publisher = publisher;
            return this;
        }

        /**
         * 发布人
         */
        private String publisher;
        /**
         * 推送状态（2-下一次推送，4-已推送）
         */
        private int pushStatus;
        /**
         * 分享状态（1-可分享，2-不可）
         */
        private int shareStatus;

        /**
         * 文章摘要
         */
        private String summary;

        /**
         * 文章来源 ---  来源
         */
        private String source;
        /**
         * 标签
         */
        private String tag;
        /**
         * 消息标题
         */
        private String title;
        /**
         * 置顶
         */
        private int top;
        /**
         * 上次推送时间
         */
        private String updateTime;
        /**
         * 更新者
         */
        private long updateUserPid;
        /**
         * 当前版本号(更新时要加1) bigint	20
         */
        private int version;

        public String getCategoryName() {
            return this.categoryName;
        }

        public RecordsBean setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public int getCommentCount() {
            return this.commentCount;
        }

        public RecordsBean setCommentCount(int commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        public String getContent() {
            return this.content;
        }

        public RecordsBean setContent(String content) {
            this.content = content;
            return this;
        }

        public int getTop() {
            return this.top;
        }

        public RecordsBean setTop(int top) {
            this.top = top;
            return this;
        }

        public int getCount() {
            return this.count;
        }

        public RecordsBean setCount(int count) {
            this.count = count;
            return this;
        }

        public String getCover() {
            return this.cover;
        }

        public RecordsBean setCover(String cover) {
            this.cover = cover;
            return this;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public RecordsBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public long getCreateUserPid() {
            return this.createUserPid;
        }

        public RecordsBean setCreateUserPid(long createUserPid) {
            this.createUserPid = createUserPid;
            return this;
        }

        public int getDeviceTypeDoctor() {
            return this.deviceTypeDoctor;
        }

        public RecordsBean setDeviceTypeDoctor(int deviceTypeDoctor) {
            this.deviceTypeDoctor = deviceTypeDoctor;
            return this;
        }

        public int getDeviceTypePatient() {
            return this.deviceTypePatient;
        }

        public RecordsBean setDeviceTypePatient(int deviceTypePatient) {
            this.deviceTypePatient = deviceTypePatient;
            return this;
        }

        public String getLink() {
            return this.link;
        }

        public RecordsBean setLink(String link) {
            this.link = link;
            return this;
        }

        public long getMessageCategoryPid() {
            return this.messageCategoryPid;
        }

        public RecordsBean setMessageCategoryPid(long messageCategoryPid) {
            this.messageCategoryPid = messageCategoryPid;
            return this;
        }

        public long getPid() {
            return this.pid;
        }

        public RecordsBean setPid(long pid) {
            this.pid = pid;
            return this;
        }

        public int getPushStatus() {
            return this.pushStatus;
        }

        public RecordsBean setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
            return this;
        }

        public int getShareStatus() {
            return this.shareStatus;
        }

        public RecordsBean setShareStatus(int shareStatus) {
            this.shareStatus = shareStatus;
            return this;
        }

        public String getSource() {
            return this.source;
        }

        public RecordsBean setSource(String source) {
            this.source = source;
            return this;
        }

        public String getSummary() {
            return this.summary;
        }

        public RecordsBean setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public String getTag() {
            return this.tag;
        }

        public RecordsBean setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String getTitle() {
            return this.title;
        }

        public RecordsBean setTitle(String title) {
            this.title = title;
            return this;
        }


        public String getUpdateTime() {
            return this.updateTime;
        }

        public RecordsBean setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public long getUpdateUserPid() {
            return this.updateUserPid;
        }

        public RecordsBean setUpdateUserPid(long updateUserPid) {
            this.updateUserPid = updateUserPid;
            return this;
        }

        public int getVersion() {
            return this.version;
        }

        /**
         * Stores the value as given without adding 1; any increment must be done by the caller.
         */
        public RecordsBean setVersion(int version) {
            this.version = version;
            return this;
        }
    }
}
