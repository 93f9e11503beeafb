/*
 * Holds the response of MyReceiveRepository.getZhongDetail, which the repository posts whole to a
 * MutableLiveData<ZhongDetailBean>. The status fields come from Result, and the task itself sits
 * in a nested DataBean of plain String fields with getters and setters. No field is converted,
 * checked or derived here.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

/**
 * Extends Result, so a screen can read the response status and the data from the same object.
 */
public class ZhongDetailBean extends Result {

    /**
     * Stays null until something sets it, so callers must check it before reading any DataBean
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String, including amount and doneTime, so any parsing into a number or time
     * is left to the code that reads them.
     */
    public static class DataBean {
        private String amount;
        private String dateType;
        private String doneTime;
        /**
         * id, parentId and requirementId are stored independently; no link between them is checked
         * or kept here.
         */
        private String id;
        private String inchargeDept;
        /**
         * The id and the display name of the leadership are separate fields, so setting one never
         * updates the other, and both must be set together to stay consistent.
         */
        private String inchargeOfLeadership;
        private String inchargeOfLeadershipName;
        private String name;
        private String parentId;
        private String remindType;
        private String requirementId;
        private String respDept;
        /**
         * Like the in-charge pair above, respLeadership and respLeadershipName are two independent
         * strings that the caller keeps in step.
         */
        private String respLeadership;
        private String respLeadershipName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRequirementId() {
            return requirementId;
        }

        public void setRequirementId(String requirementId) {
            this.requirementId = requirementId;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRespLeadership() {
            return respLeadership;
        }

        public void setRespLeadership(String respLeadership) {
            this.respLeadership = respLeadership;
        }

        public String getRespLeadershipName() {
            return respLeadershipName;
        }

        public void setRespLeadershipName(String respLeadershipName) {
            this.respLeadershipName = respLeadershipName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDateType() {
            return dateType;
        }

        public void setDateType(String dateType) {
            this.dateType = dateType;
        }

        public String getRespDept() {
            return respDept;
        }

        public void setRespDept(String respDept) {
            this.respDept = respDept;
        }

        public String getInchargeDept() {
            return inchargeDept;
        }

        public void setInchargeDept(String inchargeDept) {
            this.inchargeDept = inchargeDept;
        }

        public String getRemindType() {
            return remindType;
        }

        public void setRemindType(String remindType) {
            this.remindType = remindType;
        }

        public String getInchargeOfLeadership() {
            return inchargeOfLeadership;
        }

        public void setInchargeOfLeadership(String inchargeOfLeadership) {
            this.inchargeOfLeadership = inchargeOfLeadership;
        }

        public String getInchargeOfLeadershipName() {
            return inchargeOfLeadershipName;
        }

        public void setInchargeOfLeadershipName(String inchargeOfLeadershipName) {
            this.inchargeOfLeadershipName = inchargeOfLeadershipName;
        }

        public String getDoneTime() {
            return doneTime;
        }

        public void setDoneTime(String doneTime) {
            this.doneTime = doneTime;
        }

    }
}
