/*
 * Maps the procedures reply onto DataBean rows, one per procedure. Each row holds the procedure's
 * name, problem text, completion data, dates, state colour and photo location, all as strings.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.util.List;

/**
 * Reply of GET api/majorProject/getMajorProjectHandleByMajorInfoId/{id}: the procedures of a
 * project. zt is the state colour "1".."4" ("4" = overdue); fileUrl + fileName locate the photo
 * under upload/.
 */
public class ProceduresBean {

    /**
     * Left null when the reply lacks the data key, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String procedureName;
        private String coordinateProblem;
        /**
         * completed and both dates are kept as raw text; nothing here compares or parses them.
         */
        private String completed;
        private String expectCompletedDate;
        private String extensionCompletedDate;
        private String projectHandle;
        private String diccode;
        private String projectId;
        /**
         * Held as a string, so a caller testing for overdue must compare against the text "4", not
         * against a number.
         */
        private String zt;
        /**
         * Each part may be null when the reply omits it, and a usable photo location needs both.
         */
        private String fileUrl;
        private String fileName;

        public String getProcedureName() {
            return procedureName;
        }

        public String getCoordinateProblem() {
            return coordinateProblem;
        }

        public String getCompleted() {
            return completed;
        }

        public String getExpectCompletedDate() {
            return expectCompletedDate;
        }

        public String getExtensionCompletedDate() {
            return extensionCompletedDate;
        }

        public String getProjectHandle() {
            return projectHandle;
        }

        public String getDiccode() {
            return diccode;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getZt() {
            return zt;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
