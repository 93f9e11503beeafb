/*
 * Holds a parsed special task list response: the Result fields plus one DataBean per task.
 * SpecialListActivity passes getData() straight to SpecialListAdapter, which reads name,
 * countCoordinateproblem and createTime, and a row tap reads id for the detail screen. The other
 * fields are only stored and exposed through getters and setters, with no logic.
 */
package com.lk.zh.main.langkunzw.worknav.specialtask;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class SpecialListBean extends Result {

    /**
     * This is the list the adapter displays; setNewData in the activity replaces the adapter's
     * rows with this list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Describes one task. Reference fields stay null when the response leaves them out, while the
     * boolean and int fields keep their Java defaults of false and 0 unless they are set.
     */
    public static class DataBean {

        /**
         * Passed as the "id" extra when a row is tapped, so the detail screen receives exactly
         * this string.
         */
        private String id;
        private String name;
        private String status;
        private String type;
        /**
         * Typed as Object, like the other Object fields here, so the value is held in whatever
         * form the deserializer produces rather than as a fixed type. Callers must check the
         * runtime type before they use one.
         */
        private Object officeTaskTypeName;
        private Object respLeadership;
        private Object respLeadershipName;
        private Object respBasis;
        private Object excelDoneTime;
        private Object excelRespDept;
        private Object excelQtRespDept;
        /**
         * parentId and beLongTaskId are plain strings, and nothing here checks that they point at
         * an existing task.
         */
        private String parentId;
        private String beLongTaskId;
        private String respDept;
        private Object respDeptName;
        private Object respQtDeptName;
        /**
         * As a primitive flag, an absent value cannot be told apart from false.
         */
        private boolean inSession;
        private Object inchargeOfLeadership;
        private Object inchargeOfLeadershipName;
        /**
         * Shown unchanged in the list row as the date text, so its format is whatever the response
         * supplies.
         */
        private String createTime;
        private String updateTime;
        private String createBy;
        private String updateBy;
        /**
         * Declared as Object rather than a typed list, so any nested tasks are not held as
         * DataBean instances.
         */
        private Object children;
        private boolean owner;
        /**
         * Has no range check, so setReportProgress accepts any int, including negative values.
         */
        private int reportProgress;
        /**
         * Shown in the row as text, and an absent count shows as 0 because the field is primitive.
         */
        private int countCoordinateproblem;
        private boolean send;
        /**
         * A second identifier string kept alongside id; only id is used when the detail screen is
         * opened.
         */
        private String idAlias;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getOfficeTaskTypeName() {
            return officeTaskTypeName;
        }

        public void setOfficeTaskTypeName(Object officeTaskTypeName) {
            this.officeTaskTypeName = officeTaskTypeName;
        }

        public Object getRespLeadership() {
            return respLeadership;
        }

        public void setRespLeadership(Object respLeadership) {
            this.respLeadership = respLeadership;
        }

        public Object getRespLeadershipName() {
            return respLeadershipName;
        }

        public void setRespLeadershipName(Object respLeadershipName) {
            this.respLeadershipName = respLeadershipName;
        }

        public Object getRespBasis() {
            return respBasis;
        }

        public void setRespBasis(Object respBasis) {
            this.respBasis = respBasis;
        }

        public Object getExcelDoneTime() {
            return excelDoneTime;
        }

        public void setExcelDoneTime(Object excelDoneTime) {
            this.excelDoneTime = excelDoneTime;
        }

        public Object getExcelRespDept() {
            return excelRespDept;
        }

        public void setExcelRespDept(Object excelRespDept) {
            this.excelRespDept = excelRespDept;
        }

        public Object getExcelQtRespDept() {
            return excelQtRespDept;
        }

        public void setExcelQtRespDept(Object excelQtRespDept) {
            this.excelQtRespDept = excelQtRespDept;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getBeLongTaskId() {
            return beLongTaskId;
        }

        public void setBeLongTaskId(String beLongTaskId) {
            this.beLongTaskId = beLongTaskId;
        }

        public String getRespDept() {
            return respDept;
        }

        public void setRespDept(String respDept) {
            this.respDept = respDept;
        }

        public Object getRespDeptName() {
            return respDeptName;
        }

        public void setRespDeptName(Object respDeptName) {
            this.respDeptName = respDeptName;
        }

        public Object getRespQtDeptName() {
            return respQtDeptName;
        }

        public void setRespQtDeptName(Object respQtDeptName) {
            this.respQtDeptName = respQtDeptName;
        }

        /**
         * The boolean getters use the is prefix, matching the field names inSession, owner and
         * send.
         */
        public boolean isInSession() {
            return inSession;
        }

        public void setInSession(boolean inSession) {
            this.inSession = inSession;
        }

        public Object getInchargeOfLeadership() {
            return inchargeOfLeadership;
        }

        public void setInchargeOfLeadership(Object inchargeOfLeadership) {
            this.inchargeOfLeadership = inchargeOfLeadership;
        }

        public Object getInchargeOfLeadershipName() {
            return inchargeOfLeadershipName;
        }

        public void setInchargeOfLeadershipName(Object inchargeOfLeadershipName) {
            this.inchargeOfLeadershipName = inchargeOfLeadershipName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public Object getChildren() {
            return children;
        }

        public void setChildren(Object children) {
            this.children = children;
        }

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        public int getReportProgress() {
            return reportProgress;
        }

        public void setReportProgress(int reportProgress) {
            this.reportProgress = reportProgress;
        }

        public int getCountCoordinateproblem() {
            return countCoordinateproblem;
        }

        public void setCountCoordinateproblem(int countCoordinateproblem) {
            this.countCoordinateproblem = countCoordinateproblem;
        }

        public boolean isSend() {
            return send;
        }

        public void setSend(boolean send) {
            this.send = send;
        }

        public String getIdAlias() {
            return idAlias;
        }

        public void setIdAlias(String idAlias) {
            this.idAlias = idAlias;
        }
    }
}
