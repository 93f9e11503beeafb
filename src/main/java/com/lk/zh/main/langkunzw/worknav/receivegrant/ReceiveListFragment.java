/*
 * Shows one page at a time of incoming documents and lets the user search, refresh, load more
 * pages and open a row. onCreateView reads the flag, connects the ViewModel's list LiveData to
 * afterRefreshLoadMore with this adapter, and starts the first load. Search, pull-to-refresh,
 * load-more and a returning detail screen all go through refresh(), which sends the shared
 * searchStr, flag and pageNum. A row click builds the target screen with detailIntent, asks for
 * both storage permissions, and starts that screen for request code 300. onActivityResult reloads
 * page 1 when that screen returns RESULT_OK.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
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
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.receivegrant.adapter.ReceiveGrantListAdapter;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveGrantBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of incoming documents: flag "1" my documents, "0" all of them (sent as isme). A draft
 * of mine opens the send-to-examiner screen, any other row its record and body by DJ_TYPE.
 */
public class ReceiveListFragment extends MeetBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * The search text is read only when the search icon is tapped, not while typing.
     */
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ReceiveGrantViewModel viewModel;
    private ReceiveGrantListAdapter adapter;
    /**
     * Stays null when the fragment was built without arguments; detailIntent then never takes the
     * draft branch, because "1".equals(null) is false.
     */
    private String flag;
    /**
     * Starts empty, so the first load is not filtered by text. Only a search tap changes it, and
     * later refreshes and page loads keep using it.
     */
    private String searchStr = "";
    /**
     * Page numbers start at 1. Refresh, search and a RESULT_OK return reset it to 1; load-more
     * raises it before asking.
     */
    private int pageNum = 1;

    /**
     * Keeps the flag in the fragment arguments, which the framework restores when it recreates the
     * fragment.
     */
    public static ReceiveListFragment getInstance(String flag) {
        ReceiveListFragment fragment = new ReceiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_receive_my_fragment, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        if (getArguments() != null) {
            flag = getArguments().getString("flag");
        }
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        // The lambda reads the adapter field when a result arrives, not when it is registered.
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        viewModel.getReceiveLd().observe(getViewLifecycleOwner(), result -> afterRefreshLoadMore(smartRefreshLayout, result, adapter));
        adapter = new ReceiveGrantListAdapter(new ArrayList<>(), flag);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Shown in place of the rows while the adapter holds no data.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // A new search always starts again from page 1, so a search made while on page 3 does not
        // ask for page 3 of the new results.
        iv_search.setOnClickListener(v -> {
            searchStr = et_search.getText().toString().trim();
            pageNum = 1;
            refresh();
        });
        // Every newly created view loads page 1 with the current search text.
        refresh();
        return view;
    }

    private void refresh() {
        // The arguments are in the same order as ScreenResultActivity's call. The six empty
        // strings leave level, urgency, start time, end time, state and the eighth argument empty.
        viewModel.getReceiveList(searchStr, flag, "", "", "", "", "", "", pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request. For example, after pages 1 and 2 are shown, the next
        // load-more asks for page 3.
        pageNum++;
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReceiveGrantBean bean = (ReceiveGrantBean) adapter.getData().get(position);
        // The row is marked "0" locally and redrawn at once, so its new marker is gone before the
        // detail screen opens.
        bean.setOPERATE("0");
        adapter.notifyItemChanged(position);
        Intent intent = detailIntent(getActivity(), bean, flag);
        // The intent is built now, but it is started only from this action, which is handed to
        // PermissionUtil together with both storage permissions.
        Action<List<String>> action = data -> startActivityForResult(intent, 300);
        PermissionUtil.requestPermission(getContext(), action, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The screen a row opens; shared with ScreenResultActivity. */
    static Intent detailIntent(Activity activity, ReceiveGrantBean bean, String flag) {
        // Example: ZT "0" with flag "1" opens AddExamineActivity with the title. ZT "0" with flag
        // "0" goes on to the type checks: DJ_TYPE "2" opens the Zf screen, "5" the Dw screen, and
        // any other value the general screen. djid and type are added in every case.
        Intent intent = new Intent();
        if ("0".equals(bean.getZT()) && "1".equals(flag)) {
            intent.setClass(activity, AddExamineActivity.class);
            intent.putExtra("wjbt", bean.getWJBT());
        } else if ("2".equals(bean.getDJ_TYPE())) {
            intent.setClass(activity, DraftPdfZfDetailActivity.class);
        } else if ("5".equals(bean.getDJ_TYPE())) {
            intent.setClass(activity, DraftPdfDwDetailActivity.class);
        } else {
            intent.setClass(activity, DraftPdfDetailActivity.class);
        }
        intent.putExtra("djid", bean.getDJID());
        intent.putExtra("type", bean.getDJ_TYPE());
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code used in onItemClick. Only a RESULT_OK return reloads from page
        // 1.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            pageNum = 1;
            refresh();
        }
    }
}
