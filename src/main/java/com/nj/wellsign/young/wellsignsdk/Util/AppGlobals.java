/*
 * Holds process-wide mutable state in public static fields that any class reads and writes
 * directly: the open document's location and paging, sign lists, the editor instance, session and
 * sync status, activity flags, display settings and storage directories. Nothing here synchronizes
 * access or resets values, and fields with no initializer start as null, false or 0.
 */
package com.nj.wellsign.young.wellsignsdk.Util;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.nj.wellsign.young.quill.ui.editor.QuillEditor;
import com.nj.wellsign.young.wellsignsdk.bean.SignUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应用全局变量类 直接访问
 */
public class AppGlobals {

    public static String fileDirPath;
    public static String fileId;
    public static String fileName;
    public static String filePath;

    public static int pageIndex;
    public static int pageCount;

    public static List<Map<String, String>> signListData;
    @SuppressLint("StaticFieldLeak")
    public static QuillEditor quillEditor;

    public static Map extraMap;

    public static SignUser currentUser;
    public static boolean isLoggedIn;
    public static String userToken;
    public static String userName;

    public static String serverUrl;
    public static boolean isOffline;
    public static String lastSyncTime;
    public static String lastError;

    public static boolean isFirstRun = true;
    public static boolean isEditing;
    public static boolean isUploading;
    public static boolean isDownloading;
    public static boolean isSigning;
    public static boolean isSaved;

    /**
     * Both lists start empty rather than null, so callers can add to them without a null check.
     */
    public static List<Map<String, String>> pendingSigns = new ArrayList<>();
    public static List<Map<String, String>> pendingThumbnails = new ArrayList<>();

    public static float textSizeLarge;
    public static float textSizeSmall;
    public static boolean enableCache = true;
    public static boolean enableSound = true;
    public static boolean showHints = true;

    public static String pendingAction;
    public static long lastActionTime = 0;
    public static int retryCount = 0;
    /**
     * This path is resolved once, at class load, from the external storage root. Reassigning it
     * later does not move thumbnailTempDir, which is final and built from this first value.
     */
    public static String wellsignDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wellsign";
    public static final String thumbnailTempDir = wellsignDir + "/thumbnail_temp";

    public static boolean debugMode = false;

    /**
     * The timeout is in milliseconds, so 3000 means three seconds.
     */
    public static long requestTimeoutMillis = 3000;

    public static final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download";

}
