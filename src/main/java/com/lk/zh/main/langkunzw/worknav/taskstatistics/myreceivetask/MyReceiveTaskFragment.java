/*
 * A paged, searchable list of received tasks of the kind given by the flag argument. getInstance
 * stores the flag. onCreateView binds the views and then runs initView, initData and initEvent in
 * that order, because the adapter built in initView must exist before initEvent attaches listeners
 * to it. Every load goes through refresh(), which shows a loading dialog and asks the view model
 * for page pageNum filtered by wjbt. Callers set pageNum first: 1 for pull-down, search or a
 * "refreshList" bus message, and one more for load-more. Results reach afterRefreshLoadMore
 * through the view model's LiveData. Tapping a row either opens RootDetailActivity or expands or
 * collapses the row.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.MyReceiveAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Objects;

public class MyReceiveTaskFragment extends MeetBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    MyReceiveAdapter adapter;
    private Context context;

    private MyReceiveTaskViewModel viewModel;

    /**
     * Passed to both the view model and the adapter; "0" turns on detail navigation for tasks of
     * type "5".
     */
    private String flag;
    /**
     * Search text, where empty means no filter; it is kept across pages so load-more stays within
     * the same search.
     */
    private String wjbt = "";
    private int pageNum = 1;// 当前页数

    /**
     * Keeps the flag in the arguments rather than a field, so it survives when the system
     * re-creates the fragment.
     */
    public static MyReceiveTaskFragment getInstance(String flag) {
        MyReceiveTaskFragment fragment = new MyReceiveTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, used for the loading dialog, the layout manager and the detail
        // Intent.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_receive_my_fragment, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        initView();
        initData();
        initEvent();
        return view;
    }

    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString("flag");
        }
        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);

        // Old observers are removed first, so recreating the view does not stack several observers
        // on the same LiveData.
        viewModel.getMyReceiveListLd().removeObservers(this);
        // The lambda reads the adapter field when it runs, so it uses the adapter assigned just
        // below.
        viewModel.getMyReceiveListLd().observe(this, listPageResult -> afterRefreshLoadMore(smartRefreshLayout, listPageResult, adapter));

        adapter = new MyReceiveAdapter(new ArrayList<>(), flag);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Shown by the adapter whenever its data list is empty.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);

        // 收到LiveDataBus的刷新消息后重新加载列表
        LiveDataBus.get().with("refreshList", String.class).removeObservers(this);
        LiveDataBus.get().with("refreshList", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        // Starts again from page 1, so the list is fully reloaded rather than
                        // appended to.
                        pageNum = 1;
                        refresh();
                    }
                });
    }

    public void initData() {
        refresh();
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

        iv_search.setOnClickListener(view -> {
            // A new search always restarts at page 1 with the typed text as the filter.
            wjbt = et_search.getText().toString().length() > 0 ? et_search.getText().toString() : "";
            pageNum = 1;
            refresh();
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyReceiveBean.ListDataBean item = (MyReceiveBean.ListDataBean) adapter.getData().get(position);
            // Only the row's iv_open child toggles the expanded state.
            if (view.getId() == R.id.iv_open) {
                if (item.getOpen()) {
                    item.setOpen(false);
                } else {
                    item.setOpen(true);
                }
                // Redraws just that row with its new open state.
                adapter.notifyItemChanged(position);
            }
        });
    }

    public void refresh() {
        DialogUtil.dialogShow(context, "加载中...");
        viewModel.getMyReceiveList(flag, pageNum, wjbt);
    }

    // 上拉加载
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before the request: from page 1, load-more asks for page 2.
        pageNum++;
        refresh();
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyReceiveBean.ListDataBean listDataBean = (MyReceiveBean.ListDataBean) adapter.getData().get(position);
        Intent intent = new Intent();
        // The name and isCC go into the Intent for every row, although it is started only in the
        // detail branch.
        intent.putExtra("taskName", listDataBean.getName());
        intent.putExtra("isCC", listDataBean.getIsCC());
        if ("0".equals(flag)) {
            // In list "0", type "5" tasks open the detail screen with the row id as both planId
            // and parentId, plus the row status; other types expand or collapse in place.
            if (Objects.equals("5", listDataBean.getTaskType())) {// 跳转到任务详情
                intent.setClass(context, RootDetailActivity.class);
                intent.putExtra("planId", listDataBean.getId());
                intent.putExtra("parentId", listDataBean.getId());
                intent.putExtra("status", listDataBean.getStatus());
                startActivity(intent);
            } else {
                if (listDataBean.getOpen()) {
                    listDataBean.setOpen(false);
                } else {
                    listDataBean.setOpen(true);
                }
                adapter.notifyItemChanged(position);
            }
        } else {// 展开或收起子项
            if (listDataBean.getOpen()) {
                listDataBean.setOpen(false);
            } else {
                listDataBean.setOpen(true);
            }
            adapter.notifyItemChanged(position);
        }
    }

}
