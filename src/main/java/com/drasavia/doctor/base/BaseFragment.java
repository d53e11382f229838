/*
 * Base for the app's fragments. On destroy it cancels OkGo requests tagged with the fragment.
 * Alert and loading-dialog calls are forwarded to the host activity when it is a BaseActivity and
 * do nothing otherwise, so all dialogs live in the activity.
 */
package com.drasavia.doctor.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlenix.base.BaseSupportFragment;
import com.lzy.okgo.OkGo;
import com.drasavia.doctor.R;

/**
 * <pre>
 *     desc   : Fragment的基类
 * </pre>
 */
public abstract class BaseFragment extends BaseSupportFragment {
    private ImmersionBar mImmersionBar;

    @Override
    protected void initialization(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initialization(Bundle savedInstanceState) {

    }

    /**
     * 在baseactivity默认的基础之上配置沉浸式状态栏
     */
    protected ImmersionBar getImmersionBar() {
        // A BaseActivity host returns its shared bar, which is already set with dark font. Any
        // other host gets a new fragment-bound bar with a transparent status bar, and that bar is
        // not kept in mImmersionBar.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            mImmersionBar = ((BaseActivity) getActivity()).mImmersionBar;
            return mImmersionBar;
        }
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).transparentStatusBar().init();
        return immersionBar;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, cancelling requests tagged with this fragment so their work
        // ends with it.
        OkGo.getInstance().cancelTag(this);
    }


    protected void showAlertDialog(String title, String message, String btnStr, String btnStr2, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2, boolean cancelAble) {
        // getActivity() is null before attach and after detach, and at those times the call is
        // dropped silently.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showAlertDialog(title, message, btnStr, btnStr2, listener, listener2, cancelAble);
        }
    }

    protected void showLoadingDialog(boolean show) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(show);
        }
    }

    protected void showLoadingDialog() {
        // The loading string is resolved through the fragment's mContext here, while the boolean
        // overload leaves that lookup to the activity.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(mContext.getString(R.string.loading), true);
        }
    }

    protected void showLoadingDialog(String message, boolean cancelable) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(message, cancelable);
        }
    }

    protected void dismissLoadingDialog() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }
}
