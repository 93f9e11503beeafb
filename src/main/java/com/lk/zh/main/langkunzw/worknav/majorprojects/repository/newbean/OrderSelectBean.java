/*
 * Holds a response made of an integer code, a message and a list of DataBean records, each with 29
 * String properties whose names are in upper case. Setters store values as given and getters
 * return them unchanged, with no parsing, checks or copying. Compared with
 * SlowProjectListBean.DataBean, this record adds QXQ and lacks bz, deptName, djrxm, qfgld, sfsc,
 * sshyName, yjtzs and the zrdwList list.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.util.List;

public class OrderSelectBean {

    /**
     * Defaults to 0 if setCode is never called, which cannot be told apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs; getData then returns that very list, not a copy.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each getter name has two upper-case letters right after get, so java.beans.Introspector
     * keeps the property name as written: getCZR gives property CZR, getID gives ID and getND
     * gives ND, not cZR, iD or nD.
     */
    public static class DataBean {

        /**
         * All 29 fields are Strings in alphabetical order from CZR to ZTZ, and each keeps whatever
         * text it was given.
         */
        private String CZR;
        private String CZSJ;
        private String DJR;
        private String DJRQ;
        private String DNJHTZ;
        private String ID;
        private String JHJGSJ;
        private String JHKGSJ;
        private String JSDD;
        private String JSDW;
        private String JSNR;
        private String JSXZ;
        private String JZQK;
        private String LJYWCTZ;
        private String ND;
        /**
         * QXQ is the only field here with no lower-case counterpart in
         * SlowProjectListBean.DataBean.
         */
        private String QXQ;
        private String SPLX;
        private String SSCY;
        private String SSHY;
        private String SXBLQK;
        private String TZLB;
        private String XMJB;
        private String XMMC;
        private String XMTJFZR;
        private String YJHSLD;
        private String ZJLY;
        private String ZJSFLS;
        private String ZRDW;
        private String ZTZ;

        public String getCZR() {
            return CZR;
        }

        public void setCZR(String CZR) {
            // The parameter shadows the field, so the this. prefix is what makes the assignment
            // reach the field; without it the parameter would be assigned to itself. The same
            // holds for every setter below.
            this.CZR = CZR;
        }

        public String getCZSJ() {
            return CZSJ;
        }

        public void setCZSJ(String CZSJ) {
            this.CZSJ = CZSJ;
        }

        public String getDJR() {
            return DJR;
        }

        public void setDJR(String DJR) {
            this.DJR = DJR;
        }

        public String getDJRQ() {
            return DJRQ;
        }

        public void setDJRQ(String DJRQ) {
            this.DJRQ = DJRQ;
        }

        public String getDNJHTZ() {
            return DNJHTZ;
        }

        public void setDNJHTZ(String DNJHTZ) {
            this.DNJHTZ = DNJHTZ;
        }

        /**
         * ID is a String, so comparing records by ID needs equals rather than ==.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getJHJGSJ() {
            return JHJGSJ;
        }

        public void setJHJGSJ(String JHJGSJ) {
            this.JHJGSJ = JHJGSJ;
        }

        public String getJHKGSJ() {
            return JHKGSJ;
        }

        public void setJHKGSJ(String JHKGSJ) {
            this.JHKGSJ = JHKGSJ;
        }

        public String getJSDD() {
            return JSDD;
        }

        public void setJSDD(String JSDD) {
            this.JSDD = JSDD;
        }

        public String getJSDW() {
            return JSDW;
        }

        public void setJSDW(String JSDW) {
            this.JSDW = JSDW;
        }

        public String getJSNR() {
            return JSNR;
        }

        public void setJSNR(String JSNR) {
            this.JSNR = JSNR;
        }

        public String getJSXZ() {
            return JSXZ;
        }

        public void setJSXZ(String JSXZ) {
            this.JSXZ = JSXZ;
        }

        public String getJZQK() {
            return JZQK;
        }

        public void setJZQK(String JZQK) {
            this.JZQK = JZQK;
        }

        public String getLJYWCTZ() {
            return LJYWCTZ;
        }

        public void setLJYWCTZ(String LJYWCTZ) {
            this.LJYWCTZ = LJYWCTZ;
        }

        public String getND() {
            return ND;
        }

        public void setND(String ND) {
            this.ND = ND;
        }

        public String getQXQ() {
            return QXQ;
        }

        public void setQXQ(String QXQ) {
            this.QXQ = QXQ;
        }

        public String getSPLX() {
            return SPLX;
        }

        public void setSPLX(String SPLX) {
            this.SPLX = SPLX;
        }

        public String getSSCY() {
            return SSCY;
        }

        public void setSSCY(String SSCY) {
            this.SSCY = SSCY;
        }

        public String getSSHY() {
            return SSHY;
        }

        public void setSSHY(String SSHY) {
            this.SSHY = SSHY;
        }

        public String getSXBLQK() {
            return SXBLQK;
        }

        public void setSXBLQK(String SXBLQK) {
            this.SXBLQK = SXBLQK;
        }

        public String getTZLB() {
            return TZLB;
        }

        public void setTZLB(String TZLB) {
            this.TZLB = TZLB;
        }

        public String getXMJB() {
            return XMJB;
        }

        public void setXMJB(String XMJB) {
            this.XMJB = XMJB;
        }

        public String getXMMC() {
            return XMMC;
        }

        public void setXMMC(String XMMC) {
            this.XMMC = XMMC;
        }

        public String getXMTJFZR() {
            return XMTJFZR;
        }

        public void setXMTJFZR(String XMTJFZR) {
            this.XMTJFZR = XMTJFZR;
        }

        public String getYJHSLD() {
            return YJHSLD;
        }

        public void setYJHSLD(String YJHSLD) {
            this.YJHSLD = YJHSLD;
        }

        public String getZJLY() {
            return ZJLY;
        }

        public void setZJLY(String ZJLY) {
            this.ZJLY = ZJLY;
        }

        public String getZJSFLS() {
            return ZJSFLS;
        }

        public void setZJSFLS(String ZJSFLS) {
            this.ZJSFLS = ZJSFLS;
        }

        public String getZRDW() {
            return ZRDW;
        }

        public void setZRDW(String ZRDW) {
            this.ZRDW = ZRDW;
        }

        public String getZTZ() {
            return ZTZ;
        }

        /**
         * Accepts null like every setter here, and getZTZ then returns null.
         */
        public void setZTZ(String ZTZ) {
            this.ZTZ = ZTZ;
        }
    }
}
