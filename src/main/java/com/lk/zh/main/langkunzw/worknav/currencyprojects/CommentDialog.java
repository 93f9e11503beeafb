/*
 * Shows a full-width input line anchored to the bottom of the screen, with the keyboard requested
 * open. Tapping send passes the trimmed text to the listener and then dismisses the dialog.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lk.zh.main.langkunzw.R;

/** Input line at the bottom of the screen; 发送 hands the typed text to the listener and closes. */
public class CommentDialog extends DialogFragment {

    public interface OnSendListener {
        void onSend(String inputText);
    }

    /**
     * Placeholder text shown in the empty input; null when the dialog was built with the
     * no-argument constructor.
     */
    private String hint;
    private OnSendListener listener;

    /** Used by the framework when it re-creates the dialog; such a dialog has no listener. */
    public CommentDialog() {
    }

    public CommentDialog(String hint, OnSendListener listener) {
        this.hint = hint;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.customDialog);
        View view = View.inflate(getContext(), R.layout.comment_input_dialog, null);
        EditText etComment = view.findViewById(R.id.et_comment);
        etComment.setHint(hint);
        // The text is trimmed first, so input made only of spaces reaches the listener as "". The
        // dialog closes even when there is no listener.
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSend(etComment.getText().toString().trim());
            }
            dismiss();
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The window can be null, so size, gravity and keyboard mode are applied only when it
        // exists.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // Requests the soft keyboard as the dialog opens; the focus request below points
            // typing at the input.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        etComment.requestFocus();
        return dialog;
    }
}
