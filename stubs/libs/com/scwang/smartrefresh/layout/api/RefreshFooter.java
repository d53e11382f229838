// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the view shown at the
// bottom of a SmartRefreshLayout while it loads more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Resolved colors: background, then foreground. */
    void setPrimaryColors(int... colors);

    /** Shows the footer while loading, hides it otherwise. */
    void setActive(boolean loading);
}
