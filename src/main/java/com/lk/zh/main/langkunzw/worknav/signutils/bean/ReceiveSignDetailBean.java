/*
 * Holds a parsed sign detail response. On top of the fields inherited from Result, it carries an
 * error type, one DataBean holding a single WJBT string, and a list of ListDataBean rows that
 * receiveSignDetailAdapter draws. Getters return fields as stored, so any of them may be null when
 * the response leaves it out.
 */
package com.lk.zh.main.langkunzw.worknav.signutils.bean;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class ReceiveSignDetailBean extends Result {

    private String errorType;

    private DataBean data;

    /**
     * Each entry becomes one row of receiveSignDetailAdapter, in list order.
     */
    private List<ListDataBean> listData;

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

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public static class DataBean {

        private String WJBT;

        public String getWJBT() {
            return WJBT;
        }

        public void setWJBT(String WJBT) {
            this.WJBT = WJBT;
        }
    }

    /**
     * The adapter reads only ORG_NAME and CREATE_TIME from a row, while BUSINESS_ID and path are
     * only stored here.
     */
    public static class ListDataBean {

        private String BUSINESS_ID;
        private String path;
        private String ORG_NAME;
        private String CREATE_TIME;

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getORG_NAME() {
            return ORG_NAME;
        }

        public void setORG_NAME(String ORG_NAME) {
            this.ORG_NAME = ORG_NAME;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }
    }
}
