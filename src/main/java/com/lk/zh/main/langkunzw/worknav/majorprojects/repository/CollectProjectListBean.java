/*
 * Models a response made of an int code, a msg string and a list of DataBean records. Each record
 * carries project attributes as plain Strings plus a nested zrdwList. Every value is reached
 * through a getter and setter pair, and getters return the stored references directly, so the
 * lists can be changed through them.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import java.util.List;

public class CollectProjectListBean {


    /**
     * code : 1
     * data : [{"bz":"string","czr":"string","czsj":"string","deptName":"string","djr":"string","djrq":"string","djrxm":"string","dnjhtz":"string","id":"string","jhjgsj":"string","jhkgsj":"string","jsdd":"string","jsdw":"string","jsnr":"string","jsxz":"string","jzqk":"string","ljywctz":"string","nd":"string","qfgld":"string","sfsc":"string","splx":"string","sscy":"string","sshy":"string","sshyName":"string","sxblqk":"string","tzlb":"string","xmjb":"string","xmmc":"string","xmtjfzr":"string","yjhsld":"string","yjtzs":"string","zjly":"string","zjsfls":"string","zrdw":"string","zrdwList":[{"additionalProp1":{},"additionalProp2":{},"additionalProp3":{}}],"ztz":"string"}]
     * msg : string
     */

    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * code is a primitive int, so it reads 0 when never set, while msg and data read null. Check
     * data for null before iterating.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of the data array. Every field except zrdwList is a String and stays null until
     * its setter runs, so any value used as a number must be parsed by the caller after a null
     * check.
     */
    public static class DataBean {
        /**
         * bz : string
         * czr : string
         * czsj : string
         * deptName : string
         * djr : string
         * djrq : string
         * djrxm : string
         * dnjhtz : string
         * id : string
         * jhjgsj : string
         * jhkgsj : string
         * jsdd : string
         * jsdw : string
         * jsnr : string
         * jsxz : string
         * jzqk : string
         * ljywctz : string
         * nd : string
         * qfgld : string
         * sfsc : string
         * splx : string
         * sscy : string
         * sshy : string
         * sshyName : string
         * sxblqk : string
         * tzlb : string
         * xmjb : string
         * xmmc : string
         * xmtjfzr : string
         * yjhsld : string
         * yjtzs : string
         * zjly : string
         * zjsfls : string
         * zrdw : string
         * zrdwList : [{"additionalProp1":{},"additionalProp2":{},"additionalProp3":{}}]
         * ztz : string
         */

        private String bz;
        private String czr;
        private String czsj;
        private String deptName;
        private String djr;
        private String djrq;
        private String djrxm;
        private String dnjhtz;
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
        private String sfsc;
        private String splx;
        private String sscy;
        private String sshy;
        private String sshyName;
        private String sxblqk;
        /**
         * tzlb, jsxz, sshy, ztz and xmmc share names with the filter keys defined in
         * ProjectListHelper.
         */
        private String tzlb;
        private String xmjb;
        private String xmmc;
        private String xmtjfzr;
        private String yjhsld;
        private String yjtzs;
        private String zjly;
        private String zjsfls;
        private String zrdw;
        private String ztz;
        /**
         * The only field in the record that is not a String; its elements hold three objects whose
         * classes declare no fields.
         */
        private List<ZrdwListBean> zrdwList;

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

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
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

        public String getSfsc() {
            return sfsc;
        }

        public void setSfsc(String sfsc) {
            this.sfsc = sfsc;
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

        public String getSshyName() {
            return sshyName;
        }

        public void setSshyName(String sshyName) {
            this.sshyName = sshyName;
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

        public String getYjtzs() {
            return yjtzs;
        }

        public void setYjtzs(String yjtzs) {
            this.yjtzs = yjtzs;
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

        public String getZtz() {
            return ztz;
        }

        public void setZtz(String ztz) {
            this.ztz = ztz;
        }

        /**
         * Returns the stored list, or null when never set. An empty list and a missing one are
         * therefore distinct cases for callers.
         */
        public List<ZrdwListBean> getZrdwList() {
            return zrdwList;
        }

        public void setZrdwList(List<ZrdwListBean> zrdwList) {
            this.zrdwList = zrdwList;
        }

        /**
         * Each element holds three objects. Their classes declare no fields, so all a reader can
         * learn from them is whether each one is null.
         */
        public static class ZrdwListBean {
            /**
             * additionalProp1 : {}
             * additionalProp2 : {}
             * additionalProp3 : {}
             */

            private AdditionalProp1Bean additionalProp1;
            private AdditionalProp2Bean additionalProp2;
            private AdditionalProp3Bean additionalProp3;

            public AdditionalProp1Bean getAdditionalProp1() {
                return additionalProp1;
            }

            public void setAdditionalProp1(AdditionalProp1Bean additionalProp1) {
                this.additionalProp1 = additionalProp1;
            }

            public AdditionalProp2Bean getAdditionalProp2() {
                return additionalProp2;
            }

            public void setAdditionalProp2(AdditionalProp2Bean additionalProp2) {
                this.additionalProp2 = additionalProp2;
            }

            public AdditionalProp3Bean getAdditionalProp3() {
                return additionalProp3;
            }

            public void setAdditionalProp3(AdditionalProp3Bean additionalProp3) {
                this.additionalProp3 = additionalProp3;
            }

            /**
             * Declares no members, so an instance carries no data of its own. The same holds for
             * the two classes that follow.
             */
            public static class AdditionalProp1Bean {
            }

            public static class AdditionalProp2Bean {
            }

            public static class AdditionalProp3Bean {
            }
        }
    }
}
