/*
 * Lists one project's image-progress entries and opens NewImageDetailActivity for an entry when
 * the adapter reports its "more" action. getInstance stores the project id in the arguments.
 * onCreateView sets up the RecyclerView, the empty view and the click listener before initData
 * observes getImageProgress, and each result replaces the adapter's data.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.fragments;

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

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.NewImageDetailActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.ImageProgressAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;

public class ImageFragment extends MeetBaseFragment {
    private Context mContext;
    private String id;
    private MajorViewModel viewModel;
    private ImageProgressAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    public static ImageFragment getInstance(String id) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new ImageProgressAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The common_recycle_empty layout is shown whenever the adapter holds no rows, including
        // before the first result arrives.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        // The adapter supplies the chosen entry. Its name, condition id and project id travel to
        // the detail screen as extras under "name", "id" and "workid".
        adapter.setOnMoreListener(dataBean -> {
            Intent intent = new Intent(mContext, NewImageDetailActivity.class);
            intent.putExtra("name", dataBean.getImportantProjectName());
            // Concatenating with "" converts the ids to Strings whatever their type, so the detail
            // screen must read them as String extras; a null id arrives as "null".
            intent.putExtra("id", "" + dataBean.getWorkconditionId());
            intent.putExtra("workid", "" + dataBean.getImportantProjectId());
            startActivity(intent);
        });
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        // The fragment is the lifecycle owner, so results are delivered only while it is active.
        viewModel.getImageProgress(id).observe(this, dealStaBean -> {
            // Each emission replaces the full list, and an empty result brings the empty view
            // back.
            adapter.setNewData(dealStaBean.getData());
        });
    }
}
