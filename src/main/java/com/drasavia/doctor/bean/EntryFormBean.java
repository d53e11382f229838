/*
 * Holds one entry form as received for filling in or display: a few header numbers, a list of
 * questions, each with its own list of options, and a list of key/value answers. All four classes
 * here implement Parcelable, so a whole form, questions and options included, can be packed into
 * one Android Parcel and rebuilt on the other side. Each class writes its fields in a fixed order
 * in writeToParcel and reads them back in exactly that order in its Parcel constructor. Adding,
 * removing or reordering a field means changing both methods of that class together.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level form. Answers and questions are nested lists that travel in the same Parcel as the
 * header fields.
 */
public class EntryFormBean implements Parcelable {

    private int pid;
    private int version;
    private String createTime;
    private int type;
    private int subType;
    /**
     * Answers are parceled with writeList/readList, not with the typed-list calls used for
     * questions, so the two lists are encoded differently.
     */
    private List<AnswersBean> answers;
    private List<QuestionsBean> questions;

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters of this class, which return
     * void.
     */
    public EntryFormBean setAnswers(List<AnswersBean> answers) {
        this.answers = answers;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public EntryFormBean() {
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (pid, version, createTime, type, subType, answers, questions) must match
        // the Parcel constructor read for read. For example, swapping type and subType on one side
        // only would silently give each field the other's value.
        dest.writeInt(this.pid);
        dest.writeInt(this.version);
        dest.writeString(this.createTime);
        dest.writeInt(this.type);
        dest.writeInt(this.subType);
        // writeList writes the element count, then each answer through Parcel's generic value
        // path, which tags it with its class name. That is why the reader has to pass a class
        // loader.
        dest.writeList(this.answers);
        // writeTypedList writes no class name per element, so the reader must rebuild the elements
        // with QuestionsBean.CREATOR rather than readList.
        dest.writeTypedList(this.questions);
    }

    /**
     * Used only by CREATOR. It consumes values in the same order writeToParcel produced them.
     */
    protected EntryFormBean(Parcel in) {
        this.pid = in.readInt();
        this.version = in.readInt();
        this.createTime = in.readString();
        this.type = in.readInt();
        this.subType = in.readInt();
        // readList appends into the list it is given instead of returning one, so a fresh list is
        // allocated first. As a result, answers is never null after unparceling.
        this.answers = new ArrayList <AnswersBean>();
        in.readList(this.answers, AnswersBean.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written. So unlike answers,
        // questions can come back as null.
        this.questions = in.createTypedArrayList(QuestionsBean.CREATOR);
    }

    /**
     * Android uses this to rebuild EntryFormBean from a Parcel, including when the form is read
     * back out of an Intent or Bundle.
     */
    public static final Creator <EntryFormBean> CREATOR = new Creator <EntryFormBean>() {
        @Override
        public EntryFormBean createFromParcel(Parcel source) {
            return new EntryFormBean(source);
        }

        @Override
        public EntryFormBean[] newArray(int size) {
            return new EntryFormBean[size];
        }
    };

    /**
     * One question of the form. Its options are nested inside it and are parceled along with it.
     */
    public static class QuestionsBean implements Parcelable {

        private String tag;             // 用于最后提交的key值
        private int pid;                // 对应的层级ID
        private int version;
        private String createTime;      // 创建时间
        private int layoutPid;          // 布局ID
        private String title;
        private String questionKey;     // 题目标识
        private int questionType;       // 题目类型
        private int visibility;         // 是否可见
        private String normalRange;     // 正常范围
        private String unit;            // 题目单位
        private List <OptionsBean> options;   // 选项

        public String getTag() {
            return tag;
        }

        /**
         * Chainable setter that returns this. The other QuestionsBean setters return void.
         */
        public QuestionsBean setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getLayoutPid() {
            return layoutPid;
        }

        public void setLayoutPid(int layoutPid) {
            this.layoutPid = layoutPid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestionKey() {
            return questionKey;
        }

        public void setQuestionKey(String questionKey) {
            this.questionKey = questionKey;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public int getVisibility() {
            return visibility;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        public String getNormalRange() {
            return normalRange;
        }

        public void setNormalRange(String normalRange) {
            this.normalRange = normalRange;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List <OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List <OptionsBean> options) {
            this.options = options;
        }

        public QuestionsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eleven scalar fields come first, in this order, followed by the options list. The
            // constructor below must read them in exactly the same sequence.
            dest.writeString(this.tag);
            dest.writeInt(this.pid);
            dest.writeInt(this.version);
            dest.writeString(this.createTime);
            dest.writeInt(this.layoutPid);
            dest.writeString(this.title);
            dest.writeString(this.questionKey);
            dest.writeInt(this.questionType);
            dest.writeInt(this.visibility);
            dest.writeString(this.normalRange);
            dest.writeString(this.unit);
            // Written as a typed list, so it is read back at the end of the constructor with
            // OptionsBean.CREATOR.
            dest.writeTypedList(this.options);
        }

        protected QuestionsBean(Parcel in) {
            this.tag = in.readString();
            this.pid = in.readInt();
            this.version = in.readInt();
            this.createTime = in.readString();
            this.layoutPid = in.readInt();
            this.title = in.readString();
            this.questionKey = in.readString();
            this.questionType = in.readInt();
            this.visibility = in.readInt();
            this.normalRange = in.readString();
            this.unit = in.readString();
            this.options = in.createTypedArrayList(OptionsBean.CREATOR);
        }

        /**
         * Also used by the enclosing EntryFormBean to rebuild its questions list.
         */
        public static final Creator <QuestionsBean> CREATOR = new Creator <QuestionsBean>() {
            @Override
            public QuestionsBean createFromParcel(Parcel source) {
                return new QuestionsBean(source);
            }

            @Override
            public QuestionsBean[] newArray(int size) {
                return new QuestionsBean[size];
            }
        };

        /**
         * A selectable option of a question. Every setter returns this, so an option can be built
         * in one chained expression.
         */
        public static class OptionsBean implements Parcelable {

            private int pid;   // 对应的层级ID
            private int version;
            private String createTime;   // 创建时间
            private String expressionImageUrl;   // 图片
            private int layoutQuestionPid;   // 层级的问题ID
            private String lable;   // 标签名称
            private String value;   // 标签值
            private int optionType;   // 标签类型
            private String optionAssociatedKeys;   // 标签联想

            public int getPid() {
                return pid;
            }

            public OptionsBean setPid(int pid) {
                this.pid = pid;
                return this;
            }

            public int getVersion() {
                return version;
            }

            public OptionsBean setVersion(int version) {
                this.version = version;
                return this;
            }

            public String getCreateTime() {
                return createTime;
            }

            public OptionsBean setCreateTime(String createTime) {
                this.createTime = createTime;
                return this;
            }

            public String getExpressionImageUrl() {
                return expressionImageUrl;
            }

            public OptionsBean setExpressionImageUrl(String expressionImageUrl) {
                this.expressionImageUrl = expressionImageUrl;
                return this;
            }

            public int getLayoutQuestionPid() {
                return layoutQuestionPid;
            }

            public OptionsBean setLayoutQuestionPid(int layoutQuestionPid) {
                this.layoutQuestionPid = layoutQuestionPid;
                return this;
            }

            public String getLable() {
                return lable;
            }

            public OptionsBean setLable(String lable) {
                this.lable = lable;
                return this;
            }

            public String getValue() {
                return value;
            }

            public OptionsBean setValue(String value) {
                this.value = value;
                return this;
            }

            public int getOptionType() {
                return optionType;
            }

            public OptionsBean setOptionType(int optionType) {
                this.optionType = optionType;
                return this;
            }

            public String getOptionAssociatedKeys() {
                return optionAssociatedKeys;
            }

            public OptionsBean setOptionAssociatedKeys(String optionAssociatedKeys) {
                this.optionAssociatedKeys = optionAssociatedKeys;
                return this;
            }

            public OptionsBean() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Nine flat values in a fixed order, with no nested lists. The constructor below
                // reads them back in the same order.
                dest.writeInt(this.pid);
                dest.writeInt(this.version);
                dest.writeString(this.createTime);
                dest.writeString(this.expressionImageUrl);
                dest.writeInt(this.layoutQuestionPid);
                dest.writeString(this.lable);
                dest.writeString(this.value);
                dest.writeInt(this.optionType);
                dest.writeString(this.optionAssociatedKeys);
            }

            protected OptionsBean(Parcel in) {
                this.pid = in.readInt();
                this.version = in.readInt();
                this.createTime = in.readString();
                this.expressionImageUrl = in.readString();
                this.layoutQuestionPid = in.readInt();
                this.lable = in.readString();
                this.value = in.readString();
                this.optionType = in.readInt();
                this.optionAssociatedKeys = in.readString();
            }

            /**
             * Used by QuestionsBean to rebuild its options list from the parcel.
             */
            public static final Creator <OptionsBean> CREATOR = new Creator <OptionsBean>() {
                @Override
                public OptionsBean createFromParcel(Parcel source) {
                    return new OptionsBean(source);
                }

                @Override
                public OptionsBean[] newArray(int size) {
                    return new OptionsBean[size];
                }
            };
        }
    }

    /**
     * A single answer stored as a pair of questionKey and questionValue. Both setters return this
     * for chaining.
     */
    public static class AnswersBean implements Parcelable {
        private String questionKey;
        private String questionValue;

        /**
         * Builds a complete answer in one call. The no-arg constructor further down leaves both
         * fields null.
         */
        public AnswersBean(String questionKey, String questionValue) {
            this.questionKey = questionKey;
            this.questionValue = questionValue;
        }

        public String getQuestionKey() {
            return questionKey;
        }

        public AnswersBean setQuestionKey(String questionKey) {
            this.questionKey = questionKey;
            return this;
        }

        public String getQuestionValue() {
            return questionValue;
        }

        public AnswersBean setQuestionValue(String questionValue) {
            this.questionValue = questionValue;
            return this;
        }

        public AnswersBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Key is written before value, and the Parcel constructor reads them in the same
            // order.
            dest.writeString(this.questionKey);
            dest.writeString(this.questionValue);
        }

        protected AnswersBean(Parcel in) {
            this.questionKey = in.readString();
            this.questionValue = in.readString();
        }

        /**
         * Also provides the class that readList in EntryFormBean needs when it rebuilds answers by
         * class name.
         */
        public static final Creator <AnswersBean> CREATOR = new Creator <AnswersBean>() {
            @Override
            public AnswersBean createFromParcel(Parcel source) {
                return new AnswersBean(source);
            }

            @Override
            public AnswersBean[] newArray(int size) {
                return new AnswersBean[size];
            }
        };
    }
}
