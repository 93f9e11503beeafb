/*
 * Builds a two-level breakdown of a task before it is submitted. Dialogs add top-level subtasks,
 * add second-level subtasks under a row, rename a row or delete a row, all by editing listData and
 * then refreshing the adapter. Next serializes listData to JSON, together with the department id,
 * the title and a fixed type, and posts it through the view model. When the update result arrives,
 * TaskDownListActivity opens for the returned id. The title and department come from the launching
 * intent.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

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
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.adapter.TaskSplitAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.TaskSplitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskSplitActivity extends MeetBaseActivity {


    TaskSplitAdapter adapter;
    TaskViewModel viewModel;
    /**
     * The request being built; every dialog edits it in place, and tv_next sends it whole.
     */
    TaskSplitBean listData = new TaskSplitBean();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_main_task_title)
    TextView tv_main_task_title;
    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * Read from the intent in initData: taskTitle is shown and later sent as the name, and deptId
     * is sent as dept.
     */
    private String taskTitle;
    private String deptName;
    private String deptId;

    @Override
    protected int intiLayout() {
        return R.layout.task_split_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        // Sets the dialog library's static global style before any dialog on this screen is shown.
        DialogSettings.style = 2;

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);

        adapter = new TaskSplitAdapter(new ArrayList<>(), this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        taskTitle = intent.getStringExtra("taskTitle");
        deptName = intent.getStringExtra("deptName");
        deptId = intent.getStringExtra("deptId");
        tv_main_task_title.setText(taskTitle);
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());

        tv_add.setOnClickListener(view -> {
            addFirstTask();
        });

        // Position is an index into listData.getTaskList(); each of the three handlers uses it on
        // that top-level list.
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.tv_add_first:
                    addTask(position);
                    break;
                case R.id.tv_del_first:
                    delTask(position);
                    break;
                case R.id.tv_xg_first:
                    exchangeTask(position);
                    break;
            }
        }));

        // Each update result opens the down list with empty childIds and taskType "temporary", so
        // edits there go to TaskDirectActivity.
        viewModel.getUpdateTaskLd().observe(this, result->{
            Intent intent = new Intent(this, TaskDownListActivity.class);
            intent.putExtra("taskId", result.getData());
            intent.putExtra("childIds", "");
            intent.putExtra("taskType", "temporary");
            startActivity(intent);
        });

        tv_next.setOnClickListener(view -> {

            // Next is refused while no top-level subtask has been added.
            if (listData.getTaskList().size() == 0){
                ToastUtils.show("请对任务进行分解");
                return;
            }

            Gson gson = new Gson();
            // Dept, name and type are filled in just before serialization, so the dialogs only
            // manage the task list.
            listData.setDept(deptId);
            listData.setName(taskTitle);
            listData.setType("6");
            // Sent as UTF-8 JSON, matching the Gson output of the whole listData object.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    gson.toJson(listData));
            viewModel.updateTaskLd(body);


        });
    }
    /**
     * Appends a new top-level subtask; null or empty input only closes the dialog and shows a
     * toast, and whitespace-only text is accepted.
     */
    private void addFirstTask() {
        InputDialog.show(this, "添加子任务", "请输入子任务名称", "确定", (dialog, inputText) -> {
            TaskSplitBean.TaskListBeanX bean = new TaskSplitBean.TaskListBeanX();
            if (StringUtils.isEmpty(inputText)) {
                dialog.cancel();
                com.blankj.utilcode.util.ToastUtils.showShort("未输入子任务名称");
                return;
            }
            bean.setTaskName(inputText);
            listData.getTaskList().add(bean);
            // Hands the adapter the updated top-level list after each addition.
            adapter.setNewData(listData.getTaskList());
            dialog.cancel();
        }, "取消", (dialog, which) -> {

        });
    }
    /**
     * Appends a second-level subtask under the top-level row at position; the adapter is redrawn
     * through notifyDataSetChanged.
     */
    private void addTask(int position){
        InputDialog.show(this, "添加子任务", "请输入子任务名称", "确定", (dialog, inputText) -> {
            TaskSplitBean.TaskListBeanX.TaskListBean secondList = new TaskSplitBean.TaskListBeanX.TaskListBean();
            if (StringUtils.isEmpty(inputText)) {
                dialog.cancel();
                com.blankj.utilcode.util.ToastUtils.showShort("未输入子任务名称");
                return;
            }
            secondList.setTaskName(inputText);
            listData.getTaskList().get(position).getTaskList().add(secondList);
            dialog.cancel();
            adapter.notifyDataSetChanged();
        }, "取消", (dialog, which) -> {

        });
    }
    /**
     * Renames the top-level row at position; the dialog opens prefilled with the current name
     * through setDefaultInputText.
     */
    private void exchangeTask(int position){
        InputDialog.show(this, "修改任务", "请输入修改的任务名称", "确定", (dialog, inputText) -> {
            listData.getTaskList().get(position).setTaskName(inputText);
            dialog.cancel();
            adapter.notifyDataSetChanged();
        }, "取消", (dialog, which) -> {

        }).setDefaultInputText(listData.getTaskList().get(position).getTaskName());
    }
    /**
     * After confirmation, removes the top-level row at position along with any second-level
     * subtasks it holds.
     */
    private void delTask(int position){
        SelectDialog.show(this, "删除任务", "点击确认后将删除当前任务及其子任务!", "确定", (dialog1, which) -> {
            listData.getTaskList().remove(position);
            dialog1.cancel();
            adapter.notifyDataSetChanged();
        }, "取消", (dialog1, which) -> {

        });
    }
}
