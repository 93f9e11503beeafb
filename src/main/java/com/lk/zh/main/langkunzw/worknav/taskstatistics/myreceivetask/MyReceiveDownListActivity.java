/*
 * Shows the subtasks of a received task in a list, opens each one in an editor, can copy one
 * edited subtask's content to the others, and submits all of them once every subtask is marked in
 * session. initView sets up the adapter, the click handlers and the copy observer. initData reads
 * taskId, observes the list LiveData and starts the first load with myReceiveSaveList. Returning
 * from the editor with RESULT_OK and finishing a copy both reload through that same call, so the
 * observer recounts edits and updates the sync button.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.ClickUtils;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.MyReceiveDownListAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveDownListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyReceiveDownListActivity extends MeetBaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_synchronization)
    TextView tv_synchronization;
    MyReceiveDownListAdapter adapter;
    MyReceiveTaskViewModel viewModel;
    String taskId;
    /**
     * Number of loaded subtasks whose getInSession() is true; recounted on every list load.
     */
    private int hasEdit;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Size of the most recently loaded subtask list.
     */
    private int allCount;

    @Override
    protected int intiLayout() {
        return R.layout.task_down_list_activity;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // initData also uses viewModel, so this assignment has to happen before initData runs.
        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);
        setUnbinder(ButterKnife.bind(this));
        adapter = new MyReceiveDownListAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);

        adapter.setOnItemChildClickListener((adapter1, v, position) -> {

            // The clicked subtask is taken by position from the adapter's current data.
            MyReceiveDownListBean.DataBean dataBean = (MyReceiveDownListBean.DataBean) adapter1.getData().get(position);//子任务数据
            switch (v.getId()) {
                case R.id.tv_edit:
                    Intent in = new Intent(MyReceiveDownListActivity.this, MyReceiveEditActivity.class);
                    in.putExtra("flag", "decompose");
                    in.putExtra("id", dataBean.getId());
                    in.putExtra("taskId", dataBean.getTaskId());
                    in.putExtra("parentId", dataBean.getParentId());
                    in.putExtra("taskName", dataBean.getName());
                    // Request code 300 is matched in onActivityResult, which reloads the list when
                    // the editor returns RESULT_OK.
                    startActivityForResult(in, 300);
                    break;
            }
        });

        iv_back.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
//        同步编辑内的数据
        tv_synchronization.setOnClickListener(view -> {
            DialogUtil.dialogShow(this, "同步中");
            // Every listed id is joined with a trailing comma, so ids a and b give "a,b,"; this
            // trailing comma is sent as is.
            StringBuilder sb = new StringBuilder();
            for (MyReceiveDownListBean.DataBean planListBean : adapter.getData()) {
                sb.append(planListBean.getId()).append(",");
            }
            viewModel.copyPlan(sb.toString());
        });

        // Once the copy result arrives, the list is reloaded so the in-session flags and the sync
        // button reflect the copied data.
        viewModel.getcopyPlanLd().observe(this,result -> {
            viewModel.myReceiveSaveList(taskId);
        });
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");
        viewModel.getMyReceiveDownListLd().observe(this, result -> {
            adapter.setNewData(result.getData());
            // The observer fires on every reload, so both counters start again from zero each
            // time.
            hasEdit = 0;
            allCount = 0;
            allCount = adapter.getData().size();

            for (MyReceiveDownListBean.DataBean dataBean : adapter.getData()) {
                if (dataBean.getInSession()) {
                    hasEdit++;
                }
            }

            // Sync is offered only when exactly one of several subtasks has been edited
            if (hasEdit == 1 && (allCount > 1)) {
                tv_synchronization.setVisibility(View.VISIBLE);
            } else {
                // Example: three subtasks with one in session shows the button; a single subtask,
                // or two edited out of three, hides it. INVISIBLE keeps the button's layout space.
                tv_synchronization.setVisibility(View.INVISIBLE);
            }
        });

        viewModel.myReceiveSaveList(taskId);

        tv_commit.setOnClickListener(view -> {
            // The handler does nothing unless ClickUtils.isFastClick() returns true.
            if (ClickUtils.isFastClick()) {
                List<MyReceiveDownListBean.DataBean> bean = adapter.getData();
                if (bean.size() == 0) {
                    ToastUtils.show("没有可提交的任务");
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                // The loop stops at the first subtask not in session and shows a toast, so no
                // request is sent unless all subtasks are in session.
                for (MyReceiveDownListBean.DataBean bool : bean) {
                    if (!bool.getInSession()) {
                        ToastUtils.show("请确定全部任务已编辑完成");
                        return;
                    }
                    stringBuilder.append(bool.getId()).append(",");
                }
                DialogUtil.dialogShow(this, "");
                // Drops the final comma, so ids a and b give "a,b". The list was checked to be
                // non-empty, so the builder holds at least one comma.
                String planIds = stringBuilder.substring(0, stringBuilder.toString().length() - 1);
                // On success, listeners of "refreshList" are notified, the split and detail
                // screens are closed, and this screen finishes with RESULT_OK.
                viewModel.savePlanReq(planIds).observe(this, result -> {
                    setResult(RESULT_OK);
                    LiveDataBus.get().with("refreshList").setValue("refreshList");
                    ActivityUtils.finishActivity(MyReceiveSplitActivity.class);
                    ActivityUtils.finishActivity(MyReceiveTaskDetailActivity.class);
                    finish();
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            // Returning false after finish() means the back key is not passed on to the
            // superclass.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == RESULT_OK) {
            viewModel.myReceiveSaveList(taskId);
        }
    }
}
