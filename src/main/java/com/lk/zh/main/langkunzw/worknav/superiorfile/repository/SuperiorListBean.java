/*
 * Holds one list entry as uppercase-named properties with plain getters and setters and no other
 * logic. Nothing is validated or converted, so each value is kept exactly as it was set.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile.repository;

import java.io.Serializable;

/**
 * Serializable lets an instance travel as an Intent or Bundle extra; serialization succeeds only
 * if the object held in JJCD is itself serializable at that moment.
 */
public class SuperiorListBean implements Serializable {

    private String DJID;
    private String PROCESS_STATUS;
    private String SW_TIME;
    /**
     * This is an int rather than a String, so it reads 0 when never set instead of null.
     */
    private int ROW_ID;
    private String OPERATE;
    private String WJBT;
    private String WJTYPE;
    private String STATE_STOP;
    /**
     * Declared as Object, so callers must check the runtime type of whatever it holds before
     * casting it.
     */
    private Object JJCD;
    private String EXAMINE;
    private String CJSJ;
    private String FLOW;
    private String WID;

    public String getSTATE_STOP() {
        return STATE_STOP;
    }

    public void setSTATE_STOP(String STATE_STOP) {
        this.STATE_STOP = STATE_STOP;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getDJID() {
        return DJID;
    }

    public void setDJID(String DJID) {
        this.DJID = DJID;
    }

    public String getEXAMINE() {
        return EXAMINE;
    }

    public void setEXAMINE(String EXAMINE) {
        this.EXAMINE = EXAMINE;
    }

    public String getWJTYPE() {
        return WJTYPE;
    }

    public void setWJTYPE(String WJTYPE) {
        this.WJTYPE = WJTYPE;
    }

    public Object getJJCD() {
        return JJCD;
    }

    public void setJJCD(Object JJCD) {
        this.JJCD = JJCD;
    }

    public String getWID() {
        return WID;
    }

    public void setWID(String WID) {
        this.WID = WID;
    }

    public String getPROCESS_STATUS() {
        return PROCESS_STATUS;
    }

    public void setPROCESS_STATUS(String PROCESS_STATUS) {
        this.PROCESS_STATUS = PROCESS_STATUS;
    }

    public String getSW_TIME() {
        return SW_TIME;
    }

    public void setSW_TIME(String SW_TIME) {
        this.SW_TIME = SW_TIME;
    }

    public String getOPERATE() {
        return OPERATE;
    }

    public void setOPERATE(String OPERATE) {
        this.OPERATE = OPERATE;
    }

    public String getWJBT() {
        return WJBT;
    }

    public void setWJBT(String WJBT) {
        this.WJBT = WJBT;
    }

    public String getFLOW() {
        return FLOW;
    }

    public void setFLOW(String FLOW) {
        this.FLOW = FLOW;
    }

    public int getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }
}
