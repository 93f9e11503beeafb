package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans of a received root task (api/task/operate/rootTaskInfo/{pid}), each with the people it
 * can be passed on to; selectPerson/selectPersonId hold the user's pick.
 */
public class MyRootTaskDetailBean extends Result {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /** true: a copy for information only, nothing to pass on. */
        private boolean c;
        private List<UsersBean> users;
        private String selectPerson;
        private String selectPersonId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isC() {
            return c;
        }

        public List<UsersBean> getUsers() {
            return users == null ? new ArrayList<>() : users;
        }

        public String getSelectPerson() {
            return selectPerson;
        }

        public String getSelectPersonId() {
            return selectPersonId;
        }

        public void select(UsersBean user) {
            selectPerson = user == null ? null : user.getName();
            selectPersonId = user == null ? null : user.getId();
        }

        public static class UsersBean {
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
}
