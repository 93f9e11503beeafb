/*
 * Shows a paged list of meetings still to be handled and opens a detail screen for a tapped row.
 * The view model is asked for one page at a time. Its LiveData result goes to afterRefreshLoadMore
 * together with the refresh layout and the adapter. pageNum is the shared state: pull-to-refresh
 * and a "refreshReceipt" bus event reset it to 1, load-more increments it, and each path then
 * calls refresh(). initView has to run before initData and initEvent, because both use the view
 * model and adapter it creates.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.receipt.adapter.ReceiptMeetListAdapter;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 待处理
 */
public class ToDisposeFragment extends MeetBaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Host activity captured in onCreate and used as the context for the layout manager and the
     * detail intent; it is null before onCreate runs.
     */
    private Context mContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = getActivity();
    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read from it here.
     */
    public static ToDisposeFragment getInstance() {
        ToDisposeFragment fragment = new ToDisposeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    ReceiptMeetListAdapter adapter;
    private ReceiptMeetViewModel viewModel;
    /**
     * One-based page number sent with every list request.
     */
    private int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_not_attent, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        return view;
    }

    public void initView() {
        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);
        // Clearing this owner's observers first means a recreated view does not leave two
        // observers that each handle the same result.
        viewModel.getLiveData().removeObservers(this);
        viewModel.getLiveData().observe(this, (mapPageResult) -> {
            afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter);
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new ReceiptMeetListAdapter(new ArrayList<>(), "toDispose");
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        recyclerView.setAdapter(adapter);
        // The shared empty layout is shown whenever the adapter holds no rows.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
    }

    public void initData() {
        // Other screens post "refreshReceipt" after a change, and this list reloads from page 1.
        LiveDataBus.get().with("refreshReceipt", String.class).removeObservers(this);
        LiveDataBus.get().with("refreshReceipt", String.class).observe(this, s -> {
            pageNum = 1;
            refresh();
        });
       refresh();
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    public void refresh() {
        // Only starts the request; the rows arrive through the LiveData observer registered in
        // initView.
        viewModel.toDisposeList("0", pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before requesting, so after the first page a load-more asks for page 2, then
        // page 3.
        pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.pageNum = 1;
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are string maps; a READ of "0" is set to "1" in place, and the row is redrawn so it
        // shows the new value without a reload.
        Map<String, String> mapPageResult = (Map<String, String>) adapter.getData().get(position);
        String meetId = mapPageResult.get("MID");
        String mpid = mapPageResult.get("MPID");
        String read = mapPageResult.get("READ");
        if (StringUtils.equals("0", read)) {
            mapPageResult.put("READ", "1");
        }
        adapter.notifyItemChanged(position);
        Intent intent = new Intent(mContent, ToDisposeDetailActivity.class);
        // A MSTATE of "0" sends flag "quxiao"; any other value, including a missing one, sends
        // "zhengchang".
        if ("0".equals(mapPageResult.get("MSTATE"))) {
            intent.putExtra("flag", "quxiao");
        } else {
            intent.putExtra("flag", "zhengchang");
        }
        intent.putExtra("meetId", meetId);
        intent.putExtra("mpid", mpid);
        startActivity(intent);
    }
}
