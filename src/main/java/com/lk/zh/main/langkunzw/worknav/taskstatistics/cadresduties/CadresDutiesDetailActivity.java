/*
 * Shows one person's paged list of detail entries for a department, loaded through TaskViewModel
 * and shown by CadresDetailAdapter inside a SmartRefreshLayout. initView binds the views, sets up
 * the adapter and registers one LiveData observer, and initData reads userId and deptId from the
 * Intent and asks for the first page. Pull-to-refresh resets pageNum to 1 and load-more increments
 * it, and both go through refresh. Every response reaches the single observer, which fills the
 * header and passes the page to afterRefreshLoadMore.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.cadresduties;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class CadresDutiesDetailActivity extends MeetBaseActivity implements OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_dept)
    TextView tv_dept;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CadresDetailAdapter adapter;
    TaskViewModel viewModel;
    /**
     * Read from the Intent extras in initData and sent unchanged with every page request.
     */
    String userId,deptId;
    /**
     * Page number sent with the next request: 1 means the first page, refresh resets it and
     * load-more advances it.
     */
    private int pageNum = 1;

    @Override
    protected int intiLayout() {
        return R.layout.task_cadres_duties_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        // Starts with an empty list that afterRefreshLoadMore later clears or appends to in place.
        adapter = new CadresDetailAdapter(new ArrayList<CadresDeatailBean.ListDataBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Shown whenever the adapter's list is empty, for example when the first page has no
        // entries.
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        // Responses from both refresh and load-more arrive here, so the header texts are rewritten
        // on every page.
        viewModel.getCadresDetailLd().observe(this, (result) -> {
            tv_name.setText(result.getUserName());
            tv_dept.setText(String.format("单位:%s", result.getDeptName()));
            afterRefreshLoadMore(smartRefreshLayout,result,adapter);
        });
        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        deptId = intent.getStringExtra("deptId");
        // pageNum is still 1 here, so the first request fetches page 1.
        refresh();
    }

    private void initEvent(){
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        iv_back.setOnClickListener(view->{
            finish();
        });
    }

    /**
     * The result comes back asynchronously through the getCadresDetailLd observer, not as a return
     * value.
     */
    private void refresh(){
        viewModel.getCadreDetail(pageNum,userId,deptId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多，请求下一页
        pageNum++;
        // pageNum is raised before the request, so after pages 1 and 2 the next load-more asks for
        // page 3.
        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next response replace the list rather than extend it.
        pageNum = 1;
        refresh();
    }

    /**
     * Tells refresh from load-more by the layout's current state, not by pageNum: Loading means
     * append, and anything else means a refresh that clears the list first.
     */
    public <T> void afterRefreshLoadMore(SmartRefreshLayout refreshLayout, CadresDeatailBean result, BaseQuickAdapter adapter) {
        if (refreshLayout.getState() == RefreshState.Loading) {//这里说明正处于加载状态，自然就是加载更多
            if (!result.isHasNext()) {//没有下一页时，就加载完毕了
                refreshLayout.finishLoadMoreWithNoMoreData();//看到所有的数据已加载完毕了，不会再出发加载更多事件
            } else {
                refreshLayout.finishLoadMore();//不能忘记取消活动图标
            }
        } else {//这里说明正处于刷新状态，刷新之后就可以再加载了
            refreshLayout.finishRefresh();//不能忘记取消活动图标
            // A fresh first page with hasNext true enables load-more again, and with hasNext false
            // disables it.
            refreshLayout.setNoMoreData(!result.isHasNext());
            //adapter的数据必须清除，不然就没有刷新的效果了
            adapter.getData().clear();
        }
        // Appends in both cases; after a refresh the list was just cleared, so it ends up holding
        // only the new page.
        adapter.getData().addAll(result.getListData());
        adapter.notifyDataSetChanged();
    }
}
