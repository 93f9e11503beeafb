/*
 * One row of the reported-file list, with its id, title and date as read-only strings.
 */
package com.lk.zh.main.langkunzw.worknav.filereport;

/** One row of the reported-file list (upDoc/getList.do). */
public class FileReportList {

    /**
     * Not used by FileReportAdapter, which shows only title and date.
     */
    private String DJID;
    private String WJBT;
    private String CJSJ;

    public String getDJID() {
        return DJID;
    }

    public String getWJBT() {
        return WJBT;
    }

    public String getCJSJ() {
        return CJSJ;
    }
}
