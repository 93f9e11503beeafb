// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): a plain alert dialog.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class EasyAlertDialog extends AlertDialog {
    public EasyAlertDialog(Context context) {
        super(context);
    }
}
