package com.zenlenix.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * <pre>
 *     desc   : fragment base. The view is inflated from setLayout(); once it exists the fragment is bound with
 *              ButterKnife and initialization(view, arguments), initialization(arguments), bindEvent() and
 *              onCreateView() run in this order. onLazyLoad() runs once the view exists and the fragment is
 *              visible to the user (again after the view was destroyed and created anew).
 * </pre>
 */
public abstract class BaseSupportFragment extends Fragment {

    /**
     * the host activity, set in onAttach
     */
    protected Context mContext;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    private boolean mIsViewCreated;
    private boolean mIsLazyLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // a new view gets a new binding; the fields then point to the new views
        mUnbinder = ButterKnife.bind(this, view);
        // both get the fragment arguments, not the saved state
        initialization(view, getArguments());
        initialization(getArguments());
        bindEvent();
        onCreateView();
        mIsViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewCreated = false;
        mIsLazyLoaded = false;
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    private void tryLazyLoad() {
        if (mIsViewCreated && !mIsLazyLoaded && getUserVisibleHint() && !isHidden() && isResumed()) {
            mIsLazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * @return the layout id of the fragment
     */
    protected abstract int setLayout();

    /**
     * runs once the view is bound and initialised, after bindEvent()
     */
    protected abstract void onCreateView();

    /**
     * initialise with the view and the fragment arguments
     */
    protected void initialization(View view, Bundle savedInstanceState) {
    }

    /**
     * initialise with the fragment arguments
     */
    protected void initialization(Bundle savedInstanceState) {
    }

    /**
     * set the listeners
     */
    protected abstract void bindEvent();

    /**
     * runs the first time the fragment is visible to the user
     */
    protected void onLazyLoad() {
    }

    /**
     * shows a short toast; may be called from any thread
     */
    public void showToast(final String msg) {
        if (mContext == null) {
            return;
        }
        final Context context = mContext.getApplicationContext();
        runOnMain(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * shows a progress dialog with the message; one dialog at a time, a shown one gets the new message
     */
    public void showProgressDialog(final String msg, final boolean cancelable) {
        runOnMain(() -> {
            if (mContext == null || !isAdded()) {
                return;
            }
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
            }
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.setCanceledOnTouchOutside(false);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        });
    }

    /**
     * closes the progress dialog if it shows
     */
    public void dismissProgressDialog() {
        runOnMain(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
