// Stand-in for Kongzue Dialog v2's BottomMenu (outside code no registry serves in a support-library form):
// a list dialog at the bottom of the screen; a tap calls back with the item's text and index.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import java.util.List;

public final class BottomMenu {

    public interface OnMenuItemClickListener {
        void onClick(String text, int index);
    }

    private BottomMenu() {
    }

    public static void show(Context context, final List<String> items,
                            final OnMenuItemClickListener listener, boolean showCancelButton) {
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(items.get(which), which);
                    }
                });
        if (showCancelButton) {
            b.setNegativeButton("取消", null);
        }
        AlertDialog d = b.create();
        d.getWindow().setGravity(Gravity.BOTTOM);
        d.show();
    }
}
