/*
 * Matisse picker filter: constraintTypes() limits it to JPEG and PNG, and filter() rejects an item
 * larger than MAX_SIZE with a message, while returning null lets the item be picked.
 */
package com.drasavia.doctor.utils.picture;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * 选图过滤：JPEG、PNG 图片超过 10M 时不能选
 */
public class MatisseFilter extends Filter {

    /**
     * 10M, in bytes
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.of(MimeType.JPEG, MimeType.PNG);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // The test is strictly greater, so an item of exactly 10,485,760 bytes passes.
        if (item.size > MAX_SIZE) {
            return new IncapableCause("图片不能超过10M");
        }
        return null;
    }
}
