/*
 * Shows the per-unit detail records of one document. initData reads the docId and zqType extras
 * and getData asks ReceiveGrantViewModel.receiveUnitDetail for them. The observer sets the title
 * from the result, then either fills the adapter or shows tv_msg when the list is null or empty.
 * Tapping a row opens OpenPdfWithUrlByTbsActivity with that row's path.
 */
package com.lk.zh.main.langkunzw.worknav.signutils;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.ReceiveGrantViewModel;
import com.lk.zh.main.langkunzw.worknav.signutils.adapter.receiveSignDetailAdapter;
import com.lk.zh.main.langkunzw.worknav.signutils.bean.ReceiveSignDetailBean;

import java.util.ArrayList;

public class ReceiveSignDetailActivity extends MeetBaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    ReceiveGrantViewModel viewModel;
    receiveSignDetailAdapter adapter;
    private String id;
    private String type;

    @Override
    protected int intiLayout() {
        return R.layout.activity_receive_sign_detail;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(ReceiveGrantViewModel.class);
        // The adapter starts with an empty list that setNewData replaces once data arrives.
        adapter = new receiveSignDetailAdapter(new ArrayList<>());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("docId");
        type = intent.getStringExtra("zqType");
        // Runs after id and type are read, since the request is built from them.
        getData();
    }

    private void getData() {
        DialogUtil.dialogShow(this, "");
        viewModel.receiveUnitDetail(id, type).observe(this, result -> {
            // The title is set from the result whether or not the list has entries.
            tv_title.setText(result.getData().getWJBT());
            // A null or empty list only shows tv_msg, and the adapter keeps its empty list.
            if (result.getListData() == null || result.getListData().size() == 0) {
                tv_msg.setVisibility(View.VISIBLE);
            } else {
                adapter.setNewData(result.getListData());
            }
        });
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter hides the field; its row at position is cast to
            // ListDataBean so its path can be passed on.
            ReceiveSignDetailBean.ListDataBean item = (ReceiveSignDetailBean.ListDataBean) adapter.getData().get(position);
            Intent intent = new Intent(this, OpenPdfWithUrlByTbsActivity.class);
            intent.putExtra("pdfUrl", item.getPath());
            startActivity(intent);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back just finishes this screen and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
