/*
 * Hosts the meeting list as two swipeable tabs, backed by OrdinaryToAttendFragment and
 * OrdinaryHasAttendFragment in that order. Intent extras adjust the screen: "hint" hides the
 * header image, title and slogan, and "flag" picks the starting tab. Both the back icon and the
 * hardware back key finish with RESULT_OK, so leaving either way reports OK to the caller.
 */
package com.lk.zh.main.langkunzw.meeting.ordinary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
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
 * 普通会议首页
 */
public class OrdinaryMainActivity extends MeetBaseActivity {



    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_slogan)
    TextView tv_slogan;
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_ordinary_main;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(OrdinaryToAttendFragment.getInstance());
        fragments.add(OrdinaryHasAttendFragment.getInstance());
        // The adapter takes the fragments in list order, so index 0 pairs with the first tab title
        // and index 1 with the second. Reordering one list means reordering the other.
        MeetPagerAdapter pagerAdapter = new MeetPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, new String[]{"待参加", "已结束"});
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Only the presence of "hint" matters; its value is never read.
        if(intent.hasExtra("hint")){
            img_head.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            tv_slogan.setVisibility(View.GONE);
        }
        if(intent.hasExtra("flag")){
            // "0" opens tab 0. Any other value, including the null that getStringExtra returns
            // when the extra is not a String, opens tab 1. With no "flag" extra, tab 0 is used.
            if("0".equals(intent.getStringExtra("flag"))){
                tabLayout.setCurrentTab(0);
            }else {
                tabLayout.setCurrentTab(1);
            }

        }else {
            tabLayout.setCurrentTab(0);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with RESULT_OK like the back icon, and returns false instead of
        // passing the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
