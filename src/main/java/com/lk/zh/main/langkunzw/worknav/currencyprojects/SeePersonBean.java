/*
 * Gson model of the read-receipt list: a Result with one name and organisation per reader.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

/** Reply of readList.do: who has read an entry. */
public class SeePersonBean extends Result {

    /**
     * Returned as parsed, so it is null when the reply has no listData.
     */
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String NAME;
        private String ORG_NAME;

        public String getNAME() {
            return NAME;
        }

        public String getORG_NAME() {
            return ORG_NAME;
        }
    }
}
