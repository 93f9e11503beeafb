package com.lk.zh.main.langkunzw.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.look_file.ListDataBean;
import com.lk.zh.main.langkunzw.utils.Tools;

/**
 * The app's small dialogs. Each returns the dialog unshown; the caller shows it and, for the
 * confirm layouts, dismisses it in its click listener (ids delbtn = cancel, qurtn = confirm).
 */
public class DialogTools {

    /** Log-out confirmation. */
    public static AlertDialog viewTitleLayout(Context context, int layout, View.OnClickListener click,
                                              DialogInterface.OnKeyListener key) {
        return confirm(context, layout, "退出登录", "确定要退出当前账号吗？", click, key);
    }

    /** Group delete confirmation. */
    public static AlertDialog viewTitleDelete(Context context, int layout, View.OnClickListener click,
                                              DialogInterface.OnKeyListener key) {
        return confirm(context, layout, "删除群组", "确定要删除该群组吗？", click, key);
    }

    /** Note delete confirmation; flag 2 is a note of the notebook. */
    public static AlertDialog dialogNote(Context context, int layout, int flag, View.OnClickListener click,
                                         DialogInterface.OnKeyListener key) {
        return confirm(context, layout, "删除", flag == 2 ? "确定要删除这条笔记吗？" : "确定要删除吗？", click, key);
    }

    /** The session has expired: confirm logs out and goes to the login screen. */
    public static AlertDialog LoginAgain(final Activity activity, DialogInterface.OnKeyListener key) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null);
        view.findViewById(R.id.delbtn).setVisibility(View.GONE);
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = confirm(activity, view, "提示", "登录已失效，请重新登录", v -> {
            dialog[0].dismiss();
            Tools.layout();
            activity.finish();
        }, key);
        dialog[0].setCancelable(false);
        return dialog[0];
    }

    /** Contact card of a person: name, unit and phone numbers; tapping a number opens the dialer. */
    public static AlertDialog viewTel2(final Context context, int layout, ListDataBean person,
                                       DialogInterface.OnKeyListener key) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        ((TextView) view.findViewById(R.id.name)).setText(person.getNAME());
        ((TextView) view.findViewById(R.id.org_name)).setText(person.getORG_NAME());
        bindPhone(context, (TextView) view.findViewById(R.id.cellphone), person.getCELLPHONE());
        bindPhone(context, (TextView) view.findViewById(R.id.phone), person.getPHONE());
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setOnKeyListener(key).create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /** Long-press menu of a group (item id publics = delete). */
    public static void showGroupPopupMenu(View anchor, Context context, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenuInflater().inflate(R.menu.publics, menu.getMenu());
        menu.setOnMenuItemClickListener(listener);
        menu.show();
    }

    private static AlertDialog confirm(Context context, int layout, String title, String message,
                                       View.OnClickListener click, DialogInterface.OnKeyListener key) {
        return confirm(context, LayoutInflater.from(context).inflate(layout, null), title, message, click, key);
    }

    private static AlertDialog confirm(Context context, View view, String title, String message,
                                       View.OnClickListener click, DialogInterface.OnKeyListener key) {
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.alert_message)).setText(message);
        view.findViewById(R.id.delbtn).setOnClickListener(click);
        view.findViewById(R.id.qurtn).setOnClickListener(click);
        return new AlertDialog.Builder(context).setView(view).setOnKeyListener(key).create();
    }

    private static void bindPhone(final Context context, TextView text, final String number) {
        if (TextUtils.isEmpty(number)) {
            text.setVisibility(View.GONE);
            return;
        }
        text.setText(number);
        text.setOnClickListener(v -> context.startActivity(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number))));
    }
}
