/*
 * Shows the sent-document sign-off list as two ReceiveSignListFragment pages ("待办事项" and "已办事项"),
 * plus a right-hand filter drawer. The drawer holds a disclosure-attribute chip list, an urgency
 * chip list and start/end date pickers. The tab and page listeners keep selectPage equal to the
 * visible page. Tapping 确定 passes the chosen dates, selectPage as "flag", type "2" and both chip
 * lists to ReceiveSignScreenActivity. The back arrow and the hardware back key both set RESULT_OK
 * and finish.
 */
package com.lk.zh.main.langkunzw.worknav.filesign;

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

public class SendActivity extends MeetBaseActivity implements View.OnClickListener{


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;



    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_drawer)
    RelativeLayout drawerContent;//抽屉内容
    @BindView(R.id.tv_sure)
    TextView tv_sure;//确定
    @BindView(R.id.tv_reset)
    TextView tv_reset;//重置

    @BindView(R.id.tv_start)
    TextView tv_start;

    @BindView(R.id.tv_end)
    TextView tv_end;




    @BindView(R.id.tv_level_title)
    TextView tv_level_title;
    @BindView(R.id.rc_level)
    RecyclerView rc_level;
    DrawerAdapter levelAdapter;
    ArrayList<DrawerBean> levelList=new ArrayList<>();

    @BindView(R.id.rc_dep)
    RecyclerView rc_dep;
    DrawerAdapter depAdapter;
    ArrayList<DrawerBean> depList=new ArrayList<>();


    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * 0 is the first tab and 1 the second; clickSure sends it as the "flag" extra.
     */
    private int selectPage=0;//记录选中的页面

    private CustomDatePicker mDatePicker;//时间选择

    @BindView(R.id.tv_screen)
    TextView tv_screen;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initEvent must come after initDrawerAdapter, because it attaches click listeners to
        // levelAdapter and depAdapter, which are still null until that call.
        setDrawerLayoutWith();
        initDrawerAdapter();


        initEvent();

    }

    @Override
    protected int intiLayout() {
        return R.layout.file_sign_receive_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        tv_toolbar_title.setText("发文签批");
        tv_level_title.setText("公开属性");



        //切换fragment
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first argument matches the page index that clickSure later sends as "flag", and the
        // second matches the "type" value "2" it sends.
        fragments.add(ReceiveSignListFragment.getInstance("0","2"));
        fragments.add(ReceiveSignListFragment.getInstance("1","2"));

        MeetPagerAdapter pagerAdapter = new MeetPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        //将TabLayout与ViewPager绑定在一起
        tabLayout.setViewPager(viewPager, new String[]{"待办事项", "已办事项"});


    }

    @Override
    protected void initData() {

    }


    private void initEvent() {

        drawerLayout.addDrawerListener(mSimpleDrawerListener);
        tv_sure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        tv_screen.setOnClickListener(this);


        // Does the same as the KEYCODE_BACK branch of onKeyDown, so both exits report RESULT_OK.
        iv_back.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });




        // Both this listener and the page listener write selectPage, so it follows tab taps as
        // well as swipes.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectPage =position;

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
                selectPage =position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置点击事件
        levelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the tapped row's bean and position so changeState can flip its select flag
            // and redraw only that chip.
            List<DrawerBean> drawerBean=adapter.getData();//取出adapter中所有的数据
            changeState(drawerBean, position, adapter);
        });

        //设置点击事件
        depAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<DrawerBean> drawerBean=  adapter.getData();//取出adapter中所有的数据
            changeState(drawerBean, position, adapter);
        });

    }


    //设置右侧抽屉的宽度
    private void setDrawerLayoutWith() {
        // getSize fills the point with the display size in pixels.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int x = point.x;
        int y = point.y;

        ViewGroup.LayoutParams para = drawerContent.getLayoutParams();
        // Integer division runs before the multiply: a width of 1080 gives 1080/4=270, times 3 =
        // 810 px. Any width from 1080 to 1083 gives the same result.
        para.width = x / 4 * 3;
        para.height = y;
        drawerContent.setLayoutParams(para);

    }

    private void initDrawerAdapter() {

        // Both adapters start empty and get their chips from setNewData below.
        levelAdapter = new DrawerAdapter(new ArrayList<>());
        depAdapter= new DrawerAdapter(new ArrayList<>());


        // Each RecyclerView gets its own FlexboxLayoutManager, because RecyclerView rejects a
        // layout manager that is already attached to another one. WRAP lets chips flow onto new
        // lines.
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        layoutManager1.setFlexWrap(FlexWrap.WRAP);


        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager();
        layoutManager2.setFlexWrap(FlexWrap.WRAP);

        rc_level.setLayoutManager(layoutManager1);
        rc_level.setAdapter(levelAdapter);

        rc_dep.setLayoutManager(layoutManager2);
        rc_dep.setAdapter(depAdapter);

        // Every chip starts with "0", the value that changeState and reset treat as unselected.
        levelList.add(new DrawerBean("主动公开", "0", "1"));
        levelList.add(new DrawerBean("依申请公开", "0", "2"));
        levelList.add(new DrawerBean("不予公开", "0", "3"));

        levelAdapter.setNewData(levelList);//更新adapter




        // The codes 1–4 are the same JJCD codes that SignListAdapter turns into 特提/特急/急件, with 4
        // showing no label.
        depList.add(new DrawerBean("特提", "0", "1"));
        depList.add(new DrawerBean("特急", "0", "2"));
        depList.add(new DrawerBean("急件", "0", "3"));
        depList.add(new DrawerBean("普通", "0", "4"));

        depAdapter.setNewData(depList);//更新adapter

    }




    @Override
    public void onClick(View view) {
        // Dispatches the five drawer and toolbar views registered in initEvent; the back arrow has
        // its own lambda.
        switch (view.getId()){
            case R.id.tv_end:
                endTimeSelect();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_screen:
                drawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.tv_start:
                startTimeSelect();
                break;
            case R.id.tv_sure:
                clickSure();
                break;
            default:
                break;

        }

    }

    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {

        @Override
        public void onDrawerOpened(View drawerView) {
            // Makes the open drawer panel take touches, so taps on its empty areas do not reach
            // the list behind it.
            drawerView.setClickable(true);
        }
        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };


    //选择状态变化
    private void changeState(List<DrawerBean> drawerBean,int position,BaseQuickAdapter adapter){

        // Comparing with the constant first keeps a null state safe; any value other than "1",
        // null included, becomes "1".
        if("1".equals(drawerBean.get(position).isSelect())){
            drawerBean.get(position).setSelect("0");
        }else{
            drawerBean.get(position).setSelect("1");
        }
        // Rebinds only the tapped chip, not the whole list.
        adapter.notifyItemChanged(position);

    }


    /**
     * 重置状态和时间
     */
    private void reset() {

        // Clears every chip in both lists, then refreshes both adapters so the chips redraw.
        for (DrawerBean bean:levelList){
            bean.setSelect("0");
        }
        for (DrawerBean bean:depList){
            bean.setSelect("0");
        }

        levelAdapter.notifyDataSetChanged();
        depAdapter.notifyDataSetChanged();

        // These placeholders are four characters long, which clickSure's length > 4 test reads as
        // "no date chosen".
        tv_start.setText("起点时间");
        tv_end.setText("终点时间");


    }

    /**
     * 开始时间选择
     */
    private void startTimeSelect(){

        // The picker range runs from 2017-01-01 to now, and it opens on the current time. Each
        // call builds a new picker and replaces mDatePicker.
        long startTime = DateFormatUtils.str2Long("2017-01-01", false);


        mDatePicker = new CustomDatePicker(this, timestamp -> {

            tv_start.setText(DateFormatUtils.long2Str(timestamp, false));
            // The dark colour marks that a real date now replaces the placeholder.
            tv_start.setTextColor(Color.parseColor("#202020"));
        }, startTime, System.currentTimeMillis());

        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));



    }

    /**
     * 结束时间选择
     */
    private void endTimeSelect(){

        // Uses the same range and settings as startTimeSelect, but writes the result into tv_end.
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



    //将筛选条件传给筛选结果页面
    private void clickSure(){
        Intent intent = new Intent(this, ReceiveSignScreenActivity.class);

        String startTime="";
        String endTime="";

        // Only a picked date gets through; for example "2019-03-05" has 10 characters. The
        // 4-character placeholder sends an empty string.
        if(tv_start.getText().length()>4){
            startTime=tv_start.getText().toString();
        }

        if(tv_end.getText().length()>4){
            endTime=tv_end.getText().toString();
        }

        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        // Sent as the string "0" or "1", depending on which tab is showing.
        intent.putExtra("flag", String.valueOf(selectPage));
        intent.putExtra("type", "2");//发文


        Bundle bundle = new Bundle();

        // putParcelableArrayList requires DrawerBean to be Parcelable. The lists carry each chip's
        // current select flag to the result page.
        bundle.putParcelableArrayList("levelList", levelList);
        bundle.putParcelableArrayList("depList", depList);
        intent.putExtras(bundle);


        startActivity(intent);

        // The drawer closes once the result page starts, so it is shut when the user comes back.
        drawerLayout.closeDrawer(Gravity.END);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the drawer listener that initEvent added.
        if (drawerLayout != null && mSimpleDrawerListener != null) {
            drawerLayout.removeDrawerListener(mSimpleDrawerListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(RESULT_OK);
            finish();
            // Returning false after finishing stops the key event from reaching super.onKeyDown;
            // every other key goes to super.
            return false;
        }
        return  super.onKeyDown(keyCode, event);
    }


}
