/*
 * Wraps one response in code, data and msg. Its DataBean payload mixes two double fields with four
 * String fields, and each method only reads or writes a single field with no conversion.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

public class ProjectData {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * jd_rate and tzl are doubles and read 0.0 when never set, while the String fields read
         * null, so an absent value looks different depending on the field.
         */
        private double jd_rate;
        private String jd_sta;
        private String projNum;
        /**
         * tze and tzzs stay text; any arithmetic that combines them with tzl has to parse them
         * first.
         */
        private String tze;
        private double tzl;
        private String tzzs;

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

        public String getProjNum() {
            return projNum;
        }

        public void setProjNum(String projNum) {
            this.projNum = projNum;
        }

        public String getTze() {
            return tze;
        }

        public void setTze(String tze) {
            this.tze = tze;
        }

        public double getTzl() {
            return tzl;
        }

        public void setTzl(double tzl) {
            this.tzl = tzl;
        }

        public String getTzzs() {
            return tzzs;
        }

        public void setTzzs(String tzzs) {
            this.tzzs = tzzs;
        }
    }
}
