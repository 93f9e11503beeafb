/*
 * Collects the fields of one task: an int amount, eight strings, a list of string-to-string maps
 * and a list of strings. Unlike most beans in this package it does not extend Result. It has no
 * logic: setters store references and getters return them unchanged.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import java.util.HashMap;
import java.util.List;

public class SendTaskBean {

    /**
     * A primitive int that defaults to 0, so an amount that was never set is indistinguishable
     * from an explicit 0.
     */
    private int amount;
    private String dateType;
    private String inchargeDept;
    private String inchargeOfLeadership;
    private String otherRequirement;
    private String projectId;
    private String requirementId;
    private String taskType;
    private String name;
    /**
     * The element type is the concrete HashMap rather than Map, so callers must supply HashMap
     * instances. Another Map implementation will not compile here. The list and its maps are kept
     * by reference, so later edits by the caller still show in this bean.
     */
    private List<HashMap<String,String>> respDeptAndLeaderList;
    /**
     * A separate list from respDeptAndLeaderList. Nothing in this class ties their lengths or
     * order together, so any pairing between them is up to the caller.
     */
    private List<String> respLeaderPhoneList;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOtherRequirement() {
        return otherRequirement;
    }

    public void setOtherRequirement(String otherRequirement) {
        this.otherRequirement = otherRequirement;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public List<HashMap<String,String>> getRespDeptAndLeaderList() {
        return respDeptAndLeaderList;
    }

    public void setRespDeptAndLeaderList(List<HashMap<String,String>> respDeptAndLeaderList) {
        this.respDeptAndLeaderList = respDeptAndLeaderList;
    }

    public List<String> getRespLeaderPhoneList() {
        return respLeaderPhoneList;
    }

    public void setRespLeaderPhoneList(List<String> respLeaderPhoneList) {
        this.respLeaderPhoneList = respLeaderPhoneList;
    }
}
