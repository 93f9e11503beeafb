/*
 * Lists the SR project entries for one project id. getInstance stores the id in the arguments
 * Bundle. onCreateView inflates the fragment_deal_sta layout, attaches an empty SRProjAdapter, and
 * initData asks MajorViewModel for the detail. Every LiveData emission replaces the adapter's data
 * with getSrProjList(). The context for the layout manager is captured in onCreate, which runs
 * before onCreateView.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.fragments;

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

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.SRProjAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;

public class SRProjFragment extends MeetBaseFragment {

    private SRProjAdapter adapter;
    private MajorViewModel viewModel;
    private String id;
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured for onCreateView's LinearLayoutManager; getActivity() returns the host once the
        // fragment is attached.
        mContext = getActivity();
    }

    public static SRProjFragment getInstance(String id) {
        SRProjFragment imageFragment = new SRProjFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_sta, container, false);
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Starts empty so the list has an adapter before any data arrives.
        adapter = new SRProjAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Must follow adapter creation, because the observer writes into the adapter.
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments, id stays null and is still sent to getSRProjDetail.
        if (bundle != null) {
            id = bundle.getString("id");
        }
        // Each emission replaces the whole list; the fragment's lifecycle ends the observation.
        viewModel.getSRProjDetail(id).observe(this, dealStaBean -> {
            adapter.setNewData(dealStaBean.getSrProjList());
        });
    }
}
