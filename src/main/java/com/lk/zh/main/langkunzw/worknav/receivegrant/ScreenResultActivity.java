/*
 * Lists every incoming document that matches the filters picked in a drawer, passed in as intent
 * extras, and shows a summary line of those filters. initView sets up the ViewModel, the adapter
 * and the listeners. initData turns the chip lists into comma-joined codes plus a list of labels,
 * shows the labels, and loads page 1. Refresh and load-more resend the same filters with a new
 * pageNum. A row click opens its detail screen after asking for the storage permissions, and
 * nothing reloads when that screen closes.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.receivegrant.adapter.ReceiveGrantListAdapter;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DrawerBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveGrantBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * All incoming documents that match the drawer of ReceiveGrantActivity: picked levels, urgencies
 * and states (codes joined with ",") and the date range.
 */
public class ScreenResultActivity extends MeetBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {

    /** The result covers all incoming documents, not only the user's own. */
    private static final String ALL = "0";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_condition)
    TextView tv_condition;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ReceiveGrantViewModel viewModel;
    private ReceiveGrantListAdapter adapter;
    /**
     * Set once in initData; every later page request reuses them unchanged.
     */
    private String level, urgency, state, startTime, endTime;
    /**
     * Reset to 1 on refresh and raised before each load-more, as in ReceiveListFragment.
     */
    private int pageNum = 1;

    @Override
    protected int intiLayout() {
        return R.layout.file_receive_screen_result_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        // refresh() in initData uses this viewModel, and results use this adapter, so both must be
        // set here before initData runs.
        viewModel.getReceiveLd().observe(this, result -> afterRefreshLoadMore(smartRefreshLayout, result, adapter));
        // ALL is passed to the adapter as the flag here, in place of a per-screen flag.
        adapter = new ReceiveGrantListAdapter(new ArrayList<>(), ALL);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        List<String> names = new ArrayList<>();
        // Labels are collected in the order level, urgency, state, then the date range. For
        // example, two picked levels and one picked state give three labels joined with "、". The
        // urgency chips arrive under the "depList" key.
        level = picked(intent.getParcelableArrayListExtra("levelList"), names);
        urgency = picked(intent.getParcelableArrayListExtra("depList"), names);
        state = picked(intent.getParcelableArrayListExtra("stateList"), names);
        // The range label is added when at least one end is set.
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            names.add(startTime + " 至 " + endTime);
        }
        // "全部" is shown when no chip is picked and no date is set.
        tv_condition.setText(names.isEmpty() ? "全部" : TextUtils.join("、", names));
        refresh();
    }

    /** Joins the codes of the picked chips, e.g. "1,3", and collects their labels into names. */
    private static String picked(List<DrawerBean> list, List<String> names) {
        // A null list gives "". Only chips whose flag is exactly "1" count. For example, chips
        // with codes 1, 2 and 3, where 1 and 3 are picked, return "1,3" and add those two labels
        // to names.
        List<String> codes = new ArrayList<>();
        if (list != null) {
            for (DrawerBean bean : list) {
                if ("1".equals(bean.isSelect())) {
                    codes.add(bean.getScreenNum());
                    names.add(bean.getName());
                }
            }
        }
        return TextUtils.join(",", codes);
    }

    private void refresh() {
        // There is no search text here, and the flag is always ALL. Filtering comes only from the
        // drawer values.
        viewModel.getReceiveList("", ALL, level, urgency, startTime, endTime, state, "", pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReceiveGrantBean bean = (ReceiveGrantBean) adapter.getData().get(position);
        // With ALL, the draft branch is never taken, so every row opens a detail screen chosen by
        // DJ_TYPE. startActivity, not startActivityForResult, is used, so nothing reloads on
        // return.
        Intent intent = ReceiveListFragment.detailIntent(this, bean, ALL);
        Action<List<String>> action = data -> startActivity(intent);
        PermissionUtil.requestPermission(this, action, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
