/*
 * Lists the user's folders and lets the user open, create, rename or delete them. A tap opens
 * FolderListActivity with the folder's name and id, and the row's more button opens a bottom menu
 * for rename or delete. Create and rename observe the LiveData their FolderViewModel calls return.
 * Delete is observed once in initData. All three use the shared reload observer, which asks for
 * the folder list again after a change succeeds. Leaving by the back arrow or the back key returns
 * RESULT_OK.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.folder;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.filesign.viewmodel.FolderViewModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Work-tab entry #WJJ#: the user's folders. A tap opens the folder's documents; folders can be
 * created, renamed and deleted ("全部文件" only opens).
 */
public class FolderActivity extends MeetBaseActivity {

    /**
     * Name of the built-in folder. FolderAdapter compares names with it, so any folder with
     * exactly this name also gets no more button.
     */
    static final String ALL_FILES = "全部文件";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private FolderViewModel viewModel;
    private FolderAdapter adapter;
    /** One instance for every change request, so observing again never adds a second observer. */
    private final Observer<Result> reload = result -> loadFolders();

    @Override
    protected int intiLayout() {
        return R.layout.file_folder_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(FolderViewModel.class);
        adapter = new FolderAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);

        // Every row, this built-in one included, opens its documents; the name and id travel as
        // the "title" and "folderId" extras.
        adapter.setOnItemClickListener((a, view, position) -> {
            FolderBean bean = adapter.getData().get(position);
            Intent intent = new Intent(this, FolderListActivity.class);
            intent.putExtra("title", bean.getFolder_NAME());
            intent.putExtra("folderId", bean.getFolder_ID());
            startActivity(intent);
        });
        // Fires for tv_more, the child view FolderAdapter registers. Index 0 renames and any other
        // index deletes.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            FolderBean bean = adapter.getData().get(position);
            BottomMenu.show(this, Arrays.asList("重命名", "删除"), (text, index) -> {
                if (index == 0) {
                    rename(bean);
                } else {
                    delete(bean);
                }
            }, true);
        });
        tv_add.setOnClickListener(v -> InputDialog.show(this, "新建文件夹", "请输入文件夹名称", (dialog, inputText) -> {
            // Trimming makes a name of only spaces count as empty. The dialog is not dismissed on
            // that path, so the user can retry.
            if (TextUtils.isEmpty(inputText.trim())) {
                ToastUtils.show("请输入文件夹名称");
                return;
            }
            dialog.dismiss();
            DialogUtil.dialogShow(this, "");
            // The trimmed name is sent; for example, "  Plans " is sent as "Plans".
            viewModel.addFolder(inputText.trim()).observe(this, reload);
        }));
        iv_back.setOnClickListener(v -> {
            // The back arrow returns RESULT_OK, just as the back key does in onKeyDown.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void initData() {
        // Observed here once, because delete only triggers the call and does not observe a
        // returned LiveData.
        viewModel.getDeleteFolderLd().observe(this, reload);
        DialogUtil.dialogShow(this, "加载中");
        // Each reply replaces the adapter's whole list with the folders it carries.
        viewModel.getUserFolder().observe(this, result -> adapter.setNewData(result.getListData()));
    }

    /**
     * Runs after any create, rename or delete succeeds, to ask for the folder list again.
     */
    private void loadFolders() {
        viewModel.getUserFolder();
    }

    private void rename(FolderBean bean) {
        InputDialog.show(this, "重命名", "请输入新的文件夹名称", (dialog, inputText) -> {
            if (TextUtils.isEmpty(inputText.trim())) {
                ToastUtils.show("请输入文件夹名称");
                return;
            }
            dialog.dismiss();
            DialogUtil.dialogShow(this, "");
            // The dialog is prefilled with the current name below, so confirming without edits
            // sends that same name.
            viewModel.reNameFolder(inputText.trim(), bean.getFolder_ID()).observe(this, reload);
        }).setDefaultInputText(bean.getFolder_NAME());
    }

    private void delete(FolderBean bean) {
        // Only the confirm button sends the delete; the cancel button gets no listener.
        SelectDialog.show(this, "提示", "删除文件夹“" + bean.getFolder_NAME() + "”？", "确定", (dialog, which) -> {
            DialogUtil.dialogShow(this, "");
            viewModel.deleteFolder(bean.getFolder_ID());
        }, "取消", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled like the back arrow. super.onKeyDown is skipped for this key, so the default
        // back handling does not run on top of finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
