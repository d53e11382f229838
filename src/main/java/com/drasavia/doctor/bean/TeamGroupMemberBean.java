/*
 * Holds one page of group members, meaning the paging numbers current, pages, size and total plus
 * the records on that page, and parcels it for Android. The outer bean writes its four ints and
 * then the records with writeList. Its protected constructor reads the ints back in the same
 * order, creates an empty ArrayList and lets readList fill it using RecordsBean's class loader.
 * Each RecordsBean parcels its own six fields.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TeamGroupMemberBean implements Parcelable {

    /**
     * The four paging ints are only stored. Nothing here checks that records.size() equals size or
     * that current stays within pages.
     */
    private int current;
    private int pages;
    private int size;
    private int total;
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

    public TeamGroupMemberBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ints are written first and the list last; the constructor depends on this order to read the
     * four ints before the list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        // writeList writes each element through writeValue, which records a Parcelable's class
        // name ahead of its fields. That is why the reader needs a class loader, unlike the typed
        // list in TeamGroupDetailsBean.
        dest.writeList(this.records);
    }

    protected TeamGroupMemberBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // Always assigns a fresh list before reading, and readList only adds to it, so records is
        // never null after unparcelling. If the sender's list was null it arrives empty.
        this.records = new ArrayList<RecordsBean>();
        // The class loader lets each element's recorded class name be resolved to RecordsBean and
        // its CREATOR.
        in.readList(this.records, RecordsBean.class.getClassLoader());
    }

    public static final Creator<TeamGroupMemberBean> CREATOR = new Creator<TeamGroupMemberBean>() {
        @Override
        public TeamGroupMemberBean createFromParcel(Parcel source) {
            return new TeamGroupMemberBean(source);
        }

        @Override
        public TeamGroupMemberBean[] newArray(int size) {
            return new TeamGroupMemberBean[size];
        }
    };

    /**
     * Its setters return this for chaining, unlike the outer class, whose setters return void.
     */
    public static class RecordsBean implements Parcelable {

        private String institutionName;
        private String name;
        private String photoUrl;
        private int sex;
        private String subInstitutionName;
        private long userPid;

        public String getInstitutionName() {
            return institutionName;
        }

        public RecordsBean setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
            return this;
        }

        public String getName() {
            return name;
        }

        public RecordsBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public RecordsBean setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public String getSubInstitutionName() {
            return subInstitutionName;
        }

        public RecordsBean setSubInstitutionName(String subInstitutionName) {
            this.subInstitutionName = subInstitutionName;
            return this;
        }

        public long getUserPid() {
            return userPid;
        }

        public RecordsBean setUserPid(long userPid) {
            this.userPid = userPid;
            return this;
        }

        public int getSex() {
            return sex;
        }

        public RecordsBean setSex(int sex) {
            this.sex = sex;
            return this;
        }

        public RecordsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel order differs from the declaration order: sex is declared fourth but written
         * last, after userPid. The constructor follows this write order, not the declarations.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.institutionName);
            dest.writeString(this.name);
            dest.writeString(this.photoUrl);
            dest.writeString(this.subInstitutionName);
            dest.writeLong(this.userPid);
            dest.writeInt(this.sex);
        }

        protected RecordsBean(Parcel in) {
            this.institutionName = in.readString();
            this.name = in.readString();
            this.photoUrl = in.readString();
            this.subInstitutionName = in.readString();
            this.userPid = in.readLong();
            this.sex = in.readInt();
        }

        /**
         * Used when readList rebuilds each element, after the class loader has resolved the class.
         */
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
    }
}
