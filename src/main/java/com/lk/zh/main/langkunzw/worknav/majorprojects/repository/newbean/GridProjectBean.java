/*
 * Bundles everything one tile needs into an object that the constructor sets in full and that
 * getters read, with no setters to change it later.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import android.support.annotation.DrawableRes;

import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.MessageClickHelper;

/**
 * One overview tile: value colour, title, value, unit, background and the list it opens.
 */
public class GridProjectBean {

    private int color;
    private String title;
    private String value;
    private String unit;
    private int background;
    /**
     * Taken from the caller and returned unchanged; this class never calls it.
     */
    private MessageClickHelper messageClickHelper;

    public GridProjectBean(int color, String title, String value, String unit, @DrawableRes int background,
                           MessageClickHelper messageClickHelper) {
        this.color = color;
        this.title = title;
        this.value = value;
        this.unit = unit;
        this.background = background;
        this.messageClickHelper = messageClickHelper;
    }

    public int getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    @DrawableRes
    public int getBackground() {
        return background;
    }

    public MessageClickHelper getMessageClickHelper() {
        return messageClickHelper;
    }
}
