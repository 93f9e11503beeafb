package com.lk.zh.main.langkunzw.worknav.selectperson;

import java.io.Serializable;

/**
 * A person picked in SelectPersonActivity, passed between screens as "userMsg". sendMsg marks who
 * also gets a text message; enbaleSelect is false for people already notified earlier.
 */
public class SelectPersonBean implements Serializable {

    private String userId;
    private String userName;
    private String deptId;
    private String deptName;
    private boolean sendMsg;
    private boolean enbaleSelect = true;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public boolean isSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(boolean sendMsg) {
        this.sendMsg = sendMsg;
    }

    public boolean getEnbaleSelect() {
        return enbaleSelect;
    }

    public void setEnbaleSelect(boolean enbaleSelect) {
        this.enbaleSelect = enbaleSelect;
    }
}
