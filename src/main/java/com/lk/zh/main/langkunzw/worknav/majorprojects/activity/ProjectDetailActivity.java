/*
 * Hosts four project detail tabs. Each tab is a fragment created for the project id from the
 * Intent and stacked in fl_body, and tabs switch by showing one fragment and hiding the others.
 * initData reads the extras, builds the fragments, then creates MajorViewModel and subscribes to
 * two permission LiveData streams that pass their flag to the fragments. The collect checkbox
 * sends the chosen state through collectProject. On back, the activity returns result code 187
 * with whether that state differs from the one last given to showCollect. showLine restyles the
 * tab titles and underline views to mark the current tab.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.fragments.DealStaFragment;
import com.lk.zh.main.langkunzw.worknav.majorprojects.fragments.ImageFragment;
import com.lk.zh.main.langkunzw.worknav.majorprojects.fragments.MassageFragment2;
import com.lk.zh.main.langkunzw.worknav.majorprojects.fragments.SurveyFragment;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.CollectResult;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.PermissionBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

public class ProjectDetailActivity extends MeetBaseActivity implements View.OnClickListener {

    /**
     * Created once in startFragment and kept for the activity's life. Switching tabs only shows or
     * hides them, so their state survives tab changes.
     */
    SurveyFragment mSurveyFragment;
    DealStaFragment mDealStaFragment;
    MassageFragment2 mMassageFragment2;
    ImageFragment mImageFragment;
    FragmentManager fragmentManager;
    FragmentTransaction mFragmentTransaction;
    @BindView(R.id.cb_collect)
    CheckBox cb_collect;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_tag_0)
    TextView tv_tag_0;
    @BindView(R.id.tv_tag_1)
    TextView tv_tag_1;
    @BindView(R.id.tv_tag_2)
    TextView tv_tag_2;
    @BindView(R.id.tv_tag_3)
    TextView tv_tag_3;
    @BindView(R.id.v_tag_0)
    View v_tag_0;
    @BindView(R.id.v_tag_1)
    View v_tag_1;
    @BindView(R.id.v_tag_2)
    View v_tag_2;
    @BindView(R.id.v_tag_3)
    View v_tag_3;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    MajorViewModel viewModel;


    int page = 0;


    /**
     * Current collect state, 0 or 1, set by the checkbox or by showCollect. It is sent with
     * collectProject and compared with firstStatus on back.
     */
    int status = 0;

    String id;

    boolean isBind = false;

    String name;
    /**
     * The "status" Intent extra, passed on to SurveyFragment. It does not select which tab is
     * shown.
     */
    int index = 0;

    /**
     * When true, the screen opens on tab 2 instead of tab 0.
     */
    boolean order_status = false;

    /**
     * Collect state last set by showCollect; it is the baseline for the isNewData result.
     */
    int firstStatus = 0;

    public boolean isShowSend = false;

    @Override
    protected int intiLayout() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void initView() {

        // Makes the status bar white with dark icons and keeps the content laid out below it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        setUnbinder(ButterKnife.bind(this));
        tv_tag_0.setOnClickListener(this);
        tv_tag_1.setOnClickListener(this);
        tv_tag_2.setOnClickListener(this);
        tv_tag_3.setOnClickListener(this);
        cb_collect.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        tv_toolbar_title.setText(name == null ? "" : name);
        index = intent.getIntExtra("status", 0);
        order_status = intent.getBooleanExtra("order_status", false);
        // Fragments are created before the view model and the permission observers, because those
        // observers call into mSurveyFragment and mDealStaFragment.
        startFragment();

        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);

        onCheckPermission();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tag_0:
                switchFragment(0);
                break;
            case R.id.tv_tag_1:
                switchFragment(1);
                break;
            case R.id.tv_tag_2:
                switchFragment(2);
                break;
            case R.id.tv_tag_3:
                switchFragment(3);
                break;
            case R.id.iv_back:

                Intent intent = new Intent();

                // isNewData is true only when the collect state changed since showCollect. For
                // example, firstStatus 0 and status 1 after checking the box gives true. If
                // showCollect was never called, both start at 0.
                intent.putExtra("isNewData", firstStatus == status ? false : true);

                setResult(187, intent);

                finish();


                break;
            case R.id.cb_collect:

                // The box has already toggled when the click arrives, so its checked state is the
                // newly requested value.
                if (cb_collect.isChecked())
                    status = 1;
                else
                    status = 0;

                // Registers the toast observer only on the first click; later clicks reuse it. The
                // message follows the value of status when the result arrives, not the content of
                // collectResult.
                if (!viewModel.getCollectResultMutableLiveData().hasObservers())
                    viewModel.getCollectResultMutableLiveData().observe(this, new Observer<CollectResult>() {
                        @Override
                        public void onChanged(@Nullable CollectResult collectResult) {

                            if (status == 1)
                                Toast.makeText(ProjectDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(ProjectDetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                        }
                    });

                // Sends the state as the string "1" or "0", together with the project id.
                viewModel.collectProject(status + "", id);

                break;
            default:
                break;

        }
    }


    /**
     * All four fragments go into the same container in one transaction, and every one but the
     * starting tab is hidden. Switching therefore never re-creates them.
     */
    private void startFragment() {
        mMassageFragment2 = MassageFragment2.getInstance(id);

        mDealStaFragment = DealStaFragment.getInstance(id, name);

        mImageFragment = ImageFragment.getInstance(id);
        mSurveyFragment = SurveyFragment.getInstance(id, name, index);

        fragmentManager = getSupportFragmentManager();
        mFragmentTransaction = fragmentManager.beginTransaction();

        mFragmentTransaction.add(R.id.fl_body, mSurveyFragment);
        mFragmentTransaction.add(R.id.fl_body, mMassageFragment2);
        mFragmentTransaction.add(R.id.fl_body, mDealStaFragment);
        mFragmentTransaction.add(R.id.fl_body, mImageFragment);

        if (order_status) {
            mFragmentTransaction.show(mDealStaFragment);
            mFragmentTransaction.hide(mSurveyFragment);
            showLine(2);
        } else {
            mFragmentTransaction.show(mSurveyFragment);
            mFragmentTransaction.hide(mDealStaFragment);
            showLine(0);
        }
        mFragmentTransaction.hide(mMassageFragment2);
        mFragmentTransaction.hide(mImageFragment);
        mFragmentTransaction.commit();

    }


    /**
     * Shows the fragment for the tapped tab, hides the other three in a new transaction, then
     * moves the highlight. An index outside 0–3 commits an empty transaction and leaves no tab
     * highlighted.
     */
    private void switchFragment(int index) {

        mFragmentTransaction = fragmentManager.beginTransaction();

        switch (index) {

            case 0:
                mFragmentTransaction.show(mSurveyFragment);
                mFragmentTransaction.hide(mMassageFragment2);
                mFragmentTransaction.hide(mDealStaFragment);
                mFragmentTransaction.hide(mImageFragment);
                break;
            case 1:
                mFragmentTransaction.hide(mSurveyFragment);
                mFragmentTransaction.show(mMassageFragment2);
                mFragmentTransaction.hide(mDealStaFragment);
                mFragmentTransaction.hide(mImageFragment);
                break;
            case 2:
                mFragmentTransaction.hide(mSurveyFragment);
                mFragmentTransaction.hide(mMassageFragment2);
                mFragmentTransaction.show(mDealStaFragment);
                mFragmentTransaction.hide(mImageFragment);
                break;
            case 3:
                mFragmentTransaction.hide(mSurveyFragment);
                mFragmentTransaction.hide(mMassageFragment2);
                mFragmentTransaction.hide(mDealStaFragment);
                mFragmentTransaction.show(mImageFragment);
                break;
        }

        mFragmentTransaction.commit();

        showLine(index);

    }



    /**
     * 画横线
     *
     * @param index 页面下标号（从0开始）
     */
    private void showLine(int index) {
        // Every tab is reset first, so at most one tab is highlighted afterwards.
        tv_tag_0.setTextColor(Color.BLACK);
        tv_tag_1.setTextColor(Color.BLACK);
        tv_tag_2.setTextColor(Color.BLACK);
        tv_tag_3.setTextColor(Color.BLACK);

        v_tag_0.setVisibility(View.INVISIBLE);
        v_tag_1.setVisibility(View.INVISIBLE);
        v_tag_2.setVisibility(View.INVISIBLE);
        v_tag_3.setVisibility(View.INVISIBLE);

        switch (index) {
            case 0:
                tv_tag_0.setTextColor(Color.RED);
                v_tag_0.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_tag_1.setTextColor(Color.RED);
                v_tag_1.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_tag_2.setTextColor(Color.RED);
                v_tag_2.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_tag_3.setTextColor(Color.RED);
                v_tag_3.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 展示收藏标志
     */
    public void showCollect(int status) {
        // Records the state both as the baseline and as the current value, so isNewData stays
        // false until the user toggles. A value other than 0 or 1 is still stored, but the
        // checkbox is left unchanged.
        firstStatus = status;
        this.status = status;
        if (status == 0) {
            cb_collect.setChecked(false);
        } else if (status == 1) {
            cb_collect.setChecked(true);
        }

    }


    /**
     * true hides the checkbox and removes it from the layout; false shows it.
     */
    public void seeCollect(boolean hint) {

        if (hint)

            cb_collect.setVisibility(View.GONE);
        else

            cb_collect.setVisibility(View.VISIBLE);

    }


    /**
     * 权限请求
     */

    private void onCheckPermission() {

        // Passes the view-permission flag to the survey fragment each time the stream emits.
        viewModel.getPermissionView().observe(this, new Observer<PermissionBean>() {
            @Override
            public void onChanged(@Nullable PermissionBean permissionBean) {


                mSurveyFragment.showView(permissionBean.isData());


            }
        });

        // The create-permission flag controls both the survey fragment's send option and the deal
        // fragment's task option.
        viewModel.getPermissionCreate().observe(this, new Observer<PermissionBean>() {
            @Override
            public void onChanged(@Nullable PermissionBean permissionBean) {

                mSurveyFragment.showSend(permissionBean.isData());
                mDealStaFragment.showTask(permissionBean.isData());

            }
        });


    }
}
