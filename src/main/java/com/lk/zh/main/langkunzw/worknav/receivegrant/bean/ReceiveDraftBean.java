/*
 * Holds an incoming document's record and its three step lists as they come from the reply. The
 * plain fields are returned unchanged. The list getters and getPROCESS_STATUS replace null with an
 * empty value, so the step adapters can bind them without null checks.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.bean;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/** Reply of docInfo.do for an incoming document: its record and its review (sh), instruction (qp) and circulation (lz) steps. */
public class ReceiveDraftBean extends Result {

    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String YZH;
        private String DJRQ;
        private String LWZH;
        private String LWDW;
        private String JJCD;
        private String FSFW;
        private String WJLX;
        private String WJBT;
        private String NBYJ;
        private String CJRID;
        private String CJR;
        private String CJSJ;
        private String SUMMARY;
        /**
         * STATE_STOP and STOP_TIME are passed through as raw strings, with no default.
         */
        private String STATE_STOP;
        private String STOP_TIME;
        /** The three step lists share one row shape. */
        private List<ShBean> sh;
        private List<ShBean> qp;
        private List<ShBean> lz;

        public String getYZH() {
            return YZH;
        }

        public String getDJRQ() {
            return DJRQ;
        }

        public String getLWZH() {
            return LWZH;
        }

        public String getLWDW() {
            return LWDW;
        }

        public String getJJCD() {
            return JJCD;
        }

        public String getFSFW() {
            return FSFW;
        }

        public String getWJLX() {
            return WJLX;
        }

        public String getWJBT() {
            return WJBT;
        }

        public String getNBYJ() {
            return NBYJ;
        }

        public String getCJRID() {
            return CJRID;
        }

        public String getCJR() {
            return CJR;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public String getSUMMARY() {
            return SUMMARY;
        }

        public String getSTATE_STOP() {
            return STATE_STOP;
        }

        public String getSTOP_TIME() {
            return STOP_TIME;
        }

        /**
         * A missing list gives a new empty list on every call, and that list is not stored. Adding
         * to it therefore does not change the data, unlike GetPdfPathBean.getFUJIAN, which keeps
         * the list it creates.
         */
        public List<ShBean> getSh() {
            return sh == null ? new ArrayList<>() : sh;
        }

        public List<ShBean> getQp() {
            return qp == null ? new ArrayList<>() : qp;
        }

        public List<ShBean> getLz() {
            return lz == null ? new ArrayList<>() : lz;
        }

        /** One step: who, its status code "01".."05", when, and the opinion or reason. */
        public static class ShBean {
            private String NAME;
            private String PROCESS_STATUS;
            private String CREATE_TIME;
            private String REASON;

            public String getNAME() {
                return NAME;
            }

            /**
             * Returns "" for a missing status, so the step adapters' "04".equals checks and any
             * display never see null.
             */
            public String getPROCESS_STATUS() {
                return PROCESS_STATUS == null ? "" : PROCESS_STATUS;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public String getREASON() {
                return REASON;
            }
        }
    }
}
