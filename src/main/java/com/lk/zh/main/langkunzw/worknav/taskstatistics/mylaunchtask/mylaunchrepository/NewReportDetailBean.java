/*
 * Response envelope whose data is a single saved report: progress, content, a coordination
 * problem, the owning department and the attached files. Gson fills every field, and the getters
 * only read them.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/** The office report saved for a task, to prefill the one-click report (api/task/operate/reportDetail/{taskPlanId}). */
public class NewReportDetailBean extends Result {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so a missing progress reads as 0.
         */
        private int progress;
        private String content;
        private String coordinateProblem;
        /**
         * Also an int, so an absent value reads as 0.
         */
        private int delflag;
        private String deptId;
        private String name;
        private String taskPlanId;
        private String type;
        /**
         * Null when the JSON has no fileList.
         */
        private List<FileListBean> fileList;

        public int getProgress() {
            return progress;
        }

        public String getContent() {
            return content;
        }

        public String getCoordinateProblem() {
            return coordinateProblem;
        }

        public int getDelflag() {
            return delflag;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getName() {
            return name;
        }

        public String getTaskPlanId() {
            return taskPlanId;
        }

        public String getType() {
            return type;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        /** An attachment, stored on the server at upload/{fileUrl}{fileName}. */
        public static class FileListBean {
            private String fileUrl;
            private String fileName;

            public String getFileUrl() {
                return fileUrl;
            }

            public String getFileName() {
                return fileName;
            }
        }
    }
}
