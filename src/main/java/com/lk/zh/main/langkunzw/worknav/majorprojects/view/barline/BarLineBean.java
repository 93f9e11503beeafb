package com.lk.zh.main.langkunzw.worknav.majorprojects.view.barline;

/**
 * Element type of the bar/line series list MajorCakeFragment keeps; no code fills or reads that
 * list, so the type carries no fields.
 */
public class BarLineBean {
}
