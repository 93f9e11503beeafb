/*
 * Shows two ReceiveListFragment tabs, created with "1" and "0", in a ViewPager, plus a right-side
 * filter drawer. The drawer holds three chip lists and a start date and end date. Filter choices
 * live as "1"/"0" select flags on the DrawerBean objects in three lists, which the adapters
 * display. Tapping a chip toggles its flag, reset clears the flags and dates, and confirming sends
 * the lists and dates to ScreenResultActivity. setDrawerLayoutWith and iniEvent run after
 * super.onCreate and use views and adapters from initView, so initView must have run by then. The
 * back arrow and the back key both finish with RESULT_OK.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant;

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

public class ReceiveGrantActivity extends MeetBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    //////////////////////////////侧拉
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_drawer)
    RelativeLayout drawerPanel;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.rc_level)
    RecyclerView rc_level;
    @BindView(R.id.rc_dep)
    RecyclerView rc_dep;
    @BindView(R.id.rc_state)
    RecyclerView rc_state;

    /**
     * BaseQuickAdapter.setNewData keeps the list it is given, so once initData runs, each adapter
     * shows the same DrawerBean objects that clicksure sends.
     */
    DrawerAdapter levelAdapter;
    DrawerAdapter depAdapter;
    DrawerAdapter stateAdapter;
    /**
     * changeState compares each bean's select flag with "1", and reset sets it to "0".
     */
    ArrayList<DrawerBean> levelList=new ArrayList<>();
    ArrayList<DrawerBean> depList=new ArrayList<>();
    ArrayList<DrawerBean> stateList=new ArrayList<>();

    /**
     * Holds the most recently built picker. Each date tap replaces it with a new one.
     */
    private CustomDatePicker mDatePicker;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDrawerLayoutWith();
        iniEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_receive_activity;
    }

    @Override
    protected void initView() {
        // Binding must come first, because every @BindView field is null until this returns.
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragments follow the tab titles in order: the "1" fragment sits under the first title
        // and the "0" fragment under the second.
        fragments.add(ReceiveListFragment.getInstance("1"));
        fragments.add(ReceiveListFragment.getInstance("0"));
        MeetPagerAdapter pagerAdapter = new MeetPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager,new String[]{"我的收文","全部收文"});
        // The adapters start empty and are filled in initData. They must exist before iniEvent
        // attaches their click listeners.
        levelAdapter = new DrawerAdapter(new ArrayList<DrawerBean>());
        depAdapter = new DrawerAdapter(new ArrayList<DrawerBean>());
        stateAdapter = new DrawerAdapter(new ArrayList<DrawerBean>());

        // Each RecyclerView needs its own layout manager instance. WRAP lets the chips flow onto
        // new lines.
        FlexboxLayoutManager manager1 = new FlexboxLayoutManager();
        manager1.setFlexWrap(FlexWrap.WRAP);

        FlexboxLayoutManager manager2 = new FlexboxLayoutManager();
        manager2.setFlexWrap(FlexWrap.WRAP);

        FlexboxLayoutManager manager3 = new FlexboxLayoutManager();
        manager3.setFlexWrap(FlexWrap.WRAP);
        rc_level.setLayoutManager(manager1);
        rc_level.setAdapter(levelAdapter);
        rc_dep.setLayoutManager(manager2);
        rc_dep.setAdapter(depAdapter);
        rc_state.setLayoutManager(manager3);
        rc_state.setAdapter(stateAdapter);

    }

    @Override
    protected void initData() {
        // Every option starts unselected with "0". In stateList the third arguments run 1, 3, 2,
        // so they do not follow display order.
        levelList.add(new DrawerBean("国家级","0","1"));
        levelList.add(new DrawerBean("自治区级","0","2"));
        levelList.add(new DrawerBean("市级","0","3"));
        levelList.add(new DrawerBean("区部级","0","4"));
        levelAdapter.setNewData(levelList);
        depList.add(new DrawerBean("特提","0","1"));
        depList.add(new DrawerBean("特急","0","2"));
        depList.add(new DrawerBean("急件","0","3"));
        depList.add(new DrawerBean("普通","0","4"));
        depAdapter.setNewData(depList);
        stateList.add(new DrawerBean("审核中","0","1"));
        stateList.add(new DrawerBean("批示流转中","0","3"));
        stateList.add(new DrawerBean("已完成","0","2"));
        stateAdapter.setNewData(stateList);


    }

    /**
     * Sizes the drawer to three quarters of the screen width and the full height. Division happens
     * before multiplying: 1080 and 1081 both give 270 × 3 = 810.
     */
    private void setDrawerLayoutWith() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int width = outSize.x;
        int height = outSize.y;
        ViewGroup.LayoutParams para = drawerPanel.getLayoutParams();
        para.width = width / 4 * 3;
        para.height = height;
        drawerPanel.setLayoutParams(para);
    }


    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {

        @Override
        public void onDrawerOpened(View drawerView) {
            // Making the open drawer clickable makes it consume touches on its empty areas, so
            // they do not reach the content behind it.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    @Override
    public void onClick(View v) {
        // Only the four drawer views registered in iniEvent route here.
        switch (v.getId()){
            case R.id.tv_end:
                endTimeSelect();
                break;

            case R.id.tv_start:
                startTimeSelect();
                break;
            case R.id.tv_sure:
                clicksure();
                break;
            case R.id.tv_reset:
                reset();
                break;
        }
    }

    /**
     * A date is sent only if its label is longer than 4 characters. The placeholders set in reset
     * are exactly 4 characters, so an unpicked label sends "".
     */
    private void clicksure() {
        Intent intent = new Intent(this, ScreenResultActivity.class);
        String str = "";
        if (tv_start.getText().length() > 4) {
            str = tv_start.getText().toString();
        }
        String end = "";
        if (tv_end.getText().length() > 4) {
            end = tv_end.getText().toString();
        }
        intent.putExtra("startTime",str);
        intent.putExtra("endTime",end);

        // All three lists go in full with their flags, so the receiver has to pick out the
        // selected beans itself. putParcelableArrayList requires DrawerBean to be Parcelable.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("levelList", levelList);
        bundle.putParcelableArrayList("depList",depList);
        bundle.putParcelableArrayList("stateList",stateList);
        intent.putExtras(bundle);
        startActivity(intent);
        // The drawer closes after the result screen is started, so it is shut when the user
        // returns.
        drawerLayout.closeDrawer(Gravity.END);

    }

    private void iniEvent() {
        drawerLayout.addDrawerListener(mSimpleDrawerListener);
        // The drawer opens from the END side, matching the side closeDrawer uses in clicksure.
        tv_screen.setOnClickListener((v) -> {
            drawerLayout.openDrawer(Gravity.END);
        });
        // The back arrow matches the back key: RESULT_OK, then finish.
        iv_back.setOnClickListener((v)->{
            setResult(RESULT_OK);
            finish();
        });
        tv_sure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        // All three lists share changeState. Passing the adapter lets only the tapped row redraw.
        levelAdapter.setOnItemClickListener(((adapter, view, position) -> {
            List<DrawerBean> data1 = adapter.getData();
            changeState(data1, position,adapter);
        }));
        depAdapter.setOnItemClickListener(((adapter, view, position) -> {
            List<DrawerBean> data1 = adapter.getData();
            changeState(data1, position,adapter);
        }));
        stateAdapter.setOnItemClickListener(((adapter, view, position) -> {
            List<DrawerBean> data1 = adapter.getData();
            changeState(data1, position,adapter);
        }));


    }

    /**
     * Toggles the flag. "1" becomes "0", and any other value, including null, becomes "1", because
     * "1".equals handles null.
     */
    private void changeState(List<DrawerBean> data1, int position, BaseQuickAdapter adapter) {
        if ("1".equals(data1.get(position).isSelect())) {
            data1.get(position).setSelect("0");
        } else {
            data1.get(position).setSelect("1");
        }
        adapter.notifyItemChanged(position);

    }

    /**
     * Clears every flag, redraws all three lists, and restores the placeholder labels, which
     * clicksure then reads as no date.
     */
    private void reset() {
        for (DrawerBean b :
                levelList) {
            b.setSelect("0");
        }
        for (DrawerBean b :
                depList) {
            b.setSelect("0");
        }
        for (DrawerBean b :
                stateList) {
            b.setSelect("0");
        }
        levelAdapter.notifyDataSetChanged();
        depAdapter.notifyDataSetChanged();
        stateAdapter.notifyDataSetChanged();
        tv_start.setText("起点时间");
        tv_end.setText("终点时间");
    }

    /**
     * Builds a fresh picker over the range from 2017-01-01 to the current moment, opened at the
     * current time. The chosen value is written into tv_start in a darker color.
     */
    private void startTimeSelect() {
        long beginTimestamp = DateFormatUtils.str2Long("2017-01-01", false);

        // The start and end pickers share a range but not each other's value, so either date can
        // be picked first.
        mDatePicker = new CustomDatePicker(this, ( timestamp) -> {
            tv_start.setText(DateFormatUtils.long2Str(timestamp, false));
            tv_start.setTextColor(Color.parseColor("#202020"));
        }, beginTimestamp, System.currentTimeMillis());
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    /**
     * Same as startTimeSelect, except the chosen value goes to tv_end.
     */
    private void endTimeSelect() {
        long beginTimestamp = DateFormatUtils.str2Long("2017-01-01", false);

        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_end.setText(DateFormatUtils.long2Str(timestamp, false));
                tv_end.setTextColor(Color.parseColor("#202020"));
            }
        }, beginTimestamp, System.currentTimeMillis());
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back like the back arrow and returns false without calling super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that iniEvent added, guarded against either reference being null.
        if (drawerLayout != null && mSimpleDrawerListener != null)
            drawerLayout.removeDrawerListener(mSimpleDrawerListener);
    }
}
