/*
 * Builds a new bottom-anchored dialog on each show call, with two NumberPickers: one for the
 * amount and one holding an index into UNITS. The three flags are read only while show builds the
 * dialog, so set them before calling it. Cancel only dismisses the dialog; confirm dismisses it
 * and then reports both wheel values to Callback as strings.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.lk.zh.main.langkunzw.R;

/**
 * Bottom dialog picking a duration: a number (1-99) and a unit (天/周/月). "确定" hands both to the
 * callback as text, e.g. "3" and "周".
 */
public class CustomPicker {

    public interface Callback {
        void onTimeSelected(String selectNum, String selectDept);
    }

    /**
     * The unit wheel's value is an index into this array. The order here is both the order shown
     * and the text returned: index 1 yields "周".
     */
    private static final String[] UNITS = {"天", "周", "月"};
    private static final int MAX_AMOUNT = 99;

    private final Context context;
    private final Callback callback;
    /**
     * The defaults are cancelable, looping wheels and a slide-in animation; each setter changes
     * only dialogs built afterwards.
     */
    private boolean cancelable = true;
    private boolean scrollLoop = true;
    private boolean canShowAnim = true;

    public CustomPicker(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /** Opens the dialog with the given number selected (kept within 1-99) and the unit 天. */
    public void show(long amount) {
        Dialog dialog = new Dialog(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.task_custom_picker, null);
        dialog.setContentView(view);
        // One flag controls both the back button and a touch outside the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A resource id of 0 means no window animation.
            window.setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
        }
        NumberPicker number = view.findViewById(R.id.np_number);
        NumberPicker unit = view.findViewById(R.id.np_unit);
        number.setMinValue(1);
        number.setMaxValue(MAX_AMOUNT);
        // The amount is clamped before the cast, which also keeps a huge long from being
        // truncated. For example, 150 gives min(99, 150) = 99, and 0 or -5 gives max(1, ...) = 1.
        number.setValue((int) Math.max(1, Math.min(MAX_AMOUNT, amount)));
        number.setWrapSelectorWheel(scrollLoop);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change only by scrolling and no keyboard opens.
        number.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        unit.setMinValue(0);
        unit.setMaxValue(UNITS.length - 1);
        // The displayed values must number max - min + 1, here 3, or NumberPicker rejects them.
        unit.setDisplayedValues(UNITS);
        unit.setWrapSelectorWheel(scrollLoop);
        unit.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback can start other UI
            // without this dialog still showing.
            dialog.dismiss();
            // For example, number 3 and unit index 1 are reported as "3" and "周".
            callback.onTimeSelected(String.valueOf(number.getValue()), UNITS[unit.getValue()]);
        });
        dialog.show();
    }
}
