/*
 * Holds a meeting-detail response. It extends Result with an error type, one DataBean carrying the
 * meeting's fields, and a list whose element type is left open. Every DataBean value is a String
 * with a plain getter and setter. Codes such as "-1" or "0" therefore have to be compared as text,
 * as the list adapters do with their map values.
 */
package com.lk.zh.main.langkunzw.meeting.ordinary.entity;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class OrdinaryMeetDetailBean extends Result {

    private String errorType;
    private DataBean data;
    /**
     * The element type is not fixed, so callers must cast the items they read from this list.
     */
    private List<?> listData;

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }




    /**
     * Returns null when no data object has been set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<?> getListData() {
        return listData;
    }

    public void setListData(List<?> listData) {
        this.listData = listData;
    }

    /**
     * Field names match the upper-case map keys read by the list adapters, such as TITLE,
     * TIME_START, MEET_TYPE, ADDRESS, MSTATE and MPSTATE. A detail read from here can therefore be
     * tested with the same string codes as a list row.
     */
    public static class DataBean {

        private String CHUXIREN;
        private String LIEXIREN;
        /**
         * In the adapters, "-1" in this key selects the video-meeting display and any other value
         * shows the address.
         */
        private String MEET_TYPE;
        private String ADDRESS;
        private String BACKER_ID;
        /**
         * In OrdinaryMeetListAdapter, "0" and "2" in this key take priority over MPSTATE when the
         * badge is chosen.
         */
        private String MSTATE;
        private String TIME_START;
        private String KNOWTYPE;
        private String NOTE;
        private String MPID;
        private String CONTENT;
        private String REPLACE_NAME;
        private String INSERT_TIME;
        private String CREATER;
        private String DEVICE;
        private String TIME_END;
        private String REPLACE_ID;
        private String R_ID;
        /**
         * The list adapter maps "0" to "4" in this key to badge labels, and it checks them only
         * after MSTATE.
         */
        private String MPSTATE;
        private String TITLE;
        private String REASON;
        private String CREATER_ID;
        private String OPERATE_TIME;
        private String ID;
        private String NAME;

        /**
         * Each accessor below only reads or writes its own field, with no conversion or
         * validation, so null values pass straight through.
         */
        public String getCHUXIREN() {
            return CHUXIREN;
        }

        public void setCHUXIREN(String CHUXIREN) {
            this.CHUXIREN = CHUXIREN;
        }

        public String getLIEXIREN() {
            return LIEXIREN;
        }

        public void setLIEXIREN(String LIEXIREN) {
            this.LIEXIREN = LIEXIREN;
        }

        public String getMEET_TYPE() {
            return MEET_TYPE;
        }

        public void setMEET_TYPE(String MEET_TYPE) {
            this.MEET_TYPE = MEET_TYPE;
        }

        public String getKNOWTYPE() {
            return KNOWTYPE;
        }

        public void setKNOWTYPE(String KNOWTYPE) {
            this.KNOWTYPE = KNOWTYPE;
        }

        public String getNOTE() {
            return NOTE;
        }

        public void setNOTE(String NOTE) {
            this.NOTE = NOTE;
        }

        public String getBACKER_ID() {
            return BACKER_ID;
        }

        public void setBACKER_ID(String BACKER_ID) {
            this.BACKER_ID = BACKER_ID;
        }

        public String getMPID() {
            return MPID;
        }

        public void setMPID(String MPID) {
            this.MPID = MPID;
        }

        public String getREPLACE_NAME() {
            return REPLACE_NAME;
        }

        public void setREPLACE_NAME(String REPLACE_NAME) {
            this.REPLACE_NAME = REPLACE_NAME;
        }

        public String getINSERT_TIME() {
            return INSERT_TIME;
        }

        public void setINSERT_TIME(String INSERT_TIME) {
            this.INSERT_TIME = INSERT_TIME;
        }

        public String getDEVICE() {
            return DEVICE;
        }

        public void setDEVICE(String DEVICE) {
            this.DEVICE = DEVICE;
        }

        public String getTIME_START() {
            return TIME_START;
        }

        public void setTIME_START(String TIME_START) {
            this.TIME_START = TIME_START;
        }

        public String getCREATER() {
            return CREATER;
        }

        public void setCREATER(String CREATER) {
            this.CREATER = CREATER;
        }

        public String getREPLACE_ID() {
            return REPLACE_ID;
        }

        public void setREPLACE_ID(String REPLACE_ID) {
            this.REPLACE_ID = REPLACE_ID;
        }

        public String getTIME_END() {
            return TIME_END;
        }

        public void setTIME_END(String TIME_END) {
            this.TIME_END = TIME_END;
        }

        public String getR_ID() {
            return R_ID;
        }

        public void setR_ID(String R_ID) {
            this.R_ID = R_ID;
        }



        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getCREATER_ID() {
            return CREATER_ID;
        }

        public void setCREATER_ID(String CREATER_ID) {
            this.CREATER_ID = CREATER_ID;
        }

        public String getOPERATE_TIME() {
            return OPERATE_TIME;
        }

        public void setOPERATE_TIME(String OPERATE_TIME) {
            this.OPERATE_TIME = OPERATE_TIME;
        }

        public String getMPSTATE() {
            return MPSTATE;
        }

        public void setMPSTATE(String MPSTATE) {
            this.MPSTATE = MPSTATE;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getMSTATE() {
            return MSTATE;
        }

        public void setMSTATE(String MSTATE) {
            this.MSTATE = MSTATE;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getREASON() {
            return REASON;
        }

        public void setREASON(String REASON) {
            this.REASON = REASON;
        }
    }




}
