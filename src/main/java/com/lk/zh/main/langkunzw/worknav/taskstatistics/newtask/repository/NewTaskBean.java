/*
 * Holds one task record as plain data. The outer class extends Result and carries a single
 * DataBean in data. DataBean in turn nests a list of RespLeaderAndDeptBean entries, each pairing a
 * department with a leader. No method here does more than read or write a field, so null, empty or
 * duplicate values are kept exactly as given. Every scalar in DataBean is a String, including
 * amount, so a caller that needs a number or a flag must convert it.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/**
 * Adds only the data field and its accessors to whatever Result already defines; data stays null
 * until setData is called.
 */
public class NewTaskBean extends Result {

    /**
     * One DataBean rather than a list, so each NewTaskBean instance carries exactly one record.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested type, so it can be created and filled without an outer NewTaskBean; every
     * field starts as null and stays null for any value never set.
     */
    public static class DataBean {

        /**
         * These fourteen fields, dateType through requirementId, share their names with the
         * fourteen fields of TemporaryUpdateBean. Only amount differs in type between the two, so
         * the others copy across through matching getter and setter pairs.
         */
        private String dateType;
        private String parentId;
        /**
         * Kept as a String, while TemporaryUpdateBean stores amount as an int; moving a value
         * across needs Integer.parseInt, which throws NumberFormatException for null, empty or
         * non-numeric text such as "3.5".
         */
        private String amount;
        private String id;
        private String name;
        private String respLeadership;
        private String respLeadershipName;
        private String respDept;
        private String inchargeOfLeadership;
        private String inchargeOfLeadershipName;
        private String inchargeDept;
        private String remindType;
        private String taskType;
        private String requirementId;
        private String otherRequirement;
        /**
         * A String rather than a boolean, so any test against it is a string comparison, and an
         * unset value is null rather than false.
         */
        private String isFromWg;
        private String wgDesc;
        private String wgTypecn;
        private String wgLocation;
        private String wgMatterGradecn;
        private String wgUrgentlevelcn;
        private String wgGridname;
        private String wgyName;
        private String wgyMobile;
        private String wgCasesDate;
        private String doneTime;
        /**
         * Held as a single String; nothing in this class splits or checks it, so any list
         * structure inside it is left to the code that reads it.
         */
        private String fileUrls;
        /**
         * This String is separate from the typed respLeaderAndDept list below, and setting one
         * never changes the other. A caller updating department and leader data must keep the two
         * in step itself.
         */
        private String respDeptAndLeaderList;
        /**
         * Also a single String with no parsing here, kept apart from the leader fields above; no
         * code in this class ties its entries to those leaders.
         */
        private String respLeaderPhoneList;
        private String inchargeLeaderPhone;
        private String projectId;
        /**
         * Holds typed department and leader pairs; it is null until setRespLeaderAndDept is called
         * and is never created empty by this class.
         */
        private List<RespLeaderAndDeptBean> respLeaderAndDept;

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

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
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

        public String getOtherRequirement() {
            return otherRequirement;
        }

        public void setOtherRequirement(String otherRequirement) {
            this.otherRequirement = otherRequirement;
        }

        public String getWgDesc() {
            return wgDesc;
        }

        public void setWgDesc(String wgDesc) {
            this.wgDesc = wgDesc;
        }

        public String getWgTypecn() {
            return wgTypecn;
        }

        public void setWgTypecn(String wgTypecn) {
            this.wgTypecn = wgTypecn;
        }

        public String getWgLocation() {
            return wgLocation;
        }

        public void setWgLocation(String wgLocation) {
            this.wgLocation = wgLocation;
        }

        public String getWgMatterGradecn() {
            return wgMatterGradecn;
        }

        public void setWgMatterGradecn(String wgMatterGradecn) {
            this.wgMatterGradecn = wgMatterGradecn;
        }

        public String getWgUrgentlevelcn() {
            return wgUrgentlevelcn;
        }

        public void setWgUrgentlevelcn(String wgUrgentlevelcn) {
            this.wgUrgentlevelcn = wgUrgentlevelcn;
        }

        public String getWgGridname() {
            return wgGridname;
        }

        public void setWgGridname(String wgGridname) {
            this.wgGridname = wgGridname;
        }

        public String getWgyName() {
            return wgyName;
        }

        public void setWgyName(String wgyName) {
            this.wgyName = wgyName;
        }

        public String getWgCasesDate() {
            return wgCasesDate;
        }

        public void setWgCasesDate(String wgCasesDate) {
            this.wgCasesDate = wgCasesDate;
        }

        public String getWgyMobile() {
            return wgyMobile;
        }

        public void setWgyMobile(String wgyMobile) {
            this.wgyMobile = wgyMobile;
        }

        public String getIsFromWg() {
            return isFromWg;
        }

        public void setIsFromWg(String isFromWg) {
            this.isFromWg = isFromWg;
        }

        public String getDoneTime() {
            return doneTime;
        }

        public void setDoneTime(String doneTime) {
            this.doneTime = doneTime;
        }

        public String getFileUrls() {
            return fileUrls;
        }

        public void setFileUrls(String fileUrls) {
            this.fileUrls = fileUrls;
        }

        public String getRespDeptAndLeaderList() {
            return respDeptAndLeaderList;
        }

        public void setRespDeptAndLeaderList(String respDeptAndLeaderList) {
            this.respDeptAndLeaderList = respDeptAndLeaderList;
        }

        public String getRespLeaderPhoneList() {
            return respLeaderPhoneList;
        }

        public void setRespLeaderPhoneList(String respLeaderPhoneList) {
            this.respLeaderPhoneList = respLeaderPhoneList;
        }

        public String getInchargeLeaderPhone() {
            return inchargeLeaderPhone;
        }

        public void setInchargeLeaderPhone(String inchargeLeaderPhone) {
            this.inchargeLeaderPhone = inchargeLeaderPhone;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing entries on
         * the result changes what this DataBean holds.
         */
        public List<RespLeaderAndDeptBean> getRespLeaderAndDept() {
            return respLeaderAndDept;
        }

        /**
         * Stores the given list reference as is, so later changes the caller makes to that list
         * show through this object, and passing null clears it.
         */
        public void setRespLeaderAndDept(List<RespLeaderAndDeptBean> respLeaderAndDept) {
            this.respLeaderAndDept = respLeaderAndDept;
        }

        /**
         * Each entry holds respDept with respDeptName and respLeadership with respLeadershipName,
         * repeating in list form the single respDept and respLeadership fields of the enclosing
         * DataBean; nothing here links or checks the two.
         */
        public static class RespLeaderAndDeptBean {

            /**
             * Only these list entries have a respDeptName field; the enclosing DataBean has
             * respDept but no matching name field.
             */
            private String respDept;
            private String respDeptName;
            private String respLeadership;
            private String respLeadershipName;

            public String getRespDeptName() {
                return respDeptName;
            }

            public void setRespDeptName(String respDeptName) {
                this.respDeptName = respDeptName;
            }

            public String getRespLeadership() {
                return respLeadership;
            }

            public void setRespLeadership(String respLeadership) {
                this.respLeadership = respLeadership;
            }

            public String getRespDept() {
                return respDept;
            }

            public void setRespDept(String respDept) {
                this.respDept = respDept;
            }

            public String getRespLeadershipName() {
                return respLeadershipName;
            }

            public void setRespLeadershipName(String respLeadershipName) {
                this.respLeadershipName = respLeadershipName;
            }
        }
    }
}
