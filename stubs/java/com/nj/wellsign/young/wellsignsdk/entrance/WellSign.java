// Stand-in for the WellSign signing SDK (a host SDK no registry serves): SDK-wide callbacks.
package com.nj.wellsign.young.wellsignsdk.entrance;

public final class WellSign {
    public interface FileOpenedCallBack {
        void onFileOpened();
    }

    private static FileOpenedCallBack fileOpenedCallBack;

    private WellSign() {
    }

    /** Called once the file given to SignViewActivity.openHQFile is shown. */
    public static void setHQFileOpenedCallBack(FileOpenedCallBack callBack) {
        fileOpenedCallBack = callBack;
    }

    public static FileOpenedCallBack getHQFileOpenedCallBack() {
        return fileOpenedCallBack;
    }
}
