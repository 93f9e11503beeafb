/*
 * Shows one paged, searchable list of the overview, where type picks both the query and the detail
 * screen a row opens. The fragment keeps pageNum and taskName, and each refresh asks the view
 * model for that page filtered by that name. Results arrive through one LiveData observed in
 * onCreateView and are handed with the layout and adapter to afterRefreshLoadMore. Row taps go to
 * openRow, which branches on type.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.worknav.specialtask.SpecialReportDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.cadresduties.CadresDutiesDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop.TaskDevelopAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop.TaskDevelopViewModel;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop.taskdeveloprepository.TaskDevelopListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * One page of the yearly-target overview, searchable and paged: "0" the special work plans (a row
 * opens its reports), "1" the cadres' duties (a row opens the cadre's task plans).
 */
public class TaskMainFragment extends MeetBaseFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    private TaskDevelopViewModel viewModel;
    private TaskDevelopAdapter adapter;
    private String type;
    /**
     * An empty name means no filter. The name changes only when the search icon is tapped, so
     * typing alone does not reload, and paging keeps the last searched name.
     */
    private String taskName = "";
    /**
     * Pages are 1-based: pull-to-refresh and search reset to 1, and load-more adds one before the
     * request, so the second load asks for page 2.
     */
    private int pageNum = 1;

    /**
     * The type is stored in the arguments Bundle, so the fragment can be recreated with the same
     * type.
     */
    public static TaskMainFragment getInstance(String type) {
        TaskMainFragment fragment = new TaskMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_receive_my_fragment, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        // Missing arguments or a missing key fall back to "0", the special work plans.
        type = getArguments() == null ? "0" : getArguments().getString("type", "0");
        viewModel = ViewModelProviders.of(this).get(TaskDevelopViewModel.class);
        // The adapter starts empty; pages are filled in only through the observer below.
        adapter = new TaskDevelopAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        // A single observer serves every request, whether first load, refresh, load-more or
        // search, so each result goes through the same helper.
        viewModel.getDevelopListLd().observe(this, result -> afterRefreshLoadMore(smartRefreshLayout, result, adapter));
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            refresh();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The counter moves before the request, so the request uses the new page number.
            pageNum++;
            refresh();
        });
        iv_search.setOnClickListener(v -> {
            // The text is trimmed, so "  计划 " searches "计划", and whitespace alone becomes the
            // empty no-filter name.
            taskName = et_search.getText().toString().trim();
            pageNum = 1;
            refresh();
        });
        adapter.setOnItemClickListener((adapter1, v, position) -> openRow((TaskDevelopListBean) adapter1.getData().get(position)));
        // The first load asks for page 1 with no name filter.
        refresh();
        return view;
    }

    private void refresh() {
        DialogUtil.dialogShow(getActivity(), "加载中...");
        // Nothing is returned here; the result comes back through the LiveData observed in
        // onCreateView.
        viewModel.getTaskDevelopList(type, taskName, pageNum);
    }

    private void openRow(TaskDevelopListBean bean) {
        Intent intent = new Intent();
        // Only "1" opens the cadre screen; "0" and any other type fall into the special report
        // branch.
        if ("1".equals(type)) {
            intent.setClass(getActivity(), CadresDutiesDetailActivity.class);
            // The cadre screen is given the responsible person's id and unit rather than the row
            // id.
            intent.putExtra("userId", bean.getRespPeopleId());
            intent.putExtra("deptId", bean.getRespDept());
        } else {
            intent.setClass(getActivity(), SpecialReportDetailActivity.class);
            // The special report screen needs only the row id.
            intent.putExtra("id", bean.getId());
        }
        startActivity(intent);
    }
}
