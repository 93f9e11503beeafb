/*
 * Handles file housekeeping: copying an asset tree into a directory, deleting files and folders,
 * and stripping paths and extensions from names. Folder removal works as a pair. deleteFolder
 * first empties the folder through clearFolderContents and then removes it. clearFolderContents
 * calls back into deleteFolder for each subfolder, so the two recurse together down the tree.
 */
package com.nj.wellsign.young.wellsignsdk.Util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileOps {

    public static long lastModifiedTime(File f) {
        return f.lastModified();
    }

    public static void copyAssets(Context context, String source, String target, boolean overwrite) {
        String[] fileNames;
        try {
            // A non-empty AssetManager.list result means source is a folder, so the target
            // directory is created and each entry is copied recursively under the same relative
            // name. An empty result is treated as a single file to open.
            if ((fileNames = context.getAssets().list(source)).length > 0) {
                new File(target).mkdirs();
                for (String subFile : fileNames) {
                    copyAssets(context, source + "/" + subFile, target + "/" + subFile, overwrite);
                }
            } else {
                InputStream is = context.getAssets().open(source);
                File targetFile = new File(target);
                // With overwrite false, an existing target is left as it is. With overwrite true,
                // it is deleted and rewritten from the asset.
                if (targetFile.exists()) {
                    // 目标文件已存在且不覆盖时直接返回
                    if (!overwrite) {
                        is.close();
                        return;
                    }
                    targetFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(new File(target));
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1){
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String[][] MIME_TYPES = {
            {".jpeg", "image/jpeg"},
            {".jpg", "image/jpeg"},
            {"", "*/*"}
    };

    /**
     * Returns false both when nothing exists at the path and when File.delete fails.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Takes the text between the last slash and the last dot, so "/sdcard/doc/report.pdf" gives
     * "report". The name must contain a dot after its last slash for substring to succeed.
     */
    public static String fileNameWithoutExt(String fileName) {
        int start = fileName.lastIndexOf("/");
        int end = fileName.lastIndexOf(".");
        return fileName.substring(start + 1, end);
    }

    /**
     * 删除指定文件夹及文件夹下所有文件
     *
     * @param path 文件夹完整绝对路径
     */
    public static void deleteFolder(String path) {
        try {
            //删除完里面所有内容
            clearFolderContents(path);
            String filePath = path.toString();
            File myFilePath = new File(filePath);
            //删除空文件夹
            myFilePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空指定文件夹下所有文件
     *
     * @param path 文件夹完整绝对路径
     */
    public static boolean clearFolderContents(String path) {
        // Returns true only if at least one subfolder was removed. A missing path, a plain file,
        // or a folder that holds only files all return false.
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) { // 判断路径是否存在
            return flag;
        }
        if (!file.isDirectory()) { // 判断路径是否是一个文件夹
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) { // 遍历文件夹下所有文件
            if (path.endsWith(File.separator)) { // 如果末尾已经为/
                temp = new File(path + tempList[i]); // 创建文件
            } else {
                // 否则加个/在创建文件
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) { // 如果是一个文件
                temp.delete(); // 直接删除文件
            }
            if (temp.isDirectory()) { // 如果是一个文件夹
                clearFolderContents(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                deleteFolder(path + "/" + tempList[i]);// 再删除空的文件夹
                flag = true;
            }
        }
        return flag;
    }

}
