/*
 * Holds one response as plain data: an int status code, a message string and a single DataBean
 * payload, which carries many text fields and a list of attached file entries. Nothing here
 * validates, parses or converts values. Each method only reads or writes one field, so any meaning
 * of the values lives in the code that fills and reads these objects. No constructor is declared,
 * so a new instance has code at 0 and every reference null until the setters run.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.util.List;

/**
 * Outer envelope whose payload sits in data and is not tied to code or msg, so a caller has to
 * check each of them separately.
 */
public class ProgressDetailBean {

    /**
     * As a primitive int, code reads 0 when it was never set, so an unset code cannot be told
     * apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called; getData then returns null, so callers that chain into
     * DataBean getters must check it first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be built and filled without any ProgressDetailBean
     * instance; it holds the detail fields as Strings plus the file list.
     */
    public static class DataBean {

        /**
         * Every field from here down to planProcessBuildId is a String that stays null when not
         * set; no getter trims it, supplies a default or checks its format.
         */
        private String gcjd;
        private String sfdkxm;
        private String xmdm;
        private String ssdq;
        private String fzks;
        private String xmtjfzrdh;
        private String zxyzcsx;
        private String czwt;
        private String xybjh;
        private String workBuildId;
        private String descrip;
        private String projectProcess;
        private String workBuildInfoId;
        private String workconditionId;
        /**
         * reportTime, reportDate and startOrStopWorkDate are kept as raw text, so any date parsing
         * or comparison happens at the caller, which must cope with a malformed or null value
         * there.
         */
        private String reportTime;
        /**
         * processStatus is a free String rather than an enum, so any set of allowed values is
         * enforced only by the code that compares it.
         */
        private String processStatus;
        private String startOrStopWorkDate;
        private String solveProblem;
        private String workconditionInfoId;
        private String buildId;
        private String planProcessId;
        private String reportDate;
        /**
         * The four investment fields are text, not numbers; summing or comparing them needs
         * parsing first, and a null or non-numeric value has to be handled at that point.
         */
        private String planInvestment;
        private String completedInvestment;
        private String cumulativeInvestment;
        private String accumulatedInvestment;
        private String planProcessInfoId;
        private String planProcessBuildId;
        /**
         * Null unless set, and it can also be set to an empty list, so code that loops over it
         * should guard both cases.
         */
        private List<MajorProjectFileListBean> majorProjectFileList;

        public String getGcjd() {
            return gcjd;
        }

        public void setGcjd(String gcjd) {
            this.gcjd = gcjd;
        }

        public String getSfdkxm() {
            return sfdkxm;
        }

        public void setSfdkxm(String sfdkxm) {
            this.sfdkxm = sfdkxm;
        }

        public String getXmdm() {
            return xmdm;
        }

        public void setXmdm(String xmdm) {
            this.xmdm = xmdm;
        }

        public String getSsdq() {
            return ssdq;
        }

        public void setSsdq(String ssdq) {
            this.ssdq = ssdq;
        }

        public String getFzks() {
            return fzks;
        }

        public void setFzks(String fzks) {
            this.fzks = fzks;
        }

        public String getXmtjfzrdh() {
            return xmtjfzrdh;
        }

        public void setXmtjfzrdh(String xmtjfzrdh) {
            this.xmtjfzrdh = xmtjfzrdh;
        }

        public String getZxyzcsx() {
            return zxyzcsx;
        }

        public void setZxyzcsx(String zxyzcsx) {
            this.zxyzcsx = zxyzcsx;
        }

        public String getCzwt() {
            return czwt;
        }

        public void setCzwt(String czwt) {
            this.czwt = czwt;
        }

        public String getXybjh() {
            return xybjh;
        }

        public void setXybjh(String xybjh) {
            this.xybjh = xybjh;
        }

        public String getWorkBuildId() {
            return workBuildId;
        }

        public void setWorkBuildId(String workBuildId) {
            this.workBuildId = workBuildId;
        }

        public String getDescrip() {
            return descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
        }

        public String getProjectProcess() {
            return projectProcess;
        }

        public void setProjectProcess(String projectProcess) {
            this.projectProcess = projectProcess;
        }

        public String getWorkBuildInfoId() {
            return workBuildInfoId;
        }

        public void setWorkBuildInfoId(String workBuildInfoId) {
            this.workBuildInfoId = workBuildInfoId;
        }

        public String getWorkconditionId() {
            return workconditionId;
        }

        public void setWorkconditionId(String workconditionId) {
            this.workconditionId = workconditionId;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        public String getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
        }

        public String getStartOrStopWorkDate() {
            return startOrStopWorkDate;
        }

        public void setStartOrStopWorkDate(String startOrStopWorkDate) {
            this.startOrStopWorkDate = startOrStopWorkDate;
        }

        public String getSolveProblem() {
            return solveProblem;
        }

        public void setSolveProblem(String solveProblem) {
            this.solveProblem = solveProblem;
        }

        public String getWorkconditionInfoId() {
            return workconditionInfoId;
        }

        public void setWorkconditionInfoId(String workconditionInfoId) {
            this.workconditionInfoId = workconditionInfoId;
        }

        public String getBuildId() {
            return buildId;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public String getPlanProcessId() {
            return planProcessId;
        }

        public void setPlanProcessId(String planProcessId) {
            this.planProcessId = planProcessId;
        }

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public String getPlanInvestment() {
            return planInvestment;
        }

        public void setPlanInvestment(String planInvestment) {
            this.planInvestment = planInvestment;
        }

        public String getCompletedInvestment() {
            return completedInvestment;
        }

        public void setCompletedInvestment(String completedInvestment) {
            this.completedInvestment = completedInvestment;
        }

        public String getCumulativeInvestment() {
            return cumulativeInvestment;
        }

        public void setCumulativeInvestment(String cumulativeInvestment) {
            this.cumulativeInvestment = cumulativeInvestment;
        }

        public String getAccumulatedInvestment() {
            return accumulatedInvestment;
        }

        public void setAccumulatedInvestment(String accumulatedInvestment) {
            this.accumulatedInvestment = accumulatedInvestment;
        }

        public String getPlanProcessInfoId() {
            return planProcessInfoId;
        }

        public void setPlanProcessInfoId(String planProcessInfoId) {
            this.planProcessInfoId = planProcessInfoId;
        }

        public String getPlanProcessBuildId() {
            return planProcessBuildId;
        }

        public void setPlanProcessBuildId(String planProcessBuildId) {
            this.planProcessBuildId = planProcessBuildId;
        }

        /**
         * Returns the stored list itself, not a copy, so any change a caller makes to it is seen
         * by every later reader of this DataBean.
         */
        public List<MajorProjectFileListBean> getMajorProjectFileList() {
            return majorProjectFileList;
        }

        /**
         * Stores the given reference unchanged; later changes to the caller's list show up here
         * too, and passing null removes the attachments.
         */
        public void setMajorProjectFileList(List<MajorProjectFileListBean> majorProjectFileList) {
            this.majorProjectFileList = majorProjectFileList;
        }

        /**
         * Static nested entry for one attached file, pairing fileurl with filename; the two fields
         * are independent and nothing checks that both are set.
         */
        public static class MajorProjectFileListBean {

            /**
             * Kept as plain text; no URL parsing or encoding is done here.
             */
            private String fileurl;
            private String filename;

            public String getFileurl() {
                return fileurl;
            }

            public void setFileurl(String fileurl) {
                this.fileurl = fileurl;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }
        }
    }
}
