package com.drasavia.doctor.bean;

import java.util.List;

/**
 * Result of drugDict/searchDrugDict: one page of dictionary rows, the same rows as drugDict/drugDictList.
 * AddMedicationActivity ignores it; SearchDrugActivity lists its records.
 */
public class SearchDrugBean {

    private List<DrugListBean.RecordsBean> records;

    public List<DrugListBean.RecordsBean> getRecords() {
        return records;
    }
}
