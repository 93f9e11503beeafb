/*
 * Server reply listing the people of a unit as id and name pairs; RespLeaderBean reuses its
 * DataBean for leaders.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/** People of a unit (api/task/operate/respPeople/{deptId}). */
public class RespPersonBean extends Result {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list gives a new empty list on each call, and that list is not stored.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
