/*
 * Holds a form with ids, a version, a createTime string, two type codes, a list of answers and a
 * list of questions, where each question carries its own list of options, and makes the whole tree
 * Parcelable. writeToParcel writes the scalar fields, then the answers with writeList and the
 * questions with writeTypedList. The Parcel constructor must read them back with the matching
 * methods in the same order. Each nested type rebuilds itself through its own CREATOR, so
 * unparceling one EntryForm2Bean rebuilds every question and option inside it.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EntryForm2Bean implements Parcelable {

    private int pid;
    private int version;
    private String createTime;
    private int type;
    private int subType;
    /**
     * The two lists use different parcel methods, so after a round trip answers is a non-null
     * ArrayList, while questions comes back null if it was null when written.
     */
    private List<AnswersBean> answers;
    private List<QuestionsBean> questions;

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    /**
     * Unlike the other setters of this class, setAnswers returns this so it can be chained.
     */
    public EntryForm2Bean setAnswers(List<AnswersBean> answers) {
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


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence pid, version, createTime, type, subType, answers, questions is the wire format.
     * For pid=7 and version=2 the parcel starts with the ints 7 and 2, then the createTime String;
     * reading version before pid would silently give pid=2 and version=7.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pid);
        dest.writeInt(this.version);
        dest.writeString(this.createTime);
        dest.writeInt(this.type);
        dest.writeInt(this.subType);
        // writeList stores each AnswersBean with its class name, so the reader needs a class
        // loader. The questions list is written with writeTypedList, which stores no class names
        // and relies on the reader passing QuestionsBean.CREATOR.
        dest.writeList(this.answers);
        dest.writeTypedList(this.questions);
    }

    /**
     * No-arg constructor; both lists start null until they are set.
     */
    public EntryForm2Bean() {
    }

    protected EntryForm2Bean(Parcel in) {
        this.pid = in.readInt();
        this.version = in.readInt();
        this.createTime = in.readString();
        this.type = in.readInt();
        this.subType = in.readInt();
        // readList fills a list that is passed in, so the empty ArrayList is created first and
        // answers is not null after unparceling.
        this.answers = new ArrayList<AnswersBean>();
        in.readList(this.answers, AnswersBean.class.getClassLoader());
        // createTypedArrayList must match writeTypedList above: it reads the count and builds each
        // question through QuestionsBean.CREATOR, returning null when a null list was written.
        this.questions = in.createTypedArrayList(QuestionsBean.CREATOR);
    }

    /**
     * Android looks this field up by the name CREATOR, so renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<EntryForm2Bean> CREATOR = new Parcelable.Creator<EntryForm2Bean>() {
        @Override
        public EntryForm2Bean createFromParcel(Parcel source) {
            return new EntryForm2Bean(source);
        }

        @Override
        public EntryForm2Bean[] newArray(int size) {
            return new EntryForm2Bean[size];
        }
    };

    /**
     * One question of the form, with a list of OptionsBean. Only setTag returns this; the other
     * setters return void.
     */
    public static class QuestionsBean implements Parcelable {

        private String tag;
        private int pid;
        private int version;
        private String createTime;
        private int layoutPid;
        private String title;
        private String questionKey;
        /**
         * questionType and visibility are int codes passed through unchanged; nothing here
         * interprets them.
         */
        private int questionType;
        private int visibility;
        private String normalRange;
        private String unit;
        /**
         * Parcelled with writeTypedList and rebuilt with
         * createTypedArrayList(OptionsBean.CREATOR), so a null options list stays null after a
         * round trip and an empty one stays empty.
         */
        private List<OptionsBean> options;

        public String getTag() {
            return tag;
        }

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

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public QuestionsBean() {
        }

        /**
         * Writes twelve fields in a fixed order: tag, pid, version, createTime, layoutPid, title,
         * questionKey, questionType, visibility, normalRange, unit, options. The Parcel
         * constructor mirrors this order, so any new field must go in both places at the same
         * position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
            dest.writeTypedList(this.options);
        }

        /**
         * Reached through CREATOR from createTypedArrayList in the outer constructor. It reads
         * options last, so the option parcels follow the question's own scalar fields.
         */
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
         * Passed to createTypedArrayList by EntryForm2Bean's Parcel constructor, so it must stay
         * public and keep the name CREATOR.
         */
        public static final Parcelable.Creator<QuestionsBean> CREATOR = new Parcelable.Creator<QuestionsBean>() {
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
         * 0 because neither the question nor its options write file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One selectable option of a question. layoutQuestionPid is stored as given; nothing here
         * links it to a QuestionsBean's pid.
         */
        public static class OptionsBean implements Parcelable {

            private int pid;
            private int version;
            private String createTime;
            private int layoutQuestionPid;
            private String lable;
            private String value;
            private int optionType;
            private String optionAssociatedKeys;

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

            public int getLayoutQuestionPid() {
                return layoutQuestionPid;
            }

            public void setLayoutQuestionPid(int layoutQuestionPid) {
                this.layoutQuestionPid = layoutQuestionPid;
            }

            public String getLable() {
                return lable;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getOptionType() {
                return optionType;
            }

            public void setOptionType(int optionType) {
                this.optionType = optionType;
            }

            public String getOptionAssociatedKeys() {
                return optionAssociatedKeys;
            }

            public void setOptionAssociatedKeys(String optionAssociatedKeys) {
                this.optionAssociatedKeys = optionAssociatedKeys;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes eight values: pid, version, createTime, layoutQuestionPid, lable, value,
             * optionType, optionAssociatedKeys. The Parcel constructor reads the same eight in the
             * same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.pid);
                dest.writeInt(this.version);
                dest.writeString(this.createTime);
                dest.writeInt(this.layoutQuestionPid);
                dest.writeString(this.lable);
                dest.writeString(this.value);
                dest.writeInt(this.optionType);
                dest.writeString(this.optionAssociatedKeys);
            }

            public OptionsBean() {
            }

            protected OptionsBean(Parcel in) {
                this.pid = in.readInt();
                this.version = in.readInt();
                this.createTime = in.readString();
                this.layoutQuestionPid = in.readInt();
                this.lable = in.readString();
                this.value = in.readString();
                this.optionType = in.readInt();
                this.optionAssociatedKeys = in.readString();
            }

            /**
             * Given to createTypedArrayList in QuestionsBean's Parcel constructor to rebuild each
             * option.
             */
            public static final Parcelable.Creator<OptionsBean> CREATOR = new Parcelable.Creator<OptionsBean>() {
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
     * One answer, made of a key, a value string and an int score; the setters return this for
     * chaining. The outer bean parcels it through writeList, so it is rebuilt via the AnswersBean
     * class loader and this CREATOR.
     */
    public static class AnswersBean implements Parcelable {

        private String questionKey;
        private String questionValue;
        private int score;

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

        public int getScore() {
            return score;
        }

        public AnswersBean setScore(int score) {
            this.score = score;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the key, the value, then the score, so the Parcel constructor must read two
         * Strings and then one int.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.questionKey);
            dest.writeString(this.questionValue);
            dest.writeInt(this.score);
        }

        public AnswersBean() {
        }

        protected AnswersBean(Parcel in) {
            this.questionKey = in.readString();
            this.questionValue = in.readString();
            this.score = in.readInt();
        }

        /**
         * Found through the class name that writeList recorded, then used to rebuild each answer.
         */
        public static final Parcelable.Creator<AnswersBean> CREATOR = new Parcelable.Creator<AnswersBean>() {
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
