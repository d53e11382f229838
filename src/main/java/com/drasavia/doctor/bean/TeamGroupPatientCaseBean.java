/*
 * Holds four int counters and a list of records, each pairing a content string and a new-message
 * flag with a nested patient-info object, and moves the whole tree through an Android Parcel.
 * Writing runs from the outside in: the outer writeToParcel writes the four ints and then the
 * list, writeTypedList calls each RecordsBean's writeToParcel, and that writes its PatientInfoBean
 * through writeParcelable. Reading mirrors this through the protected Parcel constructors, which
 * each CREATOR calls. Each writer and its matching constructor must keep the same field order,
 * because a Parcel carries values by position and not by name.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamGroupPatientCaseBean implements Parcelable {
    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * Stays null until setRecords is called. A null list survives the round trip as null:
     * writeTypedList writes a count of -1, and createTypedArrayList returns null for that count.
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
     * Any field added here has to be written in writeToParcel and read in the Parcel constructor
     * at the same position, or every later field, including the nested patient info, is read from
     * the wrong bytes.
     */
    public static class RecordsBean implements Parcelable {
        private String content;
        private boolean haveNewMessage;
        private PatientInfoBean patientInfo;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isHaveNewMessage() {
            return haveNewMessage;
        }

        public void setHaveNewMessage(boolean haveNewMessage) {
            this.haveNewMessage = haveNewMessage;
        }

        public PatientInfoBean getPatientInfo() {
            return patientInfo;
        }

        public void setPatientInfo(PatientInfoBean patientInfo) {
            this.patientInfo = patientInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            // The flag travels as a single byte, 1 for true and 0 for false. The constructor
            // treats any nonzero byte as true.
            dest.writeByte(this.haveNewMessage ? (byte) 1 : (byte) 0);
            // Writes the nested object's class name and then its fields, or only a null marker
            // when patientInfo is null, so a missing patient info reads back as null.
            dest.writeParcelable(this.patientInfo, flags);
        }

        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            this.content = in.readString();
            this.haveNewMessage = in.readByte() != 0;
            // readParcelable uses this class loader to resolve the class name written above to
            // PatientInfoBean and its CREATOR.
            this.patientInfo = in.readParcelable(PatientInfoBean.class.getClassLoader());
        }

        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };

        public static class PatientInfoBean implements Parcelable {
            private int age;
            private String atrialFibrillation;
            private String patientName;
            /**
             * The only long here, written with writeLong and read with readLong, so it takes eight
             * bytes in the parcel where age takes four.
             */
            private long patientPid;
            private String photoUrl;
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
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order here is the wire format: int, string, string, long, string, string.
                // Reordering a write without the matching read in the Parcel constructor misaligns
                // every field after it.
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
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        // Writes the list size and then, for each element, a presence marker followed by that
        // element's own writeToParcel output.
        dest.writeTypedList(this.records);
    }

    public TeamGroupPatientCaseBean() {
    }

    protected TeamGroupPatientCaseBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // Builds an ArrayList whatever List type the sender held. Example: two records are written
        // as count 2 plus two marked entries, and this call makes a two-element ArrayList through
        // RecordsBean.CREATOR.
        this.records = in.createTypedArrayList(RecordsBean.CREATOR);
    }

    /**
     * Parcel finds this field by its name when unparceling, so it has to stay public, static and
     * called CREATOR.
     */
    public static final Creator<TeamGroupPatientCaseBean> CREATOR = new Creator<TeamGroupPatientCaseBean>() {
        @Override
        public TeamGroupPatientCaseBean createFromParcel(Parcel source) {
            return new TeamGroupPatientCaseBean(source);
        }

        @Override
        public TeamGroupPatientCaseBean[] newArray(int size) {
            return new TeamGroupPatientCaseBean[size];
        }
    };
}
