// Stand-in for Kongzue Dialog v2's CustomDialog (outside code no registry serves in a support-library form):
// a Dialog showing the given layout; the caller binds its views before it shows.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class CustomDialog {

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private final Dialog dialog;

    private CustomDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static CustomDialog show(Context context, int layoutId, BindView bindView) {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(layoutId, null);
        d.setContentView(root);
        d.setCancelable(false);
        CustomDialog result = new CustomDialog(d);
        if (bindView != null) {
            bindView.onBind(result, root);
        }
        d.show();
        return result;
    }

    public void doDismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
