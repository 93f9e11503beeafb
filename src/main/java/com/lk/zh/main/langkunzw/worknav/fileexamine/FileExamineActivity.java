package com.lk.zh.main.langkunzw.worknav.fileexamine;

import android.support.v4.app.Fragment;

import com.lk.zh.main.langkunzw.worknav.TabHostActivity;

import java.util.ArrayList;

/** Work-tab entry #WJSH#: documents waiting for my review and those I reviewed, in two tabs. */
public class FileExamineActivity extends TabHostActivity {

    @Override
    protected String title() {
        return "文件审核";
    }

    @Override
    protected String[] tabTitles() {
        return new String[]{"待审核", "已审核"};
    }

    @Override
    protected ArrayList<Fragment> fragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(FileExamineFragment.getInstance("0"));
        fragments.add(FileExamineFragment.getInstance("1"));
        return fragments;
    }
}
