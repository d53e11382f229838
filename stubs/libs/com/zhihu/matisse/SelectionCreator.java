// Stand-in for Matisse (com.zhihu.matisse), written from the app's call sites: the settings of one
// picking request; forResult starts the system's content picker for them.
package com.zhihu.matisse;

import android.content.Context;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    /** The last request started, whose filters and maximum apply to its result. */
    static SelectionCreator current;

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    final List<Filter> filters = new ArrayList<>();
    int maxSelectable = 1;
    Context context;
    private boolean countable;
    private boolean capture;
    private int themeId;
    private CaptureStrategy captureStrategy;
    private ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /**
     * countable, capture, theme, captureStrategy and imageEngine are only stored, since the system
     * picker shows no counter or camera cell and takes no theme from them.
     */
    public SelectionCreator countable(boolean countable) { this.countable = countable; return this; }
    public SelectionCreator capture(boolean enable) { this.capture = enable; return this; }
    public SelectionCreator maxSelectable(int maxSelectable) { this.maxSelectable = maxSelectable; return this; }
    public SelectionCreator theme(int themeId) { this.themeId = themeId; return this; }
    public SelectionCreator addFilter(Filter filter) { filters.add(filter); return this; }
    public SelectionCreator captureStrategy(CaptureStrategy strategy) { this.captureStrategy = strategy; return this; }
    public SelectionCreator imageEngine(ImageEngine engine) { this.imageEngine = engine; return this; }

    public void forResult(int requestCode) {
        if (matisse.getActivity() == null) return;
        context = matisse.getActivity().getApplicationContext();
        current = this;
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType t : mimeTypes) types[i++] = t.toString();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        if (matisse.getFragment() != null) {
            matisse.getFragment().startActivityForResult(intent, requestCode);
        } else {
            matisse.getActivity().startActivityForResult(intent, requestCode);
        }
    }
}
