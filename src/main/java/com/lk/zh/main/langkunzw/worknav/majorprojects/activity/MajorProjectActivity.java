/*
 * Shows a two-page ViewPager, a project grid and a pie chart, for one chosen year. initData loads
 * selection options and keeps the names whose parent id is "nd" as the year list; the first of
 * them becomes nowYear, the label and the dialog's content, and only then is the pager adapter
 * attached. Picking a year in ChooseYearDialog updates nowYear, the label and the remembered
 * index, then asks both fragments to reload and redraw for that year. Both fragments are created
 * in initView, before the dialog can be opened.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.ChooseYearDialog;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.MajorFragmentAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.fragments.MajorCakeFragment;
import com.lk.zh.main.langkunzw.worknav.majorprojects.fragments.MajorGrideFragment;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.SelectInfoBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.view.WindownUtil;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;

@SuppressLint("Registered")
public class MajorProjectActivity extends MeetBaseActivity implements View.OnClickListener {
    MajorGrideFragment majorGrideFragment;
    MajorCakeFragment majorCakeFragment;
    ChooseYearDialog mChooseYearDialog;



    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.vp_body)
    ViewPager vp_body;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.ll_choose_year_body)
    LinearLayout ll_choose_year_body;
    private MajorViewModel viewModel;
    /**
     * Position of the chosen year in the dialog list, passed to show so the dialog opens on it; 0
     * means the first loaded year.
     */
    int yearIndex = 0;
    ArrayList<String> list = new ArrayList<>();
    MajorFragmentAdapter majorFragmentAdapter;
    /**
     * Public; stays "2020" if the load returns no year entries.
     */
    public String nowYear = "2020";
    ArrayList<Fragment> fragments = new ArrayList<>();
    boolean isLeader;
    @Override
    protected int intiLayout() {
        return R.layout.activity_major_preject;
    }

    @Override
    protected void initView() {
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setUnbinder(ButterKnife.bind(this));
        iv_back.setOnClickListener(this);
        ll_choose_year_body.setOnClickListener(this);
        // The dialog is sized to the width and height WindownUtil reports.
        mChooseYearDialog = new ChooseYearDialog(MajorProjectActivity.this,
                WindownUtil.getWindownUtil().getWidth(),
                WindownUtil.getWindownUtil().getHeight());
        mChooseYearDialog.setDialogCallBackListener(new ChooseYearDialog.DialogCallBackListener() {
            @Override
            public void onBackYear(String year, int index) {
                // The grid fetch uses the year argument, since nowYear is only updated on the next
                // line.
                majorGrideFragment.getProjectData(year);
                nowYear = year;
                tv_year.setText(year + "年");

                yearIndex = index;
                majorGrideFragment.onDataInfo();
                majorCakeFragment.getCakeMessage(year);
                majorCakeFragment.showCake();
            }
        });
        majorGrideFragment = new MajorGrideFragment();
        majorCakeFragment = new MajorCakeFragment();
        fragments.add(majorGrideFragment);
        fragments.add(majorCakeFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        majorFragmentAdapter = new MajorFragmentAdapter(fragmentManager, fragments);
    }

    @Override
    protected void initData() {
        viewModel.getSelectInfo().observe(this, result -> {
            // Cleared on every result so a repeated result does not duplicate years.
            list.clear();
            for (SelectInfoBean.DataBean dataBean : result.getData()) {
                // For example, entries named "2021" and "2020" with parent "nd" give the list
                // [2021, 2020], and the label shows "2021年".
                if ("nd".equals(dataBean.getPARENTID())) {
                    list.add(dataBean.getNAME());
                }
            }
            for (String listData : list) {
                Log.e("byz_check_year", "" + listData);
            }
            // With no years, the label, the dialog list and nowYear keep their earlier values, yet
            // the pager below is still attached.
            if (list.size()>0){
                tv_year.setText(list.get(0) + "年");
                nowYear = list.get(0);
            mChooseYearDialog.setmList(list);
            majorGrideFragment.onDataInfo();}
            // The pages ask for nowYear when they open, so they open once it is known.
            vp_body.setAdapter(majorFragmentAdapter);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_choose_year_body:
                // Reopens the dialog on the index of the last chosen year.
                mChooseYearDialog.show(yearIndex);
                break;
        }
    }

}
