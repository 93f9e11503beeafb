/*
 * Carries one task's details as strings plus two lists. It implements Serializable, so it can be
 * written by Java serialization. That works only if the concrete List and Map objects assigned
 * through the setters are themselves serializable.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DispatchDetailBean implements Serializable {

    private String doneTime;    //完成时间
    private String inchargeDept;//牵头单位
    private String inchargeOfLeadership;//分管领导
    private String name;    //项目名称
    private String projectId;   //项目id
    private String taskType;   //任务类型
    /**
     * A plain list of strings; it is null until set, so check before iterating.
     */
    private List<String> respLeaderPhoneList;
    /**
     * Each element is a string-to-string map whose keys this class does not fix. Readers must know
     * the key names and handle a missing key, which returns null from Map.get.
     */
    private List<Map<String,String>> respDeptAndLeaderList;

    public List<String> getRespLeaderPhoneList() {
        return respLeaderPhoneList;
    }

    public void setRespLeaderPhoneList(List<String> respLeaderPhoneList) {
        this.respLeaderPhoneList = respLeaderPhoneList;
    }

    public String getDoneTime() {
        return doneTime;
    }

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object and anything
     * it is later serialized into.
     */
    public List<Map<String, String>> getRespDeptAndLeaderList() {
        return respDeptAndLeaderList;
    }

    public void setRespDeptAndLeaderList(List<Map<String, String>> respDeptAndLeaderList) {
        this.respDeptAndLeaderList = respDeptAndLeaderList;
    }
}
