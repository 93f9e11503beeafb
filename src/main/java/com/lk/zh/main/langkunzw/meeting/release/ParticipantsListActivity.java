/*
 * Lists the participants of one meeting in four swipeable tabs: attending, substitute, on leave
 * and not taking part. Each tab is a fragment built with the meeting id from the "meetId" extra.
 * The back image closes this screen and any open OriginatorMeetDetail.
 */
package com.lk.zh.main.langkunzw.meeting.release;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.adapter.MeetPagerAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.release.fagment.AlternateMeetFragment;
import com.lk.zh.main.langkunzw.meeting.release.fagment.AttendMeetFragment;
import com.lk.zh.main.langkunzw.meeting.release.fagment.LeaveMeetFragment;
import com.lk.zh.main.langkunzw.meeting.release.fagment.NotAttendMeetFragment;

import java.util.ArrayList;
import java.util.Objects;

public class ParticipantsListActivity extends MeetBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;

    @BindView(R.id.img_back)
    ImageView img_back;

    private MeetPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActivityUtils.finishActivity also closes the OriginatorMeetDetail that opened this
        // screen, so going back skips the detail screen.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.finishActivity(OriginatorMeetDetail.class);
                ParticipantsListActivity.this.finish();
            }
        });
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_participants_list;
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
        Intent intent = getIntent();
        // The id comes from the "meetId" extra that OriginatorMeetDetail sets.
        String meet_id = intent.getStringExtra("meetId");
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(AttendMeetFragment.getInstance(meet_id));
        fragmentArrayList.add(AlternateMeetFragment.getInstance(meet_id));
        fragmentArrayList.add(LeaveMeetFragment.getInstance(meet_id));
        fragmentArrayList.add(NotAttendMeetFragment.getInstance(meet_id));

        pagerAdapter = new MeetPagerAdapter(getSupportFragmentManager(), fragmentArrayList);
        viewPager.setAdapter(pagerAdapter);
        // The titles are matched to the pages by position, so their order must follow
        // fragmentArrayList: attend, substitute, leave, not taking part.
        String[] titles = new String[]{"参加","替会","请假","不参与"};
        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    protected void initData() {

    }
}
