// Stand-in for the WellSign signing SDK (a host SDK no registry serves): a page thumbnail and whether the page
// holds newly saved or earlier signs.
package com.nj.wellsign.young.wellsignsdk.bean;

public class ThumbnailInfo {
    private final String filePath;
    private final int pageNum;
    private final boolean newSave;
    private final boolean oldSave;

    public ThumbnailInfo(String filePath, int pageNum, boolean newSave, boolean oldSave) {
        this.filePath = filePath;
        this.pageNum = pageNum;
        this.newSave = newSave;
        this.oldSave = oldSave;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isNewSave() {
        return newSave;
    }

    public boolean isOldSave() {
        return oldSave;
    }
}
