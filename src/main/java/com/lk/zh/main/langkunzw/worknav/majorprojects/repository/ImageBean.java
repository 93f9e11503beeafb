/*
 * Holds a string result plus a list of ProgressBean entries. Each entry has four strings and a
 * nested PicUrlBean with two more strings. Every member is a plain field with a getter and setter
 * and no logic, so values go in through setters and come out through getters unchanged: nothing is
 * checked, defaulted or copied.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class ImageBean extends Result {

    private String result;
    /**
     * The list passed to setProgress is stored and returned as is, so a change made through either
     * reference shows up in the other. It stays null until it is set.
     */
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
     * Because it is static, it can be created without an ImageBean. It is a different class from
     * ProgressPlanBean.ProgressBean despite sharing the simple name, so an import of one will not
     * accept instances of the other.
     */
    public static class ProgressBean {

        private String desc;
        /**
         * Null until setPicUrl is called, so reading getPicUrl().getSpurl() needs the entry to
         * have been filled first.
         */
        private PicUrlBean picUrl;
        private String subdate;
        private String subtel;
        private String subperson;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public PicUrlBean getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(PicUrlBean picUrl) {
            this.picUrl = picUrl;
        }

        public String getSubdate() {
            return subdate;
        }

        public void setSubdate(String subdate) {
            this.subdate = subdate;
        }

        public String getSubtel() {
            return subtel;
        }

        public void setSubtel(String subtel) {
            this.subtel = subtel;
        }

        public String getSubperson() {
            return subperson;
        }

        public void setSubperson(String subperson) {
            this.subperson = subperson;
        }

        public static class PicUrlBean {

            private String spurl;
            private String bpurl;

            public String getSpurl() {
                return spurl;
            }

            public void setSpurl(String spurl) {
                this.spurl = spurl;
            }

            public String getBpurl() {
                return bpurl;
            }

            public void setBpurl(String bpurl) {
                this.bpurl = bpurl;
            }
        }
    }
}
