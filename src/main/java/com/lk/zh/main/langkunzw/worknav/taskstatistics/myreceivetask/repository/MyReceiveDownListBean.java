/*
 * Wraps the response that lists the split plan items which can be handed down. Result supplies the
 * shared response fields, and data holds the items.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/** Split plan items to hand down (api/plan/assignPlanlist/{id}). */
public class MyReceiveDownListBean extends Result {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list gives a new empty list on every call. Callers can iterate without a null
        // check, but anything added to that returned list is not kept.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String id;
        private String taskId;
        private String parentId;
        private String name;
        /** true once its requirement has been edited and saved. */
        private boolean inSession;

        public String getId() {
            return id;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        /**
         * This is a plain parsed flag with no setter, so its value changes only through a new
         * response.
         */
        public boolean getInSession() {
            return inSession;
        }
    }
}
