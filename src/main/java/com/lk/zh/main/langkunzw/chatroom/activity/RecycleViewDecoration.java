package com.lk.zh.main.langkunzw.chatroom.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DividerItemDecoration;

/** A thin grey line between the rows of a list laid out in orientation (LinearLayoutManager.VERTICAL/HORIZONTAL). */
public class RecycleViewDecoration extends DividerItemDecoration {
    public RecycleViewDecoration(Context context, int orientation) {
        super(context, orientation);
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.parseColor("#E5E5E5"));
        int size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        line.setSize(size, size);
        setDrawable(line);
    }
}
