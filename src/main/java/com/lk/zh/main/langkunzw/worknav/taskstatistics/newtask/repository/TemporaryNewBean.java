/*
 * Server reply carrying one DataBean. It holds a task's parent id and name, the unit and leader in
 * charge, and for a grid case its type, description, location, grade, urgency, reporter, date,
 * phone and pictures. Each FileUrlsBean pairs a full picture address with a thumbnail address.
 * Every getter returns the raw field, so any field the reply lacks, the picture list included,
 * comes back null.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/**
 * A temporary task's defaults (api/temporary/task/operate/tempTask) or a grid task to pass on
 * (api/temporary/task/operate/wgTask), with the grid case's description and photos.
 */
public class TemporaryNewBean extends Result {

    /**
     * Null when the reply has no data object, so a caller must check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String parentId;
        private String name;
        private String inchargeDept;
        private String inchargeOfLeadership;
        private String inchargeOfLeadershipName;
        private String wgTypecn;
        private String wgDesc;
        private String wgLocation;
        private String wgMatterGradecn;
        private String wgUrgentlevelcn;
        private String wgyName;
        private String wgCasesDate;
        private String wgyMobile;
        /**
         * Null, not empty, when the case has no pictures, because the getter adds no default.
         */
        private List<FileUrlsBean> fileUrls;

        public String getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public String getInchargeDept() {
            return inchargeDept;
        }

        public String getInchargeOfLeadership() {
            return inchargeOfLeadership;
        }

        public String getInchargeOfLeadershipName() {
            return inchargeOfLeadershipName;
        }

        public String getWgTypecn() {
            return wgTypecn;
        }

        public String getWgDesc() {
            return wgDesc;
        }

        public String getWgLocation() {
            return wgLocation;
        }

        public String getWgMatterGradecn() {
            return wgMatterGradecn;
        }

        public String getWgUrgentlevelcn() {
            return wgUrgentlevelcn;
        }

        public String getWgyName() {
            return wgyName;
        }

        public String getWgCasesDate() {
            return wgCasesDate;
        }

        public String getWgyMobile() {
            return wgyMobile;
        }

        public List<FileUrlsBean> getFileUrls() {
            return fileUrls;
        }

        /**
         * One picture of the grid case, as two address strings read straight from the reply.
         */
        public static class FileUrlsBean {
            private String fileUrl;
            private String thumbnailUrl;

            public String getFileUrl() {
                return fileUrl;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }
        }
    }
}
