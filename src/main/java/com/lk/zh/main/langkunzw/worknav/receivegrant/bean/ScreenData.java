package com.lk.zh.main.langkunzw.worknav.receivegrant.bean;

/** A picked filter chip: its label and the code that replaces it in the request. */
public class ScreenData {

    private final String name;
    private final String replaceNum;

    public ScreenData(String name, String replaceNum) {
        this.name = name;
        this.replaceNum = replaceNum;
    }

    public String getName() {
        return name;
    }

    public String getReplaceNum() {
        return replaceNum;
    }
}
