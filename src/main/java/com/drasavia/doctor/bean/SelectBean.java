package com.drasavia.doctor.bean;

/**
 * Base for list items that can be ticked in a list (MedicationBean, LabelPatientBean.RecordsBean,
 * QuestionOption). The selection is local state only: subclasses do not parcel it and the server
 * never sends it, so Gson leaves it false.
 */
public class SelectBean {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
