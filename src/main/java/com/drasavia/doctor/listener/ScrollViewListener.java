/*
 * Callback that reports a scroll view's new and previous scroll offsets.
 */
package com.drasavia.doctor.listener;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
