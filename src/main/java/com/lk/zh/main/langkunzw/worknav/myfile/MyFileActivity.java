/*
 * Shows the user's files as a paged, searchable list, with a right-hand drawer that filters by
 * category and date range. Search text, page number, category codes and the two date labels form
 * shared state that refresh() reads. Every trigger adjusts pageNum and then calls refresh():
 * pull-to-refresh, load-more, the search button, the drawer's confirm button and a detail screen
 * returning RESULT_OK. Results come back through the view model's LiveData into
 * afterRefreshLoadMore, which either replaces the list or appends a page. Tapping a row asks for
 * storage permission and then opens a detail or PDF screen chosen by the row's DJTYPE.
 */
package com.lk.zh.main.langkunzw.worknav.myfile;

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
import android.util.SparseArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.CustomDatePicker;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.DateFormatUtils;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.myfile.repository.MyFileListBean;
import com.lk.zh.main.langkunzw.worknav.myfile.viewmodel.MyFileViewModel;
import com.lk.zh.main.langkunzw.worknav.receivegrant.adapter.DrawerAdapter;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DrawerBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ScreenData;
import com.lk.zh.main.langkunzw.worknav.signutils.OpenPdfFileByTbsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

public class MyFileActivity extends MeetBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyFileAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_drawer)
    RelativeLayout ll_drawer;
    @BindView(R.id.rc_level)
    RecyclerView rc_level;
    DrawerAdapter levelAdapter;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_screen)
    TextView tv_screen;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    MyFileViewModel viewModel;
    List<DrawerBean> levelList = new ArrayList<>();
    /**
     * Keyed by drawer adapter position, so each category has at most one entry; changeState and
     * getSelectData toggle it in step with the item's select flag.
     */
    SparseArray<ScreenData> levelMap = new SparseArray<>();
    /**
     * One-based page index: reset to 1 for every new query and incremented only by load-more.
     */
    private int pageNum = 1;
    private String strSearch = "";
    /**
     * Stays null until the drawer's confirm button is pressed; after that it holds the
     * comma-joined category codes, or "" when none are selected.
     */
    private String level;

    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    // 时间选择器
    private CustomDatePicker mDatePicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls use views bound in initView and the adapter created there, so they only work
        // once that setup has run.
        setDrawerLayoutWith();
        initEvent();
    }



    @Override
    protected int intiLayout() {
        return R.layout.file_my_activity;
    }

    @Override
    public void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        viewModel = ViewModelProviders.of(this).get(MyFileViewModel.class);
        // Every page result, whether from a refresh or a load-more, goes through
        // afterRefreshLoadMore, which works out which case it is from the refresh layout's state.
        viewModel.getFileLd().observe(this, result ->
              afterRefreshLoadMore(smartRefreshLayout, result, adapter));
        adapter = new MyFileAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        levelAdapter = new DrawerAdapter(new ArrayList<>());
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        layoutManager1.setFlexWrap(FlexWrap.WRAP); // 按正常方向换行
        rc_level.setLayoutManager(layoutManager1);
        rc_level.setAdapter(levelAdapter);
    }

    @Override
    public void initData() {
        // The first page is requested before the category list is filled; refresh() does not read
        // levelList.
        refresh();
        levelList.add(new DrawerBean("区委来文", "0", "1"));
        levelList.add(new DrawerBean("政府来文", "0", "2"));
        levelList.add(new DrawerBean("部门来文", "0", "3"));
        levelAdapter.setNewData(levelList);
    }

    public void initEvent() {
        drawerLayout.addDrawerListener(mSimpleDrawerListener);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        iv_back.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        tv_screen.setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.END));
        tv_sure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        levelAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<DrawerBean> drawerBean = adapter.getData();
            changeState(drawerBean, position, adapter);
            getSelectData(levelMap, position, drawerBean);
        });
    }

    public void refresh(){
        String startTime;
        String endTime;
        // A date is only sent when the label is longer than 4 characters. The placeholder "起点时间"
        // is exactly 4, so it becomes "", while a picked date such as "2017-01-01" (10 characters)
        // is sent.
        startTime = tv_start.getText().length() > 4 ? tv_start.getText().toString() : "";
        endTime = tv_end.getText().length() > 4 ? tv_end.getText().toString() : "";
        viewModel.getMyFileList(strSearch, level, startTime, endTime, pageNum);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request is made, so a load-more from page 1 asks for
        // page 2.
        pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh uses whatever is currently in the search box, even if the search
        // button was never pressed.
        strSearch = et_search.getText().toString().length() > 0
                ? et_search.getText().toString() : "";
        pageNum = 1;
        refresh();
    }

    @Override
    public <T> void afterRefreshLoadMore(SmartRefreshLayout refreshLayout, PageResult<T> result, BaseQuickAdapter adapter) {
        // Loading state means this result answers a load-more, so it is appended and the footer
        // reflects hasNext. Any other state is treated as a fresh first page: the old rows are
        // cleared before the new ones are added.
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
        // Shared by both branches: after a refresh the cleared list is refilled, and after a
        // load-more the page is appended to the end.
        adapter.getData().addAll(result.getListData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyFileListBean data = (MyFileListBean) adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("djid",data.getDJID());
        intent.putExtra("qpOrqz","qp");
        // Types "1" and "2" open the detail screen and pass the type on. Types "6" and "7" open
        // the PDF viewer with that fixed type.
        switch (data.getDJTYPE()){
            case "1": //收文
            case "2": //发文
                intent.setClass(MyFileActivity.this, MyFileDetailActivity.class);
                intent.putExtra("type", data.getDJTYPE());
                break;
            case "6":
                intent.setClass(MyFileActivity.this, OpenPdfFileByTbsActivity.class);
                intent.putExtra("type", "6");
                break;
            case "7":
                intent.setClass(MyFileActivity.this,OpenPdfFileByTbsActivity.class);
                intent.putExtra("type", "7");
                break;
        }
        // The start is deferred until storage permission is granted; request code 300 is matched
        // in onActivityResult to reload the list.
        Action<List<String>> action = s -> MyFileActivity.this.startActivityForResult(
                intent, 300);
        PermissionUtil.requestPermission(this, action, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // 筛选部分
    private void setDrawerLayoutWith() {
//获取主屏幕宽高 像素

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int x = point.x;
        int y = point.y;
        ViewGroup.LayoutParams para;
        para = ll_drawer.getLayoutParams();
//根据百分比设置侧滑菜单的宽
        para.width = x / 4 * 3;
//设置高
        para.height = y;
        ll_drawer.setLayoutParams(para);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                strSearch = et_search.getText().toString().length() > 0
                        ? et_search.getText().toString() : "";
                pageNum = 1;
                refresh();
                break;
            case R.id.tv_end:
                endTimeSelect();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_start:
                startTimeSelect();
                break;
            case R.id.tv_sure:
                drawerLayout.closeDrawer(GravityCompat.END);
                pageNum = 1;
                // The filter only takes effect here; toggling categories in the drawer changes
                // levelMap but sends nothing until confirm.
                level = exchangeNum(levelMap);
                refresh();
                break;
        }
    }

    /**
     * Appends each entry's replaceNum followed by a comma, then drops the final comma. SparseArray
     * iterates in ascending key order, so codes appear in drawer position order. An empty map
     * gives "".
     */
    private String exchangeNum(SparseArray<ScreenData> map) {
        if (map.size() > 0) {
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < map.size(); i++) {
                ScreenData screenData = map.valueAt(i);
                stringBuffer.append(screenData.getReplaceNum());
                stringBuffer.append(",");
            }
            return stringBuffer.toString().substring(0, stringBuffer.length() - 1);
        } else {
            return "";
        }
    }

    private void changeState(List<DrawerBean> drawerBean, int position, BaseQuickAdapter adapter) {
        // Selection is a "1"/"0" string flag; anything other than "1" counts as unselected and
        // becomes "1".
        if ("1".equals(drawerBean.get(position).isSelect())) {
            drawerBean.get(position).setSelect("0");
        } else {
            drawerBean.get(position).setSelect("1");
        }
        adapter.notifyItemChanged(position);
    }

    private void getSelectData(SparseArray<ScreenData> map, int position, List<DrawerBean> drawerBean) {
        if (map.get(position) != null) {
            map.remove(position);
        } else {
            // The stored number is position+1. For the fixed list built in initData, position 0
            // ("区委来文") stores "1", which equals the third DrawerBean argument.
            ScreenData screenData = new ScreenData(drawerBean.get(position).getName(), String.valueOf(position + 1));
            map.put(position, screenData);
        }
    }

    /**
     * 抽屉的监听事件
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // Making the open drawer clickable makes it consume its own taps, so they do not fall
            // through to the list underneath.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    /**
     * 重置所有数据
     */
    private void reset() {
        // Clears the map and the select flags together so they stay in step. No request is made,
        // and level keeps its old value until confirm is pressed.
        levelMap.clear();
        for (DrawerBean bean : levelList) {
            bean.setSelect("0");
        }
        levelAdapter.notifyDataSetChanged();
        // Restores the 4-character placeholders, which refresh() treats as "no date".
        tv_start.setText("起点时间");
        tv_end.setText("终点时间");
    }

    /**
     * 选择开始时间
     */
    private void startTimeSelect() {
        // The picker allows dates from 2017-01-01 up to now and opens at the current time.
        long startTime = DateFormatUtils.str2Long("2017-01-01", false);
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_start.setText(DateFormatUtils.long2Str(timestamp, false));
                // Darkens the label to show that a real date now replaces the placeholder.
                tv_start.setTextColor(Color.parseColor("#202020"));
            }
        }, startTime, System.currentTimeMillis());
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    /**
     * 选择结束时间
     */
    private void endTimeSelect() {
        // Same range and setup as the start picker, but the selected date goes to the end label;
        // the two pickers are independent.
        long startTime = DateFormatUtils.str2Long("2017-01-01", false);
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_end.setText(DateFormatUtils.long2Str(timestamp, false));
                tv_end.setTextColor(Color.parseColor("#202020"));
            }
        }, startTime, System.currentTimeMillis());
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A detail screen closing with RESULT_OK restarts paging from the first page, so the list
        // shows any changes.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            pageNum = 1;
            refresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back gives the same RESULT_OK as the back icon, so the screen that opened this one can
        // react to it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return Boolean.FALSE;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁抽屉的监听事件
        if (drawerLayout != null && mSimpleDrawerListener != null) {
            drawerLayout.removeDrawerListener(mSimpleDrawerListener);
        }
    }

}
