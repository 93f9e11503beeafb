/*
 * Reads a JSON list of attachments from the intent, makes one BigPicFragment per file URL and
 * pages through them in a ViewPager, with the toolbar title as a position/total counter. initData
 * fills the pager and the count. The page listener set in initView keeps the title current on each
 * swipe. Both paths read `total`, which initData sets before the adapter is attached.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.adapter.MeetPagerAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.adapter.MyOnPageChangeListener;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Swipeable viewer of a task's or report's attachments. Extra "picUrlList" is the JSON list of the
 * files (each with fileUrl), "index" the one to open; the title reads "current/total".
 */
public class TaskBigPictureActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Number of parsed files, set once in initData; showTitle divides nothing but prints it, and
     * uses 0 to mean there is nothing to show.
     */
    private int total;

    @Override
    protected int intiLayout() {
        return R.layout.task_big_pic_activity;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because the lines below attach listeners to the bound views.
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        iv_back.setOnClickListener(view -> finish());
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    @Override
    protected void initData() {
        List<TaskReportDetListBean.FileListBean> files = new Gson().fromJson(getIntent().getStringExtra("picUrlList"),
                new TypeToken<List<TaskReportDetListBean.FileListBean>>() {
                }.getType());
        // Gson returns null when the extra is missing, so an empty list stands in and the screen
        // still opens with "0/0".
        if (files == null) {
            files = new ArrayList<>();
        }
        total = files.size();
        List<Fragment> fragments = new ArrayList<>();
        for (TaskReportDetListBean.FileListBean file : files) {
            // Pages follow list order, so page i shows the i-th file.
            fragments.add(BigPicFragment.getInstance(file.getFileUrl()));
        }
        viewPager.setAdapter(new MeetPagerAdapter(getSupportFragmentManager(), fragments));
        int index = getIntent().getIntExtra("index", 0);
        // ViewPager clamps an index outside the pages to the nearest valid page. Selecting the
        // page it is already on fires no onPageSelected, so the title is set by hand below.
        viewPager.setCurrentItem(index);
        // Clamps the index the same way the pager does. With 3 files and index 5, min(5, 2) = 2
        // gives "3/3". With no files, max(-1, 0) = 0 gives position 0.
        showTitle(Math.min(index, Math.max(total - 1, 0)));
    }

    private void showTitle(int position) {
        // Empty lists print "0/0" instead of "1/0". Locale.CHINA fixes how the digits are
        // formatted whatever the device locale is.
        tv_toolbar_title.setText(String.format(Locale.CHINA, "%d/%d", total == 0 ? 0 : position + 1, total));
    }
}
