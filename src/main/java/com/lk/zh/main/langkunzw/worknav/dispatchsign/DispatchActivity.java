/*
 * Supplies the title, the two tab names and one DispatchListFragment per tab to TabHostActivity.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign;

import android.support.v4.app.Fragment;

import com.lk.zh.main.langkunzw.worknav.TabHostActivity;

import java.util.ArrayList;

/** Work-tab entry #FWGL#: my outgoing documents ("1") and all of them ("0", read-only), in two tabs. */
public class DispatchActivity extends TabHostActivity {

    @Override
    protected String title() {
        return "发文管理";
    }

    @Override
    protected String[] tabTitles() {
        return new String[]{"我的发文", "全部发文"};
    }

    @Override
    protected ArrayList<Fragment> fragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order must match tabTitles(): "1" fills 我的发文 and "0" fills 全部发文.
        fragments.add(DispatchListFragment.getInstance("1"));
        fragments.add(DispatchListFragment.getInstance("0"));
        return fragments;
    }
}
