package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.surveybottom;

/**
 * One task issued on a project: its name, responsible unit, time, report state and task id
 * (projectId is the id the task screens open).
 */
public class SurveyBottomBean {

    private String project_name;
    private String project_company;
    private String project_time;
    private String project_state;
    private String projectId;

    public SurveyBottomBean(String project_name, String project_company, String project_time,
                            String project_state, String projectId) {
        this.project_name = project_name;
        this.project_company = project_company;
        this.project_time = project_time;
        this.project_state = project_state;
        this.projectId = projectId;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getProject_company() {
        return project_company;
    }

    public String getProject_time() {
        return project_time;
    }

    public String getProject_state() {
        return project_state;
    }

    public String getProjectId() {
        return projectId;
    }
}
