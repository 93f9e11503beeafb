package com.lk.zh.main.langkunzw.worknav.dispatchsign;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.adapter.MeetPagerAdapter;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;

import java.util.ArrayList;

/** Work-tab entry #FWGL#: my outgoing documents ("1") and all of them ("0", read-only), in two tabs. */
public class DispatchActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int intiLayout() {
        return R.layout.file_tab_host_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        tv_toolbar_title.setText("发文管理");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(DispatchListFragment.getInstance("1"));
        fragments.add(DispatchListFragment.getInstance("0"));
        viewPager.setAdapter(new MeetPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, new String[]{"我的发文", "全部发文"});
        // The work tab reloads its badges when this screen returns RESULT_OK.
        iv_back.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
