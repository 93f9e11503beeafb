package com.lk.zh.main.langkunzw.httputils.result;

import java.util.ArrayList;
import java.util.List;

/** A page of a list: the rows, whether another page follows, and an object of the row type (data). */
public class PageResult<T> extends Result<T> {

    private T data;
    private List<T> listData = new ArrayList<>();
    private boolean hasNext;

    public T getData() {
        return data;
    }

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
