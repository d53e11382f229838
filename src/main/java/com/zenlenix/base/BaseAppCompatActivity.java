package com.zenlenix.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zenlenix.utils.AppManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * <pre>
 *     desc   : activity base. onCreate runs, in this order: setActivityTheme, onRestoreState (only with a saved
 *              state), setContentView, the ButterKnife bind, initialization, bindEvent, doMoreInOnCreate.
 *              Every activity is kept in the AppManager stack while it lives.
 * </pre>
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected FragmentManager mSupportFragmentManager;

    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        mSupportFragmentManager = getSupportFragmentManager();
        setActivityTheme();
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
        setContentView();
        // the views exist from here on
        mUnbinder = ButterKnife.bind(this);
        initialization();
        bindEvent();
        doMoreInOnCreate();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * theme, status bar and the like; runs before the content view is set
     */
    protected void setActivityTheme() {
    }

    /**
     * restores the saved state; only called when there is one
     *
     * @return true when the state was restored
     */
    protected boolean onRestoreState(Bundle savedInstanceState) {
        return false;
    }

    /**
     * set the layout here with setContentView(R.layout.xxx)
     */
    protected abstract void setContentView();

    /**
     * initialise fields and views
     */
    protected abstract void initialization();

    /**
     * set the listeners
     */
    protected abstract void bindEvent();

    /**
     * the rest of the work of onCreate, such as the first requests
     */
    protected abstract void doMoreInOnCreate();

    /**
     * shows a short toast; may be called from any thread
     */
    public void showToast(final String msg) {
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * shows a progress dialog with the message; one dialog at a time, a shown one gets the new message
     */
    public void showProgressDialog(final String msg, final boolean cancelable) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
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
        runOnUiThread(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * focuses the view and opens the soft keyboard for it
     */
    protected void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * closes the soft keyboard of the window that holds the view
     */
    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * closes the soft keyboard whichever view has the focus
     */
    protected void forceHideKeyboard() {
        View focus = getCurrentFocus();
        hideKeyboard(focus != null ? focus : getWindow().getDecorView());
    }
}
