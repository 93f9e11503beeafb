package com.lk.zh.main.langkunzw.httputils.result;

/** A reply with one object (data). */
public class MapResult<T> extends Result<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
