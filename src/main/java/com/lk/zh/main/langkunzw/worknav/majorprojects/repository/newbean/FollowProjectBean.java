package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.util.List;

/**
 * One page of a project list (GET api/majorProject/getCollectMajorProject).
 * Keys are the server's upper-case column names; ZT is the colour code "1".."4" and
 * SFSC "1" means followed.
 */
public class FollowProjectBean {

    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {

        private String ID;
        private String XMMC;
        private String JSXZ;
        private String ZTZ;
        private String ZT;
        private String SFSC;

        public String getID() {
            return ID;
        }

        public String getXMMC() {
            return XMMC;
        }

        public String getJSXZ() {
            return JSXZ;
        }

        public String getZTZ() {
            return ZTZ;
        }

        public String getZT() {
            return ZT;
        }

        public String getSFSC() {
            return SFSC;
        }
    }
}
