/*
 * Shows the user's own meetings as a paged, pull-to-refresh list, and opens the other meeting
 * screens from its buttons and rows. initView builds the adapter and list, initData creates the
 * MeetViewModel, observes its list LiveData and loads the first page, and initEvent wires the
 * clicks and refresh listeners. Every load goes through refresh(), which sends the current pageNum
 * to the view model. Results come back through the observer and go to afterRefreshLoadMore along
 * with the refresh layout and adapter. Pull-to-refresh and three bus events reset pageNum to 1,
 * while load-more advances it.
 */
package com.lk.zh.main.langkunzw.meeting.release;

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
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.ordinary.OrdinaryMainActivity;
import com.lk.zh.main.langkunzw.meeting.ordinary.OrdinaryToDetailActivity;
import com.lk.zh.main.langkunzw.meeting.receipt.ReceiptMeetListActivity;
import com.lk.zh.main.langkunzw.meeting.receipt.ToDisposeDetailActivity;
import com.lk.zh.main.langkunzw.meeting.release.viewmodel.MeetViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class ReleaseMainActivity extends MeetBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_launch)
    TextView tv_launch;
    @BindView(R.id.tv_room)
    TextView tv_room;
    @BindView(R.id.tv_list)
    TextView tv_list;
    @BindView(R.id.tv_to_dispose)
    TextView tv_to_dispose;
    @BindView(R.id.tv_dispose)
    TextView tv_dispose;
    @BindView(R.id.tv_to_attend)
    TextView tv_to_attend;
    @BindView(R.id.tv_attend)
    TextView tv_attend;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts with an empty list. Rows are Map<String,String> entries, as onItemClick casts them.
     */
    MeetListAdapter adapter;
    MeetViewModel viewModel;
    /**
     * The page to request next, starting at 1. Load-more increments it before fetching, so after
     * two load-mores it is 3. Every refresh path sets it back to 1.
     */
    private int pageNum=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent dereferences the bound views, the refresh layout and the adapter, so it has to
        // run after super.onCreate, by which point those must already be set up.
        initEvent();
    }


    @Override
    protected int intiLayout() {
        return R.layout.activity_release_main;
    }

    @Override
    public void initView() {
        setUnbinder( ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        adapter = new MeetListAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The common empty layout takes the place of rows whenever the adapter holds no data, for
        // example when page 1 comes back empty.
        adapter.setEmptyView(R.layout.common_recycle_empty,recyclerView);
        iv_back.setOnClickListener(view ->{
                // Reports RESULT_OK to the caller, the same as the hardware back key in onKeyDown.
                setResult(RESULT_OK);
                finish();
        });
    }

    @Override
    protected void initData() {
        viewModel = ViewModelProviders.of(this).get(MeetViewModel.class);
        // Every page result arrives here, whether from a refresh or a load-more.
        // afterRefreshLoadMore receives the layout and the adapter to apply that page to.
        viewModel.getMyMeetListLd().observe(this, mapPageResult -> afterRefreshLoadMore(smartRefreshLayout,mapPageResult,adapter));
        // The first load uses pageNum's initial value of 1.
        refresh();
        // Other screens post these three bus events to make this list reload. The reload starts
        // again from page 1.
        LiveDataBus.get().with("workListRefresh", String.class).observe(this, s -> {
            pageNum = 1;
            refresh();
        });
        LiveDataBus.get().with("refreshReceipt", String.class).observe(this, s -> {
            pageNum = 1;
            refresh();
        });
        LiveDataBus.get().with("meetListRefresh", String.class).observe(this, s -> {
            pageNum = 1;
            refresh();
        });
    }

    public void initEvent() {
        tv_launch.setOnClickListener(this);
        tv_room.setOnClickListener(this);
        tv_list.setOnClickListener(this);
        tv_to_dispose.setOnClickListener(this);
        tv_dispose.setOnClickListener(this);
        tv_to_attend.setOnClickListener(this);
        tv_attend.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

    }

    /**
     * Every load path runs through here. It shows the loading dialog, then asks the view model for
     * page pageNum. Nothing is returned; the data lands in the observer set up in initData, so
     * callers must set pageNum first.
     */
    public void refresh() {
        DialogUtil.dialogShow(this,"加载中");
        viewModel.myMeetList(pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before fetching so the next page is requested. With pages 1 and 2 already
        // shown, pageNum becomes 3.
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
        // Each row is a map of string fields, and the clicked row's MEETIMPL decides which detail
        // screen opens.
        Map<String,String> map = (Map<String, String>) adapter.getData().get(position);
        Intent intent = new Intent();
        // requireNonNull throws NullPointerException when a row has no MEETIMPL. "1" opens the
        // originator detail, "2" the to-dispose detail with MPID, and "3" the ordinary detail with
        // MPID. All three pass the row ID as meetId.
        switch (Objects.requireNonNull(map.get("MEETIMPL"))) {
            case "1":
                intent.setClass(this, OriginatorMeetDetail.class);
                intent.putExtra("flag", "NotAttendFragment");
                intent.putExtra("meetId", map.get("ID"));
                break;
            case "2":
                intent.setClass(this, ToDisposeDetailActivity.class);
                intent.putExtra("mpid",map.get("MPID"));
                intent.putExtra("meetId", map.get("ID"));
                // STATE "0" selects flag "quxiao". Any other value, including a missing STATE,
                // selects "zhengchang".
                if ("0".equals(map.get("STATE"))) {
                    intent.putExtra("flag", "quxiao");
                } else {
                    intent.putExtra("flag", "zhengchang");
                }
                break;
            case "3":
                intent.setClass(this, OrdinaryToDetailActivity.class);
                intent.putExtra("flag","normal");
                intent.putExtra("mpid", map.get("MPID"));
                intent.putExtra("meetId", map.get("ID"));
                break;
            default:
                break;
        }

        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // The to-dispose and dispose buttons open the same receipt list with flag "0" and "1". The
        // to-attend and attend buttons open the same ordinary list with flag "0" and "1", plus a
        // hint naming this screen. The remaining buttons open their screens with no extras.
        switch (v.getId()) {
            case R.id.tv_attend:
                Intent intent6 = new Intent(this, OrdinaryMainActivity.class);
                intent6.putExtra("flag", "1");
                intent6.putExtra("hint", "ReleaseMainActivity");
                startActivity(intent6);
                break;
            case R.id.tv_dispose:
                Intent intent4 = new Intent(this, ReceiptMeetListActivity.class);
                intent4.putExtra("flag", "1");
                startActivity(intent4);
                break;
            case R.id.tv_launch:
                Intent intent = new Intent(this, LaunchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_list:
                Intent intent2 = new Intent(this, MeetListActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_room:
                Intent intent1 = new Intent(this, MeetRoomListActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_to_attend:
                Intent intent5 = new Intent(this, OrdinaryMainActivity.class);
                intent5.putExtra("flag", "0");
                intent5.putExtra("hint", "ReleaseMainActivity");
                startActivity(intent5);
                break;
            case R.id.tv_to_dispose:
                Intent intent3 = new Intent(this, ReceiptMeetListActivity.class);
                intent3.putExtra("flag", "0");
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with RESULT_OK, matching iv_back, and returns without calling
        // super. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }
}
