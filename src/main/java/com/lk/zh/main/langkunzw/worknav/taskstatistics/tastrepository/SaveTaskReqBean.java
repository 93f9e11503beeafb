/*
 * Request body filled through one setter per field; only inchargeOfLeadership, respDept,
 * respChildDept, respLeadership and reportType have getters to read values back. Fields left unset
 * stay null, so how the JSON serializer treats nulls decides whether they are sent.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository;

/** JSON body of a task or plan requirement (addTaskRequirement, addPlanRequirement, ...). */
public class SaveTaskReqBean {

    private String id;
    private String name;
    /**
     * These fields have setters but no getters, so once set they can be read only through the
     * serialized body.
     */
    private String parentId;
    private String beLongTaskId;
    private String taskId;
    private String rootTaskType;
    private String inchargeOfLeadership;
    private String respDept;
    private String respChildDept;
    private String respLeadership;
    private String respLeadershipName;
    private String reportType;
    /**
     * Every field is a String, dates and intervals included, so their format is up to the caller
     * and is not checked here.
     */
    private String reportCycleInterval;
    private String doneTime;
    private String remindType;
    private String requirement;
    private String standard;

    /**
     * The setters store values as given, with no checks or trimming; an empty string is kept as is
     * and is not the same as null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setBeLongTaskId(String beLongTaskId) {
        this.beLongTaskId = beLongTaskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setRootTaskType(String rootTaskType) {
        this.rootTaskType = rootTaskType;
    }

    public String getInchargeOfLeadership() {
        return inchargeOfLeadership;
    }

    public void setInchargeOfLeadership(String inchargeOfLeadership) {
        this.inchargeOfLeadership = inchargeOfLeadership;
    }

    public String getRespDept() {
        return respDept;
    }

    public void setRespDept(String respDept) {
        this.respDept = respDept;
    }

    public String getRespChildDept() {
        return respChildDept;
    }

    public void setRespChildDept(String respChildDept) {
        this.respChildDept = respChildDept;
    }

    public String getRespLeadership() {
        return respLeadership;
    }

    public void setRespLeadership(String respLeadership) {
        this.respLeadership = respLeadership;
    }

    public void setRespLeadershipName(String respLeadershipName) {
        this.respLeadershipName = respLeadershipName;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportCycleInterval(String reportCycleInterval) {
        this.reportCycleInterval = reportCycleInterval;
    }

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
