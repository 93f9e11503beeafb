/*
 * Shows a project's fund implementation as a list of capital entries. getInstance stores the
 * project id in the arguments. onCreateView inflates the layout, gets a fragment-scoped
 * MajorViewModel and attaches a FundImpAdapter with an empty list, then calls initData. initData
 * reads the id and observes getFundImplementation, swapping the adapter's data for getCaptialList
 * on each result.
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
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.FundImpAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;

public class FundImplementFragment extends MeetBaseFragment {
    private Context mContext;
    private String id;
    private MajorViewModel viewModel;
    private FundImpAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so mContext is already set when the layout manager is
        // built from it.
        mContext = getActivity();
    }

    public static FundImplementFragment getInstance(String id) {
        FundImplementFragment imageFragment = new FundImplementFragment();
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
        // The adapter starts empty; its rows come only from the observer in initData.
        adapter = new FundImpAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        // A missing arguments Bundle leaves id null, and that null is still passed to
        // getFundImplementation.
        viewModel.getFundImplementation(id).observe(this, dealStaBean -> {
            // setNewData swaps in the whole list from each emission, so the view always reflects
            // the latest result and never appends to the old one.
            adapter.setNewData(dealStaBean.getCaptialList());
        });
    }
}
