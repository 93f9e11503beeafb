/*
 * Shows the current user's reply to one meeting, the meeting's details and the list of attendee
 * replies, with actions to edit the reply again or remind an attendee. initData observes the view
 * model's attendance LiveData and then requests the detail by meeting id, department id and mpid.
 * Each emission fills the header from MeetingBacker, fills the list from Backers, and stores
 * MEET_TYPE and org_id. Those two fields are forwarded when tv_edit_again opens
 * EditReceiptAgainActivity, so a load must finish before that tap. A RESULT_OK return under
 * request code 300 repeats the same detail request.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.arch.lifecycle.Observer;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * Handles taps on attendee rows through onItemClick.
 */
public class HasDisposeAttendDetailActivity extends MeetBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_meet_name)
    TextView tv_meet_name;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_edit_again)
    TextView tv_edit_again;
    @BindView(R.id.tv_meet_theme)
    TextView tv_meet_theme;
    @BindView(R.id.tv_originator)
    TextView tv_originator;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_attend_num)
    TextView tv_attend_num;
    @BindView(R.id.tv_meet_content)
    TextView tv_meet_content;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_meet_position)
    TextView tv_meet_position;
    @BindView(R.id.tv_meet_place)
    TextView tv_meet_place;
    @BindView(R.id.tv_media)
    TextView tv_media;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_chuxi)
    TextView tv_chuxi;
    @BindView(R.id.tv_liexi)
    TextView tv_liexi;
    @BindView(R.id.tv_meet_chuxi)
    TextView tv_meet_chuxi;
    @BindView(R.id.tv_meet_liexi)
    TextView tv_meet_liexi;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_reason_content)
    TextView tv_reason_content;


    private ReceiptMeetViewModel viewModel;
    private MeetHasAttendAdapter adapter;

    /**
     * meetID and mpid come from the launching intent; MEET_TYPE and org_id are filled from each
     * loaded response.
     */
    private String meetID;
    private String mpid;
    private String MEET_TYPE;
    private String org_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent uses adapter, which initView creates, so it runs only after super.onCreate has
        // returned.
        initEvent();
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
        // requireNonNull throws if no action bar is present; the setSupportActionBar call above
        // supplies one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MeetHasAttendAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        meetID = intent.getStringExtra("meetId");
        mpid = intent.getStringExtra("mpid");
        DialogUtil.dialogShow(this, "加载中...");
        viewModel.getMeetHasAttendLd().observe(this, new Observer<MeetHasAttendBean>() {
            @Override
            public void onChanged(@Nullable MeetHasAttendBean meetHasAttendBean) {

                // Header fields come from MeetingBacker, while the list rows come from Backers of
                // the same response.
                MeetHasAttendBean.DataBean.MeetingBackerBean data = meetHasAttendBean.getData().getMeetingBacker();
                // The displayed name is the logged-in user's name from TokenCache, not a field of
                // the response.
                tv_meet_name.setText(TokenCache.getUserName());
                tv_create_time.setText(data.getOPERATETIME());
                // The label is fixed and does not depend on the reply state.
                tv_edit.setText("参会");
                tv_meet_theme.setText(data.getTITLE());
                tv_originator.setText(data.getCREATER());
                tv_send_time.setText(data.getINSERT_TIME());
                tv_data.setText(data.getTIME_START());
                // Takes characters 11 to 15 of TIME_START. A value shorter than 16 characters
                // throws StringIndexOutOfBoundsException.
                tv_start_time.setText(data.getTIME_START().substring(11, 16));
                // Shows replies over total, for example isbackT 5 and total 12 give "5/12".
                String personNum = meetHasAttendBean.getData().getIsbackT() + "/" + meetHasAttendBean.getData().getTotal();
                tv_attend_num.setText(personNum);
                // Once the content is empty, both views are set to GONE, and a later reload with
                // content sets only the text, so they stay hidden.
                if (!StringUtils.isEmpty(data.getCONTENT())) {
                    tv_meet_content.setText(data.getCONTENT());
                } else {
                    tv_content.setVisibility(View.GONE);
                    tv_meet_content.setVisibility(View.GONE);
                }
                // The re-edit button is hidden when beStart is "1" or the user's own STATE is "2".
                // Nothing here makes it visible again, so a hidden button stays hidden across
                // reloads.
                String meetType = meetHasAttendBean.getData().getMeetingBacker().getSTATE();
                if ("1".equals(meetHasAttendBean.getData().getBeStart()) || Objects.equals("2", meetType)) {
                    tv_edit_again.setVisibility(View.GONE);
                }

                // Only MEET_TYPE "1" shows the place and device rows. For other types they keep
                // their layout visibility, and once shown they stay shown after a reload.
                if (Objects.equals("1",data.getMEET_TYPE())){
                    tv_meet_position.setVisibility(View.VISIBLE);
                    tv_meet_place.setVisibility(View.VISIBLE);
                    tv_media.setVisibility(View.VISIBLE);
                    // Address and name are joined by a tab, for example ADDRESS "Room 3" and NAME
                    // "Hall A" give "Room 3\tHall A".
                    String address = data.getADDRESS()+"\t"+data.getNAME();
                    tv_meet_place.setText(address);
                    tv_media.setText(data.getDEVICE());
                }
                // Attendee, non-voting attendee and reason rows only become visible when they have
                // text. Only the reason row is hidden again here on a later reload.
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
                if (!StringUtils.isEmpty(data.getREASON())){
                    tv_reason.setVisibility(View.VISIBLE);
                    tv_reason_content.setVisibility(View.VISIBLE);
                    tv_reason_content.setText(data.getREASON());
                } else {
                    tv_reason.setVisibility(View.GONE);
                    tv_reason_content.setVisibility(View.GONE);
                    tv_reason_content.setText("");
                }
                // Kept for the intent that tv_edit_again builds.
                MEET_TYPE = data.getMEET_TYPE();
                org_id = data.getORG_ID();
                // Replaces the attendee rows with this response's list.
                adapter.setNewData(meetHasAttendBean.getData().getBackers());
            }
        });
        viewModel.receiptHasDetail(meetID, TokenCache.getDEPARTMENT_ID(), mpid);
    }


    public void initEvent() {
        adapter.setOnItemClickListener(this);

        // Opens the editor with request code 300, the code onActivityResult answers with a reload.
        tv_edit_again.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, EditReceiptAgainActivity.class);
            intent.putExtra("meetId", meetID);
            intent.putExtra("mpid",mpid);
            intent.putExtra("MEET_TYPE", MEET_TYPE);
            intent.putExtra("org_id", org_id);
            startActivityForResult(intent, 300);
        });
    }

    /**
     * Only rows whose sendMsg is "1" react. The tapped view's label and colour are changed
     * directly and the row data is left unchanged, so the label lasts only until the adapter binds
     * that view again. The reminder call is sent with the row's CONTACTS_ID.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MeetHasAttendBean.DataBean.BackersBean data = ((MeetHasAttendBean.DataBean.BackersBean) adapter.getData().get(position));
        if ("1".equals(data.getSendMsg())) {
            TextView textView = view.findViewById(R.id.tv_attend);
            textView.setText("已提醒");
            textView.setTextColor(Color.parseColor("#D9D9D9"));
            viewModel.sendMsg("1", meetID, data.getCONTACTS_ID());
        }
    }

    /**
     * Unlike the editor screen, this does not need a data Intent, and EditReceiptAgainActivity
     * returns RESULT_OK without one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == RESULT_OK) {
            viewModel.receiptHasDetail(meetID, TokenCache.getDEPARTMENT_ID(), mpid);
        }
    }
}
