// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the view shown at the top
// of a SmartRefreshLayout while it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Resolved colors: background, then foreground. */
    void setPrimaryColors(int... colors);

    /** Shows the header while refreshing, hides it otherwise. */
    void setActive(boolean refreshing);
}
