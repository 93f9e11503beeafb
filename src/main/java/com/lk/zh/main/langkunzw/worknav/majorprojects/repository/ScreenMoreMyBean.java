/*
 * Holds four lists, est, deal, proj and org, each of its own nested type. All four types carry the
 * same fields: a string content, a string flagNum and a boolean isSelect flag. The flag is not
 * kept in step across lists or entries, so setting it on one item changes nothing else. Each list
 * is stored and returned by reference.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class ScreenMoreMyBean extends Result {

    /**
     * Each list is typed to its own nested class, so an OrgBean cannot go into est even though the
     * two classes have identical fields. Moving items between lists means copying the values into
     * a new object.
     */
    private List<EstBean> est;
    private List<DealBean> deal;
    private List<ProjBean> proj;
    private List<OrgBean> org;

    public List<EstBean> getEst() {
        return est;
    }

    public void setEst(List<EstBean> est) {
        this.est = est;
    }

    public List<DealBean> getDeal() {
        return deal;
    }

    public void setDeal(List<DealBean> deal) {
        this.deal = deal;
    }

    public List<ProjBean> getProj() {
        return proj;
    }

    public void setProj(List<ProjBean> proj) {
        this.proj = proj;
    }

    public List<OrgBean> getOrg() {
        return org;
    }

    public void setOrg(List<OrgBean> org) {
        this.org = org;
    }

    /**
     * One of four look-alike classes. A change to its fields does not carry over to ProjBean,
     * DealBean or EstBean.
     */
    public static class OrgBean {
        private String content;
        private String flagNum;
        /**
         * Starts false, the same as the Java default. Only setIsSelect changes it, so a freshly
         * built item is always unselected.
         */
        private boolean isSelect = false;

        public String getFlagNum() {
            return flagNum;
        }

        public void setFlagNum(String flagNum) {
            this.flagNum = flagNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * This getter is named getIsSelect rather than isSelect, so bean introspection derives the
         * property name isSelect. A tool that expects the is-prefix form for booleans would see a
         * different name.
         */
        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

    public static class ProjBean {
        private String content;
        private String flagNum;
        private boolean isSelect = false;

        public String getFlagNum() {
            return flagNum;
        }

        public void setFlagNum(String flagNum) {
            this.flagNum = flagNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

    public static class DealBean {
        private String content;
        private String flagNum;
        private boolean isSelect = false;

        public String getFlagNum() {
            return flagNum;
        }

        public void setFlagNum(String flagNum) {
            this.flagNum = flagNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

    public static class EstBean {
        private String content;
        private String flagNum;
        private boolean isSelect = false;

        public String getFlagNum() {
            return flagNum;
        }

        public void setFlagNum(String flagNum) {
            this.flagNum = flagNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
