package com.lk.zh.main.langkunzw.worknav.dispatchsign.repository;

import java.util.List;

/**
 * A sign-off step of an outgoing document: its title, its code (e.g. "PSHJ_QF"), the RYLX number
 * sent with new signers, whether it is picked and whether it may be removed, and its signers.
 */
public class DraftDesc {

    private final String title;
    private final String flagStr;
    private boolean select;
    private boolean enbleDel;
    private final String rylx;
    private List<MySendDetailBean.DataBean.QpDataBean> qpList;

    public DraftDesc(String title, String flagStr, boolean select, boolean enbleDel, String rylx) {
        this.title = title;
        this.flagStr = flagStr;
        this.select = select;
        this.enbleDel = enbleDel;
        this.rylx = rylx;
    }

    public String getTitle() {
        return title;
    }

    public String getFlagStr() {
        return flagStr;
    }

    public String getRylx() {
        return rylx;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEnbleDel() {
        return enbleDel;
    }

    public void setEnbleDel(boolean enbleDel) {
        this.enbleDel = enbleDel;
    }

    public List<MySendDetailBean.DataBean.QpDataBean> getQpList() {
        return qpList;
    }

    public void setQpList(List<MySendDetailBean.DataBean.QpDataBean> qpList) {
        this.qpList = qpList;
    }
}
