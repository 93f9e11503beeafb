/*
 * Shows a paged, searchable list of documents to examine, filtered by the flag passed in
 * getInstance. Every load goes through refresh, which asks the ViewModel for the current search
 * text, flag and page; results arrive on getExamineLd and are handed to afterRefreshLoadMore with
 * the refresh layout and adapter. Pull-to-refresh, the search icon and "refresh" events on
 * LiveDataBus reset to page 1; load-more advances the page. Tapping an item picks a detail or
 * signing screen from the row's fields and starts it with request code 300 after storage
 * permissions are granted.
 */
package com.lk.zh.main.langkunzw.worknav.fileexamine;

import android.Manifest;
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
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.fileexamine.adapter.FileExamineAdapter;
import com.lk.zh.main.langkunzw.worknav.fileexamine.viewmodel.FileExamineViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.OpenPdfFileByTbsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileExamineFragment extends MeetBaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    private Context context;
    private FileExamineAdapter adapter;
    /**
     * Page to fetch next: reset to 1 by refresh, search and bus events, incremented by load-more.
     */
    private int pageNum = 1;
    /**
     * From the fragment arguments; used for the adapter, the list query, item routing and every
     * detail intent.
     */
    private String flag;
    /**
     * Search text sent with each list request; empty means no filter and stays unchanged until
     * refresh or search reads the box.
     */
    private String strSearch="";

    FileExamineViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * Stores the flag in the arguments so initView can read it back when the fragment is created
     * again.
     */
    public static FileExamineFragment getInstance(String flag) {
        FileExamineFragment examine = new FileExamineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        examine.setArguments(bundle);
        return examine;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_examine_fragment, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        initView();
        initData();
        initEvent();
        return view;
    }

    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString("flag");
        }
        viewModel = ViewModelProviders.of(this).get(FileExamineViewModel.class);
        // The ViewModel outlives a view recreation, so previous observers are removed first to
        // avoid handling each result twice.
        viewModel.getExamineLd().removeObservers(this);
        viewModel.getExamineLd().observe(this, mapPageResult -> {
            afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter);
        });
        // Created after the observer is registered; the observer lambda reads the adapter field
        // only when a result arrives.
        adapter = new FileExamineAdapter(new ArrayList<>(),flag);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);

        // Detail screens post "refresh" after approving or signing. This reloads page 1 with the
        // current search text.
        LiveDataBus.get().with("refresh", String.class).removeObservers(this);
        LiveDataBus.get().with("refresh", String.class)
                .observe(this, s -> {
                    pageNum = 1;
                    refresh();
                });
    }

    public void initData() {
        refresh();
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // The new search text is applied and pageNum is reset to 1.
        iv_search.setOnClickListener(view -> {
            // Takes the box text as the new filter, so a later load-more keeps using it.
            strSearch=et_search.getText().toString().length()>0? et_search.getText().toString() :"";
            pageNum = 1;
            refresh();
        });
    }

    public void refresh() {
        viewModel.getExaminList(strSearch,flag, pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the following page with the same search text, e.g. 1 then 2 then 3.
        pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh also applies whatever is in the search box, even if the search icon was
        // not pressed.
        strSearch=et_search.getText().toString().length()>0? et_search.getText().toString() :"";
        pageNum = 1;
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each row is a map of string fields from the server: DJ_TYPE, ZT, PROCESS_STATUS, DJID
        // and EXAMINE.
        Map<String, String> map = (Map<String, String>) adapter.getData().get(position);
        String type = map.get("DJ_TYPE");
        String zt = map.get("ZT");
        Intent intent = new Intent();

        // PROCESS_STATUS "04" with flag "1", or ZT "3", opens the signing viewer in "qz" mode. Any
        // other row goes to a screen chosen by DJ_TYPE: "1", "2" or "5".
        if ("04".equals(map.get("PROCESS_STATUS")) && "1".equals(flag)) {
            //已办 已会签 状态  单击 添加会签
            intent.putExtra("rylx", "");
            intent.putExtra("qpOrqz", "qz");
            intent.setClass(context, OpenPdfFileByTbsActivity.class);
        } else if ("3".equals(zt)) {
            //任务终审 单击 添加签字
            intent.putExtra("rylx", "");
            intent.putExtra("qpOrqz", "qz");
            intent.setClass(context, OpenPdfFileByTbsActivity.class);
        } else {
            // A null DJ_TYPE makes this switch throw NullPointerException; any other type leaves
            // the intent without a target class.
            switch (type) {
                case "1": //去文
                    intent.setClass(context, ExamineDraftQwbActivity.class);
                    break;
                case "2": //发文稿
                    intent.setClass(context, ExamineDraftZfbActivity.class);
                    break;
                case "5": //电文
                    intent.setClass(context, ExamineDraftDwActivity.class);
                    break;
            }
        }

        // These extras are added whichever screen was chosen above.
        intent.putExtra("djid", map.get("DJID"));
        intent.putExtra("type", map.get("DJ_TYPE"));
        intent.putExtra("state", map.get("ZT"));
        intent.putExtra("flag", flag);
        // Marks the row as examined locally and redraws only that position.
        if ("N".equals(map.get("EXAMINE"))) {
            map.put("EXAMINE", "Y");
            adapter.notifyItemChanged(position);
        }
        // The screen starts only from the permission callback, so it opens only after both storage
        // permissions are granted.
        Action<List<String>> mAction = data -> startActivityForResult(intent, 300);
        PermissionUtil.requestPermission(context, mAction, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
