// Stand-in for NewbieGuide (com.app.hubert.guide), written from the app's call sites: collects a
// guide's label, pages and listener; show() hands them to a Controller.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    String label;
    boolean alwaysShow;
    final List<GuidePage> pages = new ArrayList<>();
    OnGuideChangedListener listener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) { this.label = label; return this; }
    public Builder alwaysShow(boolean alwaysShow) { this.alwaysShow = alwaysShow; return this; }
    public Builder addGuidePage(GuidePage page) { pages.add(page); return this; }
    public Builder setOnGuideChangedListener(OnGuideChangedListener l) { this.listener = l; return this; }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
