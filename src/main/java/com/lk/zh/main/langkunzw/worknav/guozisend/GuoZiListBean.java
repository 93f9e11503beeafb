/*
 * Serializable data holder for one row of the state-assets sign list, returned inside PageResult
 * by GuoZiApi.getSignList. Being Serializable lets a whole row be placed into an Intent or Bundle.
 * Each field has a plain getter and setter with no checks.
 */
package com.lk.zh.main.langkunzw.worknav.guozisend;

import java.io.Serializable;

public class GuoZiListBean implements Serializable {

    /**
     * Field names are kept exactly as written, uppercase included. Every String field stays null
     * until set.
     */
    private String DJID;
    private String CJSJ;
    private String EXAMINE;
    private String DJTYPE;
    /**
     * Typed Object rather than String, so callers must check its runtime type before using it.
     */
    private Object CJDW;
    private String CJRID;
    private String WJLX;
    private String CJR;
    private String ZT;
    private String WJBT;
    private String XGSJ;
    /**
     * Primitive int, so it reads 0 when no value was ever set, never null.
     */
    private int ROW_ID;

    public String getDJID() {
        return DJID;
    }

    public void setDJID(String DJID) {
        this.DJID = DJID;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getEXAMINE() {
        return EXAMINE;
    }

    public void setEXAMINE(String EXAMINE) {
        this.EXAMINE = EXAMINE;
    }

    public String getDJTYPE() {
        return DJTYPE;
    }

    public void setDJTYPE(String DJTYPE) {
        this.DJTYPE = DJTYPE;
    }

    public Object getCJDW() {
        return CJDW;
    }

    public void setCJDW(Object CJDW) {
        this.CJDW = CJDW;
    }

    public String getCJRID() {
        return CJRID;
    }

    public void setCJRID(String CJRID) {
        this.CJRID = CJRID;
    }

    public String getWJLX() {
        return WJLX;
    }

    public void setWJLX(String WJLX) {
        this.WJLX = WJLX;
    }

    public String getCJR() {
        return CJR;
    }

    public void setCJR(String CJR) {
        this.CJR = CJR;
    }

    public String getZT() {
        return ZT;
    }

    public void setZT(String ZT) {
        this.ZT = ZT;
    }

    public String getWJBT() {
        return WJBT;
    }

    public void setWJBT(String WJBT) {
        this.WJBT = WJBT;
    }

    public String getXGSJ() {
        return XGSJ;
    }

    public void setXGSJ(String XGSJ) {
        this.XGSJ = XGSJ;
    }

    public int getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }
}
