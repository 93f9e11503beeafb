// Stand-in for the WellSign signing SDK (a host SDK no registry serves): what the sign screen reports to its host.
package com.nj.wellsign.young.wellsignsdk.entrance;

public interface SignCallBack {
    /** After saveHQFile: code >= 0 means the signed file was written back to the opened path. */
    void signOut(int code, String message);

    /** After a file opened: its name and page count. */
    void setFlieName(String fileName, int pageCount);

    /** After a page change: the new page (0-based) and how it changed. */
    void notifyChangePage(int page, String changeType);
}
