/*
 * Shows a paged list of handled meeting receipts. Pull to refresh requests page 1, and load-more
 * advances pageNum before requesting; both ask the view model for list type "1". Results come back
 * through the view model's LiveData and go to afterRefreshLoadMore together with the refresh
 * layout and adapter. A "refreshReceipt" event on LiveDataBus also restarts from page 1. A tap
 * picks a detail screen from the row's MSTATE and MPSTATE values.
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

public class HasDisposeFragment extends MeetBaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ReceiptMeetViewModel viewModel;
    /**
     * The host activity, captured in onCreate and used as the Context for the layout manager and
     * the detail intents.
     */
    private Context mContent;
    /**
     * The page the next request asks for; it starts at 1.
     */
    private int pageNum = 1;

    ReceiptMeetListAdapter adapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = getActivity();
    }

    /**
     * The argument Bundle is empty, so the fragment needs no arguments.
     */
    public static HasDisposeFragment getInstance() {
        HasDisposeFragment fragment = new HasDisposeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_not_attent, container, false);
        ButterKnife.bind(this, view);
        // Order matters: initView creates viewModel and adapter, which initData's first request
        // and initEvent's listeners then use.
        initView();
        initData();
        initEvent();
        return view;
    }

    public void initView() {
        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);
        // onCreateView can run again for the same fragment, and the observer's owner is the
        // fragment, so old observers are removed first to keep exactly one.
        viewModel.getLiveData().removeObservers(this);
        viewModel.getLiveData().observe(this, mapPageResult -> {
            afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter);
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new ReceiptMeetListAdapter(new ArrayList<>(), "hasDispose");
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        recyclerView.setAdapter(adapter);
        // The empty layout shows while the adapter has no rows.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
    }

    public void initData() {
        // A "refreshReceipt" event reloads from page 1.
        LiveDataBus.get().with("refreshReceipt", String.class).removeObservers(this);
        LiveDataBus.get().with("refreshReceipt", String.class).observe(this, (String s) -> {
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
        // List type "1" is fixed for this fragment; only the page changes.
        viewModel.toDisposeList("1", pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before the request, so after page 1 is shown the next load-more asks for page
        // 2.
        pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }


    /**
     * Rows are maps. MSTATE "0" is tested first, so a meeting with that state opens
     * CancelNotReceiptDetail whatever its MPSTATE. For example, MSTATE "0" with MPSTATE "0" gives
     * flag quXiaoWeiHuiZhi, and MSTATE "0" with MPSTATE "1" gives quXiao. Otherwise MPSTATE "1"
     * opens the attend detail, "3" opens the not-attend detail, and "0" opens
     * CancelNotReceiptDetail with flag weiHuiZhi.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> map = (Map<String, String>) adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("mpid", map.get("MPID"));
        intent.putExtra("meetId", map.get("MID"));
        // 作废，
        if ("0".equals(map.get("MSTATE")) && "0".equals(map.get("MPSTATE"))) {
            intent.setClass(mContent, CancelNotReceiptDetail.class);
            intent.putExtra("flag", "quXiaoWeiHuiZhi");
        } else if ("0".equals(map.get("MSTATE"))) {
            intent.setClass(mContent, CancelNotReceiptDetail.class);
            intent.putExtra("flag", "quXiao");
        } else if ("1".equals(map.get("MPSTATE"))) {
            intent.setClass(mContent, HasDisposeAttendDetailActivity.class);
        } else if ("3".equals(map.get("MPSTATE"))) {
            intent.setClass(mContent, HasDisposeNotAttendDetailActivity.class);
        } else if ("0".equals(map.get("MPSTATE"))) {
            intent.setClass(mContent, CancelNotReceiptDetail.class);
            intent.putExtra("flag", "weiHuiZhi");
        }
        startActivity(intent);
    }
}
