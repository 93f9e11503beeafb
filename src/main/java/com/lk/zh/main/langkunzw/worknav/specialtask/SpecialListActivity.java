/*
 * Lists special tasks. initView wires up the list, its empty view and the click handlers, and then
 * initData observes the ViewModel's LiveData and starts the request, so each response replaces the
 * adapter's rows. Tapping a row opens SpecialDetailActivity with that task's id.
 */
package com.lk.zh.main.langkunzw.worknav.specialtask;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;

import java.util.ArrayList;

public class SpecialListActivity extends MeetBaseActivity {

    RecyclerView recyclerView;
    ImageView iv_back;
    SpecialListAdapter adapter;
    private SpecialListViewModel viewModel;

    @Override
    protected int intiLayout() {
        return R.layout.special_list_activity;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        iv_back = findViewById(R.id.iv_back);
        // The ViewModel is scoped to this activity, so it and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(SpecialListViewModel.class);
        // The adapter starts with an empty list, so the empty view shows until the first response
        // arrives.
        adapter = new SpecialListAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // The empty layout is shown whenever the adapter holds no rows.
        adapter.setEmptyView(R.layout.common_recycle_empty,recyclerView);
        initEvent();
    }

    @Override
    protected void initData() {
        // The observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started and the observer is dropped when it is destroyed.
        viewModel.getSpecialListLd().observe(this, new Observer<SpecialListBean>() {
            @Override
            public void onChanged(@Nullable SpecialListBean result) {
                // setNewData swaps in the response's list and replaces any earlier rows.
                adapter.setNewData(result.getData());
            }
        });
        // The loading dialog is shown before the request starts.
        DialogUtil.dialogShow(this, "");
        viewModel.getAllNdRootTaskList();
    }

    private void initEvent(){
        iv_back.setOnClickListener(view ->{
            finish();
        });

        adapter.setOnItemClickListener((adapter, view, position) ->{
            // The row is read from the adapter's current data by position, so the id sent matches
            // the task shown on screen.
            SpecialListBean.DataBean data = (SpecialListBean.DataBean) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("id",data.getId());
            intent.setClass(this,SpecialDetailActivity.class);
            startActivity(intent);
        });
    }
}
