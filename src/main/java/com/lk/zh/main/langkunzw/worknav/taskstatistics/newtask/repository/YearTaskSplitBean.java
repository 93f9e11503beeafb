/*
 * Server reply holding the parent task and a two-level tree of first- and second-level items. The
 * list getters create and store missing lists, so a caller can add, rename and remove items on the
 * returned lists and the tree keeps the changes. id and type have setters, so a caller can fill
 * them before the tree is turned into an update body.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/** A target split into a two-level tree (api/task/operate/decomposeTree/{taskId}); edited in place, then sent. */
public class YearTaskSplitBean extends Result {

    private String id;
    private String type;
    /**
     * Starts as an empty DataBean, so a bean created in code already has an empty tree.
     */
    private DataBean data = new DataBean();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ParentTaskBean parentTask;
        private List<ChildrenBeanX> children;

        public ParentTaskBean getParentTask() {
            // A missing parent gives a new ParentTaskBean whose name is null. That object is not
            // stored, so each call returns a different one.
            return parentTask == null ? new ParentTaskBean() : parentTask;
        }

        public List<ChildrenBeanX> getChildren() {
            // Unlike getParentTask, the new list is stored, so later calls return the same list
            // and additions persist.
            if (children == null) {
                children = new ArrayList<>();
            }
            return children;
        }

        public static class ParentTaskBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ChildrenBeanX {
            private String id;
            private String name;
            private List<ChildrenBean> children;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBean> getChildren() {
                if (children == null) {
                    children = new ArrayList<>();
                }
                return children;
            }

            public static class ChildrenBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
