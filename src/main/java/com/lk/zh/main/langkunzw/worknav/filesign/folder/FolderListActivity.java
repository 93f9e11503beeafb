/*
 * Lists the files of one folder, or every file when the title extra is "全部文件", in pages loaded by
 * pull-to-refresh and load-more. initData observes the view model's paged results once; refresh,
 * onRefresh and onLoadMore only change pageNum and ask the view model again, and rows arrive
 * through those observers in afterRefreshLoadMore, which replaces or appends them. In edit mode
 * the user ticks rows, whose IDs are kept in moveMap by position, and can then remove them from
 * the folder or move them to a folder picked in MoveSelectFolderActivity. Adding files goes
 * through AllFolderListActivity, and onActivityResult reloads page 1 and leaves edit mode.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.folder;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.filesign.viewmodel.FolderViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.ReceiveSignActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 文件夹文件列表
 */
public class FolderListActivity extends MeetBaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_move)
    TextView tv_move;
    @BindView(R.id.ll_move_del)
    LinearLayout ll_move_del;
    @BindView(R.id.tv_add_file)
    TextView tv_add_file;

    /**
     * The title decides the mode. The literal "全部文件" selects the all-files list and hides the edit
     * controls, and any other value lists folderId.
     */
    private String title;
    private String folderId;
    private FolderListAdapter adapter;
    FolderViewModel viewModel;

    /**
     * The page to request next. A value of 1 means a refresh that replaces the list, and
     * onLoadMore increments it.
     */
    private int pageNum = 1;

    /**
     * True while edit mode is on. onItemClick then toggles a row's selection instead of opening
     * the file.
     */
    private boolean isSelected = false;

    /**
     * Holds the ticked rows, keyed by adapter position, each holding that row's DJID. Positions
     * only hold until the data is replaced, so refreshes and clickComplete clear it.
     */
    private SparseArray<String> moveMap = new SparseArray<>();

    List<FolderListBean> listBeans;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent uses iv_back, smartRefreshLayout and adapter, which initView assigns, so it
        // has to run after them.
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_folder_detail_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(FolderViewModel.class);
        adapter = new FolderListAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter shows this view whenever its data list is empty, for example after a refresh
        // that returns no rows.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        folderId = intent.getStringExtra("folderId");
        tv_title.setText(title);
        // In the all-files mode tv_edit is hidden, so edit mode cannot be entered and moveMap
        // stays empty.
        if ("全部文件".equals(title)) {
            tv_edit.setVisibility(View.GONE);
            tv_complete.setVisibility(View.GONE);
            viewModel.getAllList(pageNum).observe(this, mapPageResult -> afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter));
        } else {
            viewModel.getFolderList(folderId, pageNum).observe(this, mapPageResult -> {
                listBeans = mapPageResult.getListData();
                afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter);
            });
        }
        // A finished delete reloads from page 1 so the removed rows disappear. Unless a load-more
        // is running, afterRefreshLoadMore then takes its replace branch and also clears moveMap.
        viewModel.getDeleteFolder().observe(this, mapResult -> {
            pageNum = 1;
            refresh();
        });
    }

    private void initEvent() {
        iv_back.setOnClickListener(v -> finish());
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_add_file.setOnClickListener(this);
        tv_move.setOnClickListener(this);
        tv_del.setOnClickListener(this);
    }


    /**
     * Shows a loading dialog and requests the current page for the current mode. The returned
     * LiveData is not observed here, so the list is updated only by the observers set up in
     * initData.
     */
    public void refresh() {
        DialogUtil.dialogShow(this, "加载中");
        if ("全部文件".equals(title)) {
            viewModel.getAllList(pageNum);
        } else {
            viewModel.getFolderList(folderId, pageNum);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after pages 1 and 2 are shown, pageNum becomes 3 and that page is appended.
        pageNum = pageNum + 1;
        refresh();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next result replace the rows rather than append to them.
        pageNum = 1;
        refresh();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row object comes from the adapter's own data, so its select flag is the one
        // FolderListAdapter draws.
        FolderListBean bean = (FolderListBean) adapter.getData().get(position);
        if (isSelected) {
            // The first tap in edit mode swaps the add-file button for the move/delete bar.
            ll_move_del.setVisibility(View.VISIBLE);
            tv_add_file.setVisibility(View.GONE);
            if (bean.isSelect()) {
                bean.setSelect(false);
                // Because entries are keyed by position, deselecting removes exactly the ID that
                // selecting added.
                moveMap.remove(position);
            } else {
                bean.setSelect(true);
                moveMap.put(position, bean.getDJID());
            }
            adapter.notifyItemChanged(position);
        } else {
            Intent intent = new Intent();
            // A DJ_TYPE of "3" or "4" opens ReceiveSignActivity with "send". Every other value,
            // null included, opens it with "receive".
            if ("3".equals(bean.getDJ_TYPE()) || "4".equals(bean.getDJ_TYPE())) {
                intent.putExtra("ReceiveOrSend", "send");
            } else {
                intent.putExtra("ReceiveOrSend", "receive");
            }
            intent.putExtra("rylx", "");
            intent.putExtra("type", bean.getDJ_TYPE());
            intent.putExtra("djid", bean.getDJID());
            intent.putExtra("flag", "1");
            // The activity is started only from this callback, which is handed to PermissionUtil
            // together with the two storage permissions.
            Action<List<String>> action = data -> {
                intent.setClass(this, ReceiveSignActivity.class);
                intent.putExtra("menuShow", false);
                startActivity(intent);
            };
            PermissionUtil.requestPermission(this, action, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);


        }

    }

    @Override
    public <T> void afterRefreshLoadMore(SmartRefreshLayout refreshLayout, PageResult<T> data, BaseQuickAdapter adapter) {
        // The Loading state means a load-more is in progress, so the page is appended. Any other
        // state is treated as a refresh that replaces the rows.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (!data.isHasNext()) {
                refreshLayout.finishLoadMoreWithNoMoreData();// 全部加载完毕
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            // Recording the no-more-data flag on a refresh stops load-more from asking past the
            // last page.
            refreshLayout.setNoMoreData(!data.isHasNext());// 下次刷新有效
            adapter.getData().clear();
            // the rows are new, so no position of the selection holds any more
            moveMap.clear();
        }
        // Example: a refresh returning page 1 with 20 rows replaces the list, and a following page
        // 2 with 5 rows is added after them, giving 25.
        adapter.getData().addAll(data.getListData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Entering edit mode shows the add-file button. The move/delete bar stays hidden until
            // a row is ticked.
            case R.id.tv_edit:
                tv_add_file.setVisibility(View.VISIBLE);
                ll_move_del.setVisibility(View.GONE);
                tv_edit.setVisibility(View.GONE);
                tv_complete.setVisibility(View.VISIBLE);
                isSelected = true;
                break;
            case R.id.tv_complete:
                clickComplete();
                break;
            case R.id.tv_add_file:
                Intent intent = new Intent(this, AllFolderListActivity.class);
                intent.putExtra("folderId", folderId);
                // Request code 300 is handled in onActivityResult by reloading page 1 and leaving
                // edit mode.
                startActivityForResult(intent, 300);
                break;
            case R.id.tv_move:
                Intent intent2 = new Intent(this, MoveSelectFolderActivity.class);
                intent2.putExtra("folderId", folderId);
                // sb is a field because the joined IDs are read again in onActivityResult when
                // code 303 returns. Here the string keeps its trailing comma.
                sb.setLength(0);
                if (moveMap.size() > 0) {
                    for (int i = 0; i < moveMap.size(); i++) {
                        sb.append(moveMap.valueAt(i)).append(",");
                    }
                }
                // The move screen opens even when no row is ticked, in which case sb is empty.
                startActivityForResult(intent2, 303);
                break;
            case R.id.tv_del:
                // Nothing happens when no row is ticked.
                if (moveMap.size() > 0) {
                    sb.setLength(0);
                    for (int i = 0; i < moveMap.size(); i++) {
                        sb.append(moveMap.valueAt(i)).append(",");
                    }
                    DialogUtil.dialogShow(this, "移除中...");
                    // The trailing comma is cut off, so IDs a and b are sent as "a,b". The list
                    // reloads when getDeleteFolder reports back.
                    viewModel.deleteFolder(sb.toString().substring(0, sb.toString().length() - 1), folderId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves edit mode by restoring the edit button and clearing moveMap. It also clears every
     * row's select flag so no tick marks remain drawn.
     */
    private void clickComplete() {
        tv_add_file.setVisibility(View.GONE);
        ll_move_del.setVisibility(View.GONE);
        tv_edit.setVisibility(View.VISIBLE);
        tv_complete.setVisibility(View.GONE);
        ll_move_del.setVisibility(View.GONE);
        isSelected = false;
        moveMap.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            ((FolderListBean) adapter.getData().get(i)).setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the comma-joined DJIDs of the ticked rows. onClick writes it, and the 303 branch of
     * onActivityResult reads it.
     */
    StringBuilder sb = new StringBuilder();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 300 reloads without checking resultCode or data, so any return from the add screen
        // refreshes the list.
        if (requestCode == 300) {
            pageNum = 1;
            refresh();
            clickComplete();
        } else if(requestCode == 303){
            // A missing result Intent means no target folder came back, so nothing is moved and
            // edit mode stays on.
            if (data == null){
                return;
            }
            // Moves the IDs collected in sb from folderId to the returned folder, then reloads
            // page 1 and leaves edit mode.
            viewModel.moveToOther(sb.toString(), folderId, data.getStringExtra("newFolderId")).observe(this, result -> {
                pageNum = 1;
                refresh();
                clickComplete();
                tv_edit.setVisibility(View.VISIBLE);
                tv_complete.setVisibility(View.GONE);
                tv_add_file.setVisibility(View.GONE);
                ll_move_del.setVisibility(View.GONE);
            });
        }
    }
}
