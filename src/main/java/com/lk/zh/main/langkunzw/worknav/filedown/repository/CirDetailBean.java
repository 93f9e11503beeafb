/*
 * Holds the reply for one circulated file on top of what Result carries. That is a DataBean with
 * the file's fields, plus a list of ListDataBean rows, one per recipient step. Every field has
 * only a getter, so no shown code sets them after parsing. A field left unset stays null, so
 * callers check getData() and getListData() before use.
 */
package com.lk.zh.main.langkunzw.worknav.filedown.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/** Reply of free/getDatails.do: the circulated file and its circulation steps. */
public class CirDetailBean extends Result {

    /**
     * The file's header fields; null when the reply has none.
     */
    private DataBean data;
    /**
     * Circulation steps; an unset list is null, not empty.
     */
    private List<ListDataBean> listData;

    public DataBean getData() {
        return data;
    }

    public List<ListDataBean> getListData() {
        return listData;
    }

    /**
     * File fields for the detail screen, all kept as strings, STOP_TIME included, so any date
     * handling falls to the caller.
     */
    public static class DataBean {
        private String WJBT;
        private String FWZH;
        private String NGDW;
        private String XGYQ;
        private String SUMMARY;
        private String CJR;
        private String STOP_TIME;

        public String getWJBT() {
            return WJBT;
        }

        public String getFWZH() {
            return FWZH;
        }

        public String getNGDW() {
            return NGDW;
        }

        public String getXGYQ() {
            return XGYQ;
        }

        public String getSUMMARY() {
            return SUMMARY;
        }

        public String getCJR() {
            return CJR;
        }

        public String getSTOP_TIME() {
            return STOP_TIME;
        }
    }

    /** One recipient: name, status code, time and opinion. */
    public static class ListDataBean {
        /**
         * Recipient fields are plain strings with no parsing or defaults.
         */
        private String NAME;
        /**
         * A string code, not a number, so it must be compared as text: "04" and "4" differ.
         */
        private String PROCESS_STATUS;
        private String CREATE_TIME;
        private String REASON;

        public String getNAME() {
            return NAME;
        }

        public String getPROCESS_STATUS() {
            return PROCESS_STATUS;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public String getREASON() {
            return REASON;
        }
    }
}
