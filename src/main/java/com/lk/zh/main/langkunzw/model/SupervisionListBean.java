package com.lk.zh.main.langkunzw.model;

/**
 * One row of the supervision lists (app_task_list.do / app_file_list.do).
 */
public class SupervisionListBean {

    private String ID;
    private String TITLE;
    private String CREATE_TIME;
    private String STATUS;

    public String getID() {
        return ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public String getSTATUS() {
        return STATUS;
    }
}
