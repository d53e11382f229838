/*
 * Lets the user search hospitals by name and either pick from the results or, when nothing
 * matches, type a new name by hand. The search key on the text box sends the query through
 * FindHostipalPersenter, which answers through the psHostipalData, psShowLoading and
 * psShowErrorMsg callbacks. A hand-typed name comes back from InputActivity through
 * onActivityResult. It is then posted on the default EventBus, and the screen closes.
 */
package com.drasavia.doctor.activity.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.InputActivity;
import com.drasavia.doctor.adapter.RvAdapterFindHostipal;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.ChoosePlace2Bean;
import com.drasavia.doctor.mvp.choose.FindHostipalContract;
import com.drasavia.doctor.mvp.choose.FindHostipalPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询医院
 */
public class FindHospitalActivity extends BaseActivity implements View.OnClickListener,
        FindHostipalContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Created in initialization. The search listener calls through it, so it must be set before
     * any search runs.
     */
    private FindHostipalPersenter mFindHostipalPersenter;

    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, FindHospitalActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_find_hospital);
    }

    @Override
    protected void initialization() {
        // The RecyclerView needs a layout manager before the adapter set in psHostipalData can lay
        // out any rows.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mFindHostipalPersenter = new FindHostipalPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);

        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and consumed. Any other action
                // returns false, so the editor's default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box raises a toast and still returns true, so the action is
                    // consumed and no request is sent.
                    if (TextUtils.isEmpty(mEtText.getText())) {
                        showToast(getString(R.string.please_fillin_hostipal_name));
                        return true;
                    }
                    // The arguments 1 and 55 are fixed; only the typed text changes from one
                    // search to the next.
                    mFindHostipalPersenter.getSearch(1, 55, mEtText.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // Showing the keyboard is deferred by 200 ms, so it runs after onCreate has returned
        // rather than during it.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                showKeyboard(mEtText);
            }

        }, 200);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent is ignored, and the screen stays open.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request code 1 is the value passed to InputActivity.goIntent from the no-results
            // button. The typed name is read from the "text" extra.
            case 1:
                String s = data.getStringExtra("text");

                // Posts the name under DATA_CHOOSE_PLACE_HOSPITAL_NAME to any subscriber on the
                // default EventBus. s is null when the extra is absent.
                EventBus.getDefault().post(new EventBusTag(EventBusTag.DATA_CHOOSE_PLACE_HOSPITAL_NAME, s));
                finish();
                break;
        }
    }


    @Override
    public void psHostipalData(ChoosePlace2Bean data) {

        // A null or empty record list shows the no-data layer, whose button opens InputActivity
        // for manual entry. Otherwise a new adapter over the records replaces any earlier results.
        if (data.getRecords() == null || data.getRecords().size() == 0) {
            mLoadingframelayout.showNoData(getString(R.string.no_search_results_click_to_add_a_hospital), 6, 12, new LoadingFrameLayout.OnErrorButtonClickListener() {
                @Override
                public void onErrorButtonRefresh() {
                    InputActivity.goIntent(FindHospitalActivity.this, 1,
                            getString(R.string.please_fillin_hostipal_name), "", false);
                }
            });
        } else {
            mRecyclerview.setAdapter(new RvAdapterFindHostipal(this, data.getRecords()));
        }

    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        // The type argument is ignored, so every request toggles the same loading dialog.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        // Any error replaces the content with the loading layer's error state.
        mLoadingframelayout.showError(msg);
    }
}
