/*
 * Shows the user's meeting list one page at a time and opens the detail screen that fits each
 * tapped row's meeting type. Pull-to-refresh and load-more set pageNum and call myMeetList on
 * MeetViewModel. The observer registered in initData passes each page result, with the refresh
 * layout and adapter, to the base class helper afterRefreshLoadMore. Four header labels open the
 * pending or completed receipt lists and the ordinary to-attend or attended lists. The back arrow
 * and the hardware back key both set RESULT_OK before finishing.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.adapter.MeetListAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.ordinary.OrdinaryMainActivity;
import com.lk.zh.main.langkunzw.meeting.ordinary.OrdinaryToDetailActivity;
import com.lk.zh.main.langkunzw.meeting.release.OriginatorMeetDetail;
import com.lk.zh.main.langkunzw.meeting.release.viewmodel.MeetViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * 收文
 *
 */
public class ReceiptMainActivity extends MeetBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_pending_disposal)
    TextView tv_pending_disposal;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_to_attend)
    TextView tv_to_attend;
    @BindView(R.id.tv_attend)
    TextView tv_attend;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    MeetViewModel viewModel;
    MeetListAdapter adapter;
    /**
     * Page that refresh() asks for next: reset to 1 on pull-to-refresh and raised by one on each
     * load-more, so two load-mores after a refresh ask for page 3.
     */
    private int pageNum = 1;

    /**
     * initEvent dereferences the bound views and the adapter, so both must exist by the time
     * super.onCreate returns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_receipt_main;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // The adapter starts with no rows; rows arrive only through the observer in initData, and
        // the empty layout is shown while there are none.
        adapter = new MeetListAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }



    @Override
    protected void initData() {
        //初始化
        viewModel = ViewModelProviders.of(this)
                .get(MeetViewModel.class);
        // Every page result, first or later, reaches the list through this observer; the first
        // request is sent right after it is registered.
        viewModel.getMyMeetListLd().observe(this, mapPageResult -> {
            afterRefreshLoadMore(smartRefreshLayout, mapPageResult, adapter);
        });
        refresh();
    }

    public void initEvent() {
        tv_pending_disposal.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_to_attend.setOnClickListener(this);
        tv_attend.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Shows a loading dialog and requests page pageNum; the list changes only when the view
     * model's LiveData emits, not as part of this call.
     */
    public void refresh() {
        DialogUtil.dialogShow(this,"加载中");
        //获取列表数据
        viewModel.myMeetList(pageNum);
    }

    /**
     * pageNum is raised before the request, so a list showing page 1 asks for page 2.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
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
        // Each row is a string map, and ID, MPID, MEETIMPL and the state fields are read from it
        // by key.
        Map<String, String> stringStringMap = (Map<String, String>) adapter.getData().get(position);
        String meetId = stringStringMap.get("ID");
        String mpid = stringStringMap.get("MPID");
        // This target is only a default: each handled MEETIMPL value sets its own class and
        // extras, and any other value keeps this class with no meetId or mpid extras. A row
        // without MEETIMPL makes requireNonNull throw, so nothing is started.
        Intent intent = new Intent(this, ToDisposeDetailActivity.class);
        //跳到详情页
        // 1.发起 2.收文 3.普通收文
        switch (Objects.requireNonNull(stringStringMap.get("MEETIMPL"))) {
            case "1":
                intent.setClass(this, OriginatorMeetDetail.class);
                intent.putExtra("meetId", meetId);
                intent.putExtra("mpid", mpid);
                break;
            // Received meetings choose a flag from STATE ("quxiao" for "0", otherwise
            // "zhengchang"), but the MSTATE check after the switch writes the same key again.
            case "2":
                intent.setClass(this, ToDisposeDetailActivity.class);
                intent.putExtra("meetId", meetId);
                intent.putExtra("mpid", mpid);
                // STATE 状态：0 取消；其他 正常
                if ("0".equals(stringStringMap.get("STATE"))) {
                    //取消操作
                    intent.putExtra("flag", "quxiao");
                } else {
                    //正常
                    intent.putExtra("flag", "zhengchang");
                }
                break;
            case "3":
                intent.setClass(this, OrdinaryToDetailActivity.class);
                intent.putExtra("mpid", mpid);
                intent.putExtra("meetId", meetId);
                break;
        }
        // MSTATE 状态：0 取消；其他 正常
        if ("0".equals(stringStringMap.get("MSTATE"))) {
            intent.putExtra("flag", "quxiao");
        } else {
            //正常
            intent.putExtra("flag", "zhengchang");
        }
        startActivity(intent);
    }

    /**
     * The pending and completed lists share ReceiptMeetListActivity and differ only by flag "0" or
     * "1"; the ordinary lists pass the same value as both flag and hint.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_pending_disposal:
                //待处置
                intent = new Intent(this, ReceiptMeetListActivity.class);
                intent.putExtra("flag", "0");
                startActivity(intent);
                break;
            case R.id.tv_complete:
                //已收文
                intent = new Intent(this, ReceiptMeetListActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;
            case R.id.tv_to_attend:
                //普通待参会
                intent = new Intent(this, OrdinaryMainActivity.class);
                intent.putExtra("flag", "0");
                intent.putExtra("hint", "0");
                startActivity(intent);
                break;
            case R.id.tv_attend:
                //普通已参会
                intent = new Intent(this, OrdinaryMainActivity.class);
                intent.putExtra("flag", "1");
                intent.putExtra("hint", "1");
                startActivity(intent);
                break;
        }
    }

    /**
     * The back key ends the screen with RESULT_OK, as the back arrow does, and returns false; all
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
