// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): wraps one content view
// (a list, usually). A downward drag at the top of the content past THRESHOLD_DP refreshes, an
// upward drag where the content can scroll no further down loads more; autoRefresh refreshes from
// code. The header/footer show until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int THRESHOLD_DP = 60;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private int[] primaryColors;
    private final RefreshHeader header;
    private final RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private float downY;
    private int dragDirection; // 1 pulls down (refresh), -1 pulls up (load more), 0 none

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        footer = footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        if (primaryColors != null) applyColors();
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        header.setActive(false);
        footer.setActive(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the inflated content came after the header and footer: draw it below them
        bringChildToFront(header.getView());
        bringChildToFront(footer.getView());
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) return child;
        }
        return null;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = getResources().getColor(colorIds[i]);
        }
        applyColors();
        return this;
    }

    private void applyColors() {
        // a default creator calls setPrimaryColorsId before the header and footer exist
        if (header != null) header.setPrimaryColors(primaryColors);
        if (footer != null) footer.setPrimaryColors(primaryColors);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Hides the header at once, with none of the library's closing animation.
        refreshing = false;
        header.setActive(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Hides the footer at once, with none of the library's closing animation.
        loading = false;
        footer.setActive(false);
        return this;
    }

    /**
     * Starts a refresh after delayed ms, as a drag would; with animationOnly the header shows but
     * the listener is not told. Returns false when refresh is off or something is in progress.
     */
    public boolean autoRefresh(int delayed, int duration, float dragRate, final boolean animationOnly) {
        // The duration and dragRate arguments are ignored, unlike the library, which uses them for
        // the header's pull animation.
        if (!canRefresh()) return false;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (canRefresh()) startRefresh(!animationOnly);
        }, delayed);
        return true;
    }

    private boolean canRefresh() {
        return enableRefresh && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !refreshing && !loading;
    }

    private void startRefresh(boolean notify) {
        refreshing = true;
        header.setActive(true);
        if (notify && refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        footer.setActive(true);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    /** Whether v or a visible view inside it can still scroll in direction (-1 up, 1 down). */
    private static boolean canScroll(View v, int direction) {
        if (v == null || v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    /** Follows a move; returns whether this layout has taken the drag over. */
    private boolean track(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        if (dragDirection == 0) {
            if (dy > touchSlop && canRefresh() && !canScroll(content, -1)) dragDirection = 1;
            else if (dy < -touchSlop && canLoadMore() && !canScroll(content, 1)) dragDirection = -1;
        }
        if (dragDirection != 0 && content != null) {
            content.setTranslationY((dragDirection > 0 ? Math.max(0, dy) : Math.min(0, dy)) / 2);
        }
        return dragDirection != 0;
    }

    private void release(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float threshold = THRESHOLD_DP * getResources().getDisplayMetrics().density;
        View content = content();
        if (content != null) content.setTranslationY(0);
        if (dragDirection > 0 && dy >= threshold && canRefresh()) startRefresh(true);
        else if (dragDirection < 0 && -dy >= threshold && canLoadMore()) startLoadMore();
        dragDirection = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return track(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                track(ev);
                return true;
            case MotionEvent.ACTION_UP:
                release(ev);
                return true;
            case MotionEvent.ACTION_CANCEL:
                View content = content();
                if (content != null) content.setTranslationY(0);
                dragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
