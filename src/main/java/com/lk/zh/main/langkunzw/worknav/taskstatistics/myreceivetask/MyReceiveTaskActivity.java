/*
 * Screen for tasks the user has received, shown as two pages of MyReceiveTaskFragment in a
 * ViewPager. The pages are built with the arguments "0" and "1" and are joined to a sliding tab
 * bar. The back arrow returns RESULT_OK, but the hardware back key finishes without setting a
 * result.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class MyReceiveTaskActivity extends MeetBaseActivity {

    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because iniEvent uses iv_back, which must already be bound by
        // then.
        iniEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_superior_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true) // 使用该属性，必须指定状态栏颜色
                .statusBarColor(R.color.white) // 顶部背景颜色
                .statusBarDarkFont(true)
                .init();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment order must match the tab titles: "0" is the first tab and "1" the second.
        fragments.add(MyReceiveTaskFragment.getInstance("0"));
        fragments.add(MyReceiveTaskFragment.getInstance("1"));
        MeetPagerAdapter pagerAdapter = new MeetPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The title array has two entries, one for each of the two fragments in the pager.
        tabLayout.setViewPager(viewPager, new String[]{"未认领", "已认领"});
        tv_toolbar_title.setText("我收到的任务");
    }

    @Override
    protected void initData() {

    }

    private void iniEvent(){
        iv_back.setOnClickListener(v -> {
            // Tells the caller RESULT_OK, for example so it can refresh.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the back arrow this sets no result, so the caller gets RESULT_CANCELED; returning
        // false stops the event from reaching the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
