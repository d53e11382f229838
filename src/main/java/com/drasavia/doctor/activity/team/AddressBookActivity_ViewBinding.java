/*
 * Connects an AddressBookActivity to its layout. The constructor finds each required view under
 * the given root by id, casts it into the activity's field, and reads three colour ints through
 * the root's context. unbind() clears the view fields and the stored target, leaves the colour
 * ints set, and throws if called a second time.
 */
package com.drasavia.doctor.activity.team;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.rvdecoration.weiget.SideBar;

/**
 * 通讯录 查看 选择界面
 */

public class AddressBookActivity_ViewBinding implements Unbinder {
    private AddressBookActivity target;

    /**
     * Searches the activity's decor view, so the content view must already be set.
     */
    public AddressBookActivity_ViewBinding(AddressBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressBookActivity_ViewBinding(AddressBookActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, and names the
        // field in the message.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mBarIvMenu1 = Utils.findRequiredViewAsType(source, R.id.bar_iv_menu1, "field 'mBarIvMenu1'", ImageView.class);
        target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", SideBar.class);
        target.mTvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'mTvGroup'", TextView.class);
        target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        target.mTvInitial = Utils.findRequiredViewAsType(source, R.id.tv_initial, "field 'mTvInitial'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingframelayout = Utils.findRequiredViewAsType(source, R.id.loadingframelayout, "field 'mLoadingframelayout'", LoadingFrameLayout.class);

        // ContextCompat.getColor applies this context's theme where the platform supports it; the
        // values are fixed ints from here on.
        Context context = source.getContext();
        target.c1 = ContextCompat.getColor(context, R.color.c1);
        target.c2 = ContextCompat.getColor(context, R.color.c2);
        target.cant_click = ContextCompat.getColor(context, R.color.cant_click);
    }

    @Override
    public void unbind() {
        AddressBookActivity target = this.target;
        // Reading and clearing the target first makes a repeated unbind() fail loudly instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mBarIvMenu1 = null;
        target.mSidebar = null;
        target.mTvGroup = null;
        target.mTvAdd = null;
        target.mTvInitial = null;
        target.mRecyclerView = null;
        target.mLoadingframelayout = null;

    }
}
