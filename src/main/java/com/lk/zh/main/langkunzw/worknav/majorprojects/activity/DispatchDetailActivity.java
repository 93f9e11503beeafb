/*
 * Lets the user write a dispatch task for one project and submit it. initData reads the project id
 * from the launching intent and loads the project's in-charge leader and department through
 * MajorViewModel. The user picks responsible people in IntegratedDrawUpSelectActivity, which hands
 * them back through onActivityResult, and picks a finish date in a date picker. updateTask checks
 * the form and packs these values, with the stored leader and department, into a
 * DispatchDetailBean sent as JSON; on a result it posts "downSuccess" on LiveDataBus and closes.
 * The fields userId, deptId, ProjectId and address carry state between these steps.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.integratedAddressBook.IntegratedAddressBean;
import com.lk.zh.main.langkunzw.integratedAddressBook.IntegratedDrawUpSelectActivity;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.CustomDatePicker;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.DateFormatUtils;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.DispatchDetailApater;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.DispatchDetailBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DispatchDetailActivity extends MeetBaseActivity implements View.OnClickListener {


    /**
     * Leader id and department id from the project lookup in initData; both stay null until that
     * result arrives.
     */
    private String userId;
    private String deptId;
    private String ProjectId;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_content)
    EditText mtTvContent;
    @BindView(R.id.tv_person_count)
    TextView mtvPersonCount;
    @BindView(R.id.rc_select_person)
    RecyclerView mRcSelectPerson;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_leader)
    TextView mTvLeader;
    @BindView(R.id.tv_issue)
    TextView mTvIssue;
    DispatchDetailApater adapter;
    /**
     * People chosen on the selection screen; null until the first result, replaced whole by each
     * later result, and sent back as the "address" extra when selection is reopened.
     */
    ArrayList<IntegratedAddressBean> address;

    @Override
    protected int intiLayout() {
        return R.layout.activity_dispatch_detail;
    }

    MajorViewModel viewModel;

    @Override
    protected void initView() {
        // Binding comes first because initEvent and changeLine use the bound views.
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        initEvent();
        // Scrolling of the chosen-people list is left to the enclosing layout.
        mRcSelectPerson.setNestedScrollingEnabled(false);
        // Starts empty and must exist before changeLine, which attaches it to the list.
        adapter = new DispatchDetailApater(Lists.newArrayList());
        changeLine();
        // Shows the cached user name; the leader id sent on submit comes from the project lookup
        // instead.
        mTvLeader.setText(TokenCache.getUserName());
    }

    private void initEvent() {

        mIvBack.setOnClickListener(v -> finish());
        mLlSelect.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mTvIssue.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The caller must supply the project id under "id"; the lookup below passes only this id
        // and leaves the other two arguments empty.
        ProjectId = getIntent().getStringExtra("id");
        DialogUtil.dialogShow(this, "");
        viewModel.getNewTemTask("", ProjectId, "")
                .observe(this, result -> {
                    userId = result.getData().getInchargeOfLeadership();
                    deptId = result.getData().getInchargeDept();
                });

    }

    private void changeLine() {
        // Wrapping lets chosen-person items flow onto a new row when the current one is full.
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        mRcSelectPerson.setLayoutManager(layoutManager1);
        mRcSelectPerson.setAdapter(adapter);
        mRcSelectPerson.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void startTimeSelect() {
        // The selectable range runs from now to 2030-01-01, so past dates cannot be picked.
        long endTimestamp = DateFormatUtils.str2Long("2030-01-01", false);
        CustomDatePicker mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // This text is what updateTask checks for emptiness and sends as the done time.
                mTvTime.setText(DateFormatUtils.long2Str(timestamp, false));

            }
        }, System.currentTimeMillis(), endTimestamp);
        // 允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(true);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 允许滚动动画
        mDatePicker.setCanShowAnim(true);
        // The picker opens on today's date.
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
    }

    /**
     * One bean is reused across submit attempts; each attempt overwrites every field set below.
     */
    DispatchDetailBean listData = new DispatchDetailBean();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select:
                Intent intent = new Intent(this, IntegratedDrawUpSelectActivity.class);
                intent.putExtra("title", "选择人员");
                intent.putParcelableArrayListExtra("address", address);
                // Request code 300 is matched in onActivityResult, which also requires result code
                // 300.
                startActivityForResult(intent, 300);
                break;
            case R.id.tv_time:
                startTimeSelect();
                break;
            case R.id.tv_issue:
                updateTask();
                break;
        }
    }

    private void updateTask() {
        // Checks run in order: content present, content length, people chosen, date chosen; the
        // first failure shows a toast and stops the submit.
        if (StringUtils.isEmpty(mtTvContent.getText().toString().trim())) {
            ToastUtils.showShort("请添加调度要求");
            return;
        }
        // Length is measured after trimming, so exactly 300 characters passes and 301 is rejected.
        if (mtTvContent.getText().toString().trim().length() > 300) {
            ToastUtils.showShort("调度要求不能超过300字");
            return;
        }
        if (address == null || address.size() == 0) {
            ToastUtils.showShort("请添加责任人");
            return;
        }
        if (StringUtils.isEmpty(mTvTime.getText())) {
            ToastUtils.showShort("请添加办结时间");
            return;
        }
        DialogUtil.dialogShow(this, "提交中...");
        // Every dispatch is sent with task type "8".
        listData.setTaskType("8");
        listData.setInchargeDept(deptId);
        listData.setInchargeOfLeadership(userId);
        listData.setDoneTime(mTvTime.getText().toString());
        listData.setName(mtTvContent.getText().toString().trim());
        listData.setProjectId(ProjectId);
        // Only phone numbers are sent, one per chosen person, in selection order.
        List<String> phoneList = new ArrayList<>();
        for (IntegratedAddressBean addressBean : address) {
            phoneList.add(addressBean.getCELLPHONE());
        }
        listData.setRespLeaderPhoneList(phoneList);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(listData));
        viewModel
                .updateProjectTask(body)
                .observe(this, result -> {
                    // Other screens listening on "downSuccess" are notified before this one
                    // closes.
                    LiveDataBus.get().with("downSuccess").setValue("downSuccess");
                    finish();
                });
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code is ignored and the previous selection stays.
        if (resultCode == 300 && requestCode == 300) {
            Const.isSerach = false;
            if (data != null) {
                // A new result replaces the old selection; with three people the label reads
                // "已选3人".
                address = data.getParcelableArrayListExtra("integratedUserMsg");
                mRcSelectPerson.setVisibility(View.VISIBLE);
                adapter.setNewData(address);
                mtvPersonCount.setText(String.format("已选%d人", address.size()));
            }
        }
    }
}
