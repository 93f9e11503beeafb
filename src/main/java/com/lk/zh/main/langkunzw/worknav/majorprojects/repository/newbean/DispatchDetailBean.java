/*
 * Serializable holder with six String properties, a list of string-to-string maps and a list of
 * strings, each stored by its setter and returned unchanged by its getter.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Because this class implements Serializable, every object reachable from its fields must also be
 * serializable when an instance is written, including the Lists and Maps stored in the two list
 * fields.
 */
public class DispatchDetailBean implements Serializable {
    private String doneTime;

    private String inchargeDept;

    private String inchargeOfLeadership;

    private String name;

    private String projectId;

    /**
     * Each element is a separate map. Nothing here fixes which keys a map must contain, so readers
     * must handle absent keys, for which Map.get returns null.
     */
    private List<Map<String, String>> respDeptAndLeaderList;
    /**
     * Stored by reference and not linked to respDeptAndLeaderList; nothing keeps the two lists the
     * same length.
     */
    private List<String> respLeaderPhoneList ;
    private String taskType;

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

    public List<Map<String, String>> getRespDeptAndLeaderList() {
        return respDeptAndLeaderList;
    }

    public void setRespDeptAndLeaderList(List<Map<String, String>> respDeptAndLeaderList) {
        this.respDeptAndLeaderList = respDeptAndLeaderList;
    }


}
