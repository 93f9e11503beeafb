/*
 * Shows the detail of one meeting receipt together with a list of backers. initView binds the
 * views, sets up the toolbar and status bar, gets the view model and attaches an empty
 * ReceiptNotAttendAdapter. initData then reads "meetId" and "mpid" from the launching intent,
 * registers an observer on the view model's meeting LiveData and sends the request. When a bean
 * arrives, the observer hands the backers to the adapter and fills the header and the optional
 * rows, showing a row only when its value is present. initView must run before initData, because
 * initData uses viewModel and adapter.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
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
import com.lk.zh.main.langkunzw.meeting.adapter.ReceiptNotAttendAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MeetHasAttendBean;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class HasDisposeNotAttendDetailActivity extends MeetBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_meet_name)
    TextView tv_meet_name;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_meet_theme)
    TextView tv_meet_theme;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_originator)
    TextView tv_originator;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.tv_meet_place)
    TextView tv_meet_place;
    @BindView(R.id.tv_media)
    TextView tv_media;
    @BindView(R.id.tv_meet_content)
    TextView tv_meet_content;
    @BindView(R.id.tv_meet_chuxi)
    TextView tv_meet_chuxi;
    @BindView(R.id.tv_meet_liexi)
    TextView tv_meet_liexi;
    @BindView(R.id.tv_meet_position)
    TextView tv_meet_position;
    @BindView(R.id.tv_chuxi)
    TextView tv_chuxi;
    @BindView(R.id.tv_liexi)
    TextView tv_liexi;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_reason_content)
    TextView tv_reason_content;


    /**
     * Created empty in initView; its contents are replaced wholesale each time the observer
     * receives a bean.
     */
    private ReceiptNotAttendAdapter adapter;
    /**
     * Scoped to this activity through ViewModelProviders, so one instance serves both the observer
     * and the request in initData.
     */
    private ReceiptMeetViewModel viewModel;

    @Override
    protected int intiLayout() {
        return R.layout.activity_has_dispose_not_attend_detail;
    }

    @Override
    protected void initView() {

        // Binding comes first because every later line in initView touches the bound fields; the
        // Unbinder is handed to the base class through setUnbinder.
        setUnbinder(ButterKnife.bind(this));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here at once rather than as a later null
        // dereference.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);

        // Turning off nested scrolling and overscroll keeps the list from scrolling or showing an
        // overscroll effect on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new ReceiptNotAttendAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();

        String mpid = intent.getStringExtra("mpid");

        // The observer assumes getData() and getMeetingBacker() are non-null. It sets every text
        // on each delivery, so a second bean overwrites the first.
        viewModel.getMeetHasAttendLd().observe(this, meetHasAttendBean -> {

            adapter.setNewData(meetHasAttendBean.getData().getBackers());

            MeetHasAttendBean.DataBean.MeetingBackerBean data = meetHasAttendBean.getData().getMeetingBacker();

            String creater = data.getCREATER() + "发起的会议";
            tv_meet_name.setText(creater);
            tv_create_time.setText(data.getOPERATETIME());
            tv_meet_theme.setText(data.getTITLE());
            tv_originator.setText(data.getCREATER());
            // TIME_START is shown whole here, and only its 11–16 slice is shown in tv_start_time
            // below.
            tv_data.setText(data.getTIME_START());
            // TIME_START must have at least 16 characters. Index 11 up to 16 is shown as the start
            // time; a shorter string makes substring throw.
            tv_start_time.setText(data.getTIME_START().substring(11,16));

            // StringUtils.isEmpty is true for both null and "". Either case hides the content
            // label and value with GONE, which also frees their space.
            if (!StringUtils.isEmpty(data.getCONTENT())){
                tv_meet_content.setText(data.getCONTENT());
            }else{
                tv_content.setVisibility(View.GONE);
                tv_meet_content.setVisibility(View.GONE);
            }

            // Objects.equals tolerates a null MEET_TYPE. Only type "1" makes the position, place
            // and media views visible and fills them; for other types they keep the visibility set
            // in the layout.
            if (Objects.equals("1", data.getMEET_TYPE())) {
                tv_meet_position.setVisibility(View.VISIBLE);
                tv_meet_place.setVisibility(View.VISIBLE);
                tv_media.setVisibility(View.VISIBLE);

                // Address and name are joined by a tab, e.g. "Room 3" and "Hall A" give "Room
                // 3\tHall A".
                String address = data.getADDRESS() + "\t" + data.getNAME();
                tv_meet_place.setText(address);
                tv_media.setText(data.getDEVICE());
            }

            // The CHUXIREN, LIEXIREN and REASON blocks follow one rule: label and value become
            // visible only when the value is non-empty. Nothing here hides them again, so their
            // default comes from the layout.
            if (!StringUtils.isEmpty(data.getCHUXIREN()) ){
                tv_meet_chuxi.setVisibility(View.VISIBLE);
                tv_chuxi.setVisibility(View.VISIBLE);
                tv_meet_chuxi.setText(data.getCHUXIREN());
            }
            if (!StringUtils.isEmpty(data.getLIEXIREN())){
                tv_liexi.setVisibility(View.VISIBLE);
                tv_meet_liexi.setVisibility(View.VISIBLE);
                tv_meet_liexi.setText(data.getLIEXIREN());
            }

            if (!StringUtils.isEmpty(data.getREASON())){
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason_content.setVisibility(View.VISIBLE);
                tv_reason_content.setText(data.getREASON());
            }
        });

        // The dialog is shown just before the request. The request carries the intent's meetId,
        // the cached department id and mpid, and its answer reaches the observer above.
        DialogUtil.dialogShow(this, "加载中...");
        viewModel.receiptHasDetail(intent.getStringExtra("meetId"), TokenCache.getDEPARTMENT_ID(), mpid);
    }
}
