/*
 * Shows a paged list of people for one meeting, fetched through MeetViewModel with state "3" and
 * the meeting id passed in the arguments. onCreateView binds the views, then initView wires the
 * LiveData observer and the adapter, initData reads the id and asks for page 1, and initEvent
 * hooks the refresh layout to this fragment. Pull-to-refresh sets pageNum back to 1 and load-more
 * advances it. Each response goes through the base class's afterRefreshLoadMore together with the
 * same refresh layout and adapter.
 */
package com.lk.zh.main.langkunzw.meeting.release.fagment;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.meeting.release.adapter.NotAttendMeetAdapter;
import com.lk.zh.main.langkunzw.meeting.release.viewmodel.MeetViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class NotAttendMeetFragment extends MeetBaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * 1-based page number for the next request, shared by initData, refresh and load-more.
     */
    private int pageNum = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    NotAttendMeetAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private MeetViewModel viewModel;
    @BindView(R.id.tv_person_num)
    TextView tv_person_num;
    View view;
    private String meetId;
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    /**
     * Factory that stores meetId under the "meetId" key, which initData reads back; the two keys
     * must match or meetId stays null.
     */
    public static NotAttendMeetFragment getInstance(String meetId) {
        NotAttendMeetFragment sf = new NotAttendMeetFragment();
        Bundle b = new Bundle();
        b.putString("meetId", meetId);
        sf.setArguments(b);
        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_attend_meet, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        return view;
    }

    public void initView() {
        viewModel = ViewModelProviders.of(this).get(MeetViewModel.class);
        // The ViewModel is scoped to the fragment and the observer uses the fragment as owner, so
        // it outlives a destroyed view; clearing old observers here stops a second onCreateView
        // from adding a duplicate that would handle each response twice.
        viewModel.getSeeAttendLd().removeObservers(this);
        // The lambda reads the adapter field when it runs, not when it is registered, so creating
        // the adapter further down in this method works.
        viewModel.getSeeAttendLd().observe(this, meetAttendPersonBean -> {
            afterRefreshLoadMore(smartRefreshLayout, meetAttendPersonBean, adapter);
            // The count shown is the number of rows loaded so far, over all pages.
            tv_person_num.setText(adapter.getData().size() + "\u4eba");
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new NotAttendMeetAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Shown by the adapter while its data list is empty, for example before the first page
        // arrives.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.meetId = bundle.getString("meetId");
        }
        // pageNum is reset here, so a recreated view starts again from page 1 into its new adapter.
        pageNum = 1;
        refresh();
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void refresh() {
        viewModel.seeAttendPerson("3", meetId, pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before asking, so after pages 1 and 2 have loaded the next load-more requests
        // page 3.
        pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts over from page 1, the same page initData requests.
        pageNum = 1;
        refresh();
    }
}
