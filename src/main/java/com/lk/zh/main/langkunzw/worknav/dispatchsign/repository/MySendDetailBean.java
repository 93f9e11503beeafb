/*
 * Gson model of an outgoing document's detail. docInfo supplies the header, and rylxList and
 * qpData are parallel lists: the signers at index i belong to step code i. DraftDisDetailActivity
 * relies on that index pairing to attach signers to steps.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of zfbSendDocApp/docInfo.do: the document, the codes of its sign-off steps (rylxList)
 * and, at the same index, the signers of each step (qpData).
 */
public class MySendDetailBean extends Result {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DocInfoBean docInfo;
        /**
         * Step codes such as "PSHJ_QF"; this list's order decides which qpData entry belongs to
         * which step.
         */
        private ArrayList<String> rylxList;
        /**
         * One signer list per step, at the same index as its code in rylxList; it can be shorter
         * than rylxList.
         */
        private List<List<QpDataBean>> qpData;

        public DocInfoBean getDocInfo() {
            return docInfo;
        }

        public ArrayList<String> getRylxList() {
            // A missing list becomes a new empty list, so callers can iterate without a null
            // check.
            return rylxList == null ? new ArrayList<>() : rylxList;
        }

        public List<List<QpDataBean>> getQpData() {
            // Also never null. An empty result means every step has no signers.
            return qpData == null ? new ArrayList<>() : qpData;
        }

        public static class DocInfoBean {
            private String WJBT;
            private String FWZH;
            private String NGDW;
            private String CJRID;

            public String getWJBT() {
                return WJBT;
            }

            public String getFWZH() {
                return FWZH;
            }

            public String getNGDW() {
                return NGDW;
            }

            public String getCJRID() {
                return CJRID;
            }
        }

        /** A signer of a step; PROCESS_STATUS "04" means signed. */
        public static class QpDataBean {
            /**
             * USER_ID, NAME, ORG_NAME and ORG_ID are the four values copied into each address
             * entry when signer selection opens.
             */
            private String USER_ID;
            private String NAME;
            private String ORG_NAME;
            private String ORG_ID;
            private String PROCESS_STATUS;
            private String BUSINESS_ID;
            private String TYPE;
            private String RYLX;

            public String getUSER_ID() {
                return USER_ID;
            }

            public String getNAME() {
                return NAME;
            }

            public String getORG_NAME() {
                return ORG_NAME;
            }

            public String getORG_ID() {
                return ORG_ID;
            }

            public String getPROCESS_STATUS() {
                return PROCESS_STATUS;
            }

            public String getBUSINESS_ID() {
                return BUSINESS_ID;
            }

            public String getTYPE() {
                return TYPE;
            }

            public String getRYLX() {
                return RYLX;
            }
        }
    }
}
