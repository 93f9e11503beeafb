package com.lk.zh.main.langkunzw.viewRefrash;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around a scrolling view: dragging down at its top past a threshold calls
 * onPullDownToRefresh; dragging up at its end (pull load) or scrolling to its end (scroll load) calls
 * onPullUpToRefresh while there is more data. The caller ends each with onPullDown/UpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private OnRefreshListener<T> listener;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loading;
    private CharSequence lastUpdated;
    private float downY;
    private boolean dragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = label(context);
        footer = label(context);
        footer.setText("正在加载...");
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first row from the top. */
    protected abstract boolean isReadyForPullDown();

    /** True when the view shows its last row completely. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    protected boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        updateFooter();
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdated = label;
        updateHeader(false);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        updateFooter();
    }

    /** Starts loading the next page, if allowed; used by subclasses when their end comes into view. */
    protected void startLoading() {
        if (loading || refreshing || !hasMoreData || listener == null) {
            return;
        }
        loading = true;
        updateFooter();
        listener.onPullUpToRefresh(this);
    }

    private void startRefreshing() {
        refreshing = true;
        setHeaderHeight(threshold);
        updateHeader(false);
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = shouldDrag(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = shouldDrag(dy);
                }
                if (dragging && dy > 0) {
                    setHeaderHeight((int) (dy / 2));
                    updateHeader(dy / 2 >= threshold);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && dy / 2 >= threshold) {
                    startRefreshing();
                } else {
                    setHeaderHeight(0);
                    if (dragging && pullLoadEnabled && dy < -threshold) {
                        startLoading();
                    }
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                setHeaderHeight(0);
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean shouldDrag(float dy) {
        return (dy > touchSlop && isReadyForPullDown())
                || (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp());
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    private void updateHeader(boolean releaseToRefresh) {
        String state = refreshing ? "正在刷新..." : releaseToRefresh ? "松开后刷新" : "下拉可以刷新";
        header.setText(TextUtils.isEmpty(lastUpdated) ? state : state + "\n最后更新: " + lastUpdated);
    }

    private void updateFooter() {
        footer.setVisibility(loading ? VISIBLE : GONE);
    }

    private static TextView label(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return text;
    }
}
