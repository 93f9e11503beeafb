/*
 * Stand-in for the LoopView library (outside code no registry serves in a support-library form):
 * a wheel of strings (a NumberPicker showing the items) that reports the index selected.
 */
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {

    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onItemSelected(newVal);
                }
            }
        });
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
    }

    public void setInitPosition(int initPosition) {
        setValue(initPosition);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
