/*
 * Shows the children of one task so the user can edit each child, copy across them, and submit
 * them all in one batch. initData reads taskId, childIds and taskType from the launching intent,
 * registers the list observer and requests the list. Every later reload goes through the same
 * getTaskDownList call and the same observer: after an edit screen returns OK, and after a copy
 * completes. That observer replaces the adapter data and decides whether the synchronize button
 * shows. Submit posts the ids of all children once every one is in session, then closes this
 * screen and two earlier task screens.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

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
import com.lk.zh.main.langkunzw.utils.ClickUtils;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.adapter.TaskDownListAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.TaskDownListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TaskDownListActivity extends MeetBaseActivity {

    /**
     * Scoped to this activity by ViewModelProviders.of(this); the list, copy and batch-update
     * LiveData all come from this one instance.
     */
    TaskViewModel viewModel;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_synchronization)
    TextView tv_synchronization;

    /**
     * Copied from the intent in initData and reused unchanged for every reload of the list.
     */
    String taskId;
    String taskType;
    private String childIds;

    /**
     * Recomputed from scratch on each list result: hasEdit counts children whose getInSession is
     * true, and allCount is the list size.
     */
    private int hasEdit = 0;
    private int allCount = 0;

    TaskDownListAdapter adapter;

    @Override
    protected int intiLayout() {
        return R.layout.task_down_list_activity;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        // Must run before any bound view is touched, because the @BindView fields stay null until
        // ButterKnife.bind assigns them.
        setUnbinder(ButterKnife.bind(this));

        // Starts empty; the list observer fills it through setNewData.
        adapter = new TaskDownListAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Shown by the adapter whenever the list holds no children, for example when the server
        // returns none.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);

        initEvent();
    }
    private void initEvent() {
        // Each row's edit button opens an edit screen for that child; the result comes back
        // through onActivityResult with request code 300.
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            TaskDownListBean.DataBean.ChildrenBean bean = (TaskDownListBean.DataBean.ChildrenBean) adapter.getData().get(position);
            switch (view.getId()){
                case R.id.tv_edit:

                    Intent intent = new Intent();
                    // Objects.equals is null-safe: "year" picks YearDirectActivity, and any other
                    // value, including a missing extra, picks TaskDirectActivity.
                    if (Objects.equals("year", taskType)) {
                        intent.setClass(this, YearDirectActivity.class);
                    } else {
                        intent.setClass(this, TaskDirectActivity.class);
                    }
                    intent.putExtra("flag", "decompose");
                    intent.putExtra("taskType", taskType);
                    // Passes the child's own id and name, not the parent taskId held by this
                    // activity.
                    intent.putExtra("taskId", bean.getId());
                    intent.putExtra("taskName", bean.getName());
                    startActivityForResult(intent, 300);

                    break;
            }
        }));
        iv_back.setOnClickListener(view -> finish());
        tv_synchronization.setOnClickListener(view -> {
            DialogUtil.dialogShow(this, "同步中");
            // Joins every listed child id with a trailing comma, so ids a and b give "a,b,", and
            // an empty list gives "".
            StringBuilder taskIds = new StringBuilder();
            for (TaskDownListBean.DataBean.ChildrenBean data : adapter.getData()) {
                taskIds.append(data.getId());
                taskIds.append(",");
            }
            viewModel.copyTask(taskIds.toString());
        });
        // The copy result itself is ignored; its arrival only triggers a reload with the same
        // taskId and childIds.
        viewModel.getcopyTaskLd().observe(this,result -> {
            viewModel.getTaskDownList(taskId, childIds);
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        childIds = intent.getStringExtra("childIds");
        taskType = intent.getStringExtra("taskType");

        DialogUtil.dialogShow(this, "加载中");
        viewModel.getTaskDownListLd().observe(this, result -> {
            // Counters are reset first so that a reload does not add to the previous totals.
            hasEdit = 0;
            allCount = 0;
            adapter.setNewData(result.getData().getChildren());
            allCount = adapter.getData().size();
            for (TaskDownListBean.DataBean.ChildrenBean data : adapter.getData()) {
                if (data.getInSession()){
                    hasEdit = hasEdit + 1;
                }
            }
            // Example: with 3 children and 1 in session the button shows; with 2 in session, or
            // only 1 child, it is INVISIBLE, which keeps its layout space.
            if (hasEdit == 1 && allCount > 1){
                tv_synchronization.setVisibility(View.VISIBLE);
            } else {
                tv_synchronization.setVisibility(View.INVISIBLE);
            }
        });
        // Initial load; the observer above is already registered and receives the result.
        viewModel.getTaskDownList(taskId, childIds);

        tv_commit.setOnClickListener(view -> {
            // The submit path runs only when ClickUtils.isFastClick returns true.
            if (ClickUtils.isFastClick()) {

                List<TaskDownListBean.DataBean.ChildrenBean> bean = adapter.getData();
                if (bean.size() == 0){
                    ToastUtils.show("没有可提交的任务");
                    return;
                }
                // Submitting requires every child to be in session; one unedited child blocks it
                // with a toast. The listed children's ids are what is submitted.
                StringBuilder planIds = new StringBuilder();
                for (TaskDownListBean.DataBean.ChildrenBean bool : bean) {
                    if (!bool.getInSession()){
                        ToastUtils.show("当前还有未编辑的任务!");
                        return;
                    }
                    // Ids are joined as "id1,id2," in list order, but only after each child has
                    // passed the in-session check.
                    planIds.append(bool.getId()).append(",");
                }

                DialogUtil.dialogShow(this, "");

                // A new observer is attached on each accepted tap; on the result, open
                // TemporaryNewActivity and YearTaskListActivity instances are finished before this
                // one.
                viewModel.updateBatchTask(planIds.toString()).observe(this, result -> {
                    ActivityUtils.finishActivity(TemporaryNewActivity.class);
                    ActivityUtils.finishActivity(YearTaskListActivity.class);
                    ToastUtils.show("提交成功");
                    finish();
                });

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes without setting a result, unlike TaskMainActivity, which returns
        // RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so the list reloads only when the edit screen started with
        // request code 300 reports success.
        if (requestCode == 300 && resultCode == -1) {
            viewModel.getTaskDownList(taskId, childIds);
        }
    }
}
