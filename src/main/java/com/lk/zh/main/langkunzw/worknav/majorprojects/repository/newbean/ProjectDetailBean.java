/*
 * Carries one response envelope of code, data and msg. Its DataBean payload is a flat record of 33
 * String fields and one int field. Each accessor only stores or returns its field, with no
 * parsing, defaults or cross-field checks. All interpretation of the values is left to the
 * callers, and an unset field reads null, or 0 for the int.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

/**
 * As in the other envelope classes, code is a primitive and reads 0 when unset, while data and msg
 * read null.
 */
public class ProjectDetailBean {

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

    /**
     * Static nested payload; it does not depend on the outer object, so it can be built, filled
     * and passed around on its own.
     */
    public static class DataBean {

        /**
         * Every field from here to ztz is a String with no parsing or default. Numeric- or
         * date-looking values among them must be converted by the caller, which then has to handle
         * null or badly formed text.
         */
        private String bz;
        private String czr;
        private String czsj;
        private String djr;
        private String djrq;
        private String djrxm;
        private String dnjhtz;
        /**
         * id is text, so comparing the ids of two records must use equals, not ==.
         */
        private String id;
        private String jhjgsj;
        private String jhkgsj;
        private String jsdd;
        private String jsdw;
        private String jsnr;
        private String jsxz;
        private String jzqk;
        private String ljywctz;
        private String nd;
        private String qfgld;
        private String splx;
        private String sscy;
        private String sshy;
        private String sxblqk;
        private String tzlb;
        private String xmjb;
        private String xmmc;
        private String xmtjfzr;
        private String yjhsld;
        private String zjly;
        private String zjsfls;
        private String zrdw;
        private String ztz;
        /**
         * sfsc is the only int in this payload, so it reads 0 when never set, unlike its String
         * neighbours, which read null; an unset value cannot be told apart from an explicit 0.
         */
        private int sfsc;
        /**
         * deptName is a plain String like the rest, and nothing ties it to any other field in this
         * record.
         */
        private String deptName;
        private String yjtzs;


        /**
         * The accessors for yjtzs, sfsc and deptName come before the rest, out of field order;
         * their position has no effect on behaviour.
         */
        public String getYjtzs() {
            return yjtzs;
        }

        public void setYjtzs(String yjtzs) {
            this.yjtzs = yjtzs;
        }

        /**
         * Returns the primitive directly, so there is no null case to handle here.
         */
        public int getSfsc() {
            return sfsc;
        }

        public void setSfsc(int sfsc) {
            this.sfsc = sfsc;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        /**
         * This getter, like every String getter here, returns whatever was last set, including an
         * empty string, without trimming.
         */
        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getCzr() {
            return czr;
        }

        public void setCzr(String czr) {
            this.czr = czr;
        }

        public String getCzsj() {
            return czsj;
        }

        public void setCzsj(String czsj) {
            this.czsj = czsj;
        }

        public String getDjr() {
            return djr;
        }

        public void setDjr(String djr) {
            this.djr = djr;
        }

        public String getDjrq() {
            return djrq;
        }

        public void setDjrq(String djrq) {
            this.djrq = djrq;
        }

        public String getDjrxm() {
            return djrxm;
        }

        public void setDjrxm(String djrxm) {
            this.djrxm = djrxm;
        }

        public String getDnjhtz() {
            return dnjhtz;
        }

        public void setDnjhtz(String dnjhtz) {
            this.dnjhtz = dnjhtz;
        }

        /**
         * May return null when no id was set, so callers that build lookups keyed by it should
         * guard against that.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJhjgsj() {
            return jhjgsj;
        }

        public void setJhjgsj(String jhjgsj) {
            this.jhjgsj = jhjgsj;
        }

        public String getJhkgsj() {
            return jhkgsj;
        }

        public void setJhkgsj(String jhkgsj) {
            this.jhkgsj = jhkgsj;
        }

        public String getJsdd() {
            return jsdd;
        }

        public void setJsdd(String jsdd) {
            this.jsdd = jsdd;
        }

        public String getJsdw() {
            return jsdw;
        }

        public void setJsdw(String jsdw) {
            this.jsdw = jsdw;
        }

        public String getJsnr() {
            return jsnr;
        }

        public void setJsnr(String jsnr) {
            this.jsnr = jsnr;
        }

        public String getJsxz() {
            return jsxz;
        }

        public void setJsxz(String jsxz) {
            this.jsxz = jsxz;
        }

        public String getJzqk() {
            return jzqk;
        }

        public void setJzqk(String jzqk) {
            this.jzqk = jzqk;
        }

        public String getLjywctz() {
            return ljywctz;
        }

        public void setLjywctz(String ljywctz) {
            this.ljywctz = ljywctz;
        }

        public String getNd() {
            return nd;
        }

        public void setNd(String nd) {
            this.nd = nd;
        }

        public String getQfgld() {
            return qfgld;
        }

        public void setQfgld(String qfgld) {
            this.qfgld = qfgld;
        }

        public String getSplx() {
            return splx;
        }

        public void setSplx(String splx) {
            this.splx = splx;
        }

        public String getSscy() {
            return sscy;
        }

        public void setSscy(String sscy) {
            this.sscy = sscy;
        }

        public String getSshy() {
            return sshy;
        }

        public void setSshy(String sshy) {
            this.sshy = sshy;
        }

        public String getSxblqk() {
            return sxblqk;
        }

        public void setSxblqk(String sxblqk) {
            this.sxblqk = sxblqk;
        }

        public String getTzlb() {
            return tzlb;
        }

        public void setTzlb(String tzlb) {
            this.tzlb = tzlb;
        }

        public String getXmjb() {
            return xmjb;
        }

        public void setXmjb(String xmjb) {
            this.xmjb = xmjb;
        }

        public String getXmmc() {
            return xmmc;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public String getXmtjfzr() {
            return xmtjfzr;
        }

        public void setXmtjfzr(String xmtjfzr) {
            this.xmtjfzr = xmtjfzr;
        }

        public String getYjhsld() {
            return yjhsld;
        }

        public void setYjhsld(String yjhsld) {
            this.yjhsld = yjhsld;
        }

        public String getZjly() {
            return zjly;
        }

        public void setZjly(String zjly) {
            this.zjly = zjly;
        }

        public String getZjsfls() {
            return zjsfls;
        }

        public void setZjsfls(String zjsfls) {
            this.zjsfls = zjsfls;
        }

        public String getZrdw() {
            return zrdw;
        }

        public void setZrdw(String zrdw) {
            this.zrdw = zrdw;
        }

        /**
         * Last accessor pair; like the others, it stores and returns the reference unchanged, with
         * no checks.
         */
        public String getZtz() {
            return ztz;
        }

        public void setZtz(String ztz) {
            this.ztz = ztz;
        }
    }
}
