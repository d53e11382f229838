/*
 * Carries a drug picked from the dictionary from the picker to the medication form as a plain
 * value. The constructor is the only place any field is set, and after that the object is read
 * through getters only. It holds the drug's id, name, picture, daily frequency and dose, and its
 * unit ids and names.
 */
package com.drasavia.doctor.bean;

/**
 * A drug picked from the drug dictionary, posted with EventBusTagDrug tag 7000 to
 * AddMedicationActivity, which fills the medication form from it. In-process only.
 */
public class DrugEventBusBean {

    private long drugDictPid;
    private String drugName;
    private String drugPicture;
    /**
     * The frequency is a whole number, while the dose is a double, so a fractional dose survives
     * the trip to the form.
     */
    private int dailyFrequency;
    private double dailyDose;
    private int packSpecificationUnit;
    private int packTotalUnit;
    private int packUnit;
    private int packSubUnit;
    private String specificationUnitName;
    private String totalUnitName;
    private String unitName;
    private String subUnitName;

    /**
     * Arguments are positional, and the four unit ids are consecutive ints, as are the four unit
     * names consecutive strings, so swapping two of them compiles and silently mislabels units.
     */
    public DrugEventBusBean(long drugDictPid, String drugName, String drugPicture, int dailyFrequency, double dailyDose, int packSpecificationUnit, int packTotalUnit, int packUnit, int packSubUnit, String specificationUnitName, String totalUnitName, String unitName, String subUnitName) {
        this.drugDictPid = drugDictPid;
        this.drugName = drugName;
        this.drugPicture = drugPicture;
        this.dailyFrequency = dailyFrequency;
        this.dailyDose = dailyDose;
        this.packSpecificationUnit = packSpecificationUnit;
        this.packTotalUnit = packTotalUnit;
        this.packUnit = packUnit;
        this.packSubUnit = packSubUnit;
        this.specificationUnitName = specificationUnitName;
        this.totalUnitName = totalUnitName;
        this.unitName = unitName;
        this.subUnitName = subUnitName;
    }

    public long getDrugDictPid() {
        return drugDictPid;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugPicture() {
        return drugPicture;
    }

    public int getDailyFrequency() {
        return dailyFrequency;
    }

    public double getDailyDose() {
        return dailyDose;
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
}
