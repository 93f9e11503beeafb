package com.lk.zh.main.langkunzw.meeting.release.entity;

/**
 * Rows of app/meet/meetPersonList.do (read as PageResult&lt;ListDataBean&gt;): one invited person
 * and the answer given for them.
 */
public class MeetAttendPersonBean {

    public static class ListDataBean {

        private String NAME;
        private String ORG_NAME;
        private String REASON;
        private String REPLACE_NAME;

        public String getNAME() {
            return NAME;
        }

        public String getORG_NAME() {
            return ORG_NAME;
        }

        public String getREASON() {
            return REASON;
        }

        public String getREPLACE_NAME() {
            return REPLACE_NAME;
        }
    }
}
