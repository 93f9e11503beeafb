/*
 * Confirms a published meeting and lets the user view it or close. initData reads meetId from the
 * launching intent, and the detail click uses it later. All three buttons post "workListRefresh"
 * on the bus before finishing, which makes the meeting list reload from page 1.
 */
package com.lk.zh.main.langkunzw.meeting.release;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;

/**
 * 发布成功
 */
public class ReleaseSuccessActivity extends MeetBaseActivity {

    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_see_detail)
    TextView tv_see_detail;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Null if the launching intent carried no meetId. It is passed on unchanged to the detail
     * screen.
     */
    private String meetId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_see_detail.setOnClickListener(v -> {
            Intent intent = new Intent(this, OriginatorMeetDetail.class);
            LiveDataBus.get().with("workListRefresh").setValue("workListRefresh");
            intent.putExtra("flag", "NotAttendFragment");
            intent.putExtra("meetId", meetId);
            startActivity(intent);
            // Finishing after starting the detail keeps this confirmation out of the back stack,
            // so going back from the detail does not return here.
            finish();
        });
        tv_close.setOnClickListener(view -> {
            LiveDataBus.get().with("workListRefresh").setValue("workListRefresh");
            finish();
        });
        iv_back.setOnClickListener(view -> {
            LiveDataBus.get().with("workListRefresh").setValue("workListRefresh");
            finish();
        });
    }


    @Override
    protected int intiLayout() {
        return R.layout.activity_release_success;
    }

    @Override
    public void initView() {
        setUnbinder( ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Read here rather than in onCreate; the click handlers only read the field when tapped.
        meetId = getIntent().getStringExtra("meetId");
    }

}
