/*
 * Shows one page-by-page list of items of the kind picked by the flag argument. Pull-to-refresh,
 * load-more, the search icon and a "refresh" event on LiveDataBus each set pageNum and then call
 * refresh(). refresh() shows a loading dialog and asks the shared GuoZiViewModel for that page,
 * and the result comes back through the view model's LiveData observer. Tapping a row marks it as
 * examined and, once storage permissions are granted, opens GuoZiSignActivity for that item.
 */
package com.lk.zh.main.langkunzw.worknav.guozisend;

import android.Manifest;
import android.arch.lifecycle.Observer;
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
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.guozisend.adapter.GuoListAdapter;
import com.lk.zh.main.langkunzw.worknav.guozisend.viewmodel.GuoZiViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

public class GuoZiSendFragment extends MeetBaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    private Context context;
    private GuoListAdapter adapter;
    private int pageNum = 1;
    private String strSearch = "";
    private String flag;
    private GuoZiViewModel viewModel;

    /**
     * The flag goes into the fragment arguments rather than a field, so initView() can read it
     * back from getArguments() when the fragment is recreated.
     */
    public static GuoZiSendFragment getInstance(String flag) {
        GuoZiSendFragment fragment = new GuoZiSendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the host activity. It is used for the loading dialog, the layout manager, the
        // permission request and the Intent target.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_receive_fragment, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        initView();
        initData();
        initEvent();
        return view;
    }

    public void initView() {
        // flag must be read before the adapter is built, because GuoListAdapter receives it in its
        // constructor.
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString("flag");
        }
        viewModel = ViewModelProviders.of(this).get(GuoZiViewModel.class);
        // The observer reads the adapter field each time it fires, so it can be registered before
        // the adapter is assigned a few lines below.
        viewModel.getSignListLd().observe(this, new Observer<PageResult<GuoZiListBean>>() {
            @Override
            public void onChanged(@Nullable PageResult<GuoZiListBean> mapPageResult) {
                afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter);
            }
        });
        adapter = new GuoListAdapter(new ArrayList<>(), flag);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);


        // Any "refresh" post restarts at page 1. It keeps the current strSearch and flag, so the
        // reloaded list stays filtered the same way.
        LiveDataBus.get().with("refresh", String.class).observe(this, s -> {
            pageNum = 1;
            refresh();
        });

    }

    public void initData() {
        // initView() has to have run first, since refresh() uses viewModel, which is created
        // there.
        refresh();
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        iv_search.setOnClickListener(view -> {
            // The search text is captured only here. Pull-to-refresh and load-more reuse the last
            // captured value.
            strSearch = et_search.getText().toString().length() > 0 ? et_search.getText().toString() : "";
            pageNum = 1;
            refresh();
        });
    }

    public void refresh() {
        DialogUtil.dialogShow(context, "");
        // Arguments are search text, flag, three empty filters, then the page. The screening
        // activity passes the same call its level and date range in those three slots, while this
        // list filters by search text and flag only.
        viewModel.getSignList(strSearch, flag, "", "", "", pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number moves forward before the request, so a second load-more asks for page 3
        // after pages 1 and 2.
        pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GuoZiListBean signListBean = (GuoZiListBean) adapter.getData().get(position);
        // The row is marked "Y" locally and redrawn before any navigation, so it shows as examined
        // even if the permission request does not lead to the activity starting.
        signListBean.setEXAMINE("Y");
        adapter.notifyItemChanged(position);
        Intent intent = new Intent();
        intent.putExtra("type",signListBean.getDJTYPE());
        intent.putExtra("djid", signListBean.getDJID());
        intent.putExtra("flag", flag);
        intent.putExtra("cjrId", signListBean.getCJRID());
        // The Intent is filled in up front. Only its target class is set, and the activity
        // started, inside the action handed to PermissionUtil.
        Action<List<String>> action = data -> {
            intent.setClass(context, GuoZiSignActivity.class);
            startActivity(intent);
        };
        PermissionUtil.requestPermission(context, action, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    }
}
