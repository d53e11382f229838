package com.drasavia.doctor.bean;

/**
 * Result of a 5-minute heart-rate measurement. type: 0 normal, 1 irregular rhythm, 4 suspected
 * atrial fibrillation, 6 too fast, 7 too slow, 8 premature beats medium risk, 9 premature beats
 * high risk.
 */
public class PpgHeartResult {

    private int type;

    public int getType() {
        return type;
    }
}
