/*
 * Holds health advice: three text fields (basic advice, precautions, sports recommendation) and
 * six ints, one each for blood fat, blood pressure, diabetes, height, renal function and weight.
 * It is a plain data holder with getters and setters and no Parcelable support.
 */
package com.drasavia.doctor.bean;

public class HealthSuggestBean {

    private String basicAdvice;
    /**
     * Integer fields default to 0 until a setter is called, so 0 cannot be told apart from a value
     * that was never set.
     */
    private int bloodFat;
    private int bloodPressure;
    private int diabetes;
    /**
     * Height and weight are whole numbers, so any fractional part is lost if one is assigned here.
     */
    private int height;
    private String precautions;
    private int renalFunction;
    private String sportsRecommendation;
    private int weight;

    public String getBasicAdvice() {
        return basicAdvice;
    }

    public void setBasicAdvice(String basicAdvice) {
        this.basicAdvice = basicAdvice;
    }

    public int getBloodFat() {
        return bloodFat;
    }

    public void setBloodFat(int bloodFat) {
        this.bloodFat = bloodFat;
    }

    public int getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(int bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public int getDiabetes() {
        return diabetes;
    }

    public void setDiabetes(int diabetes) {
        this.diabetes = diabetes;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPrecautions() {
        return precautions;
    }

    public void setPrecautions(String precautions) {
        this.precautions = precautions;
    }

    public int getRenalFunction() {
        return renalFunction;
    }

    public void setRenalFunction(int renalFunction) {
        this.renalFunction = renalFunction;
    }

    public String getSportsRecommendation() {
        return sportsRecommendation;
    }

    public void setSportsRecommendation(String sportsRecommendation) {
        this.sportsRecommendation = sportsRecommendation;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
