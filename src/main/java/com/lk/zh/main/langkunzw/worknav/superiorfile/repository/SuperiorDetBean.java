/*
 * Holds the reply for one superior document: the header fields sit in DataBean, and the
 * circulation steps sit in lz, which uses the step type that SuperiorDetAdapter binds.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveDraftBean;

import java.util.ArrayList;
import java.util.List;

/** Reply of documents/docInfo.do for a superior document: its header and the circulation steps (lz). */
public class SuperiorDetBean extends Result {

    /**
     * Stays null when the reply carries no data, so callers check it before reading the header.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String WJBT;
        private String LWDW;
        private String LWZH;
        private String CJSJ;
        private String CJRID;
        private String YZH;
        private String WJLX;
        private String FS;
        private List<ReceiveDraftBean.DataBean.ShBean> lz;

        public String getWJBT() {
            return WJBT;
        }

        public String getLWDW() {
            return LWDW;
        }

        public String getLWZH() {
            return LWZH;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public String getCJRID() {
            return CJRID;
        }

        public String getYZH() {
            return YZH;
        }

        public String getWJLX() {
            return WJLX;
        }

        public String getFS() {
            return FS;
        }

        /**
         * Never returns null: a missing lz gives a fresh empty list that can go straight to an
         * adapter, though adding to that list does not change the bean.
         */
        public List<ReceiveDraftBean.DataBean.ShBean> getLz() {
            return lz == null ? new ArrayList<>() : lz;
        }
    }
}
