/*
 * Shows a task the user sent out and the reports filed against it, and lets the user reply to a
 * report. initView binds the views, builds the report adapter and wires the listeners through
 * initEvent. initData reads the intent extras and registers three view-model observers before
 * issuing requests: one for the task header, one for report pages and one for reply results. The
 * header response fills receiveId, self and toName, which each later reply relies on. The reply
 * flow sets clickIndex when a row is tapped and content when the dialog is confirmed; the update
 * observer reads both when the response arrives.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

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
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.ProjectTaskSecondLevelActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.MyReceiveWgTaskDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.TempDownActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.TempTaskDetailHasActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.TempMyReceiveHasAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements both refresh-layout listeners so that the SmartRefreshLayout calls onRefresh and
 * onLoadMore on this activity directly.
 */
public class TempSendTaskActivity extends MeetBaseActivity implements OnRefreshListener,OnLoadMoreListener {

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
    /**
     * Hidden by the "downSuccess" LiveDataBus observer registered in initView.
     */
    @BindView(R.id.tv_xf)
    TextView tv_xf;

    /****************变量*****************************/



    private TempMyReceiveHasAdapter adapter;
    /**
     * initData registers observers on this view model and uses the adapter, so it depends on
     * initView having already run.
     */
    MyReceiveTaskViewModel viewModel;
    /**
     * taskId is read from the "planId" extra. parentId is passed on only by the fallback branch of
     * the task-detail click.
     */
    private String taskId,taskType,status,parentId;
    /**
     * One-based page index: onRefresh resets it to 1, and onLoadMore adds 1 before fetching.
     */
    private int pageNum = 1;
    private PageResult<TaskReportDetListBean> allData = new PageResult<>();


    /****************data*****************************/
    private String receiveId,self,toName,title,content;
    /**
     * Adapter position of the row whose reply button was tapped last; the update observer appends
     * the new comment to that row.
     */
    private int clickIndex;
    @Override
    protected int intiLayout() {
        return R.layout.activity_temp_has_detail;
    }

    @Override
    protected void initView() {
        // The binding must happen before any view field is touched. The unbinder is handed to the
        // base class.
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);
        DialogSettings.style = 2;
        //====================================================================
        adapter = new TempMyReceiveHasAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The empty layout is shown whenever the adapter's list is empty.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        // Must follow setAdapter, because initEvent registers a child-click listener on the
        // adapter.
        initEvent();
        //====================================================================
        LiveDataBus.get().with("downSuccess", String.class)
                .observe(this, result -> {
                    // Bound to this activity's lifecycle, so the event is only delivered while the
                    // activity is active.
                    tv_xf.setVisibility(View.GONE);

                });
    }

    @Override
    protected void initData() {
        //====================================================================
        Intent intent = getIntent();
        taskId = intent.getStringExtra("planId");
        taskType = intent.getStringExtra("taskType");
        status = intent.getStringExtra("status");
        parentId = intent.getStringExtra("parentId");
        //====================================================================
        DialogUtil.dialogShow(this,"加载中...");
        //====================================================================
        viewModel.getMySendDetailLd().observe(this, result -> {
           // These three values are set only here, and every reply request and locally built
           // comment reads them.
           receiveId = result.getData().getToId();
           self = result.getData().getSelf();
           toName = result.getData().getTo();
           title = result.getData().getName();
           tv_task_title.setText(title);
           // For example, if getTo() returns "X", the label reads "责任人:X".
           tv_from.setText(String.format("责任人:%s", result.getData().getTo()));
           tv_dept.setText(String.format("责任单位:%s", result.getData().getToDept()));
        });
        // Sent after the observer is registered, so the response reaches the observer.
        viewModel.mySendDetail(taskId);


        //====================================================================
        viewModel.getMySendReportLd().observe(this, result -> {
            // Each response replaces allData; the comment observer indexes the adapter, which
            // holds every page loaded.
            allData = result;
            afterRefreshLoadMore(smartRefreshLayout,allData,adapter);
        });
        //====================================================================
        viewModel.getUpdateCommentLd().observe(this, result -> {
            // Instead of reloading the page, the new comment is built locally. Its author is self,
            // its receiver is toName and its text is content, and it is appended to the row at
            // clickIndex.
            TaskReportDetListBean.CommentListBean commentListBean = new TaskReportDetListBean.CommentListBean();
            commentListBean.setCreateByName(self);
            commentListBean.setReceiverName(toName);
            commentListBean.setContent(content);
            adapter.getData().get(clickIndex).getCommentList().add(commentListBean);
            adapter.notifyItemChanged(clickIndex);
        });

        // Fetches page 1, the initial value of pageNum.
        refresh();
    }
    private void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        //====================================================================
        iv_back.setOnClickListener(v-> finish());
        //====================================================================
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The cast is needed because the callback hands back the adapter with an untyped data
            // list.
            TaskReportDetListBean bean = (TaskReportDetListBean) adapter1.getData().get(position);

            // 1. Determine UI state
            switch (view.getId()) {
                case R.id.iv_drop:
                    // Flips the row's expanded flag; the notifyItemChanged call below redraws the
                    // row with the new state.
                    if (bean.isShow())
                        bean.setShow(false);
                    else
                        bean.setShow(true);
                    break;
                case R.id.tv_huifu:
                    // The position is saved before the dialog opens, because the update response
                    // arrives asynchronously.
                    clickIndex = position;
                    updateComment(bean.getId());
                    break;
            }
            // Runs for every child click, including reply taps that do not change the bean.
            adapter1.notifyItemChanged(position);
        });
        //=====================================================================
        tv_task_detail.setOnClickListener(v->{
            Intent intent1 = new Intent(this, TempTaskDetailHasActivity.class);
            // taskType "6" opens TempTaskDetailHasActivity. "7" opens
            // MyReceiveWgTaskDetailActivity with "planId". Any other value opens
            // ProjectTaskSecondLevelActivity with parentId as "id". Every branch also passes
            // "taskID" and "status".
            if (Objects.equals("6", taskType)) {
                intent1.setClass(this, TempTaskDetailHasActivity.class);
            } else if (Objects.equals("7", taskType)) {
                intent1.putExtra("planId", taskId);
                intent1.setClass(this, MyReceiveWgTaskDetailActivity.class);
            } else {
                intent1.putExtra("id", parentId);
                intent1.setClass(this, ProjectTaskSecondLevelActivity.class);
            }
            intent1.putExtra("taskID", taskId);
            intent1.putExtra("status", status);
            startActivity(intent1);
        });
        //========================================================================
        tv_xf.setOnClickListener(v-> {

            // The title comes from the header response, so it is null if the button is tapped
            // before that response arrives.
            Intent intent1 = new Intent(this,TempDownActivity.class);
            intent1.putExtra("taskID", taskId);
            intent1.putExtra("title", title);
            intent1.putExtra("taskType", taskType);
            startActivity(intent1);
        });
    }

    /**
     * 回复框
     * @param reportId
     */
    private void updateComment(String reportId){
        InputDialog.show(this, "回复", "请输入回复内容", "确定", (dialog, inputText) -> {
            // Empty input only shows a toast and sends no request. In both cases the dialog is
            // then closed.
            if (StringUtils.isEmpty(inputText)){
                ToastUtils.showShort("请输入回复内容");
            }else{
                viewModel.upDateCommnent(inputText,receiveId,reportId);
                // Stored for the update observer, which uses it as the text of the appended
                // comment.
                content = inputText;
            }
            dialog.cancel();
        }, "取消", (dialog, which) -> {
        });
    }

    //================================================================================
    public void refresh(){
        // Callers set pageNum first: onRefresh sets it to 1, and onLoadMore moves it, for example,
        // from 1 to 2.
        viewModel.getMySendReport(taskId,pageNum);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum = pageNum + 1;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }
}
