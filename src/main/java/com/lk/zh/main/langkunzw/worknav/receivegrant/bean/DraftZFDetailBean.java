/*
 * Holds the record fields of a dispatch-type document as they come from the reply. The fields are
 * filled when the reply is parsed, and each getter returns its field unchanged.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.bean;

import com.lk.zh.main.langkunzw.httputils.result.Result;

/** Reply of docInfo.do for a dispatch draft or a telegram (组发文/电文) record. */
public class DraftZFDetailBean extends Result {

    /**
     * Null when the reply carries no data object, so callers must check it before reading fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String YZH;
        private String MJ;
        /** "yyyy-MM-dd HH:mm:ss"; the screens show its first 10 characters. */
        private String CJSJ;
        private String FS;
        private String LWDW;
        private String LWZH;
        private String WJBT;
        private String NBYJ;
        private String REMARK;
        private String CJRID;

        public String getYZH() {
            return YZH;
        }

        public String getMJ() {
            return MJ;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public String getFS() {
            return FS;
        }

        public String getLWDW() {
            return LWDW;
        }

        public String getLWZH() {
            return LWZH;
        }

        public String getWJBT() {
            return WJBT;
        }

        public String getNBYJ() {
            return NBYJ;
        }

        public String getREMARK() {
            return REMARK;
        }

        public String getCJRID() {
            return CJRID;
        }
    }
}
