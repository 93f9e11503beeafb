/*
 * Holds a string result and a list of ProbSitListBean rows, each made of five string fields. All
 * access goes through plain getters and setters with no checks, copying or defaults.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class ProblemSitBean extends Result {

    private String result;
    /**
     * The list passed to setProbSitList is stored and returned as the same reference. It is null,
     * not empty, until it is set, so callers that iterate it must check for null first.
     */
    private List<ProbSitListBean> probSitList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ProbSitListBean> getProbSitList() {
        return probSitList;
    }

    public void setProbSitList(List<ProbSitListBean> probSitList) {
        this.probSitList = probSitList;
    }

    /**
     * Static, so rows can be built on their own. Every field is a String and starts null.
     */
    public static class ProbSitListBean {

        private String hbrq;
        private String projno;
        private String no;
        private String validsta;
        private String czwt;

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

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getValidsta() {
            return validsta;
        }

        public void setValidsta(String validsta) {
            this.validsta = validsta;
        }

        public String getCzwt() {
            return czwt;
        }

        public void setCzwt(String czwt) {
            this.czwt = czwt;
        }
    }
}
