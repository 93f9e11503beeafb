/*
 * Shows a pager of full-size pictures with an "n/total" title. initData parses the JSON list from
 * the "picUrlList" extra, builds one BigPicFragment per file URL, and jumps to the "index" extra.
 * The page listener from initEvent keeps currentIndex and the title in step as the user swipes.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.adapter.MeetPagerAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.BigPicFragment;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.adapter.MyOnPageChangeListener;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TemporaryNewBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WgBigPictureActivity extends MeetBaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private MeetPagerAdapter pagerAdapter;
    private int currentIndex;
    private int total;  //总张数

    @Override
    protected int intiLayout() {
        return R.layout.task_big_pic_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        initEvent();
    }

    @Override
    protected void initData() {
        String photosStr = getIntent().getStringExtra("picUrlList");
        Gson gson = new Gson();
        // The anonymous subclass captures the generic list type, so Gson builds FileUrlsBean
        // elements rather than maps.
        TypeToken<List<TemporaryNewBean.DataBean.FileUrlsBean>> typeToken = new TypeToken<List<TemporaryNewBean.DataBean.FileUrlsBean>>() {};
        ArrayList<TemporaryNewBean.DataBean.FileUrlsBean> photos = gson.fromJson(photosStr, typeToken.getType());
        total = photos.size();
        // Set while currentIndex is still 0, so the title reads "1/total" at first. Opening index
        // 2 of 5 shows "3/5" only once onPageSelected runs for the jump.
        tv_toolbar_title.setText(String.format(Locale.CHINA, "%d/%d",currentIndex + 1, total));

        List<Fragment> fragments = new ArrayList<>();
        for (TemporaryNewBean.DataBean.FileUrlsBean photo : photos) {
            fragments.add(BigPicFragment.getInstance(photo.getFileUrl()));
        }
        pagerAdapter = new MeetPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Falls back to the first picture when no index is passed.
        currentIndex = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(currentIndex);
    }

    private void initEvent() {
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // position is zero-based, so the title adds 1. Page 0 of 4 shows "1/4".
                tv_toolbar_title.setText(String.format(Locale.CHINA, "%d/%d", currentIndex + 1, total));
            }
        });
        iv_back.setOnClickListener(view -> finish());
    }
}
