package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.adapter;

import android.support.v4.view.ViewPager;

/**
 * Page listener that ignores scrolling and state changes, so a screen overrides only
 * onPageSelected.
 */
public class MyOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
