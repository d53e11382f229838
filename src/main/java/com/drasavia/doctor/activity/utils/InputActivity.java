/*
 * Edits one text value and returns it as the "text" extra with result code 9801. The title shown
 * in the bar also chooses the input type and the maximum length. A prefilled value is placed in
 * the field with the cursor at its end. The done key, the bar button and the submit button all
 * check the text the same way: empty text gets a toast, and unchanged text leaves the screen open
 * without a result. The keyboard is opened shortly after creation.
 */
package com.drasavia.doctor.activity.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;

public class InputActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.bt_up)
    Button mBtUp;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.iv_clear_et)
    ImageView mIvClearEt;

    private String mTitle;
    private String mInput;
    private boolean mIsNumber;

    /**
     * The caller's request code comes back with result code 9801 only when the text is non-empty
     * and differs from input.
     */
    public static void goIntent(Activity activity, Integer requestCode, String title, String input, boolean isNumber) {
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("input", input);
        intent.putExtra("isNumber", isNumber);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_input);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mInput = intent.getStringExtra("input");
        mIsNumber = intent.getBooleanExtra("isNumber", false);

        // The title drives the length rules below, so without it the screen closes at once, and
        // return skips the rest of the setup.
        if (TextUtils.isEmpty(mTitle)) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            return;
        }
        mBarTvTitle.setText(mTitle);

        // 300 applies to any title not listed, unless isNumber is set.
        int maxCount = 300;
        switch (mTitle) {
            case "姓名":
                maxCount = 20;
                break;
            case "科室":
                maxCount = 30;
                break;
            case "职务":
                maxCount = 30;
                break;
            case "职称":
                maxCount = 30;
                break;
            case "新的群名称":
                maxCount = 12;
                break;
            case "医院":
                maxCount = 20;
                break;
            case "身高":
                // The height entry allows digits only, up to 3 of them, with no decimal point.
                mEtText.setInputType(InputType.TYPE_CLASS_NUMBER);
                maxCount = 3;
                break;
            default:
                if (mIsNumber) {
                    // A numeric field of an unlisted title allows digits and a decimal point, up
                    // to 11 characters.
                    mEtText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    maxCount = 11;
                }
                break;
        }

        if (!TextUtils.isEmpty(mInput)) {
            mEtText.setText(mInput);
            mEtText.setSelection(mInput.length());
        }
        // If the prefilled value is already longer than the limit, its own length becomes the cap,
        // so it stays editable without being cut off. For example, a limit of 20 with a
        // 25-character value gives a cap of 25.
        mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((mInput != null && mInput.length() >= maxCount) ? mInput.length() : maxCount)});
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mIvClearEt.setOnClickListener(this);
        mBtUp.setOnClickListener(this);
        mBarTvRight.setOnClickListener(this);
        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other editor actions return false, so the system handles them.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(mEtText.getText())) {
                        showToast(getString(R.string.please_fillin_content));
                        return true;
                    }

                    // Unchanged text consumes the action but leaves the screen open without
                    // setting a result.
                    if (mEtText.getText().toString().equals(mInput)) {
                        return true;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("text", mEtText.getText().toString());
                    setResult(9801, intent);
                    finish();

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // Waits 200 ms before showing the keyboard for the text field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(mEtText);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_tv_right:
            // The bar's right text and the submit button share one path with the same checks as
            // the done key.
            case R.id.bt_up:
                if (TextUtils.isEmpty(mEtText.getText())) {
                    showToast(getString(R.string.please_fillin_content));
                    return;
                }
                if (mEtText.getText().toString().equals(mInput)) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("text", mEtText.getText().toString());
                setResult(9801, intent);
                finish();
                break;
            case R.id.iv_clear_et:
                mEtText.setText("");
                break;
        }
    }
}
