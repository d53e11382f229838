/*
 * Carries a date range and a list of per-date counts between Android components by writing them
 * into a Parcel and rebuilding them from one. The outer object writes its two date strings and
 * then hands the list to the Parcel as a typed list, so the Parcel calls each ListBean's own
 * writeToParcel in turn. Reading goes the other way through the two CREATOR fields. Each writer
 * and its matching Parcel constructor must move the same fields in the same order, because a
 * Parcel stores no field names and a reader just takes the next value.
 */
package com.drasavia.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HiresearchRishBean implements Parcelable {
    /**
     * firstDateTime :
     * lastDateTime :
     * list : [{"dateTime":"","noAbnormalitiesNumber":0,"irregularHeartRateNumber":0,"suspectedAtrialFibrillationNumber":0,"mediumRiskSuspectedPrematureBeatNumber":0,"highRiskSuspectedPrematureBeatNumber":0}]
     */

    private String firstDateTime;
    private String lastDateTime;
    /**
     * May be null. writeTypedList then stores a null marker and createTypedArrayList gives back
     * null rather than an empty list, so callers of getList must handle both null and empty.
     */
    private List<ListBean> list;

    public String getFirstDateTime() {
        return firstDateTime;
    }

    public void setFirstDateTime(String firstDateTime) {
        this.firstDateTime = firstDateTime;
    }

    public String getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(String lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Empty constructor so the object can be created first and then filled through the setters.
     */
    public HiresearchRishBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstDateTime);
        dest.writeString(this.lastDateTime);
        // Each element is written through ListBean.writeToParcel without its class name, so the
        // reader has to supply ListBean.CREATOR to rebuild the elements.
        dest.writeTypedList(this.list);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: the first string, the second string, then
     * the list.
     */
    protected HiresearchRishBean(Parcel in) {
        this.firstDateTime = in.readString();
        this.lastDateTime = in.readString();
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Creator<HiresearchRishBean> CREATOR = new Creator<HiresearchRishBean>() {
        @Override
        public HiresearchRishBean createFromParcel(Parcel source) {
            return new HiresearchRishBean(source);
        }

        @Override
        public HiresearchRishBean[] newArray(int size) {
            return new HiresearchRishBean[size];
        }
    };

    /**
     * One entry of the list: a date string, a second date string and five integer counts, all
     * parcelled as flat values with no nested objects.
     */
    public static class ListBean implements Parcelable {
        /**
         * dateTime :
         * noAbnormalitiesNumber : 0
         * irregularHeartRateNumber : 0
         * suspectedAtrialFibrillationNumber : 0
         * mediumRiskSuspectedPrematureBeatNumber : 0
         * highRiskSuspectedPrematureBeatNumber : 0
         */
        private String dateTime;
        /**
         * Declared apart from the other fields and missing from the sample above, yet it is still
         * parcelled, second, right after dateTime.
         */
        private String
                recordDate;
        private int noAbnormalitiesNumber;
        private int irregularHeartRateNumber;
        private int suspectedAtrialFibrillationNumber;
        private int mediumRiskSuspectedPrematureBeatNumber;
        private int highRiskSuspectedPrematureBeatNumber;

        public String getDateTime() {
            return dateTime;
        }

        /**
         * Setters in this class return this so several fields can be set in one chained
         * expression. setRecordDate is the exception: it returns nothing and cannot be chained.
         */
        public ListBean setDateTime(String dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        public int getNoAbnormalitiesNumber() {
            return noAbnormalitiesNumber;
        }

        public ListBean setNoAbnormalitiesNumber(int noAbnormalitiesNumber) {
            this.noAbnormalitiesNumber = noAbnormalitiesNumber;
            return this;
        }

        public int getIrregularHeartRateNumber() {
            return irregularHeartRateNumber;
        }

        public ListBean setIrregularHeartRateNumber(int irregularHeartRateNumber) {
            this.irregularHeartRateNumber = irregularHeartRateNumber;
            return this;
        }

        public int getSuspectedAtrialFibrillationNumber() {
            return suspectedAtrialFibrillationNumber;
        }

        public ListBean setSuspectedAtrialFibrillationNumber(int suspectedAtrialFibrillationNumber) {
            this.suspectedAtrialFibrillationNumber = suspectedAtrialFibrillationNumber;
            return this;
        }

        public int getMediumRiskSuspectedPrematureBeatNumber() {
            return mediumRiskSuspectedPrematureBeatNumber;
        }

        public ListBean setMediumRiskSuspectedPrematureBeatNumber(int mediumRiskSuspectedPrematureBeatNumber) {
            this.mediumRiskSuspectedPrematureBeatNumber = mediumRiskSuspectedPrematureBeatNumber;
            return this;
        }

        public int getHighRiskSuspectedPrematureBeatNumber() {
            return highRiskSuspectedPrematureBeatNumber;
        }

        public ListBean setHighRiskSuspectedPrematureBeatNumber(int highRiskSuspectedPrematureBeatNumber) {
            this.highRiskSuspectedPrematureBeatNumber = highRiskSuspectedPrematureBeatNumber;
            return this;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        /**
         * Static getter for the same CREATOR object the outer class passes to
         * createTypedArrayList.
         */
        public static Parcelable.Creator<ListBean> getCREATOR() {
            return CREATOR;
        }

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is dateTime, recordDate, then the five counts. The Parcel constructor
            // below must keep this order or later values land in the wrong fields; for example,
            // swapping the two string writes would put the record date into dateTime on the
            // reading side.
            dest.writeString(this.dateTime);
            dest.writeString(this.recordDate);
            dest.writeInt(this.noAbnormalitiesNumber);
            dest.writeInt(this.irregularHeartRateNumber);
            dest.writeInt(this.suspectedAtrialFibrillationNumber);
            dest.writeInt(this.mediumRiskSuspectedPrematureBeatNumber);
            dest.writeInt(this.highRiskSuspectedPrematureBeatNumber);
        }

        protected ListBean(Parcel in) {
            this.dateTime = in.readString();
            this.recordDate = in.readString();
            this.noAbnormalitiesNumber = in.readInt();
            this.irregularHeartRateNumber = in.readInt();
            this.suspectedAtrialFibrillationNumber = in.readInt();
            this.mediumRiskSuspectedPrematureBeatNumber = in.readInt();
            this.highRiskSuspectedPrematureBeatNumber = in.readInt();
        }

        /**
         * Rebuilds one entry per call; the outer class uses it for every element of the list.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
