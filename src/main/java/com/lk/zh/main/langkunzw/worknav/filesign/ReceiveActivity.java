/*
 * Hosts two tabs of ReceiveSignListFragment plus an end-side filter drawer, and launches
 * ReceiveSignScreenActivity with the chosen filters. onCreate sizes the drawer, fills its two
 * flexbox chip lists, levelList and depList, and then registers listeners. That order matters
 * because the listeners attach to the adapters just created. Chip taps toggle a bean's select
 * flag, the two date labels are set through CustomDatePicker, and the visible tab is tracked in
 * selectPage; confirming sends all of these in one Intent.
 */
package com.lk.zh.main.langkunzw.worknav.filesign;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.adapter.MeetPagerAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.CustomDatePicker;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.DateFormatUtils;
import com.lk.zh.main.langkunzw.worknav.receivegrant.adapter.DrawerAdapter;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DrawerBean;

import java.util.ArrayList;
import java.util.List;

public class ReceiveActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    /**
     * Drawer panel whose width setDrawerLayoutWith fixes at three quarters of the screen.
     */
    @BindView(R.id.ll_drawer)
    RelativeLayout cl;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.rc_level)
    RecyclerView rc_level;
    @BindView(R.id.rc_dep)
    RecyclerView rc_dep;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    DrawerAdapter levelAdapter;
    DrawerAdapter depAdapter;

    private CustomDatePicker mDatePicker;

    /**
     * Backing lists for the two chip groups; they go to the adapters and are later sent whole,
     * select values included, with the filter Intent.
     */
    ArrayList<DrawerBean> levelList = new ArrayList<DrawerBean>();
    ArrayList<DrawerBean> depList = new ArrayList<DrawerBean>();

    /**
     * Index of the visible tab, 0 or 1, sent as the flag extra.
     */
    private int selectPage = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate; cl must already be bound by then, or getLayoutParams throws a
        // NullPointerException.
        setDrawerLayoutWith();
        initDrawerAdapter();
        // Must follow initDrawerAdapter because it attaches click listeners to levelAdapter and
        // depAdapter.
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_sign_receive_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        tv_toolbar_title.setText("收文签批");

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment order must match the title array below: position 0 gets the first title and
        // position 1 the second, and selectPage uses these same positions.
        fragments.add(ReceiveSignListFragment.getInstance("0","1"));
        fragments.add(ReceiveSignListFragment.getInstance("1","1"));

        MeetPagerAdapter pagerAdapter = new MeetPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setViewPager(viewPager, new String[]{"待办事项", "已办事项"});

    }

    @Override
    protected void initData() {

    }

    private void setDrawerLayoutWith() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int x = point.x;
        int y = point.y;
        ViewGroup.LayoutParams para = cl.getLayoutParams();
        // Integer division truncates before multiplying: a 1080-pixel-wide screen gives 270 * 3 =
        // 810, and a 1081-pixel screen also gives 810.
        para.width = x / 4 * 3;
        para.height = y;
        cl.setLayoutParams(para);
    }

    private void initDrawerAdapter() {

        levelAdapter = new DrawerAdapter(new ArrayList<>());
        depAdapter = new DrawerAdapter(new ArrayList<>());

        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        // Wrapping lets the chips flow onto new lines instead of being forced into a single row.
        layoutManager1.setFlexWrap(FlexWrap.WRAP);

        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager();
        layoutManager2.setFlexWrap(FlexWrap.WRAP);

        rc_level.setLayoutManager(layoutManager1);
        rc_level.setAdapter(levelAdapter);

        rc_dep.setLayoutManager(layoutManager2);
        rc_dep.setAdapter(depAdapter);

        levelList.add(new DrawerBean("国家级", "0", "1"));
        levelList.add(new DrawerBean("自治区级", "0", "2"));
        levelList.add(new DrawerBean("市级", "0", "3"));
        levelList.add(new DrawerBean("区部级", "0", "4"));

        // levelList itself is passed to setNewData; reset and clickSure also read and write
        // levelList directly.
        levelAdapter.setNewData(levelList);

        depList.add(new DrawerBean("特提", "0", "1"));
        depList.add(new DrawerBean("特急", "0", "2"));
        depList.add(new DrawerBean("急件", "0", "3"));
        depList.add(new DrawerBean("普通", "0", "4"));

        depAdapter.setNewData(depList);
    }


    private void initEvent() {
        // mSimpleDrawerListener is set by a field initialiser, so it already exists when it is
        // added here; onDestroy removes it.
        drawerLayout.addDrawerListener(mSimpleDrawerListener);
        tv_sure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        tv_screen.setOnClickListener(this);
        iv_back.setOnClickListener(view -> {
            ReceiveActivity.this.setResult(RESULT_OK);
            finish();
        });

        // Both this listener and the page listener below write selectPage, so it follows the
        // visible page whether the user taps a tab or swipes.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectPage = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A chip tap toggles the tapped bean in the adapter's own data list.
        levelAdapter.setOnItemClickListener(((adapter, view, position) -> {
            List<DrawerBean> drawerBean = adapter.getData();
            changeState(drawerBean, position,adapter);
        }));

        depAdapter.setOnItemClickListener((adapter,view,position) -> {
            List<DrawerBean> drawerBean = adapter.getData();
            changeState(drawerBean, position,adapter);
        });

    }

    private void changeState(List<DrawerBean> drawerBean, int position,BaseQuickAdapter adapter) {
        // Only "1" counts as selected; any other value, including "0" or null, is changed to "1".
        if ("1".equals(drawerBean.get(position).isSelect())) {
            drawerBean.get(position).setSelect("0");
        } else {
            drawerBean.get(position).setSelect("1");
        }
        // Redraws only the tapped row rather than the whole list.
        adapter.notifyItemChanged(position);
    }

    private void reset() {
        for (DrawerBean bean : levelList) {
            bean.setSelect("0");
        }

        for (DrawerBean bean : depList){
            bean.setSelect("0");
        }

        // Full redraw, because every bean may have changed.
        levelAdapter.notifyDataSetChanged();
        depAdapter.notifyDataSetChanged();
        // These placeholders are 4 characters long, which the length check in clickSure treats as
        // no date.
        tv_start.setText("起点时间");
        tv_end.setText("终点时间");
    }

    private void startTimeSelect() {
        // The earliest selectable day is the fixed startTime parsed here and the latest is now;
        // the picker opens on the current time.
        long startTime = DateFormatUtils.str2Long("2017-01-01", false);
        // Every tap creates a new picker that replaces mDatePicker; its callback writes only
        // tv_start.
        mDatePicker = new CustomDatePicker(ReceiveActivity.this, timestamp -> {
            tv_start.setText(DateFormatUtils.long2Str(timestamp, false));
            //设置已经选择的时间颜色为深灰色
            tv_start.setTextColor(Color.parseColor("#202020"));
        }, startTime, System.currentTimeMillis());

        mDatePicker.setCancelable(true);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 允许滚动动画
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    private void endTimeSelect() {
        long startTime = DateFormatUtils.str2Long("2017-01-01", false);
        // Same setup as startTimeSelect, except that the callback writes tv_end.
        mDatePicker = new CustomDatePicker(ReceiveActivity.this, timestamp -> {
            tv_end.setText(DateFormatUtils.long2Str(timestamp, false));
            tv_end.setTextColor(Color.parseColor("#202020"));
        }, startTime, System.currentTimeMillis());

        mDatePicker.setCancelable(true);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 允许滚动动画
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    private void clickSure() {
        Intent intent = new Intent(this, ReceiveSignScreenActivity.class);
        String startTime = "";
        // A label longer than 4 characters holds a picked date and is sent as it is; the
        // 4-character placeholder from reset produces an empty extra.
        if (tv_start.getText().length() > 4) {
            startTime = tv_start.getText().toString();
        }
        String endTime = "";
        if (tv_end.getText().length() > 4) {
            endTime = tv_end.getText().toString();
        }
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);

        // Sent as a string, so the second tab gives "1", which matches the first argument its
        // fragment was created with.
        intent.putExtra("flag", String.valueOf(selectPage));

        intent.putExtra("type", "1");

        Bundle bundle = new Bundle();
        // putParcelableArrayList requires DrawerBean to be Parcelable; the whole lists are sent,
        // so the receiver sees every bean's select value.
        bundle.putParcelableArrayList("levelList", levelList);
        bundle.putParcelableArrayList("depList", depList);
        intent.putExtras(bundle);
        startActivity(intent);

        // Closes the drawer as the next screen opens, so it is shut when the user comes back.
        drawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both checks guard against destroy running before the views and listener exist.
        if (drawerLayout != null && mSimpleDrawerListener != null) {
            drawerLayout.removeDrawerListener(mSimpleDrawerListener);
        }

    }

    /**
     * DrawerLayout开关监听
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            drawerView.setClickable(true);//屏蔽下层页面点击事件
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same as iv_back: reports RESULT_OK, finishes, and returns false instead of the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReceiveActivity.this.setResult(RESULT_OK);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onClick(View view) {
        // One handler serves all five labels registered in initEvent, dispatched by view id.
        switch (view.getId()) {
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_sure:
                clickSure();
                break;
            case R.id.tv_start:
                startTimeSelect();
                break;
            case R.id.tv_end:
                endTimeSelect();
                break;
            case R.id.tv_screen:
                // Gravity.END matches the side that clickSure closes.
                drawerLayout.openDrawer(Gravity.END);
                break;
            default:break;
        }
    }
}
