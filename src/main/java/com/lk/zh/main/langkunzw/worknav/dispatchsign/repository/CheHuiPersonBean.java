/*
 * Gson model of the withdraw candidates: a Result whose data holds the signers, and each signer
 * carries a local tick.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/** Reply of qpUserList.do: the signers an outgoing document can be withdrawn from. */
public class CheHuiPersonBean extends Result {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QpDataBean> qpData;

        public List<QpDataBean> getQpData() {
            // A missing list yields a new empty list on each call. Adding to that list does not
            // change the bean, while a parsed list is returned as is.
            return qpData == null ? new ArrayList<>() : qpData;
        }

        /** select is local: the user's tick. */
        public static class QpDataBean {
            private String ID;
            private String USER_ID;
            private String NAME;
            private String ORG_NAME;
            /**
             * Gson skips transient fields, so the tick is never read from or written to JSON and
             * starts false for each parsed signer.
             */
            private transient boolean select;

            public String getID() {
                return ID;
            }

            public String getUSER_ID() {
                return USER_ID;
            }

            public String getNAME() {
                return NAME;
            }

            public String getORG_NAME() {
                return ORG_NAME;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
