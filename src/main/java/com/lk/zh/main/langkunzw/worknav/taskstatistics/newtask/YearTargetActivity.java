/*
 * Shows two TaskMainFragment pages in a tabbed pager under a fixed toolbar title, and the back
 * arrow closes the screen. The pages are created with the arguments "0" and "1". The tab layout
 * takes the pager together with a titles array. initData is empty, so all setup happens in
 * initView.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.adapter.MeetPagerAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;

public class YearTargetActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;

    TaskViewModel viewModel;

    @Override
    protected int intiLayout() {
        return R.layout.activity_year_target;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        //沉浸式状态栏
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();

        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        iv_back.setOnClickListener(view -> finish());

        tv_toolbar_title.setText("专项工作目标");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order of this list must match fragmentTitle, because setViewPager labels the pages
        // by index: the "0" page gets the first title and the "1" page the second.
        fragments.add(TaskMainFragment.getInstance("0"));
        fragments.add(TaskMainFragment.getInstance("1"));
        MeetPagerAdapter pagerAdapter = new MeetPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        String[] fragmentTitle = new String[]{"专项工作执行情况一览", "干部履职情况一览"};
        tabLayout.setViewPager(viewPager, fragmentTitle);

    }

    @Override
    protected void initData() {

    }

}
