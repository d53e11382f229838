/*
 * A small Parcelable carrying three values: whether filling is currently required, a follow-up
 * form title and that form's id. The values are written in writeToParcel and read back in the same
 * order by the Parcel constructor.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowMiniBean implements Parcelable {

    private int isFill;   //当前是否需要填写
    private String questionnairetitle;  //随访单名称
    private long questionnairePid;// 随访单ID

    /**
     * Sets all three fields at once. There is no public no-arg constructor.
     */
    public FollowMiniBean(int isFill, String questionnairetitle, long questionnairePid) {
        this.isFill = isFill;
        this.questionnairetitle = questionnairetitle;
        this.questionnairePid = questionnairePid;
    }

    public int getIsFill() {
        return isFill;
    }

    /**
     * Each setter returns this, so several changes can be chained.
     */
    public FollowMiniBean setIsFill(int isFill) {
        this.isFill = isFill;
        return this;
    }

    public String getQuestionnairetitle() {
        return questionnairetitle;
    }

    public FollowMiniBean setQuestionnairetitle(String questionnairetitle) {
        this.questionnairetitle = questionnairetitle;
        return this;
    }

    public long getQuestionnairePid() {
        return questionnairePid;
    }

    public FollowMiniBean setQuestionnairePid(long questionnairePid) {
        this.questionnairePid = questionnairePid;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (int, String, long) must match the reader. Reading the id with readInt
        // instead of readLong would shift every later value.
        dest.writeInt(this.isFill);
        dest.writeString(this.questionnairetitle);
        dest.writeLong(this.questionnairePid);
    }

    /**
     * Used only by CREATOR to rebuild an instance from the parcel written above.
     */
    protected FollowMiniBean(Parcel in) {
        this.isFill = in.readInt();
        this.questionnairetitle = in.readString();
        this.questionnairePid = in.readLong();
    }

    public static final Creator <FollowMiniBean> CREATOR = new Creator <FollowMiniBean>() {
        @Override
        public FollowMiniBean createFromParcel(Parcel source) {
            return new FollowMiniBean(source);
        }

        @Override
        public FollowMiniBean[] newArray(int size) {
            return new FollowMiniBean[size];
        }
    };
}
