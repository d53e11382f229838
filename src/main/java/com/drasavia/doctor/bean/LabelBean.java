/*
 * Pairs a label's name with its numeric id and moves both through an Android Parcel: the name as a
 * string, followed by the id as a long.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签信息
 */
public class LabelBean implements Parcelable {
    // 标签名字
    private String labelName;

    // 标签编号
    private long labelPid;

    /**
     * The only public constructor requires both values. There is no empty constructor, so a label
     * is always built with an id, although the name may still be null.
     */
    public LabelBean(String labelName, long labelPid) {
        this.labelName = labelName;
        this.labelPid = labelPid;
    }

    public String getLabelName() {
        return labelName;
    }

    public LabelBean setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    public long getLabelPid() {
        return labelPid;
    }

    public LabelBean setLabelPid(long labelPid) {
        this.labelPid = labelPid;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written string first, then long. The Parcel constructor reads in the same order and
        // would misread the id if only one side changed.
        dest.writeString(this.labelName);
        dest.writeLong(this.labelPid);
    }

    protected LabelBean(Parcel in) {
        this.labelName = in.readString();
        this.labelPid = in.readLong();
    }

    public static final Parcelable.Creator<LabelBean> CREATOR = new Parcelable.Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel source) {
            return new LabelBean(source);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };
}
