// Stand-in for Kongzue Dialog v2's WaitDialog (outside code no registry serves in a support-library form):
// one shared waiting dialog with a spinner and the given text.
package com.kongzue.dialog.v2;

import android.app.ProgressDialog;
import android.content.Context;

public final class WaitDialog {

    private static ProgressDialog current;

    private WaitDialog() {
    }

    public static void show(Context context, String tip) {
        dismiss();
        current = new ProgressDialog(context);
        current.setMessage(tip);
        current.setCancelable(false);
        current.show();
    }

    public static void dismiss() {
        if (current != null) {
            if (current.isShowing()) {
                current.dismiss();
            }
            current = null;
        }
    }
}
