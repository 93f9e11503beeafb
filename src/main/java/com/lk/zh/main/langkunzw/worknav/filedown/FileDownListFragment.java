/*
 * Shows a paged, searchable list of file records with pull-to-refresh and load-more. onCreateView
 * binds the views and then calls initView, initData and initEvent in that order, because the later
 * two use the view model and adapter that initView creates. Every fetch goes through refresh,
 * which shows a dialog and asks the view model for page pageNum, filtered by flag and strSearch.
 * Results arrive on getMyFileLd and are handed to afterRefreshLoadMore. Tapping a row stores its
 * index and opens CirculationDetailActivity. An OK result reloads from page 1, and a "circulation"
 * message on the "refresh" bus marks the stored row with ZT "3".
 */
package com.lk.zh.main.langkunzw.worknav.filedown;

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
import com.lk.zh.main.langkunzw.worknav.filedown.adapter.FileDownAdapter;
import com.lk.zh.main.langkunzw.worknav.filedown.repository.FileDownListBean;
import com.lk.zh.main.langkunzw.worknav.filedown.viewmodel.FileDownViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FileDownListFragment extends MeetBaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener{
    private Context context;
    private String flag;
    /**
     * Index of the last tapped row, set in onItemClick and read by the "refresh" bus observer. It
     * is 0 until a row is tapped.
     */
    private int SelectePositon;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    /**
     * Search text sent as the second argument of getFileList. It starts empty, so the first load
     * applies no title filter.
     */
    private String strSearch="";
    private FileDownViewModel viewModel;
    private FileDownAdapter adapter;
    /**
     * Page to request, starting at 1. It is reset to 1 on search, pull-to-refresh and an OK detail
     * result, and incremented on load-more.
     */
    private int pageNum = 1;

    /**
     * Stores flag in the arguments bundle under "flag", which initData reads back. A fragment
     * built any other way leaves flag null.
     */
    public static FileDownListFragment getInstance(String flag) {
        FileDownListFragment myReceiveFragment =new FileDownListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag",flag);
        myReceiveFragment.setArguments(bundle);
        return myReceiveFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity, used for the layout manager, the loading dialog and the detail
        // intent.
        context=getActivity();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_receive_my_fragment, container, false);
        // Hands the ButterKnife binding to the base class. It must run before initView, which uses
        // the bound fields.
        setUnbinder(ButterKnife.bind(this, view));
        initView();
        initData();
        initEvent();
        return view;
    }
    /**
     * 初始化布局组件
     */
    public void initView() {
        // Scoped to this fragment, so the same view model and LiveData survive view re-creation.
        viewModel = ViewModelProviders.of(this).get(FileDownViewModel.class);
        adapter=new FileDownAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty,recyclerView);
        // The observer is tied to this fragment's lifecycle. An index past the list end returns early
        // so the lookup cannot go out of range. Only "circulation" changes anything: it sets ZT to
        // "3" on the tapped row and redraws just that row.
        LiveDataBus.get().with("refresh", String.class).observe(this,s -> {
            if (SelectePositon>=adapter.getData().size()){
                return;
            }
            FileDownListBean bean = adapter.getData().get(SelectePositon);
            if (StringUtils.isEmpty(s)){
                return;
            }
            if ("circulation".equals(s)){
                bean.setZT("3");
                adapter.notifyItemChanged(SelectePositon);
            }
        });
    }

    public void initData() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            flag=bundle.getString("flag");
        }
        // Clears observers this fragment added on an earlier view creation. Without it, each new
        // lambda would be added again and every result would be handled twice.
        viewModel.getMyFileLd().removeObservers(this);
        viewModel.getMyFileLd().observe(this, mapPageResult -> {
            afterRefreshLoadMore(smartRefreshLayout,mapPageResult,adapter);
        });
        refresh();
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

        iv_search.setOnClickListener(view -> {
            // Takes the typed text, or an empty string when nothing is typed. Setting pageNum to 1
            // makes a new search start from the first page.
            strSearch=et_search.getText().toString().length()>0?et_search.getText().toString():"";
            pageNum = 1;
            refresh();
        });
    }

    public void refresh(){
        DialogUtil.dialogShow(context,"");
        viewModel.getFileList(flag,strSearch,"","","",pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page, for example going from page 2 to page 3. The search text is kept
        // unchanged.
        pageNum++;
        refresh();
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        strSearch=et_search.getText().toString().length()>0?et_search.getText().toString():"";
        pageNum = 1;
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelectePositon=position;
        FileDownListBean bean = (FileDownListBean)adapter.getData().get(position);
        Intent intent =new Intent();
        intent.putExtra("djid",bean.getDJID());
        intent.putExtra("myOrAll",flag);
        // ZT "0" sends state "cao". Any other value, including null, sends "liu".
        if ("0".equals(bean.getZT())){
            intent.putExtra("state","cao");
        }else {
            intent.putExtra("state","liu");
        }
        intent.setClass(context, CirculationDetailActivity.class);
        // Request code 300 is matched in onActivityResult.
        startActivityForResult(intent,300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads page 1. A cancelled detail screen leaves the list and pageNum
        // as they were.
        if (requestCode==300&&resultCode==Activity.RESULT_OK){
            pageNum = 1;
            refresh();
        }
    }
}
