package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

/**
 * One row of a project's info list: index 1 shows title and value side by side, 2 stacked.
 */
public class MessageGridBean {

    private String title;
    private String mValue;
    private int index;

    public MessageGridBean(String title, String value, int index) {
        this.title = title;
        this.mValue = value;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public String getmValue() {
        return mValue;
    }

    public int getIndex() {
        return index;
    }
}
