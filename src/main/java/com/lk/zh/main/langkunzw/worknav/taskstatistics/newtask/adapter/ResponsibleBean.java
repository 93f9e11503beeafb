/*
 * Server reply holding a tree of DataBean nodes, each able to carry nested children of the same
 * type, so a caller walks it recursively and uses getCommon to tell a person leaf from a unit.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/**
 * Responsible-person tree (api/temporary/task/operate/respLeaderships): units holding people.
 * A node with common=true is a person (id, name, deptId, deptName), otherwise a unit.
 */
public class ResponsibleBean extends Result {

    /**
     * Null when the reply carries no data; unlike several sibling beans, the getter puts no empty
     * list in its place.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String deptId;
        private String deptName;
        private boolean common;
        private List<DataBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public boolean getCommon() {
            return common;
        }

        public List<DataBean> getChildren() {
            return children;
        }
    }
}
