/*
 * Lets the user pick one of their folders and adds the file passed as "fileId" to it. initData
 * loads the folders and shows the confirm button, onItemClick handles single-choice taps, and the
 * confirm click set up in initEvent calls addDataToFolder. When the view model reports the add,
 * the row index and folder ID are posted on a LiveDataBus channel chosen by the "flag" extra, and
 * the screen closes.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.folder;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.filesign.viewmodel.FolderViewModel;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Describe: 选择文件夹
 */
public class SelectFolderActivity extends MeetBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sc)
    TextView tv_sc;

    SelectFolderAdapter adapter;

    private FolderViewModel viewModel;

    /**
     * This is the same list the adapter shows, and select flags are toggled on it directly.
     */
    private List<FolderBean> list;

    private String fileID;
    /**
     * The row index in the caller's list, 0 when the extra is missing. It is sent back together
     * with the folder ID.
     */
    private int index;
    private String folderId;
    private String flag;

    @Override
    protected int intiLayout() {
        return R.layout.activity_select_folder;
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
        adapter = new SelectFolderAdapter(new ArrayList<>());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        fileID = intent.getStringExtra("fileId");
        index = intent.getIntExtra("index", 0);
        flag = intent.getStringExtra("flag");
        DialogUtil.dialogShow(this, "加载中");
        viewModel.getUserFolder().observe(this, listPageResult -> {
            list = listPageResult.getListData();
            // The first returned folder is never offered. An empty result is left as it is.
            if (!list.isEmpty()) {
                list.remove(0);
            }
            adapter.setNewData(list);
            // The confirm button is made visible only after list is set, since its click handler
            // reads list.
            tv_sc.setVisibility(View.VISIBLE);
        });

        viewModel.getAddDataLd().observe(this, baseResult -> {
            // A flag of "0" posts on "refreshItemIndex1", and any other value, null included,
            // posts on "refreshItemIndex1_has". Example: index 2 and folder "f1" post "2:f1".
            if (Objects.equals("0", flag)) {
                LiveDataBus.get().with("refreshItemIndex1").setValue(index + ":" + folderId);
            } else {
                LiveDataBus.get().with("refreshItemIndex1_has").setValue(index + ":" + folderId);
            }
            finish();
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single choice: tapping the ticked folder clears it, and tapping another clears all flags
        // first, so at most one folder is ticked.
        if (list.get(position).isSelect()) {
            list.get(position).setSelect(false);
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            list.get(position).setSelect(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void initEvent() {
        iv_back.setOnClickListener(v -> finish());
        DialogUtil.dialogShow(this,"");
        tv_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting first keeps an earlier click's choice from being reused when nothing
                // is ticked now.
                folderId = null;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        folderId = list.get(i).getFolder_ID();
                    }
                }

                // With no ticked folder the user is prompted and nothing is sent.
                if (StringUtil.isEmpty(folderId)) {
                    ToastUtils.show("请选择文件夹");
                    return;
                }
                viewModel.addDataToFolder(folderId, fileID);
            }
        });
    }

}
