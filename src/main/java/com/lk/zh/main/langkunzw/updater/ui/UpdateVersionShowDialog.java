package com.lk.zh.main.langkunzw.updater.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.widget.Button;
import android.widget.Toast;

import com.lk.zh.main.langkunzw.updater.AppUpdater;
import com.lk.zh.main.langkunzw.updater.bean.DownLoadBean;
import com.lk.zh.main.langkunzw.updater.net.INetDownLoadCallBack;

import java.io.File;

/**
 * Offers a new version: its description, "立即更新" downloads the APK (with progress) and hands it
 * to the installer. A big upgrade can't be put off.
 */
public class UpdateVersionShowDialog extends DialogFragment {

    private static final String KEY_BEAN = "download_bean";

    public static void show(FragmentActivity activity, DownLoadBean bean) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_BEAN, bean);
        UpdateVersionShowDialog dialog = new UpdateVersionShowDialog();
        dialog.setArguments(args);
        dialog.setCancelable(!bean.isBigUpgrade());
        dialog.show(activity.getSupportFragmentManager(), "updateVersionShowDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DownLoadBean bean = (DownLoadBean) getArguments().getSerializable(KEY_BEAN);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本")
                .setMessage(bean.getVersionDesc())
                .setPositiveButton("立即更新", null);
        if (!bean.isBigUpgrade()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            update.setOnClickListener(v -> download(bean, update));
        });
        return dialog;
    }

    private void download(DownLoadBean bean, Button update) {
        update.setEnabled(false);
        File apk = new File(getActivity().getCacheDir(), "update.apk");
        AppUpdater.getInstance().getNetManager().downLoad(bean.getDownloadURL(), apk, new INetDownLoadCallBack() {
            @Override
            public void success(File file) {
                update.setText("下载完成");
                // The installer reads the private cache through the app's FileProvider.
                Uri apkUri = FileProvider.getUriForFile(update.getContext(), update.getContext().getPackageName() + ".fileprovider", file);
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apkUri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                update.getContext().startActivity(install);
            }

            @Override
            public void failed(Throwable throwable) {
                update.setEnabled(true);
                update.setText("重新下载");
                Toast.makeText(update.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void progress(int i) {
                update.setText("下载中 " + i + "%");
            }
        }, this);
    }

    @Override
    public void onDestroy() {
        AppUpdater.getInstance().getNetManager().cancel(this);
        super.onDestroy();
    }
}
