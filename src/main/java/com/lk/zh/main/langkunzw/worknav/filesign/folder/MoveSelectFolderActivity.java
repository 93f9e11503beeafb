/*
 * Shows the user's folders as a single-choice list and hands the chosen folder id back to the
 * caller. initView creates the adapter over the list field and wires the taps. initData asks
 * FolderViewModel for the folders, and its observer refills that same list, so one list object is
 * shared by the observer, the click handlers and the adapter. The move button returns only a
 * selected row, and the back icon closes without a result.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.folder;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the folder to move documents into: every folder except the first ("全部文件") and the one
 * given as "folderId". Returns the pick as "newFolderId" with RESULT_OK; leaving returns no data.
 */
public class MoveSelectFolderActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sc)
    TextView tv_sc;

    /**
     * Final and shared with the adapter, so it is cleared and refilled in place rather than
     * replaced; the adapter keeps reading this instance.
     */
    private final List<FolderBean> list = new ArrayList<>();
    private SelectFolderAdapter adapter;

    @Override
    protected int intiLayout() {
        return R.layout.activity_select_folder;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        adapter = new SelectFolderAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Keeps at most one row selected: tapping an unselected row clears every row and then
        // selects it, while tapping the selected row clears every row and leaves none.
        adapter.setOnItemClickListener((a, view, position) -> {
            boolean select = !list.get(position).isSelect();
            for (FolderBean bean : list) {
                bean.setSelect(false);
            }
            list.get(position).setSelect(select);
            adapter.notifyDataSetChanged();
        });
        tv_sc.setText("移动");
        tv_sc.setOnClickListener(v -> {
            for (FolderBean bean : list) {
                if (bean.isSelect()) {
                    setResult(RESULT_OK, new Intent().putExtra("newFolderId", bean.getFolder_ID()));
                    finish();
                    return;
                }
            }
            ToastUtils.show("请选择文件夹");
        });
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // May be null when the caller sent no id; TextUtils.equals then treats two nulls as equal,
        // so only a folder whose id is also null is left out.
        String folderId = getIntent().getStringExtra("folderId");
        DialogUtil.dialogShow(this, "加载中");
        ViewModelProviders.of(this).get(FolderViewModel.class).getUserFolder().observe(this, result -> {
            list.clear();
            List<FolderBean> folders = result.getListData();
            // Index 0 is always skipped. For a reply of [first, A, B] with folderId A, the list
            // becomes [B].
            for (int i = 1; i < folders.size(); i++) {
                if (!TextUtils.equals(folders.get(i).getFolder_ID(), folderId)) {
                    list.add(folders.get(i));
                }
            }
            adapter.notifyDataSetChanged();
            // The move button appears only after a reply has filled the list.
            tv_sc.setVisibility(View.VISIBLE);
        });
    }
}
