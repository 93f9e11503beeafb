package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop.taskdeveloprepository;

/**
 * A row of the yearly-target overview (api/task/yearTaskListPage): a task plan with the unit and
 * person responsible and its progress.
 */
public class TaskDevelopListBean {

    private String id;
    private String name;
    private String respDept;
    private String respDeptName;
    private String respPeopleId;
    private String respPeopleName;
    private int progress;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRespDept() {
        return respDept;
    }

    public String getRespDeptName() {
        return respDeptName;
    }

    public String getRespPeopleId() {
        return respPeopleId;
    }

    public String getRespPeopleName() {
        return respPeopleName;
    }

    public int getProgress() {
        return progress;
    }
}
