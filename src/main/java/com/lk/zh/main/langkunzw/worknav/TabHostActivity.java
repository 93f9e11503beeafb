/*
 * Hosts a toolbar title, a sliding tab strip and a ViewPager whose pages are the fragments a
 * subclass supplies. A subclass gives title(), tabTitles() and fragments(). initView binds the
 * views, fills the pager and then attaches the strip, which pairs titles with pages by index. The
 * toolbar back arrow and the hardware back key both set RESULT_OK before finishing, so leaving by
 * either path reports the same result.
 */
package com.lk.zh.main.langkunzw.worknav;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.adapter.MeetPagerAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;

import java.util.ArrayList;

/**
 * A work-tab entry that shows its lists in tabs. Leaving returns RESULT_OK, so the work tab reloads
 * its menu and badges.
 */
public abstract class TabHostActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    protected abstract String title();

    /**
     * Paired with fragments() by index, so this needs one title per fragment and in the same
     * order.
     */
    protected abstract String[] tabTitles();

    /**
     * Called once, in initView, and the pager adapter keeps the returned list as its pages.
     */
    protected abstract ArrayList<Fragment> fragments();

    @Override
    protected int intiLayout() {
        return R.layout.file_tab_host_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        tv_toolbar_title.setText(title());
        viewPager.setAdapter(new MeetPagerAdapter(getSupportFragmentManager(), fragments()));
        // Must follow setAdapter, because the strip builds its tabs from the pager's pages.
        tabLayout.setViewPager(viewPager, tabTitles());
        iv_back.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Left empty because each tab's fragment loads its own list.
     */
    @Override
    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here instead of by super: the screen finishes with RESULT_OK,
        // the same as the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
