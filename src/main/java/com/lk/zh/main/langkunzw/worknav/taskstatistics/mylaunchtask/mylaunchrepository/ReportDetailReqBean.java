/*
 * Response envelope for a task's requirement sheet. data groups four things: the task's own fields
 * (name, parent, leaders, requirement, standard, report types, due time and reminders), a block of
 * wg-prefixed fields, the attached files, and the major projects the task is tied to. Every value
 * is kept as the string received, including names and dates, so nothing is parsed or converted
 * here. Each getter returns its field unchanged.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/** A task's requirement as handed down (api/task/operate/myTaskDetailRequirement/{planId}). */
public class ReportDetailReqBean extends Result {

    /**
     * Null if the response carries no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Only the parent's name is carried, not its id.
         */
        private String parentTaskName;
        private String inchargeOfLeadershipName;
        private String respDept;
        private String respLeadershipName;
        private String requirement;
        private String standard;
        private String otherRequirement;
        /**
         * Already-joined display text, one string for all report types; the same holds for
         * circleReportTypeNames.
         */
        private String reportTypeNames;
        private String circleReportTypeNames;
        /**
         * Kept as text; no date parsing happens in this class.
         */
        private String doneTime;
        /**
         * A single string rather than a list of reminders.
         */
        private String shortMessageReminders;
        private String qtDept;
        private String followContent;
        /** "1" if the task came from a grid worker. */
        private String isFromWg;
        /**
         * The wg-prefixed fields describe the grid case and arrive alongside isFromWg; they may be
         * null for other tasks.
         */
        private String wgTypecn;
        private String wgDesc;
        private String wgLocation;
        private String wgMatterGradecn;
        private String wgUrgentlevelcn;
        private String wgyName;
        /**
         * Like doneTime, kept as the string sent.
         */
        private String wgCasesDate;
        private String wgyMobile;
        /**
         * Null when the JSON has no fileUrls.
         */
        private List<FileUrlsBean> fileUrls;
        /**
         * Null or empty when the task is tied to no major project.
         */
        private List<MajorProjectInfoDOListBean> majorProjectInfoDOList;

        public String getName() {
            return name;
        }

        public String getParentTaskName() {
            return parentTaskName;
        }

        public String getInchargeOfLeadershipName() {
            return inchargeOfLeadershipName;
        }

        public String getRespDept() {
            return respDept;
        }

        public String getRespLeadershipName() {
            return respLeadershipName;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getStandard() {
            return standard;
        }

        public String getOtherRequirement() {
            return otherRequirement;
        }

        public String getReportTypeNames() {
            return reportTypeNames;
        }

        public String getCircleReportTypeNames() {
            return circleReportTypeNames;
        }

        public String getDoneTime() {
            return doneTime;
        }

        public String getShortMessageReminders() {
            return shortMessageReminders;
        }

        public String getQtDept() {
            return qtDept;
        }

        public String getFollowContent() {
            return followContent;
        }

        public String getIsFromWg() {
            return isFromWg;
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

        public List<MajorProjectInfoDOListBean> getMajorProjectInfoDOList() {
            return majorProjectInfoDOList;
        }

        /** An attachment at upload/{fileUrl}{fileName}; pictures also have a thumbnail. */
        public static class FileUrlsBean {
            private String fileName;
            private String fileUrl;
            private String thumbnailUrl;

            public String getFileName() {
                return fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }
        }

        /** A major project the task belongs to. */
        public static class MajorProjectInfoDOListBean {
            /**
             * id identifies the project; the other field is carried as received.
             */
            private String id;
            private String xmmc;

            public String getId() {
                return id;
            }

            public String getXmmc() {
                return xmmc;
            }
        }
    }
}
