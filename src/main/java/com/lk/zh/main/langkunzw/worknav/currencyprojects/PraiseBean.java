/*
 * Response model for the praise request that CurrencyResitory.getPraise delivers. It extends
 * Result with an errorType, a wildcard listData and a nested DataBean. DataBean carries the isFbr
 * flag and doPraiseList, and each entry of that list holds ORG_NAME, CONTACTS_ID and NAME strings.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class PraiseBean extends Result {
    private String errorType;
    private DataBean data;
    /**
     * A wildcard list, so callers can read its elements only as Object.
     */
    private List<?> listData;

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<?> getListData() {
        return listData;
    }

    public void setListData(List<?> listData) {
        this.listData = listData;
    }

    public static class DataBean {
        /**
         * Defaults to false when setIsFbr is never called.
         */
        private boolean isFbr=false;

        public boolean isIsFbr() {
            return isFbr;
        }

        public void setIsFbr(boolean isFbr) {
            this.isFbr = isFbr;
        }

        public List<DoPraiseListBean> getDoPraiseList() {
            return doPraiseList;
        }

        public void setDoPraiseList(List<DoPraiseListBean> doPraiseList) {
            this.doPraiseList = doPraiseList;
        }

        /**
         * Stays null until setDoPraiseList is called; nothing here creates an empty list.
         */
        private List<DoPraiseListBean> doPraiseList;

        public static class DoPraiseListBean {
            private String ORG_NAME;

            public String getORG_NAME() {
                return ORG_NAME;
            }

            public void setORG_NAME(String ORG_NAME) {
                this.ORG_NAME = ORG_NAME;
            }

            public String getCONTACTS_ID() {
                return CONTACTS_ID;
            }

            public void setCONTACTS_ID(String CONTACTS_ID) {
                this.CONTACTS_ID = CONTACTS_ID;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            private String CONTACTS_ID;
            private String NAME;
        }
    }
}
