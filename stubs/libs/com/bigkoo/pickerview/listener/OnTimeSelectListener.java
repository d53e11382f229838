// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's call sites: told
// the date and time the user picked.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
