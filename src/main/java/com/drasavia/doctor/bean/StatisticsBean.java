/*
 * Holds a nested set of whole-number counts shaped like the sample object documented inside the
 * class: two top-level counts plus five groups for age bands, atrial fibrillation kinds, diseases,
 * drugs and patient sex. Each group is its own static nested class with private int fields and
 * matching get/set pairs, and the outer class only keeps references to those groups. Nothing is
 * computed here: values go in through the setters and come back unchanged through the getters. A
 * group that was never set reads back as null, and a count that was never set reads as 0.
 */
package com.drasavia.doctor.bean;

/**
 * Unlike the team beans beside it, this class does not implement Parcelable, so it cannot be
 * handed to Parcel.writeParcelable as it stands.
 */
public class StatisticsBean {

    /**
     * ageStatistic : {"age0To30":0,"age30To50":0,"ageAbove50":0}
     * atrialFibrillationStatistic : {"burstCount":0,"continuedCount":0,"initialCount":0,"longLasting":0,"permanentCount":0}
     * diagnoseCount : 0
     * diseaseStatistic : {"coronaryHeartDiseaseCount":0,"diabetesCount":0,"heartFailureCount":0,"hypertensionCount":0,"nocturnalSnoringCount":0,"thyroidHyperthyroidismCount":0}
     * drugStatistic : {"aspirinCount":0,"clopidogrelCount":0,"dabigaCount":0,"rivaroxabanCount":0,"warfarinCount":0}
     * patientSexStatistic : {"femaleCount":0,"maleCount":0}
     * total : 0
     */

    private AgeStatisticBean ageStatistic;
    /**
     * The group fields are object references and start as null, so a caller must null-check
     * getAtrialFibrillationStatistic and its siblings before reading a nested count.
     */
    private AtrialFibrillationStatisticBean atrialFibrillationStatistic;
    /**
     * diagnoseCount and total are plain ints stored next to the groups. No code in this class
     * links them to the group counts; for example, total is not recomputed when maleCount or
     * femaleCount is set.
     */
    private int diagnoseCount;
    private DiseaseStatisticBean diseaseStatistic;
    private DrugStatisticBean drugStatistic;
    private PatientSexStatisticBean patientSexStatistic;
    private int total;

    /**
     * Returns the stored reference itself, so changes made through the returned AgeStatisticBean
     * also show up in this object.
     */
    public AgeStatisticBean getAgeStatistic() {
        return ageStatistic;
    }

    /**
     * Stores the reference as given, null included, and later getter calls return that same
     * object.
     */
    public void setAgeStatistic(AgeStatisticBean ageStatistic) {
        this.ageStatistic = ageStatistic;
    }

    public AtrialFibrillationStatisticBean getAtrialFibrillationStatistic() {
        return atrialFibrillationStatistic;
    }

    public void setAtrialFibrillationStatistic(AtrialFibrillationStatisticBean atrialFibrillationStatistic) {
        this.atrialFibrillationStatistic = atrialFibrillationStatistic;
    }

    public int getDiagnoseCount() {
        return diagnoseCount;
    }

    public void setDiagnoseCount(int diagnoseCount) {
        this.diagnoseCount = diagnoseCount;
    }

    public DiseaseStatisticBean getDiseaseStatistic() {
        return diseaseStatistic;
    }

    public void setDiseaseStatistic(DiseaseStatisticBean diseaseStatistic) {
        this.diseaseStatistic = diseaseStatistic;
    }

    public DrugStatisticBean getDrugStatistic() {
        return drugStatistic;
    }

    public void setDrugStatistic(DrugStatisticBean drugStatistic) {
        this.drugStatistic = drugStatistic;
    }

    public PatientSexStatisticBean getPatientSexStatistic() {
        return patientSexStatistic;
    }

    public void setPatientSexStatistic(PatientSexStatisticBean patientSexStatistic) {
        this.patientSexStatistic = patientSexStatistic;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared static, so it can be created as new StatisticsBean.PatientSexStatisticBean()
     * without an outer instance and then passed to setPatientSexStatistic.
     */
    public static class PatientSexStatisticBean {
        /**
         * femaleCount : 0
         * maleCount : 0
         */

        private int femaleCount;
        /**
         * Both counts default to 0 when never set, which reads the same as a real zero count.
         */
        private int maleCount;

        public int getFemaleCount() {
            return femaleCount;
        }

        public void setFemaleCount(int femaleCount) {
            this.femaleCount = femaleCount;
        }

        public int getMaleCount() {
            return maleCount;
        }

        public void setMaleCount(int maleCount) {
            this.maleCount = maleCount;
        }
    }

    /**
     * Five independent counters, each reached only through its own get/set pair; no combined or
     * derived value is kept.
     */
    public static class DrugStatisticBean {
        /**
         * aspirinCount : 0
         * clopidogrelCount : 0
         * dabigaCount : 0
         * rivaroxabanCount : 0
         * warfarinCount : 0
         */

        private int aspirinCount;
        /**
         * Each of these ints is stored exactly as passed to its setter; no range check is made, so
         * negative values are kept as they are.
         */
        private int clopidogrelCount;
        private int dabigaCount;
        private int rivaroxabanCount;
        private int warfarinCount;

        public int getAspirinCount() {
            return aspirinCount;
        }

        public void setAspirinCount(int aspirinCount) {
            this.aspirinCount = aspirinCount;
        }

        public int getClopidogrelCount() {
            return clopidogrelCount;
        }

        public void setClopidogrelCount(int clopidogrelCount) {
            this.clopidogrelCount = clopidogrelCount;
        }

        public int getDabigaCount() {
            return dabigaCount;
        }

        public void setDabigaCount(int dabigaCount) {
            this.dabigaCount = dabigaCount;
        }

        public int getRivaroxabanCount() {
            return rivaroxabanCount;
        }

        public void setRivaroxabanCount(int rivaroxabanCount) {
            this.rivaroxabanCount = rivaroxabanCount;
        }

        public int getWarfarinCount() {
            return warfarinCount;
        }

        public void setWarfarinCount(int warfarinCount) {
            this.warfarinCount = warfarinCount;
        }
    }

    /**
     * Six separate counters that are stored as given; nothing here checks that they add up to
     * diagnoseCount or total.
     */
    public static class DiseaseStatisticBean {
        /**
         * coronaryHeartDiseaseCount : 0
         * diabetesCount : 0
         * heartFailureCount : 0
         * hypertensionCount : 0
         * nocturnalSnoringCount : 0
         * thyroidHyperthyroidismCount : 0
         */

        private int coronaryHeartDiseaseCount;
        private int diabetesCount;
        private int heartFailureCount;
        private int hypertensionCount;
        private int nocturnalSnoringCount;
        private int thyroidHyperthyroidismCount;

        public int getCoronaryHeartDiseaseCount() {
            return coronaryHeartDiseaseCount;
        }

        public void setCoronaryHeartDiseaseCount(int coronaryHeartDiseaseCount) {
            this.coronaryHeartDiseaseCount = coronaryHeartDiseaseCount;
        }

        public int getDiabetesCount() {
            return diabetesCount;
        }

        public void setDiabetesCount(int diabetesCount) {
            this.diabetesCount = diabetesCount;
        }

        public int getHeartFailureCount() {
            return heartFailureCount;
        }

        public void setHeartFailureCount(int heartFailureCount) {
            this.heartFailureCount = heartFailureCount;
        }

        public int getHypertensionCount() {
            return hypertensionCount;
        }

        public void setHypertensionCount(int hypertensionCount) {
            this.hypertensionCount = hypertensionCount;
        }

        public int getNocturnalSnoringCount() {
            return nocturnalSnoringCount;
        }

        public void setNocturnalSnoringCount(int nocturnalSnoringCount) {
            this.nocturnalSnoringCount = nocturnalSnoringCount;
        }

        public int getThyroidHyperthyroidismCount() {
            return thyroidHyperthyroidismCount;
        }

        public void setThyroidHyperthyroidismCount(int thyroidHyperthyroidismCount) {
            this.thyroidHyperthyroidismCount = thyroidHyperthyroidismCount;
        }
    }

    /**
     * Five counters whose accessors follow the field names, including getLongLasting and
     * setLongLasting for the one field without a Count suffix.
     */
    public static class AtrialFibrillationStatisticBean {
        /**
         * burstCount : 0
         * continuedCount : 0
         * initialCount : 0
         * longLasting : 0
         * permanentCount : 0
         */

        private int burstCount;
        private int continuedCount;
        private int initialCount;
        private int longLasting;
        /**
         * permanentCount, like the other four, defaults to 0 until setPermanentCount is called.
         */
        private int permanentCount;

        public int getBurstCount() {
            return burstCount;
        }

        public void setBurstCount(int burstCount) {
            this.burstCount = burstCount;
        }

        public int getContinuedCount() {
            return continuedCount;
        }

        public void setContinuedCount(int continuedCount) {
            this.continuedCount = continuedCount;
        }

        public int getInitialCount() {
            return initialCount;
        }

        public void setInitialCount(int initialCount) {
            this.initialCount = initialCount;
        }

        public int getLongLasting() {
            return longLasting;
        }

        public void setLongLasting(int longLasting) {
            this.longLasting = longLasting;
        }

        public int getPermanentCount() {
            return permanentCount;
        }

        public void setPermanentCount(int permanentCount) {
            this.permanentCount = permanentCount;
        }
    }

    /**
     * Three age bands held as separate ints; the bean neither assigns ages to bands nor checks
     * that the bands add up to any total.
     */
    public static class AgeStatisticBean {
        /**
         * age0To30 : 0
         * age30To50 : 0
         * ageAbove50 : 0
         */

        private int age0To30;
        private int age30To50;
        private int ageAbove50;

        public int getAge0To30() {
            return age0To30;
        }

        public void setAge0To30(int age0To30) {
            this.age0To30 = age0To30;
        }

        public int getAge30To50() {
            return age30To50;
        }

        public void setAge30To50(int age30To50) {
            this.age30To50 = age30To50;
        }

        public int getAgeAbove50() {
            return ageAbove50;
        }

        public void setAgeAbove50(int ageAbove50) {
            this.ageAbove50 = ageAbove50;
        }
    }
}
