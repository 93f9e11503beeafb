package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

/**
 * One filter option: key is the label shown, value the code sent to the server.
 */
public class SelectBean {

    private String key;
    private String value;
    private boolean click;

    public SelectBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isClick() {
        return click;
    }
}
