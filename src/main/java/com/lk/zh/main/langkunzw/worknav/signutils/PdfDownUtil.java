/*
 * Sends OkGo requests that carry authentication headers: a GET that downloads a file through the
 * caller's FileCallback, and a POST that uploads a local file with form fields to a fixed
 * endpoint. Both requests attach the same four headers, read the two tokens from TokenCache on
 * each call and tag the request with the given context.
 */
package com.lk.zh.main.langkunzw.worknav.signutils;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

public class PdfDownUtil {
    private static final String POST_URL = "https://files.example/app/stateOwnedAssets/signAndUpFile.do";

    /**
     * 文件下载
     */
    public static void downloadFile(Context context, String url, FileCallback stringCallback) {
        // For an empty URL only a toast appears and the callback is never invoked, so a caller's
        // progress dialog is left open.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.show("文件不存在");
            return;
        }
        // Tagging with the context lets OkGo cancel this screen's requests by that tag.
        OkGo.<File>get(url).tag(context)
                .headers("x-access-token", TokenCache.getHttpToken())
                .headers("Authorization", TokenCache.getINTEGRATED_TOKEN())
                .headers("api-version", "1")
                .headers("Connection", "close")
                .execute(stringCallback);
    }

    /**
     * 文件上传
     */
    public static void uploadFile(Context context,String path,StringCallback stringCallback,String djid,String createrId,String type,String gzdjType,String rylx){
        // The path is not checked before sending; putting a File into params makes OkGo send a
        // multipart body with the file as the "file" part.
        File file = new File(path);
        OkGo.<String>post(POST_URL).tag(context)
                .headers("x-access-token", TokenCache.getHttpToken())
                .headers("Authorization", TokenCache.getINTEGRATED_TOKEN())
                .headers("api-version", "1")
                .headers("Connection", "close")
                .params("djid", djid)
                .params("createrId", createrId)
                .params("type", type)
                .params("gzdjType", gzdjType)
                .params("RYLX", rylx)
                .params("compar",true)
                .params("file",file)
                .execute(stringCallback);
    }
}
