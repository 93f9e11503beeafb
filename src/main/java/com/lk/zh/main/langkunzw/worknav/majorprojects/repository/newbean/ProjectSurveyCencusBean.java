/*
 * Carries one response whose DataBean payload holds nine summary values, every one of them a
 * String. The class only stores and returns them, and lays out code, data and msg the same way as
 * the other envelope classes.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

public class ProjectSurveyCencusBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested payload that can be created without the outer object; all nine fields start
     * null.
     */
    public static class DataBean {

        /**
         * Even the totals are text, so adding or comparing them needs something like
         * Integer.parseInt at the caller, which throws NumberFormatException on non-numeric text.
         */
        private String collectProjectTotal;
        private String handleOverdueTotal;
        /**
         * The rate is stored exactly as given; this class fixes no format for it and does not
         * check it against planInvestmentTotal.
         */
        private String investmentCompletedRate;
        private String noStartWorkTotal;
        private String planInvestmentTotal;
        private String projectBuildProblemTotal;
        /**
         * Nothing keeps projectTotal consistent with startWorkTotal, noStartWorkTotal and
         * stopWorkTotal; each is set on its own, so any check that they add up belongs to the
         * caller.
         */
        private String projectTotal;
        private String startWorkTotal;
        private String stopWorkTotal;

        public String getCollectProjectTotal() {
            return collectProjectTotal;
        }

        public void setCollectProjectTotal(String collectProjectTotal) {
            this.collectProjectTotal = collectProjectTotal;
        }

        public String getHandleOverdueTotal() {
            return handleOverdueTotal;
        }

        public void setHandleOverdueTotal(String handleOverdueTotal) {
            this.handleOverdueTotal = handleOverdueTotal;
        }

        public String getInvestmentCompletedRate() {
            return investmentCompletedRate;
        }

        public void setInvestmentCompletedRate(String investmentCompletedRate) {
            this.investmentCompletedRate = investmentCompletedRate;
        }

        public String getNoStartWorkTotal() {
            return noStartWorkTotal;
        }

        public void setNoStartWorkTotal(String noStartWorkTotal) {
            this.noStartWorkTotal = noStartWorkTotal;
        }

        public String getPlanInvestmentTotal() {
            return planInvestmentTotal;
        }

        public void setPlanInvestmentTotal(String planInvestmentTotal) {
            this.planInvestmentTotal = planInvestmentTotal;
        }

        public String getProjectBuildProblemTotal() {
            return projectBuildProblemTotal;
        }

        public void setProjectBuildProblemTotal(String projectBuildProblemTotal) {
            this.projectBuildProblemTotal = projectBuildProblemTotal;
        }

        public String getProjectTotal() {
            return projectTotal;
        }

        public void setProjectTotal(String projectTotal) {
            this.projectTotal = projectTotal;
        }

        public String getStartWorkTotal() {
            return startWorkTotal;
        }

        public void setStartWorkTotal(String startWorkTotal) {
            this.startWorkTotal = startWorkTotal;
        }

        public String getStopWorkTotal() {
            return stopWorkTotal;
        }

        public void setStopWorkTotal(String stopWorkTotal) {
            this.stopWorkTotal = stopWorkTotal;
        }
    }
}
