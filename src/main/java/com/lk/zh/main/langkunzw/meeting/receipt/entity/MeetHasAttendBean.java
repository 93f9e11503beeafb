/*
 * Holds a receipt result: an error marker, one DataBean, and an untyped extra list. The data runs
 * down from DataBean to a single MeetingBackerBean with the meeting record and to a list of
 * BackersBean entries. Each accessor stores and returns values as given, with no checks or copies,
 * so a null list or a null meeting reaches the caller unchanged.
 */
package com.lk.zh.main.langkunzw.meeting.receipt.entity;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/**
 * 会议回执 已回执接口
 */

public class MeetHasAttendBean extends Result {

    /**
     * Nothing here links errorType to data: a filled errorType does not make data null, and a null
     * errorType does not guarantee that data is present, so check each one.
     */
    private String errorType;
    private DataBean data;
    /**
     * The wildcard element type lets any list be stored, but elements read through it are known
     * only as Object, and nothing but null can be added through this reference.
     */
    private List<?> listData;

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<?> getListData() {
        return listData;
    }

    /**
     * Stores the given list itself, so later changes to that list also show through getListData.
     */
    public void setListData(List<?> listData) {
        this.listData = listData;
    }

    /**
     * The int fields total and isbackT read as 0 when never set, while beStart, meetingBacker and
     * backers read as null.
     */
    public static class DataBean {

        private String beStart;
        /**
         * total is stored apart from backers, so it need not equal backers.size(); nothing here
         * recounts it when the list changes.
         */
        private int total;
        private MeetingBackerBean meetingBacker;
        private int isbackT;
        /**
         * Stored by reference: the list passed to setBackers is the one that getBackers returns,
         * so adding to that list later changes this bean's content.
         */
        private List<BackersBean> backers;


        public String getBeStart() {
            return beStart;
        }

        public void setBeStart(String beStart) {
            this.beStart = beStart;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public MeetingBackerBean getMeetingBacker() {
            return meetingBacker;
        }

        public void setMeetingBacker(MeetingBackerBean meetingBacker) {
            this.meetingBacker = meetingBacker;
        }

        public int getIsbackT() {
            return isbackT;
        }

        public void setIsbackT(int isbackT) {
            this.isbackT = isbackT;
        }

        /**
         * Returns null until setBackers is called, so check for null before iterating.
         */
        public List<BackersBean> getBackers() {
            return backers;
        }

        public void setBackers(List<BackersBean> backers) {
            this.backers = backers;
        }

        /**
         * Field names are upper case and match upper-case accessor names, such as getORG_ID for
         * ORG_ID. The start is held twice, as the long TIMESTART and the String TIME_START, and
         * nothing keeps the two in step.
         */
        public static class MeetingBackerBean {

            private String NAME;
            private String ORG_ID;
            private String CHUXIREN;
            private String LIEXIREN;
            private String KNOWTYPE;
            private String MEET_TYPE;
            private String NOTE;
            /**
             * REMIND_BEFORE is an int here but remind_before is a String in MeetDetailToBean, so
             * copying between the two beans needs a conversion such as Integer.parseInt, which
             * throws NumberFormatException on text like "" or "abc".
             */
            private int REMIND_BEFORE;
            private String INSERT_TIME;
            private String DEVICE;
            private String CREATER_ID;
            private String OPERATETIME;
            /**
             * A primitive long, so an unset value reads as 0, unlike TIME_START, which reads as
             * null.
             */
            private long TIMESTART;
            private String ADDRESS;
            private String TITLE;
            private String ID;
            private String TIME_START;
            private String CREATER;
            private String TIME_END;
            private String R_ID;
            private String CONTENT;
            private String REASON;

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            /**
             * Declared after methods, yet it is an ordinary instance field like the others, since
             * field position in the class body does not change access.
             */
            private String STATE;

            public String getSTATE() {
                return STATE;
            }

            public void setSTATE(String STATE) {
                this.STATE = STATE;
            }

            public String getREASON() {
                return REASON;
            }

            public void setREASON(String REASON) {
                this.REASON = REASON;
            }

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

            public String getKNOWTYPE() {
                return KNOWTYPE;
            }

            public void setKNOWTYPE(String KNOWTYPE) {
                this.KNOWTYPE = KNOWTYPE;
            }

            public String getMEET_TYPE() {
                return MEET_TYPE;
            }

            public void setMEET_TYPE(String MEET_TYPE) {
                this.MEET_TYPE = MEET_TYPE;
            }

            public String getNOTE() {
                return NOTE;
            }

            public void setNOTE(String NOTE) {
                this.NOTE = NOTE;
            }

            public int getREMIND_BEFORE() {
                return REMIND_BEFORE;
            }

            public void setREMIND_BEFORE(int REMIND_BEFORE) {
                this.REMIND_BEFORE = REMIND_BEFORE;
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

            public String getOPERATETIME() {
                return OPERATETIME;
            }

            public void setOPERATETIME(String OPERATETIME) {
                this.OPERATETIME = OPERATETIME;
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

            public long getTIMESTART() {
                return TIMESTART;
            }

            public void setTIMESTART(long TIMESTART) {
                this.TIMESTART = TIMESTART;
            }

            public String getADDRESS() {
                return ADDRESS;
            }

            public void setADDRESS(String ADDRESS) {
                this.ADDRESS = ADDRESS;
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

        }


        /**
         * Every field is a String, isback and sendMsg included, so their values arrive as text and
         * must be compared as strings rather than tested as booleans.
         */
        public static class BackersBean {

            //          是否提醒
            private String sendMsg;
            //          原因
            private String REASON;
            private String MPID;
            private String isback;
            private String ORG_NAME;
            private String NAME;
            private String CONTACTS_ID;
            private String STATE;
            private String ORG_ID;
            private String ALARM_TIME;
            /**
             * REPLACE_ID and REPLACE_NAME are set separately, so one can be filled while the other
             * stays null; code that reads them should check each one.
             */
            private String REPLACE_ID;
            private String REPLACE_NAME;

            public String getREPLACE_NAME() {
                return REPLACE_NAME;
            }

            public void setREPLACE_NAME(String REPLACE_NAME) {
                this.REPLACE_NAME = REPLACE_NAME;
            }

            public String getREPLACE_ID() {
                return REPLACE_ID;
            }

            public void setREPLACE_ID(String REPLACE_ID) {
                this.REPLACE_ID = REPLACE_ID;
            }

            public String getMPID() {
                return MPID;
            }

            public void setMPID(String MPID) {
                this.MPID = MPID;
            }

            public String getALARM_TIME() {
                return ALARM_TIME;
            }

            public void setALARM_TIME(String ALARM_TIME) {
                this.ALARM_TIME = ALARM_TIME;
            }

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getORG_NAME() {
                return ORG_NAME;
            }

            public void setORG_NAME(String ORG_NAME) {
                this.ORG_NAME = ORG_NAME;
            }

            public String getCONTACTS_ID() {
                return CONTACTS_ID;
            }

            public void setCONTACTS_ID(String CONTACTS_ID) {
                this.CONTACTS_ID = CONTACTS_ID;
            }

            public String getSTATE() {
                return STATE;
            }

            public void setSTATE(String STATE) {
                this.STATE = STATE;
            }

            /**
             * sendMsg is a String here but a boolean in MyDeptPersonBean.ListDataBean, so moving a
             * value between them needs an explicit conversion, for example Boolean.parseBoolean,
             * which yields false for anything other than "true" in any letter case.
             */
            public String getSendMsg() {
                return sendMsg;
            }

            public void setSendMsg(String sendMsg) {
                this.sendMsg = sendMsg;
            }

            public String getREASON() {
                return REASON;
            }

            public void setREASON(String REASON) {
                this.REASON = REASON;
            }

            public String getIsback() {
                return isback;
            }

            public void setIsback(String isback) {
                this.isback = isback;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }
        }

    }


}
