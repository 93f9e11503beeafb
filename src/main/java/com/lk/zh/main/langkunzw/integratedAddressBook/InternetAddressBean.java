package com.lk.zh.main.langkunzw.integratedAddressBook;

import java.util.List;

/**
 * The cached address book file ({listData:[...]}) read with fastjson for the integrated platform picker.
 */
public class InternetAddressBean {

    private List<IntegratedAddressBean> listData;

    public List<IntegratedAddressBean> getListData() {
        return listData;
    }

    public void setListData(List<IntegratedAddressBean> listData) {
        this.listData = listData;
    }
}
