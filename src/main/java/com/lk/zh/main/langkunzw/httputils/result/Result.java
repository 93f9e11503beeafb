package com.lk.zh.main.langkunzw.httputils.result;

/**
 * The envelope every server reply carries (T: what the reply is about). Subclasses add data or
 * listData themselves, so this class declares neither (Gson refuses a field name twice in one
 * hierarchy).
 */
public class Result<T> {

    private boolean success;
    private String message;
    private int code;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
