/*
 * Holds an int code, a string msg and one DataBean of counters: eleven int totals and two double
 * rates. Unlike the other beans in this package it does not extend Result, and it declares its own
 * code and msg instead. No method computes anything. Each rate is stored as given, never derived
 * from the totals, so a rate and the totals it seems related to can disagree if they are set that
 * way.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

public class ProjectSurveyCencusBean {

    /**
     * A primitive int, so it reads 0 when never set, and an unset code cannot be told apart from
     * one that was set to 0.
     */
    private int code;
    /**
     * Null until setData is called, so reading any counter through getData() needs the bean to
     * have been filled first.
     */
    private DataBean data;
    /**
     * Null until set. Nothing here links it to the value of code.
     */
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
     * Static, so it can be created without an outer instance. Its getters are listed in a
     * different order from its fields, which does not affect anything.
     */
    public static class DataBean {

        /**
         * All int counters default to 0 and are limited to the int range of about 2.1 billion. A
         * larger value would need a wider type.
         */
        private int cumulativeTotal;
        private int completedYearTotal;
        private int projectTotal;
        private int handleOverdueTotal;
        private int stopWorkTotal;
        private int projectProgressCount;
        private int sendProjectTotal;
        /**
         * A double, so it keeps fractions such as 0.375 that an int would lose. It defaults to
         * 0.0. Nothing in this class limits it to any range.
         */
        private double investmentCompletedRate;
        private int planInvestmentYearTotal;
        private int planInvestmentTotal;
        private int projectBuildProblemTotal;
        private int startWorkTotal;
        /**
         * Set independently of startWorkTotal and stopWorkTotal. This class never calculates it
         * from them.
         */
        private double reStartWorkRate;

        public int getProjectProgressCount() {
            return projectProgressCount;
        }

        public void setProjectProgressCount(int projectProgressCount) {
            this.projectProgressCount = projectProgressCount;
        }

        public int getSendProjectTotal() {
            return sendProjectTotal;
        }

        public void setSendProjectTotal(int sendProjectTotal) {
            this.sendProjectTotal = sendProjectTotal;
        }

        public int getCompletedYearTotal() {
            return completedYearTotal;
        }

        public void setCompletedYearTotal(int completedYearTotal) {
            this.completedYearTotal = completedYearTotal;
        }

        public int getCumulativeTotal() {
            return cumulativeTotal;
        }

        public void setCumulativeTotal(int cumulativeTotal) {
            this.cumulativeTotal = cumulativeTotal;
        }

        public int getHandleOverdueTotal() {
            return handleOverdueTotal;
        }

        public void setHandleOverdueTotal(int handleOverdueTotal) {
            this.handleOverdueTotal = handleOverdueTotal;
        }

        public double getInvestmentCompletedRate() {
            return investmentCompletedRate;
        }

        public void setInvestmentCompletedRate(double investmentCompletedRate) {
            this.investmentCompletedRate = investmentCompletedRate;
        }

        public int getPlanInvestmentTotal() {
            return planInvestmentTotal;
        }

        public void setPlanInvestmentTotal(int planInvestmentTotal) {
            this.planInvestmentTotal = planInvestmentTotal;
        }

        public int getPlanInvestmentYearTotal() {
            return planInvestmentYearTotal;
        }

        public void setPlanInvestmentYearTotal(int planInvestmentYearTotal) {
            this.planInvestmentYearTotal = planInvestmentYearTotal;
        }

        public int getProjectBuildProblemTotal() {
            return projectBuildProblemTotal;
        }

        public void setProjectBuildProblemTotal(int projectBuildProblemTotal) {
            this.projectBuildProblemTotal = projectBuildProblemTotal;
        }

        public int getProjectTotal() {
            return projectTotal;
        }

        public void setProjectTotal(int projectTotal) {
            this.projectTotal = projectTotal;
        }

        public double getReStartWorkRate() {
            return reStartWorkRate;
        }

        public void setReStartWorkRate(double reStartWorkRate) {
            this.reStartWorkRate = reStartWorkRate;
        }

        public int getStartWorkTotal() {
            return startWorkTotal;
        }

        public void setStartWorkTotal(int startWorkTotal) {
            this.startWorkTotal = startWorkTotal;
        }

        public int getStopWorkTotal() {
            return stopWorkTotal;
        }

        public void setStopWorkTotal(int stopWorkTotal) {
            this.stopWorkTotal = stopWorkTotal;
        }
    }
}
