/*
 * Lets the organiser cancel a meeting after entering a reason. initData fills the meeting summary
 * and meetId from the launching intent. The commit click sends meetId and the reason through
 * MeetViewModel.cancelMeet. On success it tells meeting lists to refresh over LiveDataBus and
 * closes both this screen and the meeting detail screen.
 */
package com.lk.zh.main.langkunzw.meeting.release;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.release.viewmodel.MeetViewModel;
import com.lk.zh.main.langkunzw.utils.ToastUtils;

import java.util.Objects;

/**
 * 取消会议界面
 */
public class CancelMeetActivity extends MeetBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_meet_name)
    TextView tv_meet_name;

    @BindView(R.id.tv_meet_place)
    TextView tv_meet_place;

    @BindView(R.id.tv_meet_time)
    TextView tv_meet_time;

    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.ed_cancel_meet)
    EditText ed_cancel_meet;

    @BindView(R.id.tv_meet_times)
    TextView tv_meet_times;
    private MeetViewModel viewModel;

    /**
     * Read from the "meet_id" extra and sent unchanged with the cancel request.
     */
    private String meetId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_cancel_meet;
    }

    @Override
    public void initView() {
        setUnbinder(ButterKnife.bind(this));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(MeetViewModel.class);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        Intent intent = getIntent();
        tv_meet_name.setText(intent.getStringExtra("title"));
        // The "data" extra holds the text shown as the meeting time.
        tv_meet_time.setText(intent.getStringExtra("data"));
        // A null or empty address hides the place row instead of showing a blank one.
        if(StringUtils.isEmpty(intent.getStringExtra("address"))){
            tv_meet_place.setVisibility(View.GONE);
        }else{
            tv_meet_place.setText(intent.getStringExtra("address"));
        }
        meetId = intent.getStringExtra("meet_id");

    }

    @OnClick(R.id.tv_commit)
    public void onClick() {

        // Only a reason that is blank after trimming is rejected; the untrimmed text is what gets
        // sent.
        if (ed_cancel_meet.getText().toString().trim().length() > 0) {
            DialogUtil.dialogShow(this, "取消中...");
            viewModel.cancelMeet(meetId, ed_cancel_meet.getText().toString()).observe(this, result -> {
                if (result.isSuccess()) {
                    // Any observer of the "meetListRefresh" key receives this value, which lets
                    // open meeting lists reload.
                    LiveDataBus.get().with("meetListRefresh").setValue("meetListRefresh");
                    // The detail screen is closed as well, so the user does not return to the
                    // cancelled meeting's details.
                    ActivityUtils.finishActivity(OriginatorMeetDetail.class);
                    finish();
                }else{
                    // Every unsuccessful result shows this same fixed message, whatever the result
                    // holds.
                    ToastUtils.show("会议开始两小时内不能取消!");
                }
            });

        } else {
            ToastUtils.show("请填写取消会议原因");
        }


    }
}
