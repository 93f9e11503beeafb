package com.lk.zh.main.langkunzw.utils;

import java.util.Locale;

/**
 * File type for the document viewer.
 */
public class FileOpenUtil {

    /** The extension of a path without the dot, lower case ("pdf", "docx"); "" if it has none. */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/') || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
