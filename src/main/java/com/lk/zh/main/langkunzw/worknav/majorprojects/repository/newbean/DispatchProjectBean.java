package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.util.List;

/**
 * One page of a project list (GET api/majorProject/getDispatchMajorProject).
 * Keys are the server's upper-case column names; ZT is the colour code "1".."4" and
 * SFSC "1" means followed.
 */
public class DispatchProjectBean {

    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {

        private String ID;
        private String XMMC;
        private String CS;
        private String CREATETIME;
        private String ZT;
        private String SFSC;

        public String getID() {
            return ID;
        }

        public String getXMMC() {
            return XMMC;
        }

        public String getCS() {
            return CS;
        }

        public String getCREATETIME() {
            return CREATETIME;
        }

        public String getZT() {
            return ZT;
        }

        public String getSFSC() {
            return SFSC;
        }
    }
}
