/*
 * Wraps one DataBean that holds five string fields and one double, all reached through getters and
 * setters with no logic between them.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

public class MainDataBean extends Result {

    /**
     * Null until setData is called, so a chain such as getData().getTzl() fails on a bean that was
     * never filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String projNum;
        private String tzl;
        /**
         * Being a primitive double, it reads 0.0 when never set, so an absent value looks the same
         * as a real zero. The string fields instead stay null.
         */
        private double jd_rate;
        private String jd_sta;
        private String tze;
        private String tzzs;

        public String getProjNum() {
            return projNum;
        }

        public void setProjNum(String projNum) {
            this.projNum = projNum;
        }

        public String getTzl() {
            return tzl;
        }

        public void setTzl(String tzl) {
            this.tzl = tzl;
        }

        public double getJd_rate() {
            return jd_rate;
        }

        public void setJd_rate(double jd_rate) {
            this.jd_rate = jd_rate;
        }

        public String getJd_sta() {
            return jd_sta;
        }

        public void setJd_sta(String jd_sta) {
            this.jd_sta = jd_sta;
        }

        public String getTze() {
            return tze;
        }

        public void setTze(String tze) {
            this.tze = tze;
        }

        public String getTzzs() {
            return tzzs;
        }

        public void setTzzs(String tzzs) {
            this.tzzs = tzzs;
        }
    }
}
