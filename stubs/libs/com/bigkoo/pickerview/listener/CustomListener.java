// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's call sites: given
// the inflated custom picker layout so the app can wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
