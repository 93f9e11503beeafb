/*
 * Base for OkHttp callbacks that deliver results on the Android main thread. dispatchSuccess runs
 * parseResponse on the calling thread and posts onSuccess through the shared mainHandler;
 * dispatchError posts onError the same way. FileCallback2 supplies a parser that streams the
 * response body into a file under destDir, posting onProgress as bytes arrive. parseFileName
 * supplies a file name from Content-Disposition when none was given.
 */
package com.nj.wellsign.young.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nj.wellsign.young.wellsignsdk.Util.FontUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResultCallback<T> {
    /**
     * Shared by every callback and created when the class loads, so posts from any thread run on
     * the main looper.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onError(Call call, Exception e);

    public abstract void onSuccess(final T response);

    public abstract T parseResponse(Call call, Response response);

    public void dispatchError(final Call call,final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(call, e);
            }
        });
    }

    public void dispatchSuccess(Call call, Response response) {
        // parseResponse runs on the calling thread. Only onSuccess is posted to the main thread,
        // carrying whatever parsing returned, including null; a failed parse goes to onError.
        final T res;
        try {
            res = parseResponse(call, response);
        } catch (RuntimeException e) {
            dispatchError(call, e);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(res);
            }
        });
    }

    /**
     * Empty by default. FileCallback2 calls it on the main thread with the percentage received so
     * far and the reported total length.
     */
    public void onProgress(float progress,long total){
    }

    /**
     * Declared as a raw subclass, so T is Object and onSuccess receives the File, or null,
     * returned by saveFile.
     */
    public abstract static class FileCallback2 extends ResultCallback {
        private String destDir;
        private String fileName;

        public FileCallback2(String destDir, String fileName) {
            this.destDir = destDir;
            this.fileName = fileName;
        }

        @Override
        public Object parseResponse(Call call, Response response) {
            return saveFile(call, response);
        }

        public File saveFile(Call call, Response response)  {
            InputStream is = null;
            byte[] buf = new byte[8192];
            int len = 0;
            FileOutputStream fos = null;
            try {
                File dir = new File(destDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // 未指定文件名时从响应头中解析
                fileName = FontUtil.isEmpty(fileName)? parseFileName(response): fileName+".pdf";
                File file = new File(dir, fileName);

                // For any code other than 200 nothing is written; an earlier copy is returned, else null.
                if (response.code() == 200) {
                    if (file.exists()) {
                        file.delete();
                    }
                    is = response.body().byteStream();
                    final long total = response.body().contentLength();
                    long sum = 0;
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        sum += len;
                        fos.write(buf, 0, len);
                        // A final copy of sum is taken for each chunk so that each posted Runnable
                        // reports the count at that moment. For example, 8192 of 16384 bytes
                        // reports 50.0.
                        final long finalSum = sum;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onProgress(finalSum * 100f / total, total);
                            }
                        });
                    }
                    fos.flush();
                }
                return response.code() == 200 || file.exists() ? file : null;
            } catch (Exception e) {
                // Any failure, such as a read or write error, goes to onError through dispatchSuccess.
                throw new RuntimeException(e);
            } finally {
                // Closing the body and stream here covers every path. Close errors are swallowed
                // so the earlier return or throw stands.
                try {
                    response.body().close();
                    if (is != null) is.close();
                } catch (IOException e) {
                }
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
    /**
     * Takes the second ';'-separated part of Content-Disposition, strips "filename*=UTF-8",
     * "filename=", apostrophes and quotes, URL-decodes the rest and keeps the last path element.
     * For example, "attachment; filename*=UTF-8''a%20b.pdf" gives "a b.pdf". A missing header, no
     * second part, a decode failure, "." or ".." all give "".
     */
    private static String parseFileName(Response response) {
        String content = response.header("Content-Disposition");
        if (TextUtils.isEmpty(content)) return "";
        String[] data = content.split(";");
        if (data.length > 1) {
            String fileName = data[1].trim().replace("filename*=UTF-8", "").replace("filename=", "").replace("'", "").replace("\"", "");
            try {
                fileName = URLDecoder.decode(fileName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
            // getName drops any directory part, so "../x.pdf" becomes "x.pdf" and the file is
            // created directly in destDir.
            fileName = new File(fileName).getName();
            if (".".equals(fileName) || "..".equals(fileName)) return "";
            return fileName;
        }
        return "";
    }
}
