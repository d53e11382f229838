// Stand-in for Matisse (com.zhihu.matisse), written from the app's call sites: a rule that refuses
// picked files of its types (the app's MatisseFilter).
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    /** The types this filter looks at. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null to accept the item, else why it is refused. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Runs the filter on items of its types; null when accepted. */
    public IncapableCause check(Context context, Item item) {
        return constraintTypes().contains(MimeType.forName(item.mimeType)) ? filter(context, item) : null;
    }
}
