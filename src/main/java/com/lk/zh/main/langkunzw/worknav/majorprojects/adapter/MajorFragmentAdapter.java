/*
 * Feeds a pager from a caller-supplied fragment list: position n shows element n, and the page
 * count is the list size.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the major-project overview, one fragment per page in list order.
 */
public class MajorFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public MajorFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The list is kept by reference rather than copied, so later changes the caller makes to
        // it change what getItem and getCount return.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
