package com.drasavia.doctor.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasavia.doctor.utils.PixelChange;

/**
 * 包住页面内容的 FrameLayout，在内容上面盖一层状态：加载中、无数据、加载失败。clear() 去掉这一层，露出内容。
 * <p>
 * The state layer is built in code and added on first use, on top of the children from XML. It
 * is opaque and takes the touches, so the content under it cannot be tapped. Tapping the error
 * state removes the layer and calls OnErrorClickListener; the caller then loads again and shows
 * the result.
 */
public class LoadingFrameLayout extends FrameLayout {

    private static final String DEFAULT_ERROR = "加载失败，点击重试";

    private LinearLayout mStateView;
    private ProgressBar mProgressBar;
    private TextView mTvMsg;
    private OnErrorClickListener mOnErrorClickListener;

    public LoadingFrameLayout(Context context) {
        super(context);
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载中
     */
    public void show() {
        showState(true);
        mStateView.setOnClickListener(null);
        mStateView.setClickable(true);
    }

    /**
     * 去掉状态层，显示内容
     */
    public void clear() {
        if (mStateView != null) {
            mStateView.setVisibility(GONE);
        }
    }

    /**
     * 无数据，显示 msg
     */
    public void showNoData(String msg) {
        showState(false);
        mTvMsg.setMovementMethod(null);
        mTvMsg.setText(msg);
        mStateView.setOnClickListener(null);
        mStateView.setClickable(true);
    }

    /**
     * 无数据，msg 中 spanStart 到 spanEnd 的文字可以点击，点击时回调 listener
     */
    public void showNoData(String msg, int spanStart, int spanEnd, final OnErrorButtonClickListener listener) {
        showNoData(msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        SpannableString span = new SpannableString(msg);
        int end = Math.min(spanEnd, msg.length());
        int start = Math.min(spanStart, end);
        span.setSpan(new ClickableSpan1(getContext(), () -> {
            if (listener != null) {
                listener.onErrorButtonRefresh();
            }
        }), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvMsg.setText(span);
        // Without LinkMovementMethod the span is drawn but never gets the tap.
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 加载失败，显示 msg（为空时显示默认文字），点击重试
     */
    public void showError(String msg) {
        showState(false);
        mTvMsg.setMovementMethod(null);
        mTvMsg.setText(TextUtils.isEmpty(msg) ? DEFAULT_ERROR : msg);
        mStateView.setOnClickListener(v -> {
            clear();
            if (mOnErrorClickListener != null) {
                mOnErrorClickListener.onLoadingLayoutRefresh();
            }
        });
    }

    public void setErrorClickListener(OnErrorClickListener listener) {
        this.mOnErrorClickListener = listener;
    }

    /**
     * Makes the state layer visible on top, with the progress bar or the message.
     */
    private void showState(boolean loading) {
        if (mStateView == null) {
            Context context = getContext();
            mStateView = new LinearLayout(context);
            mStateView.setOrientation(LinearLayout.VERTICAL);
            mStateView.setGravity(Gravity.CENTER);
            mStateView.setBackgroundColor(Color.WHITE);
            int padding = PixelChange.dp2px(context, 30);
            mStateView.setPadding(padding, padding, padding, padding);

            mProgressBar = new ProgressBar(context);
            mStateView.addView(mProgressBar, new LinearLayout.LayoutParams(PixelChange.dp2px(context, 40), PixelChange.dp2px(context, 40)));

            mTvMsg = new TextView(context);
            mTvMsg.setTextColor(Color.parseColor("#999999"));
            mTvMsg.setTextSize(14);
            mTvMsg.setGravity(Gravity.CENTER);
            mStateView.addView(mTvMsg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (mStateView.getParent() == null) {
            addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mStateView.bringToFront();
        mStateView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mTvMsg.setVisibility(loading ? GONE : VISIBLE);
    }

    public interface OnErrorClickListener {
        void onLoadingLayoutRefresh();
    }

    public interface OnErrorButtonClickListener {
        void onErrorButtonRefresh();
    }
}
