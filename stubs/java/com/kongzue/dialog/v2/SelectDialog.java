// Stand-in for Kongzue Dialog v2's SelectDialog (outside code no registry serves in a support-library form):
// an AlertDialog with a title, a message and two buttons that call back.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog {

    private final AlertDialog dialog;

    private SelectDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static SelectDialog show(Context context, String title, String message,
                                    String okText, DialogInterface.OnClickListener onOk,
                                    String cancelText, DialogInterface.OnClickListener onCancel) {
        AlertDialog d = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, onOk)
                .setNegativeButton(cancelText, onCancel)
                .setCancelable(false)
                .create();
        d.show();
        return new SelectDialog(d);
    }

    public SelectDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        return this;
    }
}
