package com.lk.zh.main.langkunzw.look_file;

import java.util.List;

/**
 * The cached address book file ({listData:[...]}) read with fastjson: the organisation tree.
 */
public class Test {

    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }
}
