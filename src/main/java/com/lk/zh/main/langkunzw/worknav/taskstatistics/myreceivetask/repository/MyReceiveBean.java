/*
 * Describes the received-task list as parsed data. Each ListDataBean is a top-level task that
 * carries its own child tasks, so the list is a two-level tree. Every field is read-only except
 * open, which is kept on the row so that the folded or unfolded state travels with the item.
 * MyReceiveBean has no fields of its own; only its nested types carry data.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository;

import java.util.List;

/** Rows of the received-task list (api/task/operate/processedTask/{type}, a PageResult of ListDataBean). */
public class MyReceiveBean {

    /** A received task; open = its children are unfolded in the list. */
    public static class ListDataBean {
        private String id;
        private String name;
        private String taskType;
        private String updateTime;
        private String isCC;
        private String status;
        /**
         * A Java boolean defaults to false, so a row starts folded until setOpen is called or the
         * parsed data sets it.
         */
        private boolean open;
        /**
         * This may be null when the response has no children, and getChildren returns it
         * unchecked, so callers must test for null before they iterate or count.
         */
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

        public String getIsCC() {
            return isCC;
        }

        public String getStatus() {
            return status;
        }

        public boolean getOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * A child row of a ListDataBean. It repeats most of the parent's fields and adds
         * beLongTaskId, but has no children of its own, which keeps the tree two levels deep.
         */
        public static class ChildrenBean {
            private String id;
            private String name;
            private String taskType;
            private String isCC;
            private String beLongTaskId;
            private String status;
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

            public String getIsCC() {
                return isCC;
            }

            public String getBeLongTaskId() {
                return beLongTaskId;
            }

            public String getStatus() {
                return status;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
