package com.lk.zh.main.langkunzw.httputils.result;

import java.util.ArrayList;
import java.util.List;

/** A page of a list: the rows and whether another page follows. */
public class PageResult<T> extends Result {

    private List<T> listData = new ArrayList<>();
    private boolean hasNext;

    public List<T> getListData() {
        return listData == null ? new ArrayList<>() : listData;
    }

    public void setListData(List<T> listData) {
        this.listData = listData;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
