package com.lk.zh.main.langkunzw.worknav.receivegrant.bean;

/** One row of the incoming-document list (createDoclistPage.do). */
public class ReceiveGrantBean {

    private String DJID;
    private String DJ_TYPE;
    private String WJBT;
    private String CJSJ;
    private String JJCD;
    /** "0" marks a draft. */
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
        return ZT;
    }

    public String getOPERATE() {
        return OPERATE;
    }

    public void setOPERATE(String OPERATE) {
        this.OPERATE = OPERATE;
    }
}
