/*
 * Keeps at most one loading dialog in a static field. showLoading builds it with a message and
 * shows it, and dismissLoading hides it and drops the reference.
 */
package com.nj.wellsign.young.wellsignsdk.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.R;

/**
 * 加载动画管理
 */
public class LoadingDialogUtils {

    private static Dialog loadingDialog;

    public static void dismissLoading() {
        try {
            if ((loadingDialog != null) && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLoading(Context context, String msg) {
        if(context == null){
            return;
        }
        // A dialog that is already on screen is kept, so the message from a second call is not
        // shown.
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.tip_loading, null);
        ((TextView) view.findViewById(R.id.login_doag_name)).setText(msg);
        loadingDialog = new Dialog(context, R.style.load_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The back key can cancel the dialog, but touches outside it cannot. A cancelled dialog is
        // no longer showing, so the next showLoading replaces it.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(view);
        try {
            loadingDialog.show();
        } catch (Exception ignored) {
        }
    }
}
