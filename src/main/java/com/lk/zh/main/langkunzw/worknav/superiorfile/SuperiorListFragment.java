/*
 * Shows one tab of superior notices as a paged list, filtered by title, with pull-to-refresh and
 * load-more. The tab's flag comes from the fragment arguments ("0" to sign, "1" signed). refresh
 * asks the view model for page pageNum in 20-row pages, using the current wjbt filter. Results
 * come back through the SuperiorLd observer, and afterRefreshLoadMore applies them to the adapter
 * and the refresh layout. Pull-down, search and the "superiorCommit" bus event reset to page 1,
 * while load-more moves to the next page. Tapping a row marks it examined and opens the to-sign or
 * signed detail screen.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile;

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
import com.lk.zh.main.langkunzw.worknav.superiorfile.adapter.SuperiorListAdapter;
import com.lk.zh.main.langkunzw.worknav.superiorfile.repository.SuperiorListBean;
import com.lk.zh.main.langkunzw.worknav.superiorfile.viewmodel.SuperiorViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Objects;

/**
 * @name 上级通知书 列表fragment
 */
public class SuperiorListFragment extends MeetBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The hosting activity, captured in onCreate. It is used for the layout manager and detail
     * intents.
     */
    private Context context;
    /**
     * 1-based page index. It is reset to 1 by refresh, search and the bus event, and incremented
     * by load-more.
     */
    private int pageNum = 1;
    private SuperiorListAdapter adapter;
    //待签批  0 已签批 1
    private String flag;
    /**
     * Title filter sent with every request. It is "" until a search sets it, and stays in force
     * for later pages and refreshes.
     */
    private String wjbt = "";

    SuperiorViewModel viewModel;

    /**
     * Passes the tab flag through the arguments Bundle, which Android restores when it recreates
     * the fragment.
     */
    public static SuperiorListFragment getInstance(String flag) {
        SuperiorListFragment superiorListFragment = new SuperiorListFragment();
        Bundle arg = new Bundle();
        arg.putString("flag", flag);
        superiorListFragment.setArguments(arg);
        return superiorListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_receive_my_fragment, container, false);
        setUnbinder(ButterKnife.bind(this, view));

        // initView must run first: it sets flag and viewModel, which refresh uses, and creates the
        // adapter that initEvent wires up.
        initView();
        initData();
        initEvent();

        // Another screen posting "superiorCommit" reloads the list from page 1, keeping wjbt.
        LiveDataBus.get().with("superiorCommit", String.class).observe(this, s -> {
            pageNum = 1;
            refresh();
        });

        return view;
    }

    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString("flag");
        }

        viewModel = ViewModelProviders.of(this).get(SuperiorViewModel.class);

        // Removes earlier observers tied to this fragment so that repeated view creation does not
        // apply each page twice.
        viewModel.getSuperiorLd().removeObservers(this);
        viewModel.getSuperiorLd().observe(this, mapPageResult -> {
            // Reads the adapter field when a result arrives, which is after it is created a few
            // lines below.
            afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter);
        });

        // The adapter gets the tab flag as well.
        adapter = new SuperiorListAdapter(new ArrayList<>(), flag);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
    }

    public void initData() {
        refresh();
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        iv_search.setOnClickListener(view -> {
            // Empty input gives "" and clears the title filter. The search re-requests from
            // page 1.
            wjbt = et_search.getText().toString().length() > 0 ? et_search.getText().toString() : "";
            pageNum = 1;
            refresh();

        });
    }

    public void refresh() {
        // For example, the third load-more after a refresh requests page 4 with size "20" and the
        // current wjbt.
        viewModel.getSuperiorList(wjbt, flag, pageNum, "20");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before requesting, so page 1 is followed by page 2 and so on.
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
        SuperiorListBean dataBean = (SuperiorListBean) adapter.getData().get(position);

        //跳转参数  文件编号： WID；  文件类型:  WJTYPE ； 单据ID： DJID； 是否完成归档： STATE_STOP
        Intent intent = new Intent();
        intent.putExtra("djid", dataBean.getDJID());
        intent.putExtra("wjlx", dataBean.getWJTYPE());
        intent.putExtra("WID", dataBean.getWID());
        // STATE_STOP becomes isComplete in the detail screen, which decides which menu it builds.
        intent.putExtra("isComplete", dataBean.getSTATE_STOP());
        // Only flag "0" opens the to-sign screen. Every other value opens the signed screen and
        // also sends "flag" = "1".
        if (Objects.equals("0", flag)) {
            intent.setClass(context, SuperiorToDealDetailActivity.class);
        } else {
            intent.setClass(context, SuperiorHasDealDetailActivity.class);
            intent.putExtra("flag", "1");
        }
        // Marks the row examined locally and redraws it before leaving. The server is not told
        // through this code.
        dataBean.setEXAMINE("Y");
        adapter.notifyItemChanged(position);
        startActivity(intent);
    }
}
