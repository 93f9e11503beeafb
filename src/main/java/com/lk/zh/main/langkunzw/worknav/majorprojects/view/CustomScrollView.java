package com.lk.zh.main.langkunzw.worknav.majorprojects.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports reaching its top and its bottom (the caller pages on the bottom).
 */
public class CustomScrollView extends ScrollView {

    private OnScrollChangeListener listener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        if (listener == null || child == null) {
            return;
        }
        // Each edge is reported once on arrival, not again for every pixel scrolled there.
        int end = child.getMeasuredHeight() - getHeight();
        if (t <= 0 && oldt > 0) {
            listener.onScrollToStart();
        } else if (t >= end && oldt < end) {
            listener.onScrollToEnd();
        }
    }

    public interface OnScrollChangeListener {
        void onScrollToStart();

        void onScrollToEnd();
    }
}
