package com.lk.zh.main.langkunzw.worknav.filesign.repository;

/**
 * One row of the sign lists (documents/circulationList.do). COLLECTION_FILEID is the page-level
 * id of the user's collection folder, read from the reply's data.
 */
public class SignListBean {

    private String DJID;
    private String DJ_TYPE;
    private String WJBT;
    private String CJSJ;
    private String JJCD;
    private String LWDW;
    private String NGDW;
    /** "N" until the user opened the row. */
    private String EXAMINE;
    /** "1" when filed in a folder, then FOLDER_ID names it. */
    private String isCollect;
    private String FOLDER_ID;
    private String RYLX;
    private String CJRID;
    private String COLLECTION_FILEID;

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

    public String getLWDW() {
        return LWDW;
    }

    public String getNGDW() {
        return NGDW;
    }

    public String getEXAMINE() {
        return EXAMINE;
    }

    public void setEXAMINE(String EXAMINE) {
        this.EXAMINE = EXAMINE;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getFOLDER_ID() {
        return FOLDER_ID;
    }

    public void setFOLDER_ID(String FOLDER_ID) {
        this.FOLDER_ID = FOLDER_ID;
    }

    public String getRYLX() {
        return RYLX;
    }

    public String getCJRID() {
        return CJRID;
    }

    public String getCOLLECTION_FILEID() {
        return COLLECTION_FILEID;
    }
}
