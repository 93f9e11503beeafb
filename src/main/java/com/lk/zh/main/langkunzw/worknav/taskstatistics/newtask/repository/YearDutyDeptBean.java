/*
 * Server reply listing units, each with the id and name of the unit and of its responsible person.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/** Units a leader is in charge of, each with its responsible person (api/task/operate/{leaderId}/depts). */
public class YearDutyDeptBean extends Result {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list gives a new empty list on each call, so anything added to the returned
        // list is lost when data was null.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String deptid;
        private String deptName;
        private String respLeadership;
        private String respLeadershipName;

        public String getDeptid() {
            return deptid;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getRespLeadership() {
            return respLeadership;
        }

        public String getRespLeadershipName() {
            return respLeadershipName;
        }
    }
}
