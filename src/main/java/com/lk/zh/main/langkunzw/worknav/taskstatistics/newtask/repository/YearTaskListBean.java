/*
 * Server reply with a two-level list: each DataBean target holds ChildrenBean sub-items, and both
 * levels carry a send flag from the server. Setters exist only for the client-side flags open,
 * firstSelect and secondSelect, so these are the only state a caller can change. The sub-item
 * adapter reads send and secondSelect to draw each row.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Yearly targets to distribute (api/task/operate/assignTasklist): targets with their sub-items.
 * open, firstSelect and secondSelect are the list's own expand/selection state.
 */
public class YearTaskListBean extends Result {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // When data is null, each call returns a new empty list, so changes made to it are not
        // kept.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private boolean send;
        private List<ChildrenBean> children;
        private boolean open;
        private boolean firstSelect;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSend() {
            return send;
        }

        public List<ChildrenBean> getChildren() {
            // May be null; unlike getData, this getter gives no empty-list default.
            return children;
        }

        public boolean getOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public boolean getFirstSelect() {
            return firstSelect;
        }

        public void setFirstSelect(boolean firstSelect) {
            this.firstSelect = firstSelect;
        }

        public static class ChildrenBean {
            private String id;
            private String name;
            private boolean send;
            /** true if the user's own unit is in charge of this item. */
            private boolean owner;
            /**
             * Read by the sub-item adapter to choose the checked or unchecked image. It is
             * separate from send, so a sent item can still hold true.
             */
            private boolean secondSelect;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean getSend() {
                return send;
            }

            public boolean isOwner() {
                return owner;
            }

            public boolean getSecondSelect() {
                return secondSelect;
            }

            public void setSecondSelect(boolean secondSelect) {
                this.secondSelect = secondSelect;
            }
        }
    }
}
