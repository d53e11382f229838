package com.drasavia.doctor.utils.view.rvdecoration.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group headers for a vertical list: one tag per adapter item, and a header bar with the tag's text
 * above the first item of each run of equal tags (e.g. tags [A, A, B] give headers above items 0 and 2).
 * With the suspension header on, the current group's header also sticks to the top of the list and
 * is pushed up by the next group's header.
 * The setters return this, so a caller configures it in one chain.
 */
public class GroupHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;
    private List<String> mTags = new ArrayList<>();
    private int mGroupHeaderHeight;
    private int mGroupHeaderLeftPadding;
    private boolean mShowSuspensionGroupHeader = true;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    public GroupHeaderItemDecoration(Context context) {
        mContext = context;
        mGroupHeaderHeight = dp(20);
        mGroupHeaderLeftPadding = dp(10);
        mBackgroundPaint.setColor(Color.parseColor("#FFEEEEEE"));
        mTextPaint.setColor(Color.parseColor("#FF999999"));
        mTextPaint.setTextSize(sp(14));
    }

    /** One tag per adapter item, in the adapter's order. */
    public GroupHeaderItemDecoration setTags(List<String> tags) {
        mTags = tags == null ? new ArrayList<String>() : tags;
        return this;
    }

    public GroupHeaderItemDecoration setGroupHeaderHeight(int dp) {
        mGroupHeaderHeight = dp(dp);
        return this;
    }

    public GroupHeaderItemDecoration setGroupHeaderLeftPadding(int dp) {
        mGroupHeaderLeftPadding = dp(dp);
        return this;
    }

    /** A colour as "#AARRGGBB" (or "#RRGGBB"). */
    public GroupHeaderItemDecoration setGroupHeaderColor(String color) {
        return setGroupHeaderColor(Color.parseColor(color));
    }

    public GroupHeaderItemDecoration setGroupHeaderColor(int color) {
        mBackgroundPaint.setColor(color);
        return this;
    }

    public GroupHeaderItemDecoration setGroupHeaderTextColor(String color) {
        return setGroupHeaderTextColor(Color.parseColor(color));
    }

    public GroupHeaderItemDecoration setGroupHeaderTextColor(int color) {
        mTextPaint.setColor(color);
        return this;
    }

    public GroupHeaderItemDecoration setGroupHeaderTextSize(int sp) {
        mTextPaint.setTextSize(sp(sp));
        return this;
    }

    /** Whether the current group's header sticks to the top while the list scrolls. */
    public GroupHeaderItemDecoration showSuspensionGroupHeader(boolean show) {
        mShowSuspensionGroupHeader = show;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isFirstOfGroup(position) ? mGroupHeaderHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstOfGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawHeader(c, left, bottom - mGroupHeaderHeight, right, bottom, mTags.get(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!mShowSuspensionGroupHeader || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION || position >= mTags.size()) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int bottom = top + mGroupHeaderHeight;
        // The next group's header pushes the sticky one up as it arrives.
        if (isLastOfGroup(position) && first.getBottom() < bottom) {
            bottom = first.getBottom();
        }
        drawHeader(c, left, bottom - mGroupHeaderHeight, right, bottom, mTags.get(position));
    }

    private void drawHeader(Canvas c, int left, int top, int right, int bottom, String text) {
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        String s = text == null ? "" : text;
        mTextPaint.getTextBounds(s, 0, s.length(), mTextBounds);
        float y = top + (bottom - top) / 2f + mTextBounds.height() / 2f;
        c.drawText(s, left + mGroupHeaderLeftPadding, y, mTextPaint);
    }

    private boolean isFirstOfGroup(int position) {
        if (position < 0 || position >= mTags.size()) {
            return false;
        }
        return position == 0 || !equal(mTags.get(position), mTags.get(position - 1));
    }

    private boolean isLastOfGroup(int position) {
        return position + 1 < mTags.size() && !equal(mTags.get(position), mTags.get(position + 1));
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    private float sp(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mContext.getResources().getDisplayMetrics());
    }
}
