/*
 * Maps the progress-report reply onto a list of DataBean rows, one per report, each made of string
 * fields read through getters.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.util.List;

/**
 * Reply of GET api/majorProject/getWorkConditionListByMajorInfoId/{id}: the progress reports of
 * a project.
 */
public class ImageProgressBean {

    /**
     * Left null when the reply has no data key and empty when the server sends an empty array, so
     * callers must handle both cases.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every field is text: dates and investment amounts are not parsed here, so callers must
         * format or convert them.
         */
        private String importantProjectName;
        private String workconditionId;
        private String importantProjectId;
        private String projectProcess;
        private String reportDate;
        private String cumulativeInvestment;

        public String getImportantProjectName() {
            return importantProjectName;
        }

        public String getWorkconditionId() {
            return workconditionId;
        }

        public String getImportantProjectId() {
            return importantProjectId;
        }

        public String getProjectProcess() {
            return projectProcess;
        }

        public String getReportDate() {
            return reportDate;
        }

        public String getCumulativeInvestment() {
            return cumulativeInvestment;
        }
    }
}
