/*
 * Holds one response carrying a single task record: the envelope of code, msg and data, and a
 * DataBean with identifiers, responsibility and leadership fields, a group of wg-prefixed fields,
 * a fileUrls string and a list of RespLeaderAndDeptBean entries. Each field has one plain accessor
 * with no validation. The responsible leadership appears both as single fields on DataBean and as
 * entries inside the list. Nothing keeps the two in step, so code that updates one must update the
 * other itself.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.util.List;

public class TaskMessageBean {

    /**
     * code is primitive and reads 0 if never set, while msg and data read null.
     */
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested payload that needs no enclosing TaskMessageBean; every field starts null.
     */
    public static class DataBean {

        /**
         * id, requirementId and parentId are text references; none of them is checked for
         * presence, and each stays null when not set.
         */
        private String id;
        private String requirementId;
        private String parentId;
        private String name;
        private String taskType;
        private String respLeadership;//领导id
        private String respLeadershipName;//领导姓名
        /**
         * amount is a String, so any arithmetic on it requires parsing at the caller.
         */
        private String amount;
        private String dateType;
        private String respDept;
        private String inchargeDept;
        private String remindType;
        private String inchargeOfLeadership;
        private String inchargeOfLeadershipName;
        private String wgDesc;
        private String wgTypecn;
        private String wgLocation;
        private String wgMatterGradecn;
        private String wgUrgentlevelcn;
        private String wgGridname;
        private String wgyName;
        /**
         * wgCasesDate and doneTime are unparsed text; date handling, and what happens on malformed
         * or null input, belong to the caller.
         */
        private String wgCasesDate;
        private String wgyMobile;
        /**
         * isFromWg is text rather than a boolean, so tests on it are string comparisons; put the
         * constant on the left of equals so an unset value does not throw a NullPointerException.
         */
        private String isFromWg;
        private String doneTime;
        /**
         * fileUrls is one String, not a list; any splitting into separate entries is left to the
         * caller, unlike ProgressDetailBean, which holds its files as a list of objects.
         */
        private String fileUrls;
        /**
         * Null until set and possibly empty; each entry carries its own respDept and
         * respLeadership values, independent of the single fields of the same names above.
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

        /**
         * Returns the stored list itself rather than a copy, so edits made through it change this
         * DataBean.
         */
        public List<RespLeaderAndDeptBean> getRespLeaderAndDept() {
            return respLeaderAndDept;
        }

        /**
         * Keeps the caller's list reference; later changes to that list show here, and passing
         * null removes all entries.
         */
        public void setRespLeaderAndDept(List<RespLeaderAndDeptBean> respLeaderAndDept) {
            this.respLeaderAndDept = respLeaderAndDept;
        }

        /**
         * Static nested entry pairing respDept and respDeptName with respLeadership and
         * respLeadershipName; the four fields are set independently, and nothing checks that each
         * value comes with its matching name.
         */
        public static class RespLeaderAndDeptBean {

            private String respDept;
            private String respDeptName;
            private String respLeadership;
            private String respLeadershipName;

            /**
             * These accessors are not in field order, with respDeptName's pair first; the order
             * changes nothing at run time.
             */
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
