package com.lk.zh.main.langkunzw.worknav.myfile.repository;

/** One row of "my files" (myDoc/getList.do); DJTYPE picks the screen that opens it. */
public class MyFileListBean {

    private String DJID;
    private String DJTYPE;
    private String WJBT;
    private String CJSJ;

    public String getDJID() {
        return DJID;
    }

    public String getDJTYPE() {
        return DJTYPE == null ? "" : DJTYPE;
    }

    public String getWJBT() {
        return WJBT;
    }

    public String getCJSJ() {
        return CJSJ;
    }
}
