/*
 * Keeps a static registry of the loading dialogs shown through dialogShow, so cancelAll can
 * dismiss them all at once, as the network observer does when a request ends. popupDialog
 * separately builds a confirmation dialog from a layout and leaves showing it to the caller.
 */
package com.lk.zh.main.langkunzw.httputils.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lk.zh.main.langkunzw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 弹窗
 */
public class DialogUtil {

    /**
     * 请求网络提示语句
     */
    private static LoadingDailog dialog;
    private static LoadingDailog.Builder loadBuilder;
    /**
     * Every dialog shown by dialogShow is added here, and only cancelAll empties it. Calling
     * dialogShow twice leaves two dialogs open and both listed.
     */
    private static List<LoadingDailog> dialogs = new ArrayList<>();

    public DialogUtil() {
    }

    public static void dialogShow(Context mContext, String msg) {
        loadBuilder = new LoadingDailog.Builder(mContext)
                .setMessage(msg)
                .setCancelable(true)
                .setCancelOutside(true);
        dialog = loadBuilder.create();
        // Only a dialog that was actually shown gets registered, so cancelAll dismisses exactly
        // what this method displayed.
        if (dialog != null && mContext != null) {
            dialog.show();
            dialogs.add(dialog);
        }
    }

    public static void cancelAll() {
        for (LoadingDailog dialog : dialogs) {
            dialog.dismiss();
        }
        dialogs.clear();
        dialog = null;
    }

    public static AlertDialog popupDialog(Context context, String messageString, String title,  View.OnClickListener onclick, DialogInterface.OnKeyListener onKeyListener){
        final AlertDialog.Builder builder=new AlertDialog.Builder(context);
        LayoutInflater inflater= LayoutInflater.from(context);
        @SuppressLint("InflateParams") View view=inflater.inflate(R.layout.dialog_delete,null);
        final TextView message = view.findViewById(R.id.alert_message);
        message.setText(messageString);
       final TextView ti = view.findViewById(R.id.title);
       ti.setText(title);
        // Both buttons share one click listener, so the caller must tell them apart by the id of
        // the clicked view.
        view.findViewById(R.id.delbtn).setOnClickListener(onclick);
        view.findViewById(R.id.qurtn).setOnClickListener(onclick);
        builder.setView(view);
        builder.setOnKeyListener(onKeyListener);
        // Not cancelable by back or outside touch, so the buttons or the key listener must close
        // it.
        builder.setCancelable(false);
        AlertDialog dialogView=builder.create();
        return dialogView;
    }

}
