/*
 * Response envelope for launched tasks. data holds the root DataBean nodes, and each node can hold
 * children of the same type, so a screen walks it recursively. isRead is the only field with a
 * setter, which makes it the one value that can change after parsing.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/** Tasks I launched, as a tree (api/task/operate/mySendTaskList). */
public class MyLaunchTaskListBean extends Result {

    /**
     * Null if the response carries no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /** "5" target, "6" temporary, "7" grid, "8" project. */
        private String taskType;
        /** "0" unread reports below, "1" all read. */
        private String isRead;
        private String isCC;
        private String taskOrPlan;
        private String realCreateBy;
        /**
         * Points up to the parent node; children holds the same link downward.
         */
        private String parentId;
        private String status;
        /**
         * Null when the JSON has no children key, so leaves may be null rather than empty.
         */
        private List<DataBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getIsRead() {
            return isRead;
        }

        /**
         * Lets a node be marked "1" locally without reloading the tree.
         */
        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getIsCC() {
            return isCC;
        }

        public String getTaskOrPlan() {
            return taskOrPlan;
        }

        public String getRealCreateBy() {
            return realCreateBy;
        }

        public String getParentId() {
            return parentId;
        }

        public String getStatus() {
            return status;
        }

        public List<DataBean> getChildren() {
            return children;
        }
    }
}
