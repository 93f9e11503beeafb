package com.lk.zh.main.langkunzw.meeting.receipt.entity;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/**
 * Reply of app/meet/meetPeopleList.do: the NIM accounts of a meeting's participants.
 */
public class YunXinPersonBean extends Result {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** Read directly by the callers as well as through the getter. */
        public List<String> meetPeopleList;

        public List<String> getMeetPeopleList() {
            return meetPeopleList;
        }
    }
}
