/*
 * Shows a paged, searchable list of sign items from FolderViewModel, with pull-to-refresh,
 * load-more, a collect toggle on each row, and a tap that opens a detail screen. The "flag" and
 * "type" arguments are read first in initView. They pick the LiveDataBus channels that patch a
 * row's collect state and the activity a tap opens. Every load goes through refresh, which asks
 * the view model for page pageNum using strSearch. Results come back on the sign-list LiveData and
 * afterRefreshLoadMore applies them to the adapter. onCreateView must run initView before initData
 * and initEvent, because initView creates the viewModel and adapter they use.
 */
package com.lk.zh.main.langkunzw.worknav.filesign;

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
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.filesign.adapter.SignListAdapter;
import com.lk.zh.main.langkunzw.worknav.filesign.folder.SelectFolderActivity;
import com.lk.zh.main.langkunzw.worknav.filesign.repository.SignListBean;
import com.lk.zh.main.langkunzw.worknav.filesign.viewmodel.FolderViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.ReceiveSignActivity;
import com.lk.zh.main.langkunzw.worknav.signutils.SendSignActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReceiveSignListFragment extends MeetBaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    private Context context;
    /**
     * One-based page index: reset to 1 by pull-to-refresh, the search button and the bus "refresh"
     * event, and raised by one on load-more.
     */
    private int pageNum = 1;
    private SignListAdapter adapter;
    private String flag;
    private String type;

    FolderViewModel viewModel;

    /**
     * Stores flag and type in the fragment arguments; initView reads them back into the fields.
     */
    public static ReceiveSignListFragment getInstance(String flag, String type) {
        ReceiveSignListFragment fragment = new ReceiveSignListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, kept for dialogs, the layout manager and intents.
        this.context = this.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_receive_fragment, container, false);
        // Views must be bound before initView touches recyclerView; the unbinder is handed to
        // setUnbinder.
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
            type = bundle.getString("type");
        }

        viewModel = ViewModelProviders.of(this).get(FolderViewModel.class);
        // This observer is registered before the adapter is created below, but the lambda reads
        // the adapter field only when a result arrives, so it gets that adapter.
        viewModel.getSignListLd().observe(getViewLifecycleOwner(), mapPageResult ->
                afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter));

        adapter = new SignListAdapter(new ArrayList<>(), flag, type);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        // Any "refresh" event on the bus reloads from page 1 with the current strSearch.
        LiveDataBus.get().with("refresh", String.class).observe(getViewLifecycleOwner(), s -> {
            pageNum = 1;
            refresh();
        });
    }

    public void initData() {
        // First load: page 1 with an empty search string.
        refresh();
        viewModel.getAddDataLd().observe(getViewLifecycleOwner(), result ->
                ToastUtils.show("收藏成功")
        );
        viewModel.getDeleteFolder().observe(getViewLifecycleOwner(), result ->
                ToastUtils.show("取消收藏")
        );

        // A fragment with flag "0" listens on the plain channels; any other flag listens on the
        // "_has" channels. Each fragment therefore reacts only to its own pair.
        if (Objects.equals("0", flag)) {
            LiveDataBus.get().with("refreshItemIndex0", int.class).observe(getViewLifecycleOwner(), s -> {
                // The payload is an adapter position; that row is marked not collected and
                // redrawn.
                adapter.getData().get(s).setIsCollect("0");
                adapter.notifyItemChanged(s);
            });
            LiveDataBus.get().with("refreshItemIndex1", String.class).observe(getViewLifecycleOwner(), s -> {
                // The payload is "position:folderId". For example, "3:F12" marks row 3 as
                // collected with folder id "F12".
                String[] str = s.split(":");
                adapter.getData().get(Integer.parseInt(str[0])).setIsCollect("1");
                adapter.getData().get(Integer.parseInt(str[0])).setFOLDER_ID(str[1]);
                adapter.notifyItemChanged(Integer.parseInt(str[0]));
            });
        } else {
            LiveDataBus.get().with("refreshItemIndex0_has", int.class).observe(getViewLifecycleOwner(), s -> {
                adapter.getData().get(s).setIsCollect("0");
                adapter.notifyItemChanged(s);
            });
            LiveDataBus.get().with("refreshItemIndex1_has", String.class).observe(getViewLifecycleOwner(), s -> {
                String[] str = s.split(":");
                adapter.getData().get(Integer.valueOf(str[0])).setIsCollect("1");
                adapter.getData().get(Integer.valueOf(str[0])).setFOLDER_ID(str[1]);
                adapter.notifyItemChanged(Integer.valueOf(str[0]));
            });
        }
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        iv_search.setOnClickListener(view -> {
            // An empty box gives an empty search string; the text is saved so later paging reuses
            // it.
            strSearch = et_search.getText().toString().length() > 0 ? et_search.getText().toString() : "";
            // a new search starts from the first page
            pageNum = 1;
            refresh();
        });
        // A child click toggles the row's collect state, based on its current isCollect value.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SignListBean signListBean = (SignListBean) adapter.getData().get(position);
            DialogUtil.dialogShow(context, "");
            // A collected row is marked "0" locally and a delete is sent; the getDeleteFolder
            // observer then shows the toast.
            if (Objects.equals("1", signListBean.getIsCollect())) {
                adapter.notifyItemChanged(position);
                signListBean.setIsCollect("0");
                viewModel.deleteFolder(signListBean.getDJID(), signListBean.getFOLDER_ID());
            } else {
                // An uncollected row opens folder selection with the file id, the row position as
                // "index", and this fragment's flag.
                Intent intent = new Intent(context, SelectFolderActivity.class);
                intent.putExtra("fileId", signListBean.getDJID());
                intent.putExtra("index", position);
                intent.putExtra("flag", flag);
                startActivity(intent);
            }
        });
    }

    /**
     * The search text is kept between loads. Search rereads the box, while pull-to-refresh and
     * load-more reuse the last value.
     */
    private String strSearch = "";

    public void refresh() {
        DialogUtil.dialogShow(context, "");
        // The five empty strings leave the other filters unset, and pageNum picks the page.
        viewModel.getSignList(strSearch, flag, type, "", "", "", "", "", pageNum);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // The counter is raised before the request, so the call asks for the next page.
        pageNum++;
        // The next page follows the last searched text, not whatever is typed now.
        refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SignListBean signListBean = (SignListBean) adapter.getData().get(position);
        // The row is marked examined ("Y") and redrawn locally before navigating.
        signListBean.setEXAMINE("Y");
        adapter.notifyItemChanged(position);
        Intent intent = new Intent();
        // Type "1" opens the receive screen with an empty rylx; any other type opens the send
        // screen with the row's RYLX.
        if ("1".equals(type)) {
            intent.putExtra("ReceiveOrSend", "receive");
            intent.putExtra("rylx", "");
        } else {
            intent.putExtra("rylx", signListBean.getRYLX());
            intent.putExtra("ReceiveOrSend", "send");
        }
        intent.putExtra("type", signListBean.getDJ_TYPE());
        intent.putExtra("djid", signListBean.getDJID());
        intent.putExtra("flag", flag);
        intent.putExtra("cjrId", signListBean.getCJRID());    //创建者id
        intent.putExtra("menuShow", true);

        // The intent is built now, but its target class is set and it is started inside this
        // action, which is given to PermissionUtil.requestPermission together with the two storage
        // permissions.
        Action<List<String>> action = data -> {
            if ("1".equals(type)) {
                intent.setClass(context, ReceiveSignActivity.class);
            } else {
                intent.setClass(context, SendSignActivity.class);
            }
            startActivity(intent);
        };
        PermissionUtil.requestPermission(context, action, "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }


}
