/*
 * Typed response for the task detail request: it extends the common Result envelope and adds a
 * single data payload. DataBean is a flat set of getters and setters over the detail fields, with
 * no logic or validation. MyLaunchRepository.getMyTaskDetail writes the whole object into a
 * LiveData. Unset String fields stay null, and the two int fields, isReportTask and progress, stay
 * 0, so a missing value cannot be told apart from a real zero.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

public class RootTaskDetailBean extends Result {

    /**
     * Stays null until setData is called, so readers should check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String planId;
        /**
         * Held as an int rather than a boolean, so whatever integer is set is kept as it is.
         */
        private int isReportTask;
        private String qtDept;
        private String self;
        /**
         * Shares its name with the beLongTaskId argument that getMyTaskDetail sends.
         */
        private String beLongTaskId;
        private String beLongTaskName;
        /**
         * A plain int with no range check. commitOneClick takes progress as a String, so a value
         * taken from here needs converting before it is sent back.
         */
        private int progress;
        private String respLeadership;
        private String respLeadershipName;
        private String respDept;
        private String respDeptName;
        private String position;
        /**
         * Kept as raw text, and nothing here restricts it to a set of known values.
         */
        private String status;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public int getIsReportTask() {
            return isReportTask;
        }

        public void setIsReportTask(int isReportTask) {
            this.isReportTask = isReportTask;
        }

        public String getQtDept() {
            return qtDept;
        }

        public void setQtDept(String qtDept) {
            this.qtDept = qtDept;
        }

        public String getSelf() {
            return self;
        }

        public void setSelf(String self) {
            this.self = self;
        }

        public String getBeLongTaskId() {
            return beLongTaskId;
        }

        public void setBeLongTaskId(String beLongTaskId) {
            this.beLongTaskId = beLongTaskId;
        }

        public String getBeLongTaskName() {
            return beLongTaskName;
        }

        public void setBeLongTaskName(String beLongTaskName) {
            this.beLongTaskName = beLongTaskName;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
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

        public String getRespDept() {
            return respDept;
        }

        public void setRespDept(String respDept) {
            this.respDept = respDept;
        }

        public String getRespDeptName() {
            return respDeptName;
        }

        public void setRespDeptName(String respDeptName) {
            this.respDeptName = respDeptName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
