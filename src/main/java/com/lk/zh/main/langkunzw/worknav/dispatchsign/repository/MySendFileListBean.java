package com.lk.zh.main.langkunzw.worknav.dispatchsign.repository;

/** One row of the outgoing-document list (zfbSendDocApp/docList.do). */
public class MySendFileListBean {

    private String DJID;
    private String DJ_TYPE;
    private String WJBT;
    private String CJSJ;
    private String JJCD;
    /** "0" draft, "1" being signed, "3" complete. */
    private String ZT;
    /** "1" while the row is new to the user. */
    private String OPERATE;

    public String getDJID() {
        return DJID;
    }

    public String getDJ_TYPE() {
        return DJ_TYPE;
    }

    public String getWJBT() {
        return WJBT;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public String getJJCD() {
        return JJCD;
    }

    public String getZT() {
        return ZT == null ? "" : ZT;
    }

    public void setZT(String ZT) {
        this.ZT = ZT;
    }

    public String getOPERATE() {
        return OPERATE;
    }

    public void setOPERATE(String OPERATE) {
        this.OPERATE = OPERATE;
    }
}
