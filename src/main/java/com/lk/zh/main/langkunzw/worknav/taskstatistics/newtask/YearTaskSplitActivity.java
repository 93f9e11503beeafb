/*
 * Shows a year-plan task's first-level subtasks and lets the user add, rename and delete them and
 * add second-level children, then submits the edited tree. initData reads taskId, observes the
 * split-list LiveData and calls refresh; each loaded result replaces listData and the adapter's
 * rows. Local edits change listData in place and repaint the list. tv_next sends listData as JSON,
 * and the update result opens TaskDownListActivity with request code 300, whose OK result triggers
 * another refresh.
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

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter.YearSplitFirstAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskSplitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskSplitUpdateBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YearTaskSplitActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_main_task_title)
    TextView tv_main_task_title;

    @BindView(R.id.tv_add)
    TextView tv_add;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Created in initView; initData observes its LiveData, so it relies on initView having run
     * first.
     */
    TaskViewModel viewModel;
    /**
     * Replaced wholesale by every loaded result; all edit handlers reach through
     * getData().getChildren(), which they expect a loaded result to have filled.
     */
    YearTaskSplitBean listData = new YearTaskSplitBean();
    YearSplitFirstAdapter adapter;
    /**
     * Parent task id from the "taskId" extra, used both to load the split list and as the id of
     * the submitted bean.
     */
    private String taskId;

    @Override
    protected int intiLayout() {
        return R.layout.task_split_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        // The assignment is static on the dialog library, so it sets the style of every
        // InputDialog and SelectDialog shown afterwards, here and on other screens.
        DialogSettings.style = 2;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        adapter = new YearSplitFirstAdapter(new ArrayList<>());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Must come after the adapter is created, because initEvent registers a child-click
        // listener on it.
        initEvent();

        //删除年计划子任务
        LiveDataBus.get().with("deleteTask", String.class).observe(this, s -> viewModel.deleteTask(s));
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");
        // Each result overwrites listData, so local edits not yet sent with tv_next are lost on
        // every refresh.
        viewModel.getYearSplitListLd().observe(this, result -> {
            tv_main_task_title.setText(result.getData().getParentTask().getName());
            listData = result;
            // The adapter is given the same list object as listData's children, so later add,
            // remove and rename calls on that list show up after a notify.
            adapter.setNewData(listData.getData().getChildren());
        });
        refresh();
    }

    /**
     * 重新获取数据
     */
    private void refresh() {
        // The result arrives asynchronously through the getYearSplitListLd observer registered in
        // initData.
        viewModel.getTaskSplitList(taskId);
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> {
            // The caller always receives RESULT_OK, whether or not anything was submitted.
            setResult(RESULT_OK);
            finish();
        });

        tv_add.setOnClickListener(view -> addFirstTask());

        // position indexes listData's first-level children, because the adapter holds that same
        // list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_xg_first: //修改任务名称
                    exchangeTask(position);
                    break;

                case R.id.tv_add_first: //添加子任务
                    addTask(position);
                    break;

                case R.id.tv_del_first: //删除子任务
                    delTask(position);
                    break;
            }

        });

        // The returned data is passed on as the taskId of the next screen; 300 must match the
        // check in onActivityResult.
        viewModel.getUpdateTaskLd().observe(this, result -> {
            Intent intent = new Intent(this, TaskDownListActivity.class);
            intent.putExtra("taskId", result.getData());
            //子任务id和子任务下发组织部门id
            intent.putExtra("childIds", "");
            intent.putExtra("taskType", "year");
            startActivityForResult(intent, 300);
        });

        tv_next.setOnClickListener(view -> {
            Gson gson = new Gson();
            // Type and id are written into listData itself before it is converted into the update
            // bean that becomes the UTF-8 JSON body.
            listData.setType("5");
            listData.setId(taskId);
            YearTaskSplitUpdateBean yearTaskSplitUpdateBean = YearTaskSplitUpdateBean.yearTaskSplitUpdateBean(listData);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(yearTaskSplitUpdateBean));
            viewModel.updateTaskLd(body);
        });
    }

    /**
     * 添加年计划一级子任务
     */
    private void addFirstTask() {
        InputDialog.show(YearTaskSplitActivity.this,
                "添加子任务",
                "请输入子任务名称",
                "确定",
                (baseDialog, inputText) -> {
                    YearTaskSplitBean.DataBean.ChildrenBeanX bean = new YearTaskSplitBean.DataBean.ChildrenBeanX();
                    // An empty input closes the dialog and shows a toast; nothing is added.
                    if (StringUtils.isEmpty(inputText)) {
                        baseDialog.cancel();
                        ToastUtils.showShort("未输入子任务名称");
                        return;
                    }
                    bean.setName(inputText);
                    // The new bean carries only a name; it is appended to the shared list and the
                    // whole list is rebound.
                    listData.getData().getChildren().add(bean);
                    adapter.setNewData(listData.getData().getChildren());
                    baseDialog.cancel();
                },
                "取消",
                (dialog, which) -> {
                });
    }

    /**
     * 添加二级子任务
     */
    private void addTask(int position) {
        InputDialog.show(YearTaskSplitActivity.this,
                "添加子任务",
                "请输入子任务名称",
                "确定",
                (baseDialog, inputText) -> {
                    YearTaskSplitBean.DataBean.ChildrenBeanX.ChildrenBean secondList = new YearTaskSplitBean.DataBean.ChildrenBeanX.ChildrenBean();
                    if (StringUtils.isEmpty(inputText)) {
                        baseDialog.cancel();
                        ToastUtils.showShort("未输入子任务名称");
                        return;
                    }

                    secondList.setName(inputText);
                    // Appends to the children of the first-level item at position; like every edit
                    // here it stays local until tv_next submits the tree.
                    listData.getData().getChildren().get(position).getChildren().add(secondList);
                    baseDialog.cancel();
                    adapter.notifyDataSetChanged();
                },
                "取消",
                (dialog, which) -> {
                });
    }

    /**
     * 修改子任务信息
     */
    private void exchangeTask(int position) {
        InputDialog.show(YearTaskSplitActivity.this,
                "修改任务",
                "请输入修改的任务名称",
                "确定",
                (baseDialog, inputText) -> {
                    // The dialog is prefilled with the current name by setDefaultInputText, and
                    // the new text is written straight into the list.
                    listData.getData().getChildren().get(position).setName(inputText);
                    baseDialog.cancel();
                    adapter.notifyDataSetChanged();
                },
                "取消",
                (dialog, which) -> {
                })
                .setDefaultInputText(listData.getData().getChildren().get(position).getName());
    }

    /**
     * 删除子任务
     */
    private void delTask(int position) {
        SelectDialog.show(YearTaskSplitActivity.this,
                "删除任务",
                "点击确认后将删除当前任务及其子任务!",
                "确定", (dialog, which) -> {
                    // The id must be read and sent before the removal; removing first would shift
                    // the list and send a neighbour's id. With [a, b, c] and position 1, b's id is
                    // sent and the list becomes [a, c].
                    viewModel.deleteTask(listData.getData().getChildren().get(position).getId());
                    listData.getData().getChildren().remove(position);
                    dialog.cancel();
                    adapter.notifyDataSetChanged();
                },
                "取消",
                (dialog, which) -> {
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Behaves like the back icon: returns OK and finishes, returning false without
                // calling super.
                setResult(RESULT_OK);
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the TaskDownListActivity launch (request 300) reloads the list,
        // which also replaces listData.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            refresh();
        }
    }
}
