/*
 * Holds a string result and a list of ProgressBean rows, each with five upper-case string fields.
 * The beans only store and return values; they do no checks or conversion.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class ProgressPlanBean extends Result {

    private String result;
    private List<ProgressBean> progress;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ProgressBean> getProgress() {
        return progress;
    }

    public void setProgress(List<ProgressBean> progress) {
        this.progress = progress;
    }

    /**
     * A separate class from ImageBean.ProgressBean even though it has the same simple name, so the
     * two cannot be swapped within a list.
     */
    public static class ProgressBean {

        /**
         * Bean introspection keeps a name unchanged when its first two letters are upper case, so
         * getDNJHTZ maps to the property DNJHTZ. The same holds for HBRQ, DYJHTZ, DNLJWCTZ and
         * LJTZ. Property names and field names therefore match here.
         */
        private String DNJHTZ;
        private String HBRQ;
        private String DYJHTZ;
        private String DNLJWCTZ;
        private String LJTZ;

        public String getDNJHTZ() {
            return DNJHTZ;
        }

        public void setDNJHTZ(String DNJHTZ) {
            this.DNJHTZ = DNJHTZ;
        }

        public String getHBRQ() {
            return HBRQ;
        }

        public void setHBRQ(String HBRQ) {
            this.HBRQ = HBRQ;
        }

        public String getDYJHTZ() {
            return DYJHTZ;
        }

        public void setDYJHTZ(String DYJHTZ) {
            this.DYJHTZ = DYJHTZ;
        }

        public String getDNLJWCTZ() {
            return DNLJWCTZ;
        }

        public void setDNLJWCTZ(String DNLJWCTZ) {
            this.DNLJWCTZ = DNLJWCTZ;
        }

        public String getLJTZ() {
            return LJTZ;
        }

        public void setLJTZ(String LJTZ) {
            this.LJTZ = LJTZ;
        }
    }
}
