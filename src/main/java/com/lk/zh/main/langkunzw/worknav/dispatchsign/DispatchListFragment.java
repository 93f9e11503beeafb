/*
 * Shows a paged, searchable list of dispatch documents for one flag value. Pages are loaded
 * through MySendFileViewModel and shown with DispathListAdapter inside a pull-to-refresh layout.
 * Every load path sets pageNum as needed and calls refresh(): first display, pull-down, load-more,
 * search, and a RESULT_OK return from a detail screen. The page result comes back through the view
 * model's list LiveData and goes to afterRefreshLoadMore. Tapping a row records its index in
 * changePosition and opens a detail screen. When flag is "1", messages on the "refresh" bus key
 * then patch that row's state or reload from page one.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign;

import android.app.Activity;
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

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter.DispathListAdapter;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendFileListBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.viewmodel.MySendFileViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class DispatchListFragment extends MeetBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    MySendFileViewModel viewModel;
    private DispathListAdapter adapter;
    private Context context;
    /**
     * Read from the "flag" argument and passed to the adapter, to every list request and to each
     * detail Intent; the value "1" also turns on the bus subscription.
     */
    private String flag;
    /**
     * One-based page to request next. Pull-down, search and a "delete" message reset it to 1, and
     * load-more increments it.
     */
    private int pageNum = 1;
    /**
     * Trimmed search text, or empty. It only changes when the search icon is tapped, so typing
     * alone does not affect later requests.
     */
    private String searchStr = "";
    /**
     * Adapter index of the last tapped row, used by the bus handler to find the row to update.
     */
    private int changePosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * Keeps flag in the arguments Bundle so initView can read it even when the system recreates
     * the fragment.
     */
    public static DispatchListFragment getInstance(String flag) {
        DispatchListFragment dispatchListFragment = new DispatchListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        dispatchListFragment.setArguments(bundle);
        return dispatchListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.file_receive_my_fragment, container, false);
        // Views must be bound before initView, and initData and initEvent use the adapter and view
        // model that initView creates, so these calls must stay in this order.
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
        viewModel = ViewModelProviders.of(this).get(MySendFileViewModel.class);
        // Drops observers tied to this owner before adding one, so a recreated view does not
        // register the list callback twice.
        viewModel.getMyFileListLd().removeObservers(this);
        // The lambda reads the adapter field when a result arrives, so assigning the adapter on
        // the next line still works.
        viewModel.getMyFileListLd().observe(this, mapPageResult -> afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter));

        adapter = new DispathListAdapter(new ArrayList<>(), flag);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        if ("1".equals(flag)) {
            subscribe();
        }
    }

    private void subscribe() {
        // Handles messages for as long as this fragment is alive. "wan" sets the tapped row's ZT
        // to "3"; "piShi" and "singing" set it to "1"; "delete" reloads from page 1; empty and
        // other values are ignored.
        LiveDataBus.get().with("refresh", String.class).observe(this, s -> {
            if (StringUtils.isEmpty(s)) {
                return;
            }
            // The row at changePosition is read for every non-empty message, including "delete".
            MySendFileListBean data = (MySendFileListBean) adapter.getData().get(changePosition);
            switch (s) {
                case "wan":
                    data.setZT("3");
                    adapter.notifyItemChanged(changePosition);
                    break;
                case "piShi":
                case "singing":
                    data.setZT("1");
                    adapter.notifyItemChanged(changePosition);
                    break;
                case "delete":
                    pageNum = 1;
                    refresh();
                    break;
                default:
                    break;
            }
        });
    }

    public void initData() {
        refresh();
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // The search query is committed only here, and results restart from page 1.
        iv_search.setOnClickListener(view -> {
            searchStr = et_search.getText().toString().trim().length() > 0 ? et_search.getText().toString().trim() : "";
            pageNum = 1;
            refresh();
        });
    }


    public void refresh() {
        // Shows a loading dialog, then requests page pageNum filtered by searchStr and flag, with
        // the other filters empty and a fixed "5" argument.
        DialogUtil.dialogShow(context, "");
        viewModel.getMyFileList(
                searchStr,
                flag,
                "",
                "",
                "",
                "",
                "",
                "5",
                pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the last one requested.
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
        // Saved so that later bus messages from the opened screen update this row.
        changePosition = position;
        MySendFileListBean data = (MySendFileListBean) adapter.getData().get(position);
        Intent intent = new Intent();
        // ZT "0" opens DraftDisDetailActivity, and "1" and "3" open SignDetailActivity.
        switch (data.getZT()) {
            case "0":
                intent.setClass(context, DraftDisDetailActivity.class);
                break;
            case "3":
            case "1":
                intent.setClass(context, SignDetailActivity.class);
                break;
        }
        intent.putExtra("state", data.getZT());
        intent.putExtra("flag", flag);
        intent.putExtra("docId", data.getDJID());
        intent.putExtra("zqType", data.getDJ_TYPE());
        // Sets OPERATE to "0" and redraws the row before the detail screen opens.
        data.setOPERATE("0");
        adapter.notifyItemChanged(position);
        // onActivityResult matches request code 300.
        startActivityForResult(intent, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            // Reloads with the current pageNum and searchStr rather than page 1.
            refresh();
        }
    }
}
