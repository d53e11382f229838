/*
 * Holds a follow-up question (its type, title, question-bank pid and option texts) and defines
 * equality so that two questions with the same title count as one when their types match or are 1
 * and 2. hashCode folds type 2 onto 1 so that it agrees with equals in hash-based collections. The
 * bean also flattens to an Android Parcel.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我创建的随访问题
 */
public class MyCreatFollowQuestionBean implements Parcelable {

    private int questionType;// 问答类型
    private String questionTitle;// 问答标题
    private long pid;// 题库pid
    private List<String> questionOptions;// 问答选项

    /**
     * Compares only title and type; pid and questionOptions are ignored, so two questions with
     * different options but the same title and type are equal. Example: (type 1, "Pain") equals
     * (type 2, "Pain"), but (type 1, "Pain") does not equal (type 3, "Pain").
     */
    @Override
    public boolean equals(Object obj) {
        // 判断对象是不是MyCreatFollowQuestionBean对象
        if (!(obj instanceof MyCreatFollowQuestionBean)) {
            return false;
        }
        // 转成MyCreatFollowQuestionBean对象
        MyCreatFollowQuestionBean bean = (MyCreatFollowQuestionBean) obj;
        // 判断问题标题
        if (!getQuestionTitle().equals(bean.getQuestionTitle())) {
            return false;
        }
        // 类型1与类型2视为相同
        if (getQuestionType() == 1 && bean.getQuestionType() == 2 ||
                getQuestionType() == 2 && bean.getQuestionType() == 1) {
            return true;
        }
        // 判断问题类型
        if (getQuestionType() != bean.getQuestionType()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 类型1与类型2视为相同
        int type = getQuestionType() == 2 ? 1 : getQuestionType();
        int titleHash = getQuestionTitle() == null ? 0 : getQuestionTitle().hashCode();
        // With title "Pain", types 1 and 2 both give 31 * "Pain".hashCode() + 1 while type 3 gives
        // + 3, so every pair that equals treats as the same also hashes alike.
        return 31 * titleHash + type;
    }

    /**
     * The options list is stored by reference, so later changes by the caller show up in this
     * bean; there is no no-argument constructor.
     */
    public MyCreatFollowQuestionBean(int questionType, String questionTitle, long pid, List<String> questionOptions) {
        this.questionType = questionType;
        this.questionTitle = questionTitle;
        this.pid = pid;
        this.questionOptions = questionOptions;
    }

    public int getQuestionType() {
        return questionType;
    }

    public MyCreatFollowQuestionBean setQuestionType(int questionType) {
        this.questionType = questionType;
        return this;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public MyCreatFollowQuestionBean setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
        return this;
    }

    public long getPid() {
        return pid;
    }

    public MyCreatFollowQuestionBean setPid(long pid) {
        this.pid = pid;
        return this;
    }

    public List<String> getQuestionOptions() {
        return questionOptions;
    }

    public MyCreatFollowQuestionBean setQuestionOptions(List<String> questionOptions) {
        this.questionOptions = questionOptions;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.questionType);
        dest.writeString(this.questionTitle);
        dest.writeLong(this.pid);
        // writeStringList writes a count (-1 for null) and then each String; createStringArrayList
        // turns -1 back into null, so a null options list stays null after the round trip.
        dest.writeStringList(this.questionOptions);
    }

    protected MyCreatFollowQuestionBean(Parcel in) {
        this.questionType = in.readInt();
        this.questionTitle = in.readString();
        this.pid = in.readLong();
        this.questionOptions = in.createStringArrayList();
    }

    public static final Creator<MyCreatFollowQuestionBean> CREATOR = new Creator<MyCreatFollowQuestionBean>() {
        @Override
        public MyCreatFollowQuestionBean createFromParcel(Parcel source) {
            return new MyCreatFollowQuestionBean(source);
        }

        @Override
        public MyCreatFollowQuestionBean[] newArray(int size) {
            return new MyCreatFollowQuestionBean[size];
        }
    };
}
