/*
 * Holds a result made of an empty DataBean and a list of ListDataBean entries. Each entry carries
 * String fields and the booleans select, sendMsg and isShowReason. Each accessor stores and
 * returns values as given, with no checks or copies.
 */
package com.lk.zh.main.langkunzw.meeting.receipt.entity;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 管理员查询 查询管理员所在部门与下级部门人员以及是否在该时段该会议是否有参会安排
 */

public class MyDeptPersonBean  extends Result {

    private String errorType;
    private DataBean data;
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

    /**
     * Has no fields, so an instance carries no data; a caller can see only whether data is null or
     * not.
     */
    public static class DataBean {
    }

    /**
     * Implements Serializable without declaring serialVersionUID, so Java derives one from the
     * class shape; adding, removing or retyping a field changes it, and older serialized forms
     * then fail to read back.
     */
    public static class ListDataBean implements Serializable{

        private String P_ID;

        private String P_CELLPHONE;
        private String ORG_NAME;
        private String ORG_ID;
        private String P_PHONE;
        private String P_NAME;
        private String P_O;
        /**
         * Booleans start as false, so select reads false until setSelect(true) is called, and the
         * same holds for sendMsg and isShowReason.
         */
        private boolean select;
        private boolean sendMsg;
        private String reason;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * The accessors name the property showReason while the field is isShowReason, so mapping
         * by accessor names and mapping by field names see different names.
         */
        public boolean getShowReason() {
            return isShowReason;
        }

        public void setShowReason(boolean showReason) {
            isShowReason = showReason;
        }

        /**
         * Declared below the methods that use it, which is allowed because an instance field is
         * visible to every method of its class.
         */
        private boolean isShowReason;

        public boolean getSendMsg() {
            return sendMsg;
        }

        public void setSendMsg(boolean sendMsg) {
            this.sendMsg = sendMsg;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getP_O() {
            return P_O;
        }

        public void setP_O(String P_O) {
            this.P_O = P_O;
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

        public String getP_PHONE() {
            return P_PHONE;
        }

        public void setP_PHONE(String P_PHONE) {
            this.P_PHONE = P_PHONE;
        }

        public String getP_NAME() {
            return P_NAME;
        }

        public void setP_NAME(String P_NAME) {
            this.P_NAME = P_NAME;
        }

        public String getP_CELLPHONE() {
            return P_CELLPHONE;
        }

        public void setP_CELLPHONE(String P_CELLPHONE) {
            this.P_CELLPHONE = P_CELLPHONE;
        }

        public String getP_ID() {
            return P_ID;
        }

        public void setP_ID(String P_ID) {
            this.P_ID = P_ID;
        }
    }
}
