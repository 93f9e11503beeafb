package com.lk.zh.main.langkunzw.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen activity's content above the soft keyboard: the content view's height follows
 * the visible part of the window.
 */
public class SoftHideKeyBoardUtil {
    private final View content;
    private final FrameLayout.LayoutParams params;
    private int lastVisibleHeight;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::adjust);
    }

    private void adjust() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int visible = r.bottom;
        if (visible == lastVisibleHeight || visible <= 0) {
            return;
        }
        int full = content.getRootView().getHeight();
        int hidden = full - visible;
        // More than a quarter of the screen covered means the keyboard is up.
        params.height = hidden > full / 4 ? visible : FrameLayout.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        lastVisibleHeight = visible;
    }
}
