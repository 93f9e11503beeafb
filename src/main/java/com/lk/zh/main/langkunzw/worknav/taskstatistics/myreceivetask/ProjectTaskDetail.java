/*
 * Shows a received task that groups major projects: the leaders, the responsible person, the
 * deadline, the name, an optional extra requirement, and a list of projects that can each open
 * ProjectDetailActivity. initData reads planId and an isShowClaimBtn flag from the Intent, then
 * observes the LiveData returned by getMyTaskDetailReq to fill the views. Claiming calls clainTask
 * with planId; on code 200 it posts "refreshList" on LiveDataBus and closes the screen. initView
 * must run before initData because it creates the view model and adapter. The claim handler reads
 * planId when clicked, so it sees the value set later in initData.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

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

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.ProjectDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.ReportDetailReqBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.ProjectTaskAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;

import java.util.ArrayList;

public class ProjectTaskDetail extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_leader)
    TextView mTvLeader;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.tv_date_content)
    TextView mTvDateContent;
    @BindView(R.id.rc_project_list)
    RecyclerView mRcProjectList;
    @BindView(R.id.tv_claim)
    TextView mTvClaim;
    @BindView(R.id.tv_other_title)
    TextView tv_other_title;
    @BindView(R.id.tv_other)
    TextView tv_other;
    private ProjectTaskAdapter adapter;
    MyReceiveTaskViewModel viewModel;
    private String planId;

    @Override
    protected int intiLayout() {
        return R.layout.activity_project_task_detail;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);
        adapter = new ProjectTaskAdapter(new ArrayList<>());
        mRcProjectList.setLayoutManager(new LinearLayoutManager(this));
        mRcProjectList.setAdapter(adapter);
        // Nested scrolling is turned off so the list does not handle scroll events as a separate
        // nested child.
        mRcProjectList.setNestedScrollingEnabled(false);
        initEvent();
    }

    private void initEvent() {
        mIvBack.setOnClickListener(v -> finish());
        // The loading dialog is shown here in initEvent, before any request has started.
        DialogUtil.dialogShow(this, "");
        mTvClaim.setOnClickListener(view -> {
            viewModel.clainTask(planId, "8").observe(this, result -> {
                // Any code other than 200 keeps the screen open without a message.
                if (result.getCode() == 200) {
                    LiveDataBus.get().with("refreshList").setValue("refreshList");
                    ToastUtils.show("认领成功");
                    finish();
                }
            });
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a tap on a row's tv_detail child opens the project; taps on other children are
            // ignored.
            if (view.getId() == R.id.tv_detail) {
                // The cast relies on the adapter holding the MajorProjectInfoDOListBean list set
                // in initData.
                ReportDetailReqBean.DataBean.MajorProjectInfoDOListBean data = (ReportDetailReqBean.DataBean.MajorProjectInfoDOListBean) adapter.getData().get(position);
                Intent intent = new Intent(this, ProjectDetailActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("name", data.getXmmc());
                // This is passed as an int extra, so the receiving screen must read it with
                // getIntExtra.
                intent.putExtra("status", 100);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        planId = intent.getStringExtra("planId");
        String isShowBtn = intent.getStringExtra("isShowClaimBtn");
        // Only the exact string "hide" hides the claim button; null or any other value keeps it
        // visible.
        if (android.text.TextUtils.equals("hide", isShowBtn)) {
            mTvClaim.setVisibility(View.GONE);
        }
        viewModel.getMyTaskDetailReq(planId).observe(this, result -> {
            mTvLeader.setText(result.getData().getInchargeOfLeadershipName());
            mTvPerson.setText(result.getData().getRespLeadershipName());
            mTvDateContent.setText(result.getData().getDoneTime());
            mTvName.setText(result.getData().getName());
            // The extra-requirement title and text stay hidden, as laid out, unless the text is
            // non-empty.
            if (!TextUtils.isEmpty(result.getData().getOtherRequirement())) {
                tv_other_title.setVisibility(View.VISIBLE);
                tv_other.setVisibility(View.VISIBLE);
                tv_other.setText(result.getData().getOtherRequirement());
            }
            // A null or empty project list leaves the adapter's empty starting list in place.
            if (result.getData().getMajorProjectInfoDOList() != null && result.getData().getMajorProjectInfoDOList().size() > 0) {
                adapter.setNewData(result.getData().getMajorProjectInfoDOList());
            }
        });
    }
}
