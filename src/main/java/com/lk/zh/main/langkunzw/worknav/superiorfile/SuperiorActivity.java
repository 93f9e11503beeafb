/*
 * Supplies the title, the two tab labels and the two list pages that TabHostActivity hosts for
 * documents from the superior level.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile;

import android.support.v4.app.Fragment;

import com.lk.zh.main.langkunzw.worknav.TabHostActivity;

import java.util.ArrayList;

/** Work-tab entry #SJLW#: documents from the superior level still to sign ("0") and signed ("1"). */
public class SuperiorActivity extends TabHostActivity {

    @Override
    protected String title() {
        return "上级来文";
    }

    @Override
    protected String[] tabTitles() {
        return new String[]{"待签批", "已签批"};
    }

    @Override
    protected ArrayList<Fragment> fragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Kept in the same order as tabTitles(): "0" fills the 待签批 tab and "1" fills the 已签批 tab.
        fragments.add(SuperiorListFragment.getInstance("0"));
        fragments.add(SuperiorListFragment.getInstance("1"));
        return fragments;
    }
}
