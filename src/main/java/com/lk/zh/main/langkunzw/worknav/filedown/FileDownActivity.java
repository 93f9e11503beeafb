package com.lk.zh.main.langkunzw.worknav.filedown;

import android.support.v4.app.Fragment;

import com.lk.zh.main.langkunzw.worknav.TabHostActivity;

import java.util.ArrayList;

/**
 * Work-tab entry #WJXF#: circulated files, mine ("0", with the actions of the detail screen) and
 * all of them ("1", read-only).
 */
public class FileDownActivity extends TabHostActivity {

    @Override
    protected String title() {
        return "文件下发";
    }

    @Override
    protected String[] tabTitles() {
        return new String[]{"我的下发", "全部下发"};
    }

    @Override
    protected ArrayList<Fragment> fragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(FileDownListFragment.getInstance("0"));
        fragments.add(FileDownListFragment.getInstance("1"));
        return fragments;
    }
}
