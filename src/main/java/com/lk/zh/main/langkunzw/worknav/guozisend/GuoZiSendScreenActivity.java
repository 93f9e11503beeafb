/*
 * Lists items for a flag like the send list, with a right-side drawer for narrowing the results by
 * selectable level chips and a start/end date range. The chip list, initial dates and flag come
 * from the launching Intent. Confirming the drawer joins the selected chip numbers into level and
 * reloads page 1. refresh() reads the dates from the two labels each time. Results arrive through
 * the view model's LiveData and go to this class's own afterRefreshLoadMore, which replaces the
 * list on a refresh and appends to it on a load-more.
 */
package com.lk.zh.main.langkunzw.worknav.guozisend;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.CustomDatePicker;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.DateFormatUtils;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.guozisend.adapter.GuoListAdapter;
import com.lk.zh.main.langkunzw.worknav.guozisend.viewmodel.GuoZiViewModel;
import com.lk.zh.main.langkunzw.worknav.receivegrant.adapter.DrawerAdapter;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DrawerBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

public class GuoZiSendScreenActivity extends MeetBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.ll_drawer)
    RelativeLayout drawerContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rc_type)
    RecyclerView rc_type;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_sure)
    TextView tv_sure;


    /**
     * Adapter for the chip grid in the drawer. Each DrawerBean's select value, "1" or "0", marks
     * whether it is chosen.
     */
    private DrawerAdapter levelAdapter;
    private ArrayList<DrawerBean> levelList=new ArrayList<>();
    private CustomDatePicker mDatePicker;
    private String startTime,endTime;
    private GuoListAdapter adapter;
    private int pageNum=1;
    private String flag;
    /**
     * Comma-joined screen numbers of the selected chips. It is recomputed only on first load and
     * when tv_sure is pressed.
     */
    private String level;
    private GuoZiViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls use drawerContent and levelAdapter, which are set only once initView() has
        // bound the views and built the adapters.
        setDrawerLayoutWith();
        iniEvent();
    }
    @Override
    protected int intiLayout() {
        return R.layout.activity_send_screen_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();

        viewModel = ViewModelProviders.of(this).get(GuoZiViewModel.class);
        viewModel.getSignListLd().observe(this, mapPageResult -> {
            afterRefreshLoadMore(smartRefreshLayout,mapPageResult,adapter);
        });
        // Must run before the list adapter is built, because GuoListAdapter takes flag in its
        // constructor.
        getIntentData();
        adapter=new GuoListAdapter(new ArrayList<>(),flag);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty,recyclerView);


        levelAdapter=new DrawerAdapter(new ArrayList<>());
        // A wrapping flexbox lets chips of different widths flow onto as many rows as they need.
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        rc_type.setLayoutManager(layoutManager1);
        rc_type.setAdapter(levelAdapter);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Replaces the empty initial list with the one passed in the Intent, so the chips start
        // with whatever selection the caller gave them.
        levelList = intent.getParcelableArrayListExtra("levelList");
        startTime=intent.getStringExtra("startTime");
        endTime=intent.getStringExtra("endTime");
        flag=intent.getStringExtra("flag");
        if (!StringUtils.isEmpty(startTime)){
            tv_start.setText(startTime);
        }
        if (!StringUtils.isEmpty(endTime)){
            tv_end.setText(endTime);
        }
    }

    @Override
    protected void initData() {
        defaultState();
        refresh();
    }

    private void defaultState() {
        levelAdapter.setNewData(levelList);
        // The first request uses the selection from the Intent without waiting for the user to
        // press tv_sure.
        level = getScreenNum(levelList);
    }

    /**
     * Joins the screen numbers of the chips whose select value is "1". For example, selected chips
     * with numbers 2 and 5 build "2,5,", and the final comma is cut off to give "2,5". With
     * nothing selected the result is "".
     */
    private String getScreenNum(ArrayList<DrawerBean> list) {
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if("1".equals(list.get(i).isSelect)){
                stringBuffer.append(list.get(i).getScreenNum());
                stringBuffer.append(",");
            }
        }
        if (stringBuffer.toString().length() > 0) {
            return stringBuffer.toString().substring(0, stringBuffer.length() - 1);
        }
        return "";
    }

    /**
     * 设置侧滑抽屉的宽高
     */
    private void setDrawerLayoutWith() {
        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        int x = point.x;
        int y = point.y;
        ViewGroup.LayoutParams para =drawerContent.getLayoutParams();
        // The division comes first, so the result is an integer. A 1080-px-wide display gives
        // 1080/4 = 270, then 270*3 = 810 px, about three quarters of the screen. Height is the
        // full display height.
        para.width = (x / 4 * 3);
        para.height = y;
        drawerContent.setLayoutParams(para);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_sure:
                drawerLayout.closeDrawer(GravityCompat.END);

                // Chip toggles only change the beans. The selection takes effect here, and the
                // date labels are read inside refresh().
                level = getScreenNum(levelList);
                pageNum = 1;
                refresh();
                break;
            case R.id.tv_reset:
                // Clears the chips and date labels but sends no request. level keeps its old value
                // until tv_sure is pressed.
                reset();
                break;
            case R.id.tv_start:
                startTimeSelect();
                break;
            case R.id.tv_end:
                endTimeSelect();
                break;
        }
    }

    private void iniEvent() {
        drawerLayout.addDrawerListener(mSimpleDrawerListener);
        tv_screen.setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.END));
        iv_back.setOnClickListener(view -> {
            finish();
        });
        tv_sure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Tapping a chip only flips its select value and redraws that chip.
        levelAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<DrawerBean> drawerBean=adapter.getData();
            changeState(drawerBean, position, adapter);
        });
        adapter.setOnItemClickListener(this);
    }

    private void changeState(List<DrawerBean> drawerBean,int position,BaseQuickAdapter adapter) {
        if ("1".equals(drawerBean.get(position).isSelect())) {
            ((DrawerBean) drawerBean.get(position)).setSelect("0");
        } else {
            ((DrawerBean) drawerBean.get(position)).setSelect("1");
        }
        adapter.notifyItemChanged(position);
    }

    private void reset() {
        for(DrawerBean bean:levelList){
            bean.setSelect("0");
        }
        levelAdapter.notifyDataSetChanged();
        // These placeholders are four characters long, which is why refresh() treats text of
        // length four or less as "no date".
        tv_start.setText("起点时间");
        tv_end.setText("终点时间");
    }

    /**
     * 显示起点时间选择器
     */
    private void startTimeSelect() {
        // This local is the picker's earliest selectable time and hides the startTime field. The
        // range runs from 2017-01-01 to the current moment.
        long startTime = DateFormatUtils.str2Long("2017-01-01", false);
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_start.setText(DateFormatUtils.long2Str(timestamp, false));
                // The darker text color sets a chosen date apart from the placeholder.
                tv_start.setTextColor(Color.parseColor("#202020"));
            }
        }, startTime, System.currentTimeMillis());
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }
    private void endTimeSelect() {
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
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum moves forward before the request, and afterRefreshLoadMore appends the returned
        // page because the layout is then in its loading state.
        pageNum++;
        refresh();
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }
    public void refresh() {
        // A label still showing its four-character placeholder becomes "", while a picked date
        // longer than four characters is sent as written. The same rule applies to endTime.
        startTime = tv_start.getText().length() > 4 ? tv_start.getText().toString() : "";
        endTime = tv_end.getText().length() > 4 ? tv_end.getText().toString() : "";
        DialogUtil.dialogShow(this, "");
        // This screen sends no search text. It filters by flag, level and the date range.
        viewModel.getSignList("", flag, level, startTime, endTime, pageNum);
    }
    @Override
    public <T>void afterRefreshLoadMore(SmartRefreshLayout refreshLayout, PageResult<T> result, BaseQuickAdapter adapter) {
        // Loading is the load-more state. In that branch the page is appended, and no-more-data is
        // marked when hasNext is false. Any other state, such as pull-to-refresh, the first load
        // or tv_sure, finishes the refresh and clears the list, so the new page replaces it. For
        // example, page 1 with 10 items and hasNext true gives 10 rows. A load-more returning 5
        // items with hasNext false then gives 15 rows and the no-more footer.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (!result.isHasNext()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(!result.isHasNext());
            adapter.getData().clear();
        }
        adapter.getData().addAll(result.getListData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GuoZiListBean signListBean = (GuoZiListBean) adapter.getData().get(position);
        // The row is marked "Y" locally before the permission request, so it shows as examined
        // whatever the request's outcome.
        signListBean.setEXAMINE("Y");
        adapter.notifyItemChanged(position);
        Intent intent = new Intent();
        intent.putExtra("type",signListBean.getDJTYPE());
        intent.putExtra("djid", signListBean.getDJID());
        intent.putExtra("flag", flag);
        intent.putExtra("cjrId", signListBean.getCJRID());
        // The activity is started only from inside the action handed to PermissionUtil along with
        // both storage permissions.
        Action<List<String>> action = data -> {
            intent.setClass(this, GuoZiSignActivity.class);
            startActivity(intent);
        };
        PermissionUtil.requestPermission(this, action, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that iniEvent() added.
        if (drawerLayout != null) {
            if (mSimpleDrawerListener != null) {
                drawerLayout.removeDrawerListener(mSimpleDrawerListener);
            }
        }
    }

    /**
     * Created with the activity object, so it already exists when iniEvent() registers it during
     * onCreate.
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // Making the open drawer clickable lets it consume taps on its empty areas instead of
            // passing them to the list behind it.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };
}
