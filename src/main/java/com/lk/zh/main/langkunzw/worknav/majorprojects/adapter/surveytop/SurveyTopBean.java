/*
 * Holds one key/value pair fixed at construction; with no setters, a row cannot change after it is
 * built.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.surveytop;

/**
 * One label/value row of the project overview.
 */
public class SurveyTopBean {

    private String key;
    private String value;

    public SurveyTopBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
