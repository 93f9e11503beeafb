/*
 * Holds ListDataBean rows, each a task whose ChildrenBean sub-tasks repeat the same fields (id,
 * name, type, update time). Only the parent carries the open flag, and it is the only field with a
 * setter.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository;

import java.util.List;

/** Rows of my tasks to report on (api/task/operate/myTaskReportList, a PageResult of ListDataBean). */
public class TaskReportListBean {

    /** A task; open = its children are unfolded in the list. */
    public static class ListDataBean {
        private String id;
        private String name;
        private String taskType;
        private String updateTime;
        private boolean open;
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean getOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<ChildrenBean> getChildren() {
            // Null when the task has no children in the reply; unlike the report detail bean,
            // there is no empty-list default here.
            return children;
        }

        /**
         * Sub-task rows have no children and no open flag, so the tree stops at two levels.
         */
        public static class ChildrenBean {
            private String id;
            private String name;
            private String taskType;
            private String updateTime;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTaskType() {
                return taskType;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
