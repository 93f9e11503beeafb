/*
 * Carries fourteen task fields as a standalone Serializable value with plain accessors and no
 * checks, and unlike the beans beside it, it does not extend Result. Its field names match the
 * first fourteen fields of NewTaskBean.DataBean, but amount is an int here rather than a String.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that id, and data serialized under the old shape then fails to read
 * back.
 */
public class TemporaryUpdateBean implements Serializable {
    /**
     * A primitive int: an unset amount reads as 0, so zero and "absent" cannot be told apart, and
     * the value cannot exceed 2147483647.
     */
    private int amount;
    /**
     * The String fields default to null and are stored without trimming or format checks, so an
     * empty string and null stay distinct.
     */
    private String dateType;
    private String id;
    private String inchargeDept;
    private String inchargeOfLeadership;
    private String inchargeOfLeadershipName;
    private String name;
    private String parentId;
    private String remindType;
    private String requirementId;
    private String respDept;
    private String respLeadership;
    private String respLeadershipName;
    private String taskType;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Takes any int, including negative values; no range is enforced here.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInchargeDept() {
        return inchargeDept;
    }

    public void setInchargeDept(String inchargeDept) {
        this.inchargeDept = inchargeDept;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getRespDept() {
        return respDept;
    }

    public void setRespDept(String respDept) {
        this.respDept = respDept;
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
}
