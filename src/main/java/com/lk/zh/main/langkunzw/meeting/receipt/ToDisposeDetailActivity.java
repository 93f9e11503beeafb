/*
 * Shows the details of one meeting receipt, fetched by meetId and mpid, and opens the attend or
 * not-attend selection screen. initData observes receiptDetail, fills the text views, shows
 * optional sections only when their text is non-empty, and saves knowType, meetType and org_id.
 * onClick uses those saved values to choose the target activity and passes them on with meetId and
 * mpid. A "flag" extra of "quxiao" hides the action row.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;

import java.util.Objects;

public class ToDisposeDetailActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_meet_theme)
    TextView tv_meet_theme;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_originator)
    TextView tv_originator;
    @BindView(R.id.tv_meet_time)
    TextView tv_meet_time;
    @BindView(R.id.tv_meet_place)
    TextView tv_meet_place;
    @BindView(R.id.tv_media)
    TextView tv_media;
    @BindView(R.id.tv_meet_content)
    TextView tv_meet_content;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_attend)
    TextView tv_attend;
    @BindView(R.id.tv_not_attend)
    TextView tv_not_attend;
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
     * mpid and meetId come from the intent; knowType, meetType and org_id stay null until the
     * detail observer runs. A click before that passes null extras and takes the else branch.
     */
    private String mpid,meetId,knowType,meetType,org_id;
    private ReceiptMeetViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_to_dispose_detail;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // The action row holding the attend and not-attend buttons is hidden only for the "quxiao"
        // flag and shown for any other value, including a missing flag.
        if ("quxiao".equals(getIntent().getStringExtra("flag"))){
            linearLayout.setVisibility(View.GONE);
        }else {
            linearLayout.setVisibility(View.VISIBLE);
        }
        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);
    }

    @Override
    protected void initData() {
        mpid=getIntent().getStringExtra("mpid");
        meetId=getIntent().getStringExtra("meetId");
        DialogUtil.dialogShow(this, "加载中...");
        viewModel.receiptDetail(meetId,mpid).observe(this, result -> {
            tv_meet_theme.setText(result.getTitle());
            tv_data.setText(result.getTime_startStr());
            // Takes the five characters from index 11 to 15; a time string shorter than 16
            // characters throws StringIndexOutOfBoundsException.
            tv_start_time.setText(result.getTime_startStr().substring(11,16));
            tv_originator.setText(result.getCreater().getName());
            tv_meet_time.setText(result.getTime_insertStr());
            // Only meetType "1" reveals the room address, name and device; this branch reads
            // getRoom() without a null check.
            if (Objects.equals("1", result.getMeetType())){
                tv_meet_position.setVisibility(View.VISIBLE);
                tv_meet_place.setVisibility(View.VISIBLE);
                tv_media.setVisibility(View.VISIBLE);
                String meetPosition=result.getRoom().getAddress()+"\t"+result.getRoom().getName();
                tv_meet_place.setText(meetPosition);
                tv_media.setText(result.getRoom().getDevice());
            }
            // An empty content hides both its label and its value; the other optional sections
            // start hidden and are shown only when their text is present.
            if (!StringUtils.isEmpty(result.getContent())){
                tv_meet_content.setText(result.getContent());
            }else {
                tv_content.setVisibility(View.GONE);
                tv_meet_content.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(result.getChuxiren())){
                tv_meet_chuxi.setVisibility(View.VISIBLE);
                tv_chuxi.setVisibility(View.VISIBLE);
                tv_meet_chuxi.setText(result.getChuxiren());
            }
            if (!StringUtils.isEmpty(result.getLiexiren())){
                tv_liexi.setVisibility(View.VISIBLE);
                tv_meet_liexi.setVisibility(View.VISIBLE);
                tv_meet_liexi.setText(result.getLiexiren());
            }
            if (!StringUtils.isEmpty(result.getReason())){
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason_content.setVisibility(View.VISIBLE);
                tv_reason_content.setText(result.getReason());
            }
            // Saved for onClick, which forwards these values to whichever selection screen it
            // opens.
            knowType=result.getKnowType();
            meetType=result.getMeetType();
            org_id=result.getORG_ID();
        });
    }

    public void initEvent() {
        tv_attend.setOnClickListener(this);
        tv_not_attend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.tv_attend://直接通知，部门通知
                intent = new Intent();
                // Both buttons send the same five extras; knowType decides only which activity
                // class receives them.
                if (Objects.equals("1",knowType)){
                    intent.setClass(this, SelectAttendeesActivity.class);
                }else {
                    intent.setClass(this, ZhiJieSelectActivity.class);
                }
                intent.putExtra("org_id",org_id);
                intent.putExtra("knowType",knowType);
                intent.putExtra("meetType",meetType);
                intent.putExtra("meetId",meetId);
                intent.putExtra("mpid",mpid);
                startActivity(intent);
                break;
            case R.id.tv_not_attend:
                intent = new Intent();
                if (Objects.equals("1",knowType)){//部门通知
                    intent.setClass(this, SelectNotAttendeesActivity.class);
                }else {//直接通知
                    intent.setClass(this, ZhijieNotAttendActivity.class);
                }
                intent.putExtra("org_id",org_id);
                intent.putExtra("knowType",knowType);
                intent.putExtra("meetType",meetType);
                intent.putExtra("meetId",meetId);
                intent.putExtra("mpid",mpid);
                startActivity(intent);
                break;
        }
    }

}
