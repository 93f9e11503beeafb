package com.lk.zh.main.langkunzw.worknav.receivegrant.bean;

/** Maps a work-tab menu code (e.g. "#SWGL#") to the screen it opens and its icon. */
public class WorkClassBean {

    private final Class<?> aClass;
    private final String flag;
    private final int drawable;

    public WorkClassBean(Class<?> aClass, String flag, int drawable) {
        this.aClass = aClass;
        this.flag = flag;
        this.drawable = drawable;
    }

    public Class<?> getaClass() {
        return aClass;
    }

    public String getFlag() {
        return flag;
    }

    public int getDrawable() {
        return drawable;
    }
}
