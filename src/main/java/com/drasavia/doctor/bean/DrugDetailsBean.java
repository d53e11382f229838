/*
 * Carries one drug dictionary entry as read-only data. Only getters are defined, so nothing here
 * changes a value once the object exists. Any field absent from the data keeps the Java default: 0
 * for numbers and null for strings.
 */
package com.drasavia.doctor.bean;

/**
 * One drug of the drug dictionary (drugDict/getDrugDetails, drugDict/getDrugInfoByBarcode). A pid of
 * 0 or less means a barcode result that is not in the dictionary. The pack fields describe the
 * package: packCount totals of packSubCount sub-units of packSpecificationCount specification
 * units; the *Unit ints are the unit ids and the *UnitName strings their names.
 */
public class DrugDetailsBean {

    private long pid;
    private String drugName;
    private String picture;
    /**
     * dailyUsage is a whole number, while dailyDose is a double, so a fractional dose such as 0.5
     * is kept.
     */
    private int dailyUsage;
    private double dailyDose;
    /**
     * Each unit id here pairs by name with one unit name below: packSpecificationUnit with
     * specificationUnitName, packTotalUnit with totalUnitName, packUnit with unitName and
     * packSubUnit with subUnitName.
     */
    private int packSpecificationUnit;
    private int packTotalUnit;
    private int packUnit;
    private int packSubUnit;
    /**
     * The three counts are plain ints with no bounds check here, so any product of them is left to
     * the caller. A count missing from the data reads as 0, so dividing by one needs a zero check
     * first.
     */
    private int packCount;
    private int packSpecificationCount;
    private int packSubCount;
    private String specificationUnitName;
    private String totalUnitName;
    private String unitName;
    private String subUnitName;
    /**
     * None of these text fields has a default, so callers must allow for null before showing or
     * formatting them.
     */
    private String genericName;
    private String englishName;
    private String drugType;
    private String manufacturer;
    private String medicationWay;
    private String drugComposition;
    private String untowardEffect;
    private String efficacyMonitorAdvice;
    private String recommendation;
    private String attention;
    private String drugEffect;

    public long getPid() {
        return pid;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getPicture() {
        return picture;
    }

    public int getDailyUsage() {
        return dailyUsage;
    }

    public double getDailyDose() {
        return dailyDose;
    }

    public int getPackSpecificationUnit() {
        return packSpecificationUnit;
    }

    public int getPackTotalUnit() {
        return packTotalUnit;
    }

    public int getPackUnit() {
        return packUnit;
    }

    public int getPackSubUnit() {
        return packSubUnit;
    }

    public int getPackCount() {
        return packCount;
    }

    public int getPackSpecificationCount() {
        return packSpecificationCount;
    }

    public int getPackSubCount() {
        return packSubCount;
    }

    public String getSpecificationUnitName() {
        return specificationUnitName;
    }

    public String getTotalUnitName() {
        return totalUnitName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getSubUnitName() {
        return subUnitName;
    }

    public String getGenericName() {
        return genericName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getDrugType() {
        return drugType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMedicationWay() {
        return medicationWay;
    }

    public String getDrugComposition() {
        return drugComposition;
    }

    public String getUntowardEffect() {
        return untowardEffect;
    }

    public String getEfficacyMonitorAdvice() {
        return efficacyMonitorAdvice;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public String getAttention() {
        return attention;
    }

    public String getDrugEffect() {
        return drugEffect;
    }
}
