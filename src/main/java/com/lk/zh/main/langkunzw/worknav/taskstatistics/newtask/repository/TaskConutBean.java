/*
 * Wraps one task record as loosely typed data. The outer class extends Result with a single
 * DataBean in data, and DataBean holds the record's fields. Most fields are typed Object and the
 * two lists are List<?>, so the class keeps whatever value it receives, and readers must check
 * types and cast before use. The seven boolean fields are primitives, which read as false when
 * never set, while every Object field reads as null. Accessors only read and write fields, with no
 * validation and no copying.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/**
 * Adds only the data field and its accessors to Result; data is null until setData is called.
 */
public class TaskConutBean extends Result {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested holder, so it can be built and filled without an outer TaskConutBean
     * instance.
     */
    public static class DataBean {

        /**
         * Typed Object like most fields here, so any value stored comes back unchanged. Using it
         * as a String or number needs an instanceof check or a cast, and a wrong cast throws
         * ClassCastException.
         */
        private Object beLongTaskId;
        private boolean c;
        private Object ccFrom;
        private Object content;
        private Object createBy;
        private Object createByName;
        private Object createTime;
        private Object doneTime;
        private Object id;
        private Object idAlias;
        /**
         * Primitive boolean: an unset value reads as false, so "false" and "never set" cannot be
         * told apart, unlike the Object fields, which read as null.
         */
        private boolean inSession;
        private Object inchargeOfLeadership;
        private Object inchargeOfLeadershipName;
        private Object isCC;
        private Object isChildPlanReported;
        private Object isRead;
        /**
         * The field keeps its spelling, and its accessors are getIsReadReoport and
         * setIsReadReoport. Tools that name properties from accessor methods therefore see a
         * property isReadReoport, and renaming only the field would not change that.
         */
        private boolean isReadReoport;
        /**
         * isSend and send are two separate booleans. By accessor naming, isIsSend and setIsSend
         * map to a property called isSend, while isSend and setSend map to one called send. The
         * method isSend() therefore reads the send field, not this one.
         */
        private boolean isSend;
        private Object isSendMessage;
        private boolean isUnclaimed;
        private Object name;
        /**
         * Held as a plain Object even though it may carry nested content; this class gives it no
         * structure, so reading inside it means casting to whatever type was stored.
         */
        private Object officeTaskRequirementDO;
        private Object officeTaskTypeName;
        private Object parentId;
        private Object phoneNum;
        private Object position;
        private Object realCreateBy;
        private Object realCreateByName;
        private Object reportId;
        private Object reportProgress;
        private Object reportUpdateTime;
        private Object respDept;
        private Object respDeptName;
        private Object respLeadership;
        private Object respLeadershipName;
        private Object respPeopleId;
        private Object respPeopleName;
        private boolean seeTaskReport;
        /**
         * The field behind the methods isSend() and setSend(); it is independent of the isSend
         * field above.
         */
        private boolean send;
        private Object status;
        private Object taskId;
        private Object taskName;
        private Object taskOrPlan;
        private Object taskRequirementId;
        private Object taskType;
        private Object updateBy;
        private Object updateTime;
        private Object zhuibanContent;
        /**
         * List<?> accepts a list of any element type. Callers read elements only as Object and
         * cannot add non-null elements through this type. Both list fields are null until set.
         */
        private List<?> children;
        private List<?> users;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getTaskId() {
            return taskId;
        }

        public void setTaskId(Object taskId) {
            this.taskId = taskId;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getTaskType() {
            return taskType;
        }

        public void setTaskType(Object taskType) {
            this.taskType = taskType;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public Object getRealCreateBy() {
            return realCreateBy;
        }

        public void setRealCreateBy(Object realCreateBy) {
            this.realCreateBy = realCreateBy;
        }

        public Object getZhuibanContent() {
            return zhuibanContent;
        }

        public void setZhuibanContent(Object zhuibanContent) {
            this.zhuibanContent = zhuibanContent;
        }

        public Object getRealCreateByName() {
            return realCreateByName;
        }

        public void setRealCreateByName(Object realCreateByName) {
            this.realCreateByName = realCreateByName;
        }

        public Object getIsChildPlanReported() {
            return isChildPlanReported;
        }

        public void setIsChildPlanReported(Object isChildPlanReported) {
            this.isChildPlanReported = isChildPlanReported;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public Object getTaskRequirementId() {
            return taskRequirementId;
        }

        public void setTaskRequirementId(Object taskRequirementId) {
            this.taskRequirementId = taskRequirementId;
        }

        public Object getBeLongTaskId() {
            return beLongTaskId;
        }

        public void setBeLongTaskId(Object beLongTaskId) {
            this.beLongTaskId = beLongTaskId;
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

        public Object getRespDept() {
            return respDept;
        }

        public void setRespDept(Object respDept) {
            this.respDept = respDept;
        }

        public Object getIsCC() {
            return isCC;
        }

        public void setIsCC(Object isCC) {
            this.isCC = isCC;
        }

        public Object getCcFrom() {
            return ccFrom;
        }

        public void setCcFrom(Object ccFrom) {
            this.ccFrom = ccFrom;
        }

        public Object getIsSendMessage() {
            return isSendMessage;
        }

        public void setIsSendMessage(Object isSendMessage) {
            this.isSendMessage = isSendMessage;
        }

        public Object getInchargeOfLeadership() {
            return inchargeOfLeadership;
        }

        public void setInchargeOfLeadership(Object inchargeOfLeadership) {
            this.inchargeOfLeadership = inchargeOfLeadership;
        }

        public Object getIsRead() {
            return isRead;
        }

        public void setIsRead(Object isRead) {
            this.isRead = isRead;
        }

        public Object getInchargeOfLeadershipName() {
            return inchargeOfLeadershipName;
        }

        public void setInchargeOfLeadershipName(Object inchargeOfLeadershipName) {
            this.inchargeOfLeadershipName = inchargeOfLeadershipName;
        }

        public Object getReportId() {
            return reportId;
        }

        public void setReportId(Object reportId) {
            this.reportId = reportId;
        }

        public Object getReportProgress() {
            return reportProgress;
        }

        public void setReportProgress(Object reportProgress) {
            this.reportProgress = reportProgress;
        }

        public Object getReportUpdateTime() {
            return reportUpdateTime;
        }

        public void setReportUpdateTime(Object reportUpdateTime) {
            this.reportUpdateTime = reportUpdateTime;
        }

        public Object getRespPeopleName() {
            return respPeopleName;
        }

        public void setRespPeopleName(Object respPeopleName) {
            this.respPeopleName = respPeopleName;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getRespPeopleId() {
            return respPeopleId;
        }

        public void setRespPeopleId(Object respPeopleId) {
            this.respPeopleId = respPeopleId;
        }

        public Object getOfficeTaskTypeName() {
            return officeTaskTypeName;
        }

        public void setOfficeTaskTypeName(Object officeTaskTypeName) {
            this.officeTaskTypeName = officeTaskTypeName;
        }

        public Object getRespDeptName() {
            return respDeptName;
        }

        public void setRespDeptName(Object respDeptName) {
            this.respDeptName = respDeptName;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
        }

        public Object getTaskOrPlan() {
            return taskOrPlan;
        }

        public void setTaskOrPlan(Object taskOrPlan) {
            this.taskOrPlan = taskOrPlan;
        }

        public Object getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(Object phoneNum) {
            this.phoneNum = phoneNum;
        }

        public Object getOfficeTaskRequirementDO() {
            return officeTaskRequirementDO;
        }

        public void setOfficeTaskRequirementDO(Object officeTaskRequirementDO) {
            this.officeTaskRequirementDO = officeTaskRequirementDO;
        }

        /**
         * A plain boolean accessor pair; inSession is false unless setInSession(true) has been
         * called.
         */
        public boolean isInSession() {
            return inSession;
        }

        public void setInSession(boolean inSession) {
            this.inSession = inSession;
        }

        public Object getDoneTime() {
            return doneTime;
        }

        public void setDoneTime(Object doneTime) {
            this.doneTime = doneTime;
        }

        public Object getTaskName() {
            return taskName;
        }

        public void setTaskName(Object taskName) {
            this.taskName = taskName;
        }

        /**
         * Reads the isSend field; the similarly named isSend() further down reads the separate
         * send field.
         */
        public boolean isIsSend() {
            return isSend;
        }

        public void setIsSend(boolean isSend) {
            this.isSend = isSend;
        }

        public Object getCreateByName() {
            return createByName;
        }

        public void setCreateByName(Object createByName) {
            this.createByName = createByName;
        }

        /**
         * A boolean getter with a get prefix rather than is; JavaBeans accepts either form for a
         * primitive boolean, and either way the property is named isUnclaimed.
         */
        public boolean getIsUnclaimed() {
            return isUnclaimed;
        }

        public void setIsUnclaimed(boolean isUnclaimed) {
            this.isUnclaimed = isUnclaimed;
        }

        public boolean getIsReadReoport() {
            return isReadReoport;
        }

        public void setIsReadReoport(boolean isReadReoport) {
            this.isReadReoport = isReadReoport;
        }

        /**
         * Reads send, not isSend; use isIsSend for the other flag.
         */
        public boolean isSend() {
            return send;
        }

        public void setSend(boolean send) {
            this.send = send;
        }

        public boolean isC() {
            return c;
        }

        public void setC(boolean c) {
            this.c = c;
        }

        public boolean isSeeTaskReport() {
            return seeTaskReport;
        }

        public void setSeeTaskReport(boolean seeTaskReport) {
            this.seeTaskReport = seeTaskReport;
        }

        public Object getIdAlias() {
            return idAlias;
        }

        public void setIdAlias(Object idAlias) {
            this.idAlias = idAlias;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the result affect
         * this DataBean.
         */
        public List<?> getChildren() {
            return children;
        }

        public void setChildren(List<?> children) {
            this.children = children;
        }

        /**
         * Same as getChildren: the stored reference is returned directly, and null comes back if
         * setUsers was never called.
         */
        public List<?> getUsers() {
            return users;
        }

        public void setUsers(List<?> users) {
            this.users = users;
        }
    }
}
