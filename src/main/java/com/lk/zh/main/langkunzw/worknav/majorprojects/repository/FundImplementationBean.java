/*
 * Models a response holding a result string and a list of CaptialListBean rows, each of which
 * carries seven string values. The class extends Result, so it also has whatever that type
 * provides.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class FundImplementationBean extends Result {


    /**
     * result : ok
     * captialList : [{"dfcz":"string","hbrq":"string","no":"string","yhdk":"string","gjzj":"string","zczj":"string","projno":"string"}]
     */

    private String result;
    /**
     * Null when never set, which is distinct from an empty list, so check before iterating.
     */
    private List<CaptialListBean> captialList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<CaptialListBean> getCaptialList() {
        return captialList;
    }

    public void setCaptialList(List<CaptialListBean> captialList) {
        this.captialList = captialList;
    }

    /**
     * One row of captialList. All seven values are Strings and stay null until set, so a caller
     * that adds or compares them as numbers must parse each one first. projno is the same field
     * name that ComProjBean uses.
     */
    public static class CaptialListBean {
        /**
         * dfcz : string
         * hbrq : string
         * no : string
         * yhdk : string
         * gjzj : string
         * zczj : string
         * projno : string
         */

        private String dfcz;
        private String hbrq;
        private String no;
        private String yhdk;
        private String gjzj;
        private String zczj;
        private String projno;

        /**
         * The getters and setters follow a different order from the field declarations; each still
         * reads or writes only its own same-named field.
         */
        public String getHbrq() {
            return hbrq;
        }

        public void setHbrq(String hbrq) {
            this.hbrq = hbrq;
        }

        public String getProjno() {
            return projno;
        }

        public void setProjno(String projno) {
            this.projno = projno;
        }

        public String getDfcz() {
            return dfcz;
        }

        public void setDfcz(String dfcz) {
            this.dfcz = dfcz;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getYhdk() {
            return yhdk;
        }

        public void setYhdk(String yhdk) {
            this.yhdk = yhdk;
        }

        public String getGjzj() {
            return gjzj;
        }

        public void setGjzj(String gjzj) {
            this.gjzj = gjzj;
        }

        public String getZczj() {
            return zczj;
        }

        public void setZczj(String zczj) {
            this.zczj = zczj;
        }
    }
}
