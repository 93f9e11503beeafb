/*
 * Lists first-level year tasks with their second-level children. The user selects one task and
 * then splits it, issues it directly, or sends it on to TaskDownListActivity. taskId holds the
 * chosen first-level id and childIds the second-level ids to pass on. selectTask, the LiveDataBus
 * events and onActivityResult all change these two values, and onClick reads them. Which buttons
 * show depends first on the role in TokenCache and later on "isOwner" bus messages. A RESULT_OK
 * return for request 300 clears the selection and reloads the list.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.collect.Lists;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.MyReceiveEditActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.MyReceiveSplitActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter.YearTaskListAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskListBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class YearTaskListActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_fj_xf)
    TextView tv_fj_xf;
    @BindView(R.id.tv_zj_xf)
    TextView tv_zj_xf;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    private List<String> childIds = new ArrayList<>(); //二级任务ID
    private String taskId;//一级任务ID

    private YearTaskListAdapter adapter;
    TaskViewModel viewModel;

    /**
     * Set to each loaded result's data list, which the adapter then displays directly.
     */
    private List<YearTaskListBean.DataBean> allData = new ArrayList<>();

    @Override
    protected int intiLayout() {
        return R.layout.task_year_list_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));

        //沉浸式状态栏
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();

        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);

        adapter = new YearTaskListAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);

        // Role containing "A" but not "B" shows only tv_next. "B" without "A" shows the
        // split/direct container. Both letters or neither leave the layout's own visibility.
        if (TokenCache.getROLE().contains("A") && !TokenCache.getROLE().contains("B")) {
            //只是下达者
            tv_next.setVisibility(View.VISIBLE);
        } else if (TokenCache.getROLE().contains("B") && !TokenCache.getROLE().contains("A")) {
            linearLayout.setVisibility(View.VISIBLE);
        }

        subscribeLd();
    }

    @Override
    protected void initData() {
        DialogUtil.dialogShow(this, "加载中...");
        // The observer is attached once, before refresh sends the request. Each result it receives
        // replaces allData and the adapter data.
        viewModel.getYearTaskListLd().observe(this, result -> {
            allData = result.getData();
            adapter.setNewData(allData);
        });
        refresh();
        initEvent();
    }

    private void refresh() {
        viewModel.getYearTaskList();
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());
        tv_fj_xf.setOnClickListener(this);
        tv_zj_xf.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Only two child views react: iv_check toggles selection and iv_open expands or collapses
        // the children.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_check:
                    selectTask(position);
                    break;
                case R.id.iv_open:
                    controlTask(position);
                    break;
            }
        });

    }

    /**
     * 方法作用：展开/收起二级任务
     **/
    private void controlTask(int position) {
        YearTaskListBean.DataBean bean = (YearTaskListBean.DataBean) adapter.getData().get(position);
        // Only the open flag changes here. notifyItemChanged re-binds this one row so the adapter
        // can read getOpen when it draws.
        if (bean.getOpen()) {
            bean.setOpen(false);
        } else {
            bean.setOpen(true);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * 方法作用：选中/取消选中一级任务
     **/
    private void selectTask(int position) {
        YearTaskListBean.DataBean bean = (YearTaskListBean.DataBean) adapter.getData().get(position);
        List<YearTaskListBean.DataBean> firstList = adapter.getData();
        // Tasks already sent can be neither selected nor deselected.
        if (bean.isSend()) {
            return;
        }

        // Deselect path: clears taskId, hides both action areas, unchecks every child and removes
        // their ids from childIds. temp holds at most one id, and removeAll drops every copy of
        // it, including duplicates added through the bus.
        if (bean.getFirstSelect()) {
            taskId = "";
            linearLayout.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
            bean.setFirstSelect(false);
            if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                for (YearTaskListBean.DataBean.ChildrenBean childrenBean : bean.getChildren()) {
                    childrenBean.setSecondSelect(false);
                    List<String> temp = Lists.newArrayList();
                    if (childIds.contains(childrenBean.getId())) {
                        temp.add(childrenBean.getId());
                    }
                    childIds.removeAll(temp);
                }
            }
        } else {
            // Select path: single selection. Every other first-level task is unselected, its
            // children's ids are removed from childIds, and that row is re-bound. This task's
            // children are then all checked, but only ids that are unsent and not yet listed are
            // added. For children c1 (sent), c2 and c3, all three show checked and childIds gains
            // c2 and c3.
            taskId = bean.getId();
            tv_next.setVisibility(View.VISIBLE);
            for (int i = 0; i < firstList.size(); i++) {
                if (!Objects.equals(firstList.get(i).getId(), bean.getId())) {
                    firstList.get(i).setFirstSelect(false);
                    if (firstList.get(i).getChildren() != null && firstList.get(i).getChildren().size() > 0) {
                        for (YearTaskListBean.DataBean.ChildrenBean secondData : firstList.get(i).getChildren()) {
                            secondData.setSecondSelect(false);
                            childIds.remove(secondData.getId());
                        }
                    }
                    adapter.notifyItemChanged(i);
                }
            }
            bean.setFirstSelect(true);
            if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                for (YearTaskListBean.DataBean.ChildrenBean childrenBean : bean.getChildren()) {
                    childrenBean.setSecondSelect(true);
                    if (!childIds.contains(childrenBean.getId()) && !childrenBean.getSend()) {
                        childIds.add(childrenBean.getId());
                    }
                }
            }
        }
        adapter.notifyItemChanged(position);
    }

    private void subscribeLd() {
        // Values ending in "_show" reveal exactly one action area and "_hint" values hide both.
        // Any other value leaves visibility unchanged.
        LiveDataBus.get().with("isOwner", String.class).observe(this, s -> {
            switch (s) {
                case "onlyA_show":
                case "aAndByes_show":
                    tv_next.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    break;
                case "onlyB_show":
                case "aAndBno_show":
                    tv_next.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    break;
                case "onlyA_hint":
                case "onlyB_hint":
                case "aAndByes_hint":
                    tv_next.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                    break;
            }
        });
        // Appends the id with no duplicate check.
        LiveDataBus.get().with("setTaskId", String.class).observe(this, childIds::add);
        // 删除二级任务的ID
        LiveDataBus.get().with("delTaskId", String.class).observe(this, e -> {
            // Removes only the first matching occurrence. The break leaves the for-each right
            // after the list is modified.
            for (String id : childIds) {
                if (Objects.equals(e, id)) {
                    childIds.remove(e);
                    break;
                }
            }
        });
        // Overrides the selection, but onClick replaces it again if any task row is flagged
        // selected.
        LiveDataBus.get().with("parentId", String.class).observe(this, e -> taskId = e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code for both the split screen and TaskDownListActivity.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            childIds.clear();
            taskId = "";
            refresh();
        }
    }

    @Override
    public void onClick(View view) {
        // taskId is recomputed from the row flagged selected. If none is flagged, the earlier
        // value, for example one set by "parentId", is kept, and a null or empty value stops here
        // with a toast.
        List<YearTaskListBean.DataBean> firstList = adapter.getData();
        for (YearTaskListBean.DataBean firstData : firstList) {
            if (firstData.getFirstSelect()) {
                taskId = firstData.getId();
            }
        }
        if (StringUtils.isEmpty(taskId)) {
            ToastUtils.showShort("请选择要分解的任务");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_fj_xf:
                Intent intent = new Intent(this, MyReceiveSplitActivity.class);
                intent.putExtra("taskId", taskId);
                startActivityForResult(intent, 300);
                break;
            case R.id.tv_zj_xf:
                Intent intent1 = new Intent(this, MyReceiveEditActivity.class);
                // taskId is passed both as "taskId" and "id", with empty taskName and parentId.
                // This screen is started without a result, so returning from it does not reload
                // the list.
                intent1.putExtra("flag", "direct");
                intent1.putExtra("taskId", taskId);
                intent1.putExtra("taskName", "");
                intent1.putExtra("id", taskId);
                intent1.putExtra("parentId", "");
                startActivity(intent1);
                break;
            case R.id.tv_next:
                String childs = "";
                // Joins the ids with commas and cuts the trailing one: [a, b] builds "a,b," and
                // sends "a,b". With no ids, an empty string is sent.
                if (childIds.size() > 0) {
                    StringBuilder ids = new StringBuilder();
                    for (int i = 0; i < childIds.size(); i++) {
                        ids.append(childIds.get(i)).append(",");
                    }
                    childs = ids.toString().substring(0, ids.length() - 1);
                }
                Intent intent2 = new Intent(this, TaskDownListActivity.class);
                intent2.putExtra("taskId", taskId);
                intent2.putExtra("childIds", childs);
                intent2.putExtra("taskType", "year");
                startActivityForResult(intent2, 300);
                break;
        }
    }
}
