package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

/**
 * Reply of GET /api/task/operate/isPermission: whether the user holds the permission asked for.
 */
public class PermissionBean {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
