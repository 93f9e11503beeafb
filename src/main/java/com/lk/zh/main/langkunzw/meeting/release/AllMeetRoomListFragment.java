/*
 * Lists meeting rooms page by page in a pull-to-refresh list and, when the host activity was
 * opened with flag "launchActivity", returns the tapped room to it. Every load goes through
 * refresh(), which asks MeetRoomListViewModel for page pageNum. Results arrive on the view model's
 * LiveData and are passed to afterRefreshLoadMore together with the refresh layout and the
 * adapter. Pulling down or receiving a "refresh" bus event resets pageNum to 1, while load-more
 * increments it before asking.
 */
package com.lk.zh.main.langkunzw.meeting.release;

import android.app.Activity;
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
import com.lk.zh.main.langkunzw.meeting.adapter.MeetRoomListAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.release.viewmodel.MeetRoomListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;

public class AllMeetRoomListFragment extends MeetBaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    MeetRoomListViewModel viewModel;
    MeetRoomListAdapter adapter;
    private Context context;
    /**
     * Page number sent with the next request; it starts at 1 and only grows through onLoadMore.
     */
    private int pageNum=1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_room_list, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        // Order matters: initView creates the view model and adapter that initData and initEvent
        // then use.
        initView();
        initData();
        initEvent();
        return view;
    }

    public static AllMeetRoomListFragment getInstance() {
        AllMeetRoomListFragment dynamicFragment = new AllMeetRoomListFragment();
        Bundle bundle = new Bundle();
        // The arguments bundle is empty, and nothing in this class reads it.
        dynamicFragment.setArguments(bundle);
        return dynamicFragment;
    }


    public void initView() {
        viewModel = ViewModelProviders.of(this).get(MeetRoomListViewModel.class);
        // Observers registered earlier for this owner are removed first, so a recreated view does
        // not add a second observer that handles each result twice.
        viewModel.getLiveData().removeObservers(this);
        // The lambda reads the adapter field when a result arrives, not when it is registered.
        viewModel.getLiveData().observe(this, mapPageResult ->afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MeetRoomListAdapter(context, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Any value posted on "refresh" reloads from page 1.
        LiveDataBus.get().with("refresh", String.class).removeObservers(this);
        LiveDataBus.get().with("refresh", String.class).observe(this, s -> {
            pageNum = 1;
            refresh();
        });
    }

    public void initData() {
        refresh();
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The flag comes from the host activity's intent, so the list acts as a picker only when
        // that activity was started with "launchActivity"; otherwise taps do nothing.
        String flag = getActivity().getIntent().getStringExtra("flag");
        if("launchActivity".equals(flag)){
            // Each item is a map whose NAME and ID entries go back to the caller as address and
            // roomId.
            Map<String, String> map = (Map<String, String>) adapter.getData().get(position);
            String address = map.get("NAME");
            String roomId = map.get("ID");
            Intent intent=new Intent();
            intent.putExtra("address",address);
            intent.putExtra("roomId",roomId);
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }
    }

    public void refresh() {
        // The "0" argument is passed unchanged on every request.
        viewModel.getRoomList("0",pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // It is incremented before the request, so the first load-more asks for page 2.
        pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum=1;
        refresh();
    }
}
