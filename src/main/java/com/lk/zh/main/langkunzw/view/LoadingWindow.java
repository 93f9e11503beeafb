package com.lk.zh.main.langkunzw.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;

/**
 * Modal "please wait" window with a spinner and a message.
 */
public class LoadingWindow extends Dialog {
    private final TextView text;

    public LoadingWindow(Context context, int style) {
        super(context, style);
        setContentView(R.layout.loading_window);
        setCanceledOnTouchOutside(false);
        text = findViewById(R.id.loading_text);
    }

    public void shows(int strRes) {
        text.setText(strRes);
        if (!isShowing()) {
            show();
        }
    }

    public void dissmiss() {
        if (isShowing()) {
            try {
                dismiss();
            } catch (IllegalArgumentException e) {
                // the window's activity is already gone
            }
        }
    }
}
