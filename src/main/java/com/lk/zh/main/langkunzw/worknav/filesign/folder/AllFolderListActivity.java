/*
 * Lets the user tick documents that are in no folder and add them to one folder. initView wires
 * the list, tap-to-toggle selection, pull-to-refresh, load-more and the confirm button. initData
 * then reads folderId, observes the add result and loads page 1. Paging state lives in pageNum:
 * refresh resets it to 1 and load-more advances it before each request. Selection is stored on
 * each FolderListBean. addToFolder joins the ticked ids into one comma-separated string for
 * addDataToFolder, and the screen returns RESULT_OK when that result arrives.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.folder;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.filesign.viewmodel.FolderViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Documents not filed in any folder, page by page. The ticked ones are added to the folder given
 * as "folderId", then the screen returns RESULT_OK.
 */
public class AllFolderListActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private FolderViewModel viewModel;
    private FolderListAdapter adapter;
    private String folderId;
    /**
     * Page to request; starts at 1 and is shared by the first load, refresh and load-more.
     */
    private int pageNum = 1;

    @Override
    protected int intiLayout() {
        return R.layout.file_all_folder_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(FolderViewModel.class);
        adapter = new FolderListAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> {
            FolderListBean bean = adapter.getData().get(position);
            // The flag lives on the bean itself, so a ticked row stays ticked after scrolling;
            // only that row is redrawn.
            bean.setSelect(!bean.isSelect());
            adapter.notifyItemChanged(position);
        });
        smartRefreshLayout.setOnRefreshListener(layout -> {
            // Reset before the request so a refresh starts again from the first page.
            pageNum = 1;
            viewModel.getNoFolderList(pageNum);
        });
        // Pre-increment requests the following page; for example, after the first load it sends
        // page 2.
        smartRefreshLayout.setOnLoadMoreListener(layout -> viewModel.getNoFolderList(++pageNum));
        tv_sure.setOnClickListener(v -> addToFolder());
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        folderId = getIntent().getStringExtra("folderId");
        // Observed before any add can be sent, so the first add result is not missed.
        viewModel.getAddDataLd().observe(this, result -> {
            setResult(RESULT_OK);
            finish();
        });
        DialogUtil.dialogShow(this, "加载中");
        viewModel.getNoFolderList(pageNum).observe(this, result -> afterRefreshLoadMore(smartRefreshLayout, result, adapter));
    }

    private void addToFolder() {
        StringBuilder ids = new StringBuilder();
        // Only beans already loaded into the adapter are scanned, so only rows from loaded pages
        // can be chosen.
        for (FolderListBean bean : adapter.getData()) {
            if (bean.isSelect()) {
                // A comma goes only before the second and later ids; for example, ticked ids 7 and
                // 9 give "7,9".
                ids.append(ids.length() > 0 ? "," : "").append(bean.getDJID());
            }
        }
        // With nothing ticked, no request is sent and no progress dialog opens.
        if (ids.length() == 0) {
            ToastUtils.show("请选择文件");
            return;
        }
        DialogUtil.dialogShow(this, "添加中...");
        viewModel.addDataToFolder(folderId, ids.toString());
    }
}
