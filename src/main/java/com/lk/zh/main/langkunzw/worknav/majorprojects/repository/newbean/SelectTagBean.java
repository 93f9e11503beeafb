package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

/**
 * One tag of the active-filter row: key is the filter's request key, tagName the text shown.
 * clear marks the trailing reset tag.
 */
public class SelectTagBean {

    private String key;
    private String tagName;
    private boolean clear;

    public SelectTagBean(String key, String tagName, boolean clear) {
        this.key = key;
        this.tagName = tagName;
        this.clear = clear;
    }

    public String getKey() {
        return key;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isClear() {
        return clear;
    }
}
