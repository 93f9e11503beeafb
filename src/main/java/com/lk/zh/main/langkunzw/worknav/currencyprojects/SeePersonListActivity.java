/*
 * Lists the people returned for the item whose identifier arrives as the "id" intent extra.
 * initView sets up the status bar, a CurrencyViewModel, a RecyclerView with SeePersonListAdater
 * and an empty view, and the back icon. initData then starts the request and observes the returned
 * LiveData, replacing the adapter's rows with the response's listData on each change.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;

import java.util.ArrayList;

public class SeePersonListActivity extends MeetBaseActivity {

    private CurrencyViewModel viewModel;
    private SeePersonListAdater adapter;
    @Override
    protected int intiLayout() {
        return R.layout.see_person_list_activity;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel= ViewModelProviders.of(this).get(CurrencyViewModel.class);
        ImageView iv_back = findViewById(R.id.iv_back);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new SeePersonListAdater(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        iv_back.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra("id");
        DialogUtil.dialogShow(this,"");
        // setNewData replaces the whole list instead of appending, so a repeated delivery does not
        // duplicate rows; an empty list shows the common_recycle_empty view.
        viewModel.seePersonList(id).observe(this, seePersonBean -> adapter.setNewData(seePersonBean.getListData()));
    }
}
