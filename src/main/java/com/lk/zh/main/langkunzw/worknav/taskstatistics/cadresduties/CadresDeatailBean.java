package com.lk.zh.main.langkunzw.worknav.taskstatistics.cadresduties;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/** One page of a cadre's task plans, with the cadre's name and unit (api/task/performanceTaskPlanList). */
public class CadresDeatailBean extends Result {

    private String userName;
    private String deptName;
    private boolean hasNext;
    private List<ListDataBean> listData;

    public String getUserName() {
        return userName;
    }

    public String getDeptName() {
        return deptName;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public List<ListDataBean> getListData() {
        return listData == null ? new ArrayList<>() : listData;
    }

    /** A task plan the cadre is responsible for. */
    public static class ListDataBean {
        private String name;
        private int progress;
        private String doneTime;

        public String getName() {
            return name;
        }

        public int getProgress() {
            return progress;
        }

        public String getDoneTime() {
            return doneTime;
        }
    }
}
