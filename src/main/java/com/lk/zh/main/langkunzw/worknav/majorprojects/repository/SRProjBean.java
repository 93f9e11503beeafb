/*
 * Holds a string result and a list of SrProjListBean rows, each with six string fields. Values
 * pass through getters and setters unchanged, with no validation.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class SRProjBean extends Result {

    private String result;
    /**
     * Stored by reference and returned as is, so editing the list returned by getSrProjList
     * changes this bean. It is null, not empty, until set.
     */
    private List<SrProjListBean> srProjList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<SrProjListBean> getSrProjList() {
        return srProjList;
    }

    public void setSrProjList(List<SrProjListBean> srProjList) {
        this.srProjList = srProjList;
    }

    /**
     * Static, so rows can be built without an SRProjBean. Every field is a String that starts
     * null, and none is parsed or checked.
     */
    public static class SrProjListBean {

        private String hbrq;
        private String projno;
        private String kfgsj;
        private String no;
        private String yuany;
        private String jdzt;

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

        public String getKfgsj() {
            return kfgsj;
        }

        public void setKfgsj(String kfgsj) {
            this.kfgsj = kfgsj;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getYuany() {
            return yuany;
        }

        public void setYuany(String yuany) {
            this.yuany = yuany;
        }

        public String getJdzt() {
            return jdzt;
        }

        public void setJdzt(String jdzt) {
            this.jdzt = jdzt;
        }
    }
}
