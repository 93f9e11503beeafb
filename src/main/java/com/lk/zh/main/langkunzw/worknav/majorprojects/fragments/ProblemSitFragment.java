/*
 * Lists the problem situations recorded for one project. getInstance stores the project id in the
 * arguments Bundle. onCreateView builds a RecyclerView with an empty ProbleSitAdapter, then
 * initData asks MajorViewModel for the problem detail. Each time that LiveData emits, the
 * adapter's data is replaced with getProbSitList(). The context for the layout manager is captured
 * in onCreate, which runs before onCreateView.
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
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.ProbleSitAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;

public class ProblemSitFragment extends MeetBaseFragment {

    private ProbleSitAdapter adapter;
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

    public static ProblemSitFragment getInstance(String id) {
        ProblemSitFragment imageFragment = new ProblemSitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.problem_sit_fragment, container, false);
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Starts empty so the list has an adapter before any data arrives.
        adapter = new ProbleSitAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Must come after the adapter is created, since the observer writes into it.
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments, id stays null and is still sent to getProblemSitDetail.
        if (bundle != null) {
            id = bundle.getString("id");
        }
        // Each emission replaces the whole list; the fragment's lifecycle ends the observation.
        viewModel.getProblemSitDetail(id).observe(this, dealStaBean -> {
            adapter.setNewData(dealStaBean.getProbSitList());
        });
    }
}
