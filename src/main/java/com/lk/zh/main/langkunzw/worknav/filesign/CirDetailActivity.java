/*
 * Sets up a detail screen: binds its text views and the rc_lz list, styles the status bar and
 * attaches a ReceiveDetailAdapter that starts with an empty list.
 */
package com.lk.zh.main.langkunzw.worknav.filesign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.filesign.adapter.ReceiveDetailAdapter;

import java.util.ArrayList;

public class CirDetailActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_wh_content)
    TextView tv_wh_content;
    @BindView(R.id.tv_data_content)
    TextView tv_data_content;
    @BindView(R.id.tv_deal)
    TextView tv_deal;
    @BindView(R.id.tv_deal_time)
    TextView tv_deal_time;
    @BindView(R.id.tv_wh_content_f)
    TextView tv_wh_content_f;
    @BindView(R.id.tv_data_content_f)
    TextView tv_data_content_f;
    @BindView(R.id.rc_lz)
    RecyclerView rc_lz;
    @BindView(R.id.tv_sign)
    TextView tv_sign;

    ReceiveDetailAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_cir_det_activity;
    }

    @Override
    protected void initView() {
        // Binding must come first because the annotated fields stay null until ButterKnife.bind
        // runs; the returned Unbinder is passed to setUnbinder.
        setUnbinder(ButterKnife.bind(this));
        // Draws a white status bar with dark icons and keeps content below it through
        // fitsSystemWindows.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        // The adapter owns a fresh empty list, so rc_lz shows rows only once data is set on the
        // adapter.
        adapter = new ReceiveDetailAdapter(new ArrayList<>());
        rc_lz.setLayoutManager(new LinearLayoutManager(this));
        rc_lz.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    private void initEvent() {

    }
}
