// Stand-in for the EaseUI kit of the Hyphenate chat SDK (a local fork in the original build), which is not
// served. Its views come from layouts of the app's resources named ease_*; com.hyphenate.easeui.R is
// generated for them. See com.hyphenate.chat.EMClient for the chat itself.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the kit's fragments: once the view exists, initView() finds the views and setUpView()
 * fills them.
 */
public abstract class EaseBaseFragment extends Fragment {

    /**
     * The host activity, set when attached.
     */
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setUpView();
    }

    protected abstract void initView();

    protected abstract void setUpView();
}
