package com.lk.zh.main.langkunzw.meeting.release.entity;

import com.lk.zh.main.langkunzw.httputils.result.Result;

/**
 * Reply of app/meet/save.do: the id of the meeting just published.
 */
public class LaunchBean extends Result {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String meetingId;

        public String getMeetingId() {
            return meetingId;
        }
    }
}
