package com.lk.zh.main.langkunzw.worknav.selectperson;

import com.lk.zh.main.langkunzw.look_file.ListDataBean;

import java.util.List;

/** The cached address book (hsTongXunLun.txt) as fastjson reads it: the tree of departments and people. */
public class TongXunLunBean {

    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }
}
