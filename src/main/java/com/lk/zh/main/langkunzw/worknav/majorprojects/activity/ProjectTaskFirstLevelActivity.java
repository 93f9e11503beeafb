/*
 * Shows a major-project task's header and a paged list of its reports, and lets the user expand a
 * report or reply to it. initView binds the views and sets up the list, then initData reads the
 * task id from the launching intent, subscribes to three MajorViewModel live data streams, and
 * requests the task detail and the first page. Refresh and load-more only change pageNum before
 * asking the view model again, and the pages come back through the report-list stream. A reply
 * goes through an input dialog to the view model, and when the update stream fires, the reply is
 * appended locally to the tapped report.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;
import com.lk.zh.main.langkunzw.worknav.specialtask.SpecialReportAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ProjectTaskFirstLevelActivity extends MeetBaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.tv_task_title)
    TextView tv_task_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;


    @BindView(R.id.tv_from)
    TextView tv_from;

    @BindView(R.id.tv_dept)
    TextView tv_dept;


    @BindView(R.id.tv_task_detail)
    TextView tv_task_detail;  //任务详情


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    //汇报列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    SpecialReportAdapter adapter;
    MajorViewModel viewModel;


    /**
     * 1-based page index sent with each report-list request; reset to 1 on pull-to-refresh and
     * incremented on load-more.
     */
    private int pageNum = 1;
    /**
     * Replaced by each list result; it starts as an empty page so it is not null before the first
     * response.
     */
    private PageResult<TaskReportDetListBean> allData = new PageResult<>();

    private String taskId;  //任务id

    private String receiveId;  //回复接收人id

    private int clickIndex;  //点击回复的index

    private String self;  //本人

    private String toName;  //接收人姓名


    /**
     * Text of the latest submitted reply, kept so the update-comment observer can build the local
     * comment once the view model reports the update.
     */
    private String content;


    @Override
    protected int intiLayout() {
        return R.layout.activity_temp_has_detail;
    }


    @Override
    protected void initView() {
        // Must run before anything touches the @BindView fields; the unbinder is stored through
        // setUnbinder.
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)//状态栏颜色
                .statusBarDarkFont(true)//状态栏字体暗色
                .init();  //必须调用方可沉浸式


        // DialogSettings.style is static, so this style holds for every dialog shown afterwards,
        // not just on this screen.
        DialogSettings.style = 2;//配置全局样式
        // Scoped to this activity, so the observers in initData and the calls in the listeners all
        // share one view model instance.
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);


        adapter = new SpecialReportAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Shown in place of the rows while the adapter has no data, for example a task with no
        // reports yet.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);

        // The listeners need both the adapter and smartRefreshLayout, so this runs after the
        // adapter is created.
        initEvent();
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("id");
        DialogUtil.dialogShow(this, "加载中...");
        viewModel.getProjectTaskFirstLd().observe(this, result -> {
            // Besides filling the header, the detail supplies receiveId, self and toName, which
            // the reply flow reads later.
            this.receiveId = result.getData().getToId();
            this.self = result.getData().getSelf();
            this.toName = result.getData().getTo();
            //解析UI
            tv_task_title.setText(result.getData().getName());
            tv_from.setText(String.format("责任人:%s", result.getData().getTo()));
            tv_dept.setText(String.format("责任单位:%s", result.getData().getToDept()));
            Log.e("byz_show_list", result.getData().toString());

        });
        viewModel.getProjectTaskDetail(taskId);


        viewModel.getGetProjectReportListLd().observe(this, result -> {
            // Each page replaces allData, and the page, refresh layout and adapter go to the
            // inherited afterRefreshLoadMore.
            this.allData = result;
            afterRefreshLoadMore(smartRefreshLayout, result, adapter);
        });


        viewModel.getUpdateCommentLd().observe(this, result -> {
            // Built from cached fields rather than from the server result, so the new comment
            // shows self as author and toName as receiver.
            TaskReportDetListBean.CommentListBean bean = new TaskReportDetListBean.CommentListBean();
            bean.setCreateByName(self);
            bean.setReceiverName(toName);
            bean.setContent(content);
            // clickIndex is an adapter position, so it indexes the adapter's rows (all loaded pages).
            adapter.getData().get(clickIndex).getCommentList().add(bean);
            adapter.notifyItemChanged(clickIndex);
        });
        // Requests page 1, since pageNum still holds its initial value here.
        refresh();

    }


    private void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        iv_back.setOnClickListener(view -> finish());

        // The lambda's adapter parameter shadows the field; it is the same adapter the listener
        // was set on.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            TaskReportDetListBean data = (TaskReportDetListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_drop:
                    // Flips the report's expanded flag; the notifyItemChanged after the switch
                    // redraws the row.
                    if (data.isShow()) {
                        data.setShow(false);
                    } else {
                        data.setShow(true);
                    }
                    break;
                case R.id.tv_huifu:
                    // Remembered so the update-comment observer knows which row receives the new
                    // reply.
                    clickIndex = position;
                    updateComment(data.getId());
                    break;
            }
            // Runs after every child click, including ids the switch does not handle.
            adapter.notifyItemChanged(position);
        });

        tv_task_detail.setOnClickListener(view -> {
            // Opens the second-level screen for the same task, passing the id under the same "id"
            // key.
            Intent intent = new Intent(this, ProjectTaskSecondLevelActivity.class);
            intent.putExtra("id", taskId);
            startActivity(intent);
        });
    }

    private void updateComment(String reportId) {
        InputDialog.show(this, "回复", "请输入回复内容", "确定", (dialog, inputText) -> {
            // Empty input only shows a toast; the dialog is cancelled either way, so the user must
            // reopen it to retry.
            if (StringUtils.isEmpty(inputText)) {
                ToastUtils.showShort("请输入回复内容");
            } else {
                viewModel.upDateCommnent(inputText, receiveId, reportId);
                // Stored for the update-comment observer, which adds the local comment only when
                // the view model reports the update.
                content = inputText;
            }
            dialog.cancel();


        }, "取消", (dialog, which) -> {

        });
    }

    public void refresh() {
        viewModel.getMajorTaskReportList(taskId, pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum moves forward before the request, so each load-more asks for the page after the
        // last one requested.
        pageNum++;
        refresh();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 restarts paging from the first page.
        pageNum = 1;
        refresh();
    }
}
