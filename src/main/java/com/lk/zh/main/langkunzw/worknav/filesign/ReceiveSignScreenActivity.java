/*
 * Shows a paged list of received or sent sign documents, filtered by option chips and a date range
 * chosen in a drawer that opens from the right. The chosen options, dates, flag and type arrive in
 * the launching Intent. initView binds the views and observes the view model, and initData puts
 * the preset options into the drawer and loads page one. Every load goes through refresh(), which
 * reads the date labels and the comma-joined selections kept in level and urgent; the list
 * observer then either replaces or appends rows in afterRefreshLoadMore. Tapping a row opens a
 * detail screen, and the collect icon adds the row to a folder or removes it.
 */
package com.lk.zh.main.langkunzw.worknav.filesign;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.filesign.adapter.SignListAdapter;
import com.lk.zh.main.langkunzw.worknav.filesign.repository.SignListBean;
import com.lk.zh.main.langkunzw.worknav.filesign.viewmodel.FolderViewModel;
import com.lk.zh.main.langkunzw.worknav.receivegrant.adapter.DrawerAdapter;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DrawerBean;
import com.lk.zh.main.langkunzw.worknav.signutils.ReceiveSignActivity;
import com.lk.zh.main.langkunzw.worknav.signutils.SendSignActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 收发文筛选界面
 */

public class ReceiveSignScreenActivity extends MeetBaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener , OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rc_level)
    RecyclerView rc_level;
    @BindView(R.id.rc_dep)
    RecyclerView rc_dep;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//数据Rc
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * Panel inside the drawer; setDrawerLayoutWith resizes it to the screen when the activity is
     * created.
     */
    @BindView(R.id.ll_drawer)
    RelativeLayout drawerContent;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private SignListAdapter adapter;
    DrawerAdapter levelAdapter;
    DrawerAdapter depAdapter;
    /**
     * Both lists are replaced by the Intent's lists in getIntentData and handed to the drawer
     * adapters in defaultState; reset and getScreenNum read them through these fields.
     */
    ArrayList<DrawerBean> levelList = new ArrayList<>();
    ArrayList<DrawerBean> depList = new ArrayList<>();
    private CustomDatePicker mDatePicker;

    /**
     * startTime and endTime are rebuilt from the date labels on every refresh. selectFolderId is
     * taken from each page result and is the folder a row is added to when collected.
     */
    private String startTime,endTime,flag,type,selectFolderId;
    /**
     * Comma-joined screen numbers of the selected options. They are recomputed only in
     * defaultState and on confirm, so toggling chips changes the query only after tv_sure is
     * pressed.
     */
    private String level,urgent;
    private FolderViewModel viewModel;

    /**
     * One-based page index: set to 1 by pull-to-refresh and confirm, and raised by one on each
     * load-more.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDrawerLayoutWith();
        iniEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_screen_result_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(FolderViewModel.class);
        // Each page result also carries the folder id used for collecting. afterRefreshLoadMore
        // decides, from the refresh layout's state, whether the page replaces the rows or is
        // appended to them.
        viewModel.getSignListLd().observe(this, mapPageResult -> {
            selectFolderId = mapPageResult.getData().getCOLLECTION_FILEID();
            afterRefreshLoadMore(smartRefreshLayout,mapPageResult,adapter);

        });

        // Has to run before the adapter is built, because flag and type are passed to its
        // constructor.
        getIntentData();
        adapter = new SignListAdapter(new ArrayList<>(),flag,type);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        levelAdapter = new DrawerAdapter(new ArrayList<>());
        depAdapter = new DrawerAdapter(new ArrayList<>());
        // Wrapping flexbox layouts let the option chips flow onto several lines instead of one
        // scrolling row.
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager();
        layoutManager2.setFlexWrap(FlexWrap.WRAP);
        rc_level.setLayoutManager(layoutManager1);
        rc_level.setAdapter(levelAdapter);

        rc_dep.setLayoutManager(layoutManager2);
        rc_dep.setAdapter(depAdapter);
    }

    //接收传过来的数据
    private void getIntentData(){
        Intent intent = getIntent();
        levelList = intent.getParcelableArrayListExtra("levelList");
        depList = intent.getParcelableArrayListExtra("depList");
        startTime=intent.getStringExtra("startTime");
        endTime=intent.getStringExtra("endTime");
        flag=intent.getStringExtra("flag");
        type=intent.getStringExtra("type");
        // An empty date leaves the layout's placeholder text in place, and refresh treats that
        // text as no date.
        if(!StringUtils.isEmpty(startTime)){
            tv_start.setText(startTime);
        }
        if(!StringUtils.isEmpty(endTime)){
            tv_end.setText(endTime);
        }
    }

    @Override
    protected void initData() {

        // After a successful add or delete, a "refresh" message is posted on LiveDataBus so that
        // observers elsewhere reload their lists.
        viewModel.getAddDataLd().observe(this, result -> {
            ToastUtils.show("收藏成功");
            LiveDataBus.get().with("refresh").setValue("refresh");
        });

        viewModel.getDeleteFolder().observe(this, result -> {
            ToastUtils.show("取消收藏");
            LiveDataBus.get().with("refresh").setValue("refresh");
        });
        // defaultState runs before refresh so that the first query already uses the options that
        // came preselected in the Intent.
        defaultState();
        refresh();
    }

    //默认选中状态
    private void defaultState() {

        levelAdapter.setNewData(levelList);
        depAdapter.setNewData(depList);
        level = getScreenNum(levelList);
        urgent = getScreenNum(depList);
    }

    //获取筛选选项
    private String getScreenNum(ArrayList<DrawerBean> list){
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if("1".equals(list.get(i).isSelect)){
                stringBuffer.append(list.get(i).getScreenNum());
                stringBuffer.append(",");
            }
        }
        if(stringBuffer.toString().length()>0){
            return stringBuffer.toString().substring(0,stringBuffer.length()-1);
        }else{
            return "";
        }
    }

    //设置筛选布局高宽度
    private void setDrawerLayoutWith() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int x = point.x;
        int y = point.y;
        ViewGroup.LayoutParams para = drawerContent.getLayoutParams();
        para.width = x / 4 * 3;
        para.height = y;
        drawerContent.setLayoutParams(para);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end:
                endTimeSelect();
                break;
            case R.id.tv_start:
                startTimeSelect();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_sure:
                // Confirm closes the drawer, re-reads both selections and restarts from page one.
                // The layout is not in its Loading state here, so the result replaces the rows
                // instead of being appended.
                drawerLayout.closeDrawer(Gravity.END);
                level = getScreenNum(levelList);
                urgent = getScreenNum(depList);
                pageNum = 1;
                refresh();
                break;
        }
    }

    /**
     * Making the opened panel clickable lets it take taps on its empty areas, so they do not reach
     * the list behind it.
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener =
            new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    drawerView.setClickable(true);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                }
            };

    //事件初始化
    private void iniEvent() {
        drawerLayout.addDrawerListener(mSimpleDrawerListener);
        tv_screen.setOnClickListener(view -> drawerLayout.openDrawer(Gravity.END));
        iv_back.setOnClickListener(view -> finish());
        tv_sure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Both option lists use changeState to toggle the tapped chip. The query changes only when
        // the selection is confirmed.
        levelAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<DrawerBean> drawerBean = adapter.getData();
            changeState(drawerBean,position,adapter);
        });

        depAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<DrawerBean> drawerBean = adapter.getData();
            changeState(drawerBean,position,adapter);
        });

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SignListBean signListBean = (SignListBean) adapter.getData().get(position);
            DialogUtil.dialogShow(ReceiveSignScreenActivity.this,"");
            // The collect state is flipped and the row redrawn before the request is sent. The tab
            // lists reload once the server has answered (see initData): a position in this filtered
            // list is no row of theirs.
            if(Objects.equals("1",signListBean.getIsCollect())){
                signListBean.setIsCollect("0");
                viewModel.deleteFolder(signListBean.getDJID(),signListBean.getFOLDER_ID());
            }else{
                signListBean.setIsCollect("1");
                // The row keeps the folder it was added to, so that a later uncollect sends this
                // id to deleteFolder.
                signListBean.setFOLDER_ID(selectFolderId);
                viewModel.addDataToFolder(selectFolderId,signListBean.getDJID());
            }
            adapter.notifyItemChanged(position);

        });
    }

    //筛选状态选择
    private void changeState(List<DrawerBean> drawerBean, int position, BaseQuickAdapter adapter) {
        // Any value other than "1", null included, becomes "1", so a chip with no state is
        // selected on its first tap.
        if("1".equals(drawerBean.get(position).isSelect())){
            drawerBean.get(position).setSelect("0");
        }else{
            drawerBean.get(position).setSelect("1");
        }
        adapter.notifyItemChanged(position);
    }

    //重置页面
    private void reset() {
        for (DrawerBean bean : levelList) {
            bean.setSelect("0");
        }
        for (DrawerBean bean : depList) {
            bean.setSelect("0");
        }
        levelAdapter.notifyDataSetChanged();
        depAdapter.notifyDataSetChanged();
        tv_start.setText("起点时间");
        tv_end.setText("终点时间");
    }

    //起点时间
    private void startTimeSelect() {
        // Dates can be picked from 2017-01-01 up to now, and the picker opens at the current time.
        // The callback writes the date without its time into the label and darkens the text so it
        // no longer looks like a placeholder.
        long starLong = DateFormatUtils.str2Long("2017-01-01", false);
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_start.setText(DateFormatUtils.long2Str(timestamp, false));
                tv_start.setTextColor(Color.parseColor("#202020"));
            }
        }, starLong, System.currentTimeMillis());
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    //终点时间
    private void endTimeSelect() {
        // Same picker as startTimeSelect, but it writes the chosen date into the end label.
        long starLong = DateFormatUtils.str2Long("2017-01-01", false);
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_end.setText(DateFormatUtils.long2Str(timestamp, false));
                tv_end.setTextColor(Color.parseColor("#202020"));
            }
        }, starLong, System.currentTimeMillis());
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page. The layout is in its Loading state during load-more, so the
        // observer appends the rows.
        pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Goes back to page one; afterRefreshLoadMore clears the old rows before adding the new
        // ones.
        pageNum=1;
        refresh();
    }


    public void refresh(){
        // Only label text longer than four characters counts as a date; a placeholder sends "".
        startTime=tv_start.getText().length()>4?tv_start.getText().toString():"";
        endTime=tv_end.getText().length()>4?tv_end.getText().toString():"";
        DialogUtil.dialogShow(this,"");
        // When type is "1", level goes in the fourth argument and the last string is empty. For
        // any other type level moves to that last string slot and the fourth is empty. urgent is
        // always the fifth argument.
        if(Objects.equals("1",type)){
            viewModel.getSignList("", flag,type,
                    level, urgent,
                    startTime, endTime, "",pageNum);
        }else{
            viewModel.getSignList("", flag,type,
                    "", urgent,
                    startTime, endTime,level,pageNum);
        }
    }

    @Override
    public<T> void afterRefreshLoadMore(SmartRefreshLayout refreshLayout, PageResult<T> result,BaseQuickAdapter adapter){
        // Loading means a load-more: the page is appended, and a missing next page shows the
        // no-more-data footer. Any other state counts as a fresh load: the rows are cleared first
        // and the no-more-data flag is reset from hasNext.
        if(refreshLayout.getState() == RefreshState.Loading){
            if(!result.isHasNext()){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                refreshLayout.finishLoadMore();
            }
        }else{
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(!result.isHasNext());
            adapter.getData().clear();
        }
        adapter.getData().addAll(result.getListData());
        adapter.notifyDataSetChanged();
    }

    //跳到详情界面
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is marked as examined and redrawn locally before the detail screen opens.
        SignListBean signListBean = (SignListBean) adapter.getData().get(position);
        signListBean.setEXAMINE("Y");
        adapter.notifyItemChanged(position);

        Intent intent = new Intent();
        // Type "1" opens the receiving screen with an empty rylx. Other types open the sending
        // screen and pass the row's RYLX.
        if("1".equals(type)){
            intent.putExtra("ReceiveOrSend","receive");
            intent.putExtra("rylx","");
        }else{
            intent.putExtra("ReceiveOrSend","send");
            intent.putExtra("rylx",signListBean.getRYLX());
        }
        intent.putExtra("type",signListBean.getDJ_TYPE());
        intent.putExtra("djid",signListBean.getDJID());
        intent.putExtra("flag",flag);
        intent.putExtra("cjrId",signListBean.getCJRID());
        intent.putExtra("menuShow",true);

        // The intent is filled in above, but the target class is set and the screen started only
        // inside this callback, which is handed to PermissionUtil along with both storage
        // permissions.
        Action<List<String>> action = data -> {

            if("1".equals(type)){//收文
                intent.setClass(this, ReceiveSignActivity.class);
            }else{//发文
                intent.setClass(this, SendSignActivity.class);
            }
            startActivity(intent);
        };

        PermissionUtil.requestPermission(this,action, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in iniEvent.
        if(drawerLayout!=null && mSimpleDrawerListener!=null){
            drawerLayout.removeDrawerListener(mSimpleDrawerListener);
        }

    }

}
