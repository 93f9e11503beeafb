/*
 * Computes MD5 hashes of streams and files, lists a folder's .jpg and .png files, empties folders
 * and copies single files. It also builds a download request that carries the hash of the cached
 * local copy. requestFileDownload looks up the cached path through PrefUtils and hashes it with
 * fileMd5, which hands an opened stream to computeMd5. Failures in hashing or copying are caught,
 * so callers get an empty string or no copy instead of an exception.
 */
package com.nj.wellsign.young.wellsignsdk.Util;

import android.content.Context;

import com.nj.wellsign.young.callback.ResultCallback;
import com.nj.wellsign.young.callback.HttpUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUtils2 {

    //获取输入流的MD5值
    public static String computeMd5(InputStream inputStream) {
        // Reads the stream in 1024-byte chunks and closes it after the last read. The digest is
        // printed as an unsigned hexadecimal number, so leading zero digits are dropped and the
        // text can be shorter than 32 characters. Any exception yields an empty string.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, len);
            }
            inputStream.close();
            BigInteger bigInt = new BigInteger(1, md.digest());
            return bigInt.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static List<File> listImageFiles(String path){
        File imgFolder = new File(path);
        // listFiles returns null when the path is not a readable folder, and then the list stays
        // empty. Only direct children are included.
        File []imgFiles = imgFolder.listFiles(new ImageFileFilter());
        List<File> files = new ArrayList<>();
        if(imgFiles != null) {
            for(int j = 0; j < imgFiles.length; j++) {
                files.add(imgFiles[j]);
            }
        }
        return files;
    }

    //请求下载文件，附带本地缓存文件的md5值
    public static void requestFileDownload(Context context, String url, String id, ResultCallback onResponseListener) {
        //取出本地缓存中文件的路径
        String localPath = PrefUtils.getString2(context, "haoqian_file_id_" + id);

        Map params = new HashMap();
        params.put("fileId", id);

        // When there is no cached path, or its hash could not be computed, the request sends an
        // empty md5 value.
        if(!FontUtil.isEmpty(localPath)){
            params.put("md5", FileUtils2.fileMd5(localPath));
        }else {
            params.put("md5", "");
        }
        HttpUtils.request(url + "/app/file/download", params, onResponseListener);
    }

    public static void clearDirectory(File directory) {
        if(directory.exists() == false){
            return;
        }else if(directory.isDirectory() == false){
            return;
        }

        File[] tempList = directory.listFiles();
        File temp = null;

        if (tempList == null){
            return;
        }

        // Deletes only direct children. File.delete fails on a subfolder that still holds entries,
        // so such subfolders remain.
        for (int i = 0; i < tempList.length; i++) {
            temp = tempList[i];
            temp.delete();
        }
    }

    static class ImageFileFilter implements FileFilter {

        @Override
        public boolean accept(File file) {
            String path = file.getName();
            // Matching is case-sensitive on the file name, so "scan.JPG" is rejected.
            if(path.endsWith(".jpg") || path.endsWith(".png")) {
                return true;
            }
            return false;
        }
    }

    public static String fileMd5(String path){
        try {
            InputStream inputStream = new FileInputStream(path);
            return computeMd5(inputStream);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 复制单个文件
     * @param oldPath
     * 原文件路径
     * @param newPath
     * 复制后路径
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            //如果原文件存在
            if(new File(oldPath).exists()) {
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    int length;
                    while ((length = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, length);
                    }
                }
                System.out.println("文件：" + newPath + "拷贝成功");
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }
}
