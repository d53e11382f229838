/*
 * Binds SearchQuestionActivity's five view fields by id from a source view and fills its three
 * color ints from the source's context. unbind nulls the view fields once, and a second call
 * throws IllegalStateException because target is already null.
 */
package com.drasavia.doctor.activity.follow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;

public class SearchQuestionActivity_ViewBinding implements Unbinder {
    private SearchQuestionActivity target;

    /**
     * Uses the activity window's decor view as the root for every id lookup.
     */
    public SearchQuestionActivity_ViewBinding(SearchQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchQuestionActivity_ViewBinding(SearchQuestionActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is absent or the view
        // has another type.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
        target.mIvTextClear = Utils.findRequiredViewAsType(source, R.id.iv_text_clear, "field 'mIvTextClear'", ImageView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);

        // Colors are resolved once here. unbind leaves these ints unchanged, since only the view
        // references are cleared.
        Context context = source.getContext();
        target.c1 = ContextCompat.getColor(context, R.color.c1);
        target.c2 = ContextCompat.getColor(context, R.color.c2);
        target.cant_click = ContextCompat.getColor(context, R.color.cant_click);

    }

    @Override
    public void unbind() {
        SearchQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mEtText = null;
        target.mIvTextClear = null;
        target.mRecyclerview = null;
        target.mTvConfirm = null;
    }
}
