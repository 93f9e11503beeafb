/*
 * Hosts the state-assets sign screen: two tabs, each a GuoZiSendFragment created with "1" or "3",
 * plus a right-hand drawer for filtering by document type and by start and end date. Tab taps and
 * page swipes both keep selectPage equal to the visible tab's code. Confirming the drawer sends
 * the dates, selectPage and the type list to GuoZiSendScreenActivity and closes the drawer, while
 * reset clears selections and dates. Leaving through the back arrow or the back key reports
 * RESULT_OK to the caller.
 */
package com.lk.zh.main.langkunzw.worknav.guozisend;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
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

public class GuoZiSendActivity extends MeetBaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_drawer)
    RelativeLayout drawerContent;
    @BindView(R.id.rc_type)
    RecyclerView rc_type;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    /**
     * Replaced by a new picker on every date tap; only the latest one is kept.
     */
    private CustomDatePicker mDatePicker;

    /**
     * levelAdapter displays the four document types built in initDrawerAdapter. reset and
     * clickSure read levelList directly rather than going through the adapter.
     */
    DrawerAdapter levelAdapter;
    ArrayList<DrawerBean> levelList = new ArrayList<>();
    // 当前页签：1 待办事项，3 已办事项
    private int selectPage = 1;

    @Override
    protected int intiLayout() {
        return R.layout.activity_guozi_send;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDrawerLayoutWith();
        initDrawerAdapter();
        initEvent();
    }

    @Override
    protected void initView() {
        // Hands the Unbinder returned by ButterKnife to the base class.
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();//this 需要是activity fragment需要单独获取
        tv_toolbar_title.setText("国资签批");

        // Fragment order must match the tab titles below and the selectPage mapping: index 0 is
        // code "1" (待办事项), index 1 is code "3" (已办事项).
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(GuoZiSendFragment.getInstance("1"));
        fragments.add(GuoZiSendFragment.getInstance("3"));
        MeetPagerAdapter pagerAdapter = new MeetPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, new String[]{"待办事项", "已办事项"});
    }

    @Override
    protected void initData() {

    }

    // region 抽屉布局
    private void setDrawerLayoutWith() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // x and y are the screen size in pixels. The drawer is set to x / 4 * 3 wide, with the
        // integer division done first, so a 1082-pixel screen gives 270 * 3 = 810. Its height is
        // set to the full y.
        int x = point.x;
        int y = point.y;
        // drawerContent为DrawerLayout中要用来显示的转为的布局
        ViewGroup.LayoutParams para = drawerContent.getLayoutParams();
        // 设置宽为主页面的3/4
        para.width = x / 4 * 3;
        para.height = y;
        drawerContent.setLayoutParams(para);
    }

    private void initDrawerAdapter() {
        levelAdapter = new DrawerAdapter(new ArrayList<DrawerBean>());
        // Flexbox with wrapping lets the type chips flow along a row and continue on the next line
        // when they run out of width.
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        layoutManager1.setFlexWrap(FlexWrap.WRAP);//设置是否换行
        rc_type.setLayoutManager(layoutManager1);
        rc_type.setAdapter(levelAdapter);
        // The chips start with the same "0" value that reset writes back. changeState treats "1"
        // as chosen.
        levelList.add(new DrawerBean("发文", "0", "1"));
        levelList.add(new DrawerBean("公章使用签批单", "0", "2"));
        levelList.add(new DrawerBean("合同签批单", "0", "3"));
        levelList.add(new DrawerBean("文件签批流程单", "0", "4"));
        levelAdapter.setNewData(levelList);
    }

    /**
     * Added in initEvent and removed in onDestroy.
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {

        @Override
        public void onDrawerOpened(View drawerView) {
            drawerView.setClickable(true);// 点击抽屉，渐变层不会消失
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    private void initEvent() {
        drawerLayout.addDrawerListener(mSimpleDrawerListener);
        tv_sure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        tv_screen.setOnClickListener(this);
        iv_back.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        // Tab tap: position 0 maps to code 1, and any other position maps to 3, matching the
        // fragments built in initView.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    selectPage = 1;
                } else {
                    selectPage = 3;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swipes also change the page, so the same 0→1, else→3 mapping is repeated here to keep
        // selectPage in step.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    selectPage = 1;
                } else {
                    selectPage = 3;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // adapter.getData() is the list the adapter currently shows, and changeState edits it in
        // place.
        levelAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<DrawerBean> drawerBean = adapter.getData();
            changeState(drawerBean, position, adapter);
        });
    }

    // 改变选中状态
    private void changeState(List<DrawerBean> drawerBean, int position, BaseQuickAdapter adapter) {
        // 更新选择状态
        if ("1".equals(drawerBean.get(position).isSelect())) {
            // Any value other than "1", null included, becomes "1", so each tap toggles the chip.
            drawerBean.get(position).setSelect("0");
        } else {
            drawerBean.get(position).setSelect("1");
        }
        // Redraws only the tapped chip rather than the whole list.
        adapter.notifyItemChanged(position);
    }

    // 恢复为未选中状态
    private void reset() {
        for (DrawerBean bean : levelList) {
            bean.setSelect("0");
        }
        // The whole list is refreshed because every item may have changed.
        levelAdapter.notifyDataSetChanged();
        // These placeholders are four characters long, which clickSure relies on to tell an unset
        // date from a picked one.
        tv_start.setText("起点时间");
        tv_end.setText("终点时间");
    }

    // 日期选择
    private void startTimeSelect() {
        // Dates can be picked from the fixed earliest date up to the current moment. The picker
        // opens on the current time, and cancelling leaves the text unchanged.
        long startTime = DateFormatUtils.str2Long("2017-01-01", false);
        mDatePicker = new CustomDatePicker(this, timestamp -> {
            // Once a date is chosen the text turns #202020, marking it as set.
            tv_start.setText(DateFormatUtils.long2Str(timestamp, false));
            tv_start.setTextColor(Color.parseColor("#202020"));
        }, startTime, System.currentTimeMillis());
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    //日期选择
    private void endTimeSelect() {
        // Same limits and settings as startTimeSelect, but the result is written into tv_end.
        long startTime = DateFormatUtils.str2Long("2017-01-01", false);
        mDatePicker = new CustomDatePicker(this, timestamp -> {
            tv_end.setText(DateFormatUtils.long2Str(timestamp, false));
            tv_end.setTextColor(Color.parseColor("#202020"));
        }, startTime, System.currentTimeMillis());
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    // 将筛选条件传到筛选结果页
    private void clickSure() {
        Intent intent = new Intent(this, GuoZiSendScreenActivity.class);
        String startTime = "";
        // Only text longer than 4 characters counts as a date. The four-character placeholder
        // "起点时间" yields an empty startTime, while a picked date is sent as shown.
        if (tv_start.getText().length() > 4) {
            startTime = tv_start.getText().toString();
        }
        String endTime = "";
        if (tv_end.getText().length() > 4) {
            endTime = tv_end.getText().toString();
        }
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        // flag carries selectPage as text, "1" or "3".
        intent.putExtra("flag", selectPage + "");
        Bundle bundle = new Bundle();
        // putParcelableArrayList only compiles for Parcelable elements, so DrawerBean is
        // Parcelable. The whole list is sent, chosen and unchosen items alike, each with its
        // select value.
        bundle.putParcelableArrayList("levelList", levelList);
        intent.putExtras(bundle);
        startActivity(intent);
        //关闭侧滑菜单
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initEvent. The null check covers a destroy that happens
        // before binding has set drawerLayout.
        if (drawerLayout != null && mSimpleDrawerListener != null) {
            drawerLayout.removeDrawerListener(mSimpleDrawerListener);
        }
    }
    // endregion

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the toolbar arrow: it sets RESULT_OK and then finishes.
        // Returning false without calling super skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through and do nothing. iv_back has its own lambda listener in
        // initEvent.
        switch (v.getId()) {
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_start:
                startTimeSelect();
                break;
            case R.id.tv_end:
                endTimeSelect();
                break;
            case R.id.tv_sure:
                clickSure();
                break;
            case R.id.tv_screen:
                // Opens from END, the same side that clickSure closes.
                drawerLayout.openDrawer(GravityCompat.END);
                break;
        }
    }
}
