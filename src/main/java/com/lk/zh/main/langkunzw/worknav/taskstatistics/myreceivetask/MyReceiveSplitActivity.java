/*
 * Screen for splitting a received task into subtasks. initData reads taskId from the intent,
 * watches the view model's split-list data, and then asks for that list; each result replaces
 * listData, the adapter rows and the main task title. The add, rename and delete dialogs change
 * listData in place and refresh the adapter. Only the next button sends the whole tree to the
 * server, and any value from the update data then opens MyReceiveDownListActivity with request
 * 300. An OK result from that screen reloads the list. initView must run before initData, since
 * the view model is created there.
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

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.MyReceiveSplitFirstAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveSplitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveSplitUpdateBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *  任务拆分
 */
public class MyReceiveSplitActivity extends MeetBaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_main_task_title)
    TextView tv_main_task_title;

    MyReceiveSplitFirstAdapter adapter;
    MyReceiveTaskViewModel viewModel;
    /**
     * Replaced as a whole by each load result, so local edits not yet submitted are lost whenever
     * the list reloads.
     */
    MyReceiveSplitBean listData = new MyReceiveSplitBean();

    @Override
    protected int intiLayout() {
        return R.layout.task_split_activity;
    }

    /**
     * Read from the intent extra "taskId" in initData. It is used to load the list, as the id in
     * the update payload, and is passed on to the distribution screen.
     */
    private String taskId;
    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        // DialogSettings.style is a static setting, so this change also affects dialogs shown
        // after this screen.
        DialogSettings.style = 2;
        ImmersionBar.with(this)
                .fitsSystemWindows(true) // 使用该属性，必须指定状态栏颜色
                .statusBarColor(R.color.white) // 顶部背景颜色
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);
        adapter = new MyReceiveSplitFirstAdapter(new ArrayList<MyReceiveSplitBean.DataBean.ChildrenBeanX>());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Must run after the adapter and view model exist, because it attaches listeners and
        // observers to both.
        initEvent();

        // Each "deleteTask" event on the bus, delivered while this screen is active, asks the view
        // model to delete that id; listData is not changed here.
        LiveDataBus.get().with("deleteTask",String.class).observe(this,s -> {
            viewModel.deleteTask(s);
        });
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");
        // The adapter is given result's children list and listData then points to the same result,
        // so the handlers below edit that data in place and only notify the adapter.
        viewModel.getMySplitListLd().observe(this, result -> {
            adapter.setNewData(result.getData().getChildren());
            tv_main_task_title.setText(result.getData().getParentTask().getName());
            listData = result;
        });

        // The request is sent only after the observer is registered.
        refresh();
    }

    private void refresh() {
        viewModel.myReceiveSplitList(taskId);
    }

    private void initEvent() {
        iv_back.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        tv_add.setOnClickListener(v -> {
            addFirstTask();
        });

        // position indexes the top-level children of listData; clicks on any other child view are
        // ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.tv_add_first:
                    addTask(position);
                    break;
                case R.id.tv_xg_first:
                    exchangeTask(position);
                    break;
                case R.id.tv_del_first:
                    delTask(position);
                    break;
            }
        });

        // Every value from the update data opens the distribution screen; request code 300 is
        // matched in onActivityResult.
        viewModel.getUpdateTaskLd().observe(this, result -> {
            //任务下达
            Intent intent = new Intent(this, MyReceiveDownListActivity.class);
            intent.putExtra("taskId",taskId);
            startActivityForResult(intent,300);
        });

        tv_next.setOnClickListener(v -> {
            // serializeNulls writes null fields as JSON null instead of leaving them out.
            Gson gson = new GsonBuilder().serializeNulls().create();
            // Type and id are set on listData itself, so they stay on the bean until a reload
            // replaces it.
            listData.setType("5");
            listData.setId(taskId);
            MyReceiveSplitUpdateBean myReceiveUpdate = MyReceiveSplitUpdateBean.myReceiveSplitUpdateBean(listData);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , gson.toJson(myReceiveUpdate));
            viewModel.updateTaskLd(body);
        });
    }

    private void addFirstTask() {
        InputDialog.show(this,"添加子任务", "请输入子任务名称", "确定", (dialog1, inputText) -> {
            MyReceiveSplitBean.DataBean.ChildrenBeanX bean = new MyReceiveSplitBean.DataBean.ChildrenBeanX();
            // The new bean is dropped on empty input: the dialog closes, a toast is shown and
            // nothing is added.
            if(StringUtils.isEmpty(inputText)){
                dialog1.cancel();
                ToastUtils.showShort("未输入子任务名称");
                return;
            }
            bean.setName(inputText);
            listData.getData().getChildren().add(bean);
            // The list is set again so the adapter shows the added top-level row.
            adapter.setNewData(listData.getData().getChildren());
            dialog1.cancel();
        }, "取消", (dialog1, which) -> {
        });
    }

    private void addTask(int position) {
        InputDialog.show(this,"添加子任务", "请输入子任务名称", "确定", (dialog1, inputText) -> {
            MyReceiveSplitBean.DataBean.ChildrenBeanX.ChildrenBean secondList = new MyReceiveSplitBean.DataBean.ChildrenBeanX.ChildrenBean();
            if(StringUtils.isEmpty(inputText)){
                dialog1.cancel();
                ToastUtils.showShort("未输入子任务名称");
                return;
            }
            secondList.setName(inputText);
            // Appends to the second-level children of the tapped row, so that row's child list
            // must not be null.
            listData.getData().getChildren().get(position).getChildren().add(secondList);
            dialog1.cancel();
            adapter.notifyDataSetChanged();
        }, "取消", (dialog1, which) -> {
        });
    }

    private void exchangeTask(int position) {
        InputDialog.show(this,"修改任务", "请输入修改的任务名称", "确定", (dialog1, inputText) -> {
            // There is no empty check here, unlike the add dialogs, so a blank name is kept.
            listData.getData().getChildren().get(position).setName(inputText);
            dialog1.cancel();
            adapter.notifyDataSetChanged();
        }, "取消", (dialog1, which) -> {
        }).setDefaultInputText(listData.getData().getChildren().get(position).getName());
    }

    private void delTask(int position) {
        SelectDialog.show(this, "删除任务", "点击确认后将删除当前任务及其子任务!", "确定", (dialog1, which) -> {
            // 只有已保存到服务端的任务才有 Id，需要通知服务端删除
            if(!StringUtils.isEmpty(listData.getData().getChildren().get(position).getId())){
                viewModel.deleteTask(listData.getData().getChildren().get(position).getId());
            }
            // The row is removed locally at once, whatever the server returns. The list is not
            // reloaded, so edits not yet sent stay.
            listData.getData().getChildren().remove(position);
            dialog1.cancel();
            adapter.notifyDataSetChanged();
        }, "取消", (dialog1, which) -> {
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key acts like the back arrow: it returns RESULT_OK, finishes, and does
        // not pass the event on.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the distribution screen (request 300) reloads the list, which
        // replaces listData.
        if(requestCode == 300 && resultCode == RESULT_OK){
            refresh();
        }
    }
}
