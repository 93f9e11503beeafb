/*
 * Loads the plans under a received target through MyReceiveTaskViewModel and lists them in
 * RootDetailAdapter. A bottom sheet lets the user pick a recipient for each plan and writes the
 * pick into that plan bean. Accepting reads the picks back from the adapter's data and joins plan
 * ids and recipients into two parallel comma lists. On success it posts "refreshList" on
 * LiveDataBus and closes. The adapter's list is the state shared between picking and accepting.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.arch.lifecycle.ViewModelProviders;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.RootDetailAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.RootDetailPersonAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyRootTaskDetailBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;

import java.util.ArrayList;
import java.util.Objects;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A received yearly target not yet claimed (extras planId, taskName, status, isCC): its plans, for
 * each the person to pass it on to ("暂不下发" keeps it), and "签收" to claim them all at once.
 */
public class RootDetailActivity extends MeetBaseActivity {
    /** Sent for a plan that is kept (nobody picked). */
    private static final String NOBODY = "0";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_child_name)
    TextView tv_child_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    private MyReceiveTaskViewModel viewModel;
    /**
     * Its data list is both what is shown and where the picks are stored.
     */
    private RootDetailAdapter adapter;

    @Override
    protected int intiLayout() {
        return R.layout.task_root_accept_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        tv_toolbar_title.setText("任务详情");
        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);
        adapter = new RootDetailAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Shown when the loaded list is empty; accept then stops with a toast.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        // Only the pick-person view is handled; position indexes adapter.getData().
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_select_person) {
                pickPerson(position);
            }
        });
        iv_back.setOnClickListener(v -> finish());
        tv_commit.setOnClickListener(v -> accept());
        // setNewData replaces the list, so any picks made before a reload are dropped.
        viewModel.getMyRootTaskDetailLd().observe(this, result -> adapter.setNewData(result.getData()));
        // Whatever the accept call emits, the list screen is told to reload through "refreshList"
        // and this screen closes.
        viewModel.getAllAccept().observe(this, result -> {
            LiveDataBus.get().with("refreshList").setValue("refreshList");
            ToastUtils.show("签收成功");
            finish();
        });
    }

    @Override
    protected void initData() {
        tv_child_name.setText(getIntent().getStringExtra("taskName"));
        // The claim button stays only when status is exactly "2" and isCC is not "1".
        // Objects.equals copes with missing extras, so a null status hides it too.
        if (!Objects.equals("2", getIntent().getStringExtra("status")) || Objects.equals("1", getIntent().getStringExtra("isCC"))) {
            tv_commit.setVisibility(View.GONE);
        }
        DialogUtil.dialogShow(this, "加载中...");
        viewModel.getRootDetail(getIntent().getStringExtra("planId"));
    }

    /** Bottom sheet with "暂不下发" and the plan's people; the pick is shown on the row. */
    private void pickPerson(int position) {
        // The bean held by the adapter itself, so select() changes the row data and
        // notifyItemChanged redraws that row.
        MyRootTaskDetailBean.DataBean plan = adapter.getData().get(position);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        View view = getLayoutInflater().inflate(R.layout.task_select_person_sheet, null);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        RootDetailPersonAdapter personAdapter = new RootDetailPersonAdapter(plan.getUsers());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(personAdapter);
        personAdapter.setOnItemClickListener((adapter1, v, index) -> {
            // index points into plan.getUsers(), the same list the sheet's adapter was built from.
            plan.select(plan.getUsers().get(index));
            adapter.notifyItemChanged(position);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_keep).setOnClickListener(v -> {
            // Clearing the pick makes accept send NOBODY for this plan.
            plan.select(null);
            adapter.notifyItemChanged(position);
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /** Claims every plan: ids and picked people in the same order, comma separated. */
    private void accept() {
        // Example: plans A, B, C with picks u1, none, u3 give "A,B,C" and "u1,0,u3".
        StringBuilder planIds = new StringBuilder();
        StringBuilder people = new StringBuilder();
        for (MyRootTaskDetailBean.DataBean plan : adapter.getData()) {
            // A comma goes before every item but the first, so neither string starts or ends with
            // one, and positions stay paired.
            if (planIds.length() > 0) {
                planIds.append(',');
                people.append(',');
            }
            planIds.append(plan.getId());
            people.append(plan.getSelectPersonId() == null ? NOBODY : plan.getSelectPersonId());
        }
        // An empty list means no request is sent.
        if (planIds.length() == 0) {
            ToastUtils.show("没有可签收的任务");
            return;
        }
        DialogUtil.dialogShow(this, "提交中...");
        viewModel.someAndAllAccept(planIds.toString(), people.toString());
    }
}
