package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.util.List;

/**
 * One page of a project list (GET api/majorProject/getOverdueMajorProject).
 * Keys are the server's upper-case column names; ZT is the colour code "1".."4" and
 * SFSC "1" means followed.
 */
public class OverDueProjectBean {

    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {

        private String ID;
        private String XMMC;
        private String SXMC;
        private String SXS;
        private String SFSC;

        public String getID() {
            return ID;
        }

        public String getXMMC() {
            return XMMC;
        }

        public String getSXMC() {
            return SXMC;
        }

        public String getSXS() {
            return SXS;
        }

        public String getSFSC() {
            return SFSC;
        }
    }
}
