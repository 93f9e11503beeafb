package com.lk.zh.main.langkunzw.meeting.receipt.entity;

import com.lk.zh.main.langkunzw.httputils.result.Result;

/**
 * Reply of app/appcontacts/adOutContacts.do: the contact just added (success and msg come from
 * Result).
 */
public class AddPersonResult extends Result {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String P_ID;
        private String P_NAME;

        public String getP_ID() {
            return P_ID;
        }

        public String getP_NAME() {
            return P_NAME;
        }
    }
}
