// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's call
// sites: the slices of a pie.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Sum of all slice values, what percentages are taken of. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : mValues) if (e != null) sum += e.getValue();
        return sum;
    }
}
