/*
 * Shows the read-only detail of a meeting notice that is cancelled or ended. The status label
 * comes from the "flag" extra. One request for meetId, the user's department and mpid fills the
 * header fields, the optional rows and the MeetHasAttendAdapter list of backers. The observer on
 * getMeetHasAttendLd does all of this view work; initData registers it, then fires the request and
 * shows a loading dialog.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.receipt.adapter.MeetHasAttendAdapter;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MeetHasAttendBean;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 已处理的会议通知人员的列表，已取消，已结束
 *
 */
public class CancelNotReceiptDetail extends MeetBaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_meet_name)
    TextView tv_meet_name;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_meet_theme)
    TextView tv_meet_theme;
    @BindView(R.id.tv_originator)
    TextView tv_originator;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_attend)
    TextView tv_attend;
    @BindView(R.id.tv_attend_num)
    TextView tv_attend_num;

    @BindView(R.id.tv_meet_content)
    TextView tv_meet_content;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_meet_chuxi)
    TextView tv_meet_chuxi;
    @BindView(R.id.tv_chuxi)
    TextView tv_chuxi;

    @BindView(R.id.tv_meet_liexi)
    TextView tv_meet_liexi;
    @BindView(R.id.tv_liexi)
    TextView tv_liexi;

    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_reason_content)
    TextView tv_reason_content;

    @BindView(R.id.tv_meet_position)
    TextView tv_meet_position;
    @BindView(R.id.tv_meet_place)
    TextView tv_meet_place;
    @BindView(R.id.tv_media)
    TextView tv_media;

    @BindView(R.id.tv_edit)
    TextView tv_edit;  //已取消
    @BindView(R.id.tv_edit_again)
    TextView tv_edit_again;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MeetHasAttendAdapter adapter;
    private ReceiptMeetViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_has_dispose_attend_detail;
    }

    @Override
    public void initView() {
        setUnbinder(ButterKnife.bind(this));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        recyclerView.setNestedScrollingEnabled(false); //滑动回弹问题
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER); //滑动回弹问题
        adapter = new MeetHasAttendAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);

        // The edit-again button is hidden for every status this screen shows.
        tv_edit_again.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {



        Intent intent = getIntent();
        String flag = intent.getStringExtra("flag");
        String mpid = intent.getStringExtra("mpid");

        // "quXiao" and "quXiaoWeiHuiZhi" both give the grey cancelled label, the second also
        // hiding tv_attend. Any other flag, including a missing one, is shown as ended with
        // tv_attend hidden, so tv_attend stays visible only for "quXiao". Comparing from the
        // literal keeps a null flag from throwing.
        if ("quXiao".equals(flag)) {
            tv_edit.setTextColor(Color.parseColor("#999999"));
            tv_edit.setBackgroundResource(R.drawable.bg_cancel);
            tv_edit.setText("已取消");

        }else if ("quXiaoWeiHuiZhi".equals(flag)){
            tv_edit.setTextColor(Color.parseColor("#999999"));
            tv_edit.setBackgroundResource(R.drawable.bg_cancel);
            tv_edit.setText("已取消");
            tv_attend.setVisibility(View.GONE);

        }else {
            tv_edit.setText("已结束");
            tv_attend.setVisibility(View.GONE);
        }

        // Hidden for every flag, so the count the observer writes into it is never visible on this
        // screen.
        tv_attend_num.setVisibility(View.GONE);

        viewModel.getMeetHasAttendLd().observe(this, meetHasAttendBean -> {
            // getData() and getMeetingBacker() are used without null checks; a response missing
            // either throws NullPointerException inside this observer.
            MeetHasAttendBean.DataBean.MeetingBackerBean data = meetHasAttendBean.getData().getMeetingBacker();

            // The name row shows the signed-in user from TokenCache, not a field of the response.
            tv_meet_name.setText(TokenCache.getUserName());
            tv_create_time.setText(data.getOPERATETIME());
            tv_meet_theme.setText(data.getTITLE());
            tv_originator.setText(data.getCREATER());
            tv_send_time.setText(data.getINSERT_TIME());
            tv_data.setText(data.getTIME_START());
            // Takes the five characters at indices 11–15. A shorter TIME_START throws
            // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
            tv_start_time.setText(data.getTIME_START().substring(11, 16));
            // Example: getIsbackT() 3 and getTotal() 5 give "3/5"; a null value prints as "null".
            String personNum = meetHasAttendBean.getData().getIsbackT() + "/" + meetHasAttendBean.getData().getTotal();
            tv_attend_num.setText(personNum);

            // An empty or null CONTENT hides both the label and the value, so no blank row is
            // left.
            if (!StringUtils.isEmpty(data.getCONTENT())) {
                tv_meet_content.setText(data.getCONTENT());
            }else {
                tv_content.setVisibility(View.GONE);
                tv_meet_content.setVisibility(View.GONE);
            }

            // Only MEET_TYPE "1" shows the location and media rows; for other types this block
            // leaves them untouched.
            if (Objects.equals("1", data.getMEET_TYPE())) {
                tv_meet_position.setVisibility(View.VISIBLE);
                tv_meet_place.setVisibility(View.VISIBLE);
                tv_media.setVisibility(View.VISIBLE);

                // Example: ADDRESS "Room 3" and NAME "East" give "Room 3\tEast"; a null part
                // prints as "null".
                String address = data.getADDRESS() + "\t" + data.getNAME();
                tv_meet_place.setText(address);
                tv_media.setText(data.getDEVICE());
            }

            // CHUXIREN, LIEXIREN and REASON each reveal their label and value only when non-empty;
            // otherwise this code does not change those views.
            if (!StringUtils.isEmpty(data.getCHUXIREN())) {
                tv_meet_chuxi.setVisibility(View.VISIBLE);
                tv_chuxi.setVisibility(View.VISIBLE);
                tv_meet_chuxi.setText(data.getCHUXIREN());
            }


            if (!StringUtils.isEmpty(data.getLIEXIREN())) {
                tv_liexi.setVisibility(View.VISIBLE);
                tv_meet_liexi.setVisibility(View.VISIBLE);
                tv_meet_liexi.setText(data.getLIEXIREN());
            }

            if (!StringUtils.isEmpty(data.getREASON())) {
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason_content.setVisibility(View.VISIBLE);
                tv_reason_content.setText(data.getREASON());
            }

            // Replaces the whole list with the backers of this response, so a repeated response
            // does not duplicate rows.
            adapter.setNewData(meetHasAttendBean.getData().getBackers());

        });

        // The observer already exists when the request is fired; the result arrives only through
        // getMeetHasAttendLd, not as a return value.
        DialogUtil.dialogShow(this, "加载中...");
        viewModel.receiptHasDetail( intent.getStringExtra("meetId"), TokenCache.getDEPARTMENT_ID(), mpid );

    }
}
