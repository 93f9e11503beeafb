package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/**
 * A claimed plan (api/plan/myTaskPlanDetail/{id}: from, fromDept, fromId, distributed, list) or a
 * handed-down temporary task (.../distributed/{id}/taskDetail: to, toDept, toId).
 */
public class MyReceiveHasDetailBean extends Result {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String self;
        private String from;
        private String fromDept;
        private String fromId;
        private String to;
        private String toDept;
        private String toId;
        /** true while the task may still be handed down further. */
        private boolean distributed;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public String getSelf() {
            return self;
        }

        public String getFrom() {
            return from;
        }

        public String getFromDept() {
            return fromDept;
        }

        public String getFromId() {
            return fromId;
        }

        public String getTo() {
            return to;
        }

        public String getToDept() {
            return toDept;
        }

        public String getToId() {
            return toId;
        }

        public boolean getDistributed() {
            return distributed;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** A sub-item the plan was split into, with the unit and person it went to. */
        public static class ListBean {
            private String name;
            private String respDeptName;
            private String respLeadershipName;

            public String getName() {
                return name;
            }

            public String getRespDeptName() {
                return respDeptName;
            }

            public String getRespLeadershipName() {
                return respLeadershipName;
            }
        }
    }
}
