/*
 * One row of the circulated-file list, with its id, title, date and status ZT, all as strings.
 * setZT is the only setter, so ZT is the one field code can change after parsing.
 */
package com.lk.zh.main.langkunzw.worknav.filedown.repository;

/** One row of the circulated-file list (free/getList.do). */
public class FileDownListBean {

    private String DJID;
    private String WJBT;
    private String CJSJ;
    /** "0" draft, "3" circulated. */
    private String ZT;

    public String getDJID() {
        return DJID;
    }

    public String getWJBT() {
        return WJBT;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public String getZT() {
        return ZT;
    }

    /**
     * A new ZT shows up in FileDownAdapter's label only after the row is bound again.
     */
    public void setZT(String ZT) {
        this.ZT = ZT;
    }
}
