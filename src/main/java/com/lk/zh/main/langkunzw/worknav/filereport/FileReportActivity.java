/*
 * Shows a paged, searchable list of FileReportList rows and opens a tapped row in
 * OpenPdfFileByTbsActivity after requesting write-storage permission. Every load goes through
 * refresh(), which asks FileReportViewModel for page pageNum filtered by wjbt. Results come back
 * through the observed LiveData into afterRefreshLoadMore. Pull-to-refresh and search reset
 * pageNum to 1, load-more increments it, and the refresh layout's state when a result arrives
 * decides whether the list is replaced or extended.
 */
package com.lk.zh.main.langkunzw.worknav.filereport;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.signutils.OpenPdfFileByTbsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

public class FileReportActivity extends MeetBaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search)
    EditText et_search;

    FileReportViewModel viewModel;
    private FileReportAdapter adapter;

    /**
     * 1-based page index sent with every request: reset to 1 by pull-to-refresh and search,
     * incremented by load-more.
     */
    private int pageNum=1;
    /**
     * Search filter sent with every request; it stays empty until the user searches with non-blank
     * text.
     */
    private String wjbt ="";

    @Override
    protected int intiLayout() {
        return R.layout.file_report_activity;
    }

    @Override
    public void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        viewModel= ViewModelProviders.of(this).get(FileReportViewModel.class);
        // The lambda reads the adapter field when it fires, not now, so adapter must be assigned
        // below before the first result is delivered.
        viewModel.getFileReportLd().observe(this,mapPageResult -> {
            afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter);
        });
        adapter=new FileReportAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);

        initEvent();

    }

    @Override
    public void initData() {
        refresh();
    }

    public void initEvent() {
        iv_back.setOnClickListener(view -> {
            FileReportActivity.this.setResult(RESULT_OK);
            finish();
        });
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        iv_search.setOnClickListener(view -> {
            // Whitespace-only input becomes an empty filter; otherwise the untrimmed text is kept,
            // so "  abc " is sent with its spaces.
            wjbt = et_search.getText().toString().trim().length() > 0?et_search.getText().toString():"";
            // a new search starts from the first page
            pageNum = 1;
            // The layout is not in its Loading state here, so afterRefreshLoadMore replaces the
            // list instead of appending.
            refresh();
        });
    }

    public void refresh(){
        viewModel.getFileReport(wjbt,pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request, e.g. from 1 to 2, so the result is the following page and
        // gets appended.
        pageNum ++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }

    @Override
    public <T> void afterRefreshLoadMore(SmartRefreshLayout refreshLayout, PageResult<T> result, BaseQuickAdapter adapter) {
        // Loading means a load-more is in progress, so the result is appended; any other state,
        // such as pull-to-refresh, search or the first load, replaces the list.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (!result.isHasNext()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            // Resets the load-more flag for the new first page, so a no-more-data state from an
            // earlier query does not stick.
            refreshLayout.setNoMoreData(!result.isHasNext());
            adapter.getData().clear();
        }
        // Runs in both branches; after a refresh the list was just cleared, so these rows become
        // the whole list.
        adapter.getData().addAll(result.getListData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FileReportList data = (FileReportList) adapter.getData().get(position);
        String djid = data.getDJID();
        Intent intent = new Intent(this, OpenPdfFileByTbsActivity.class);
        intent.putExtra("djid", djid);
        intent.putExtra("type", "7");
        intent.putExtra("qpOrqz", "qp");
        // Starting the activity is deferred into this Action, which is handed to PermissionUtil
        // together with the write-storage permission.
        Action<List<String>> action = permissions -> {
            startActivity(intent);
        };
        PermissionUtil.requestPermission(FileReportActivity.this, action, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like iv_back: it reports RESULT_OK and finishes, returning false instead of
        // passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FileReportActivity.this.setResult(RESULT_OK);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
