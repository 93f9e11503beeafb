/*
 * Clickable text span that draws its text underlined in a fixed colour with no shadow, and reports
 * each click to a callback along with the MessageClickHelper it was built with.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.MessageClickHelper;

public class MyClickableSpan extends ClickableSpan {
    MessageClickHelper index;
    CallBackLisener callBackLisener;

    public MyClickableSpan(MessageClickHelper index,
                           CallBackLisener callBackLisener) {
        this.index = index;
        this.callBackLisener = callBackLisener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // An ARGB value whose alpha byte 0xFF makes it fully opaque; set after super so it
        // replaces the default link colour.
        ds.setColor(0xFF3372B1);
        ds.setUnderlineText(true);
        ds.clearShadowLayer();
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null callback, clicks do nothing.
        if (callBackLisener != null) callBackLisener.onCallBack(widget, index);
    }

    public interface CallBackLisener {
        void onCallBack(View view, MessageClickHelper flag);
    }
}
