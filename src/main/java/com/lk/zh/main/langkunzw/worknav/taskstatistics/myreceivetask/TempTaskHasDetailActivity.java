/*
 * Shows one received task's header and a paged list of its reports, lets the user reply to a
 * report, and opens the detail or distribute screens. initView binds the views, builds the adapter
 * and wires listeners through initEvent. initData reads the extras, registers observers on three
 * view-model LiveData streams, then requests the header through hasDetail and the first report
 * page through refresh. Paging lives in pageNum, which onRefresh resets and onLoadMore advances.
 * Replying stores clickIndex and content so the comment observer can append the reply to the
 * clicked row.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.TempMyReceiveHasAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Objects;

public class TempTaskHasDetailActivity extends MeetBaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_task_title)
    TextView tv_task_title;

    @BindView(R.id.tv_from)
    TextView tv_from;

    @BindView(R.id.tv_dept)
    TextView tv_dept;

    @BindView(R.id.tv_task_detail)
    TextView tv_task_detail;

    @BindView(R.id.tv_task_report)
    TextView tv_task_report;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_xf)
    TextView tv_xf;

    MyReceiveTaskViewModel viewModel;
    private TempMyReceiveHasAdapter adapter;


    private String receiveId;       //任务发起人id
    private String self;          //任务执行人名字
    private String fromName;      //任务发起人名字

    private String taskId;
    private String taskType;
    private String content;
    private String title;
    private int clickIndex;
    private int pageNum = 1;
    /**
     * Replaced by every report result (the latest page only); the reply observer indexes the
     * adapter, which holds every page loaded.
     */
    private PageResult<TaskReportDetListBean> allData = new PageResult<>();

    @Override
    protected int intiLayout() {
        return R.layout.activity_temp_has_detail;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);
        // A static setting, so the dialog style set here also holds for every later dialog,
        // including the InputDialog in updateComment.
        DialogSettings.style = 2;
        adapter = new TempMyReceiveHasAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Shown in place of the list while the adapter holds no reports.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);

        // Must follow the adapter's creation, because initEvent attaches the child-click listener
        // to it.
        initEvent();
        // The "downSuccess" event, such as the one WgDownActivity posts after distributing, hides
        // the distribute button without reloading the header.
        LiveDataBus.get().with("downSuccess", String.class).observe(this, s -> tv_xf.setVisibility(View.GONE));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The "planId" extra is the task id used for the header, the report pages, replies and
        // every screen opened from here.
        taskId = intent.getStringExtra("planId");

        taskType = intent.getStringExtra("taskType");
        DialogUtil.dialogShow(this, "加载中...");

        //任务详情
        viewModel.getHasDetailLd().observe(this, result -> {

            //可下发且类型不为8时显示下发按钮
            if (result.getData().getDistributed() && !Objects.equals("8", taskType)) tv_xf.setVisibility(View.VISIBLE);

            // receiveId becomes the reply's receiver in updateComment; self and fromName label
            // replies appended locally.
            receiveId = result.getData().getFromId();
            self = result.getData().getSelf();
            fromName = result.getData().getFrom();
            title = result.getData().getName();

            tv_task_title.setText(title);
            tv_from.setText(String.format("任务来自:%s", result.getData().getFrom()));
            tv_dept.setText(String.format("单位:%s", result.getData().getFromDept()));
        });
        viewModel.hasDetail(taskId);

        //任务汇报
        viewModel.getReportDetLd().observe(this, result -> {
            // Passes the latest page to the base-class helper together with the refresh layout and
            // the adapter.
            allData = result;
            afterRefreshLoadMore(smartRefreshLayout, allData, adapter);
        });

        //回复评论
        viewModel.getUpdateCommentLd().observe(this, result -> {
            // Builds the reply locally instead of reloading the list, using content and clickIndex
            // from the latest confirmed reply.
            TaskReportDetListBean.CommentListBean bean = new TaskReportDetListBean.CommentListBean();
            bean.setCreateByName(self);
            bean.setReceiverName(fromName);
            bean.setContent(content);
            adapter.getData().get(clickIndex).getCommentList().add(bean);
            adapter.notifyItemChanged(clickIndex);
        });
        // Loads page 1, since pageNum starts at 1.
        refresh();
    }

    private void initEvent() {

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        iv_back.setOnClickListener(view -> finish());

        //adapter点击
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter shadows the field and is the same list adapter.
            TaskReportDetListBean data = (TaskReportDetListBean) adapter.getData().get(position);
            switch (view.getId()) {
                // Flips the row's expanded flag. The notifyItemChanged after the switch redraws
                // the row for either child view.
                case R.id.iv_drop: //点击展开
                    if (data.isShow()) {
                        data.setShow(false);
                    } else {
                        data.setShow(true);
                    }
                    break;

                case R.id.tv_huifu://回复
                    // Kept so the reply observer in initData knows which row gets the new comment.
                    clickIndex = position;
                    updateComment(data.getId());
                    break;
            }
            adapter.notifyItemChanged(position);

        });

        //任务详情
        tv_task_detail.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Types "6" and "8" open TempTaskDetailHasActivity with only taskID. Every other type
            // opens MyReceiveWgTaskDetailActivity, which also gets status "3" and planId.
            if (Objects.equals("6", taskType) || Objects.equals("8", taskType)) {
                 intent.setClass(this, TempTaskDetailHasActivity.class);
            } else {
                intent.setClass(this, MyReceiveWgTaskDetailActivity.class);
                intent.putExtra("status", "3");
                intent.putExtra("planId", taskId);
            }
            intent.putExtra("taskID", taskId);
            startActivity(intent);
        });

        tv_xf.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("taskID", taskId);
            intent.putExtra("title", title);
            intent.putExtra("taskType", taskType);
            // Type "6" distributes through TempDownActivity and every other type through
            // WgDownActivity. The button is only made visible when the type is not "8".
            if (Objects.equals("6", taskType)) intent.setClass(this, TempDownActivity.class);
            else intent.setClass(this, WgDownActivity.class);
            startActivity(intent);
        });
    }

    private void updateComment(String reportId) {
        InputDialog.show(this, "回复", "请输入回复内容", "确定", (dialog1, inputText) -> {
            // Empty input only shows a toast, but the dialog is cancelled in both branches.
            if (StringUtils.isEmpty(inputText)) {
                ToastUtils.showShort("请输入回复内容");
            } else {
                viewModel.upDateCommnent(inputText, receiveId, reportId);
                // Saved for the reply observer, which reads it when the server answers.
                content = inputText;
            }
            dialog1.cancel();
        }, "取消", (dialog1, which) -> {
        });
    }


    public void refresh() {
        // Fetches the page pageNum names. After two load-mores from a fresh refresh, this requests
        // page 3.
        viewModel.getReporDetailList(taskId, pageNum);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request, so the first load-more asks for page 2.
        pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from page 1 so the next result starts the list over.
        pageNum = 1;
        refresh();
    }
}
