/*
 * Shows one ordinary meeting's details for the current user, fetched with the "meetId" intent
 * extra. initView binds the views, sets up the toolbar and status bar, and creates the view model
 * that initData uses, so initView must run first. initData shows a loading dialog and observes the
 * detail LiveData. Each emission fills in a status badge from MSTATE and MPSTATE, the meeting
 * fields, and optional rows that become visible only when their data is present.
 */
package com.lk.zh.main.langkunzw.meeting.ordinary;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.ordinary.viewmodel.OrdinaryMainViewModel;

import java.util.Objects;

public class OrdinaryHasDetailActivity extends MeetBaseActivity {


    @BindView(R.id.img_user)
    ImageView img_user;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_user_state)
    TextView tv_user_state;
    @BindView(R.id.tv_alternate_name)
    TextView tv_alternate_name;
    @BindView(R.id.tv_originator)
    TextView tv_originator;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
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
    @BindView(R.id.tv_reason_content)
    TextView tv_reason_content;
    /**
     * Stays null until initView runs.
     */
    private OrdinaryMainViewModel viewModel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_leave_title)
    TextView tv_leave_title;
    @BindView(R.id.tv_leave)
    TextView tv_leave;
    @BindView(R.id.tv_meet_position)
    TextView tv_meet_position;
    @BindView(R.id.tv_liexi)
    TextView tv_liexi;
    @BindView(R.id.tv_chuxi)
    TextView tv_chuxi;
    @BindView(R.id.tv_meet_time)
    TextView tv_meet_time;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_meet_theme)
    TextView tv_meet_theme;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @Override
    protected int intiLayout() {
        return R.layout.activity_ordinary_has_detail;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        // The title is cleared before the toolbar becomes the action bar, so no title text appears
        // beside the up arrow.
        toolbar.setTitle("");

        setSupportActionBar(toolbar);
        // Throws NullPointerException if getSupportActionBar returns null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Gives a white status bar with dark icons; fitsSystemWindows keeps the content below the
        // status bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(OrdinaryMainViewModel.class);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        DialogUtil.dialogShow(this,"加载中...");
        // Observes with the activity as lifecycle owner, so updates stop once it is destroyed.
        viewModel.ordinaryDetail(intent.getStringExtra("meetId")).observe(this, ordinaryMeetDetailBean -> {
            tv_user.setText(TokenCache.getUserName());
            tv_time.setText(ordinaryMeetDetailBean.getData().getOPERATE_TIME());
            // MSTATE "0" marks the meeting as cancelled and overrides MPSTATE, which is read only
            // otherwise.
            if("0".equals(ordinaryMeetDetailBean.getData().getMSTATE())){
                tv_user_state.setText("已取消");
                tv_user_state.setBackgroundResource(R.drawable.bg_cancel);
                tv_user_state.setTextColor(Color.parseColor("#999999"));
            }else {
                // Switching on a null String throws NullPointerException. Values other than "1" to
                // "4" match no case, so the badge keeps its layout defaults.
                switch (ordinaryMeetDetailBean.getData().getMPSTATE()) {
                    case "1":
                        tv_user_state.setText("参会");
                        tv_user_state.setBackgroundResource(R.drawable.bg_receipt_attend);
                        tv_user_state.setTextColor(Color.parseColor("#4AC38F"));
                        break;
                    case "2":
                        tv_user_state.setText("替会");
                        tv_user_state.setBackgroundResource(R.drawable.bg_receipt_attend);
                        tv_user_state.setTextColor(Color.parseColor("#4AC38F"));
                        // Cases "2" and "4" share the same title and value rows: "2" fills them
                        // with REPLACE_NAME and "4" with REASON.
                        tv_leave_title.setVisibility(View.VISIBLE);
                        tv_leave.setVisibility(View.VISIBLE);
                        tv_leave_title.setText("替会人员");
                        tv_leave.setText(ordinaryMeetDetailBean.getData().getREPLACE_NAME());
                        break;
                    case "3":
                        tv_user_state.setText("不参会");
                        tv_user_state.setTextColor(Color.parseColor("#999999"));
                        tv_user_state.setBackgroundResource(R.drawable.bg_cancel);

                        break;
                    case "4":
                        tv_user_state.setText("请假");
                        tv_user_state.setBackgroundResource(R.drawable.bg_receipt_not_attend);
                        tv_user_state.setTextColor(Color.parseColor("#FF9800"));
                        tv_leave_title.setVisibility(View.VISIBLE);
                        tv_leave.setVisibility(View.VISIBLE);
                        tv_leave_title.setText("请假原因");
                        tv_leave.setText(ordinaryMeetDetailBean.getData().getREASON());
                        break;
                }
            }
            tv_meet_theme.setText(ordinaryMeetDetailBean.getData().getTITLE());
            tv_data.setText(ordinaryMeetDetailBean.getData().getTIME_START());
            // TIME_START must be non-null and at least 16 characters long, or this throws. It
            // takes the five characters at indices 11 to 15.
            tv_start_time.setText(ordinaryMeetDetailBean.getData().getTIME_START().substring(11,16));
            tv_originator.setText(ordinaryMeetDetailBean.getData().getCREATER());
            tv_meet_time.setText(ordinaryMeetDetailBean.getData().getINSERT_TIME());
            tv_meet_content.setText(ordinaryMeetDetailBean.getData().getCONTENT());
            // An empty or null CONTENT hides both the label and the value.
            if(!StringUtils.isEmpty(ordinaryMeetDetailBean.getData().getCONTENT())){
                tv_meet_content.setText(ordinaryMeetDetailBean.getData().getCONTENT());
            }else {
                tv_content.setVisibility(View.GONE);
                tv_meet_content.setVisibility(View.GONE);
            }
            // Objects.equals accepts a null MEET_TYPE. Only type "1" shows place and media; these
            // rows are never hidden here, so otherwise they keep their layout visibility.
            if(Objects.equals("1", ordinaryMeetDetailBean.getData().getMEET_TYPE())){
                tv_meet_position.setVisibility(View.VISIBLE);
                tv_meet_place.setVisibility(View.VISIBLE);
                tv_media.setVisibility(View.VISIBLE);
                // Joins ADDRESS and NAME with a tab, so "A" and "B" become "A\tB".
                String address=ordinaryMeetDetailBean.getData().getADDRESS()+'\t'+ordinaryMeetDetailBean.getData().getNAME();
                tv_meet_place.setText(address);
                tv_media.setText(ordinaryMeetDetailBean.getData().getDEVICE());
            }
            // CHUXIREN, LIEXIREN and REASON each show their label and value only when non-empty.
            if(!StringUtils.isEmpty(ordinaryMeetDetailBean.getData().getCHUXIREN())){
                tv_meet_chuxi.setVisibility(View.VISIBLE);
                tv_chuxi.setVisibility(View.VISIBLE);
                tv_meet_chuxi.setText(ordinaryMeetDetailBean.getData().getCHUXIREN());
            }
            if(!StringUtils.isEmpty(ordinaryMeetDetailBean.getData().getLIEXIREN())){
                tv_liexi.setVisibility(View.VISIBLE);
                tv_meet_liexi.setVisibility(View.VISIBLE);
                tv_meet_liexi.setText(ordinaryMeetDetailBean.getData().getLIEXIREN());
            }
            // With MPSTATE "4" a non-empty REASON thus appears both in the leave row and here.
            if(!StringUtils.isEmpty(ordinaryMeetDetailBean.getData().getREASON())){
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason_content.setVisibility(View.VISIBLE);
                tv_reason_content.setText(ordinaryMeetDetailBean.getData().getREASON());
            }

        });

    }
}
