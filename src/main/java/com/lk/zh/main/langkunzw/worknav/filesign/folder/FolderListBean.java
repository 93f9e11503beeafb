/*
 * Carries one filed document as server-filled text fields (id, type, title, time and JJCD), plus a
 * select flag that only the client sets.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.folder;

/** A document filed in a folder; select is the local pick in edit mode. */
public class FolderListBean {

    private String DJID;
    private String DJ_TYPE;
    private String WJBT;
    private String SW_TIME;
    private String JJCD;
    /**
     * Transient keeps the flag out of serialization, so every freshly parsed row starts with the
     * primitive default false.
     */
    private transient boolean select;

    public String getDJID() {
        return DJID;
    }

    public String getDJ_TYPE() {
        return DJ_TYPE;
    }

    public String getWJBT() {
        return WJBT;
    }

    public String getSW_TIME() {
        return SW_TIME;
    }

    public String getJJCD() {
        return JJCD;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
