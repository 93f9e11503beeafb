/*
 * Shows a paged, searchable list fetched from the list URL passed in the intent, and opens a
 * detail screen for a tapped row. initData observes the WorkNavViewModel currency LiveData and
 * requests page 0. Pull-to-refresh, load-more and the search icon all go through refresh(), which
 * sends pageNum and the search box text. Every result lands in afterRefreshLoadMore, which either
 * replaces or appends the adapter's rows depending on whether the layout is loading more. A tap
 * stores its position in index, so a later "thumbsup" event from LiveDataBus can update that row.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.WorkNavViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrencyListActivity extends MeetBaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    WorkNavViewModel viewModel;
    private CurrencyListAdapter adapter;

    /**
     * Zero-based page number sent as a string; onRefresh and the search icon reset it to 0, and
     * each load-more raises it by one.
     */
    private int pageNum = 0;

    private String searchStr="";

    /**
     * Read from the "DetailUrl" and "ListUrl" extras; the list URL goes into every request, and
     * the detail URL is only forwarded to the detail screen.
     */
    private String detailUrl;
    private String listUrl;

    private String title;

    /**
     * Position of the last tapped row, which the "thumbsup" listener updates; it stays 0 until a
     * row is tapped.
     */
    private int index=0;
    @Override
    protected int intiLayout() {
        return R.layout.activity_currency_list;
    }

    @Override
    protected void initView() {
        // Binding has to happen first, because everything after it, including initEvent, uses the
        // bound views.
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel= ViewModelProviders.of(this).get(WorkNavViewModel.class);
        adapter = new CurrencyListAdapter(new ArrayList<>());
        //初始化recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        initEvent();
    }

    @Override
    protected void initData() {
        // Uses viewModel and adapter, so initView, which creates them, has to have run before
        // this.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        listUrl = intent.getStringExtra("ListUrl");
        detailUrl = intent.getStringExtra("DetailUrl");
        tv_toolbar_title.setText(title);
        // Attached before the first request, so page 0 reaches the adapter; results from refresh,
        // load-more and search all arrive through this one observer.
        viewModel.getCurrencyLd().observe(this, new Observer<PageResult<CurrencyListBean>>() {
            @Override
            public void onChanged(@Nullable PageResult<CurrencyListBean> result) {
                afterRefreshLoadMore(smartRefreshLayout, result, adapter);
            }
        });
        refresh(true);
    }

    private void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        iv_back.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        adapter.setOnItemClickListener(this);
        iv_search.setOnClickListener(view -> {
            searchStr = et_search.getText().toString().length()>0?et_search.getText().toString():"";
            pageNum = 0;
            refresh(false);
        });
        // Adds one to the praise count of the row at index and redraws only that row; the event's
        // string payload is ignored.
        LiveDataBus.get().with("thumbsup",String.class).observe(this, s -> {
            adapter.getData().get(index).setPRAISECOUNT(adapter.getData().get(index).getPRAISECOUNT()+1);
            adapter.notifyItemChanged(index);

        });

   }

    public void refresh(boolean isRun) {
        DialogUtil.dialogShow(CurrencyListActivity.this, "...");
        Map<String, Object> fieldMap = new HashMap<>();
        // The search box is read again here, so pull-to-refresh and load-more also filter by
        // whatever text is typed now, not only the search icon; blank text leaves "searchStr" out
        // of the map.
        searchStr = et_search.getText().toString().length()>0?et_search.getText().toString():"";
        // The initial load, pull-to-refresh and load-more pass true; the search icon passes false.
        fieldMap.put("refresh", isRun);
        fieldMap.put("pageNum", pageNum + "");
        if (!TextUtils.isEmpty(searchStr)) {
            fieldMap.put("searchStr", searchStr);
        }
        viewModel.getTemplateList(listUrl,fieldMap);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        refresh(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 0;
        refresh(true);
    }

    @Override
    public <T> void afterRefreshLoadMore(SmartRefreshLayout refreshLayout, PageResult<T> result, BaseQuickAdapter adapter) {
        // The Loading state means the call came from load-more: rows are appended, and hasNext
        // decides whether more can be loaded. Otherwise the list is cleared first. For example,
        // with 10 rows shown, a 5-row result leaves 5 rows after a refresh but 15 after a
        // load-more.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (!result.isHasNext()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }

        } else {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(!result.isHasNext());
            adapter.getData().clear();
        }

        adapter.getData().addAll(result.getListData());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        index=position;
        CurrencyListBean bean= (CurrencyListBean) adapter.getData().get(position);
        int readCount = bean.getREADCOUNT();
        Intent intent = new Intent(this, CurrencyDetailActivity.class);
        intent.putExtra("detailUrl", detailUrl);
        intent.putExtra("id", bean.getINSPECTID());
        intent.putExtra("title", title);
        // An unread row (READSTATUS 0) is marked read locally and its read count goes up by one,
        // so its marker disappears and the new count shows without reloading.
        if (bean.getREADSTATUS() == 0) {
            bean.setREADSTATUS(1);
            bean.setREADCOUNT(readCount + 1);
            adapter.notifyItemChanged(position);
        }
        // The detail screen opens only through this action, which is handed to the storage
        // permission request.
        Action<List<String>> action = data -> startActivity(intent);
        PermissionUtil.requestPermission(this, action, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like the back icon: it returns RESULT_OK and closes the screen, and
        // super.onKeyDown is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
