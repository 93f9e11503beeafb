package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.util.List;

/**
 * Reply of POST api/majorProject/getDictionaryList: every dictionary entry. PARENTID names the
 * dictionary (nd = years, sshy, jsxz, tzlb, ztz = filters), NAME is the label, CODE the value.
 */
public class SelectInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String PARENTID;
        private String NAME;
        private String CODE;

        public String getPARENTID() {
            return PARENTID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getCODE() {
            return CODE;
        }
    }
}
