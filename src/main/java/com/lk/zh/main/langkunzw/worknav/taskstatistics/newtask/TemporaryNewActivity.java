/*
 * Creates a temporary task from a form with a title, a responsible person, a completion period and
 * leader details, then submits it and opens a success screen. The leader and the in-charge
 * department are filled in by the getNewTemTask("") result in initData. The responsible person
 * comes back as a comma-separated string on the "responsibleMsg" LiveDataBus channel after the
 * user opens TemporaryResponsibleActivity. The period is set by CustomPicker. Submitting validates
 * these values, copies them into a TemporaryUpdateBean and sends it as a JSON body through
 * updateTempTask.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TemporaryUpdateBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TemporaryNewActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_resp_person)
    TextView tv_resp_person;
    @BindView(R.id.tv_leader)
    TextView tv_leader;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_xf)
    TextView tv_xf;

    TaskViewModel viewModel;
    private String personID, dateType, leaderId, inchargeDept, respDept;
    private String taskTitle;
    private int amount;

    /**
     * One bean is kept for the whole screen, and each submit overwrites all of its fields before
     * serializing.
     */
    TemporaryUpdateBean listData = new TemporaryUpdateBean();


    @Override
    protected int intiLayout() {
        return R.layout.task_add_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(TemporaryNewActivity.this).get(TaskViewModel.class);
        initEvent();

    }

    private void initEvent() {
        tv_xf.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_resp_person.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        // message format: name,personId,dept
        LiveDataBus.get().with("responsibleMsg", String.class).observe(this, s -> {
            // A message with fewer than three comma-separated parts would fail at the index reads
            // below. personID and respDept set here are what updateTask later sends as
            // respLeadership and respDept.
            String[] StrDept = s.split(",");
            tv_resp_person.setText(StrDept[0]);
            personID = StrDept[1];
            respDept = StrDept[2];
        });
    }

    @Override
    protected void initData() {
        // Fills the read-only leader label and keeps leaderId and inchargeDept for the submit.
        // inchargeDept is also passed to the responsible-person picker.
        viewModel.getNewTemTask("").observe(this, result -> {
            tv_leader.setText(result.getData().getInchargeOfLeadershipName());
            leaderId = result.getData().getInchargeOfLeadership();
            inchargeDept = result.getData().getInchargeDept();

        });
    }

    private void startTimeSelect() {
        CustomPicker mDatePicker = new CustomPicker(this, new CustomPicker.Callback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelected(String selectNum, String selectDept) {
                tv_time.setText(selectNum + selectDept);
                // amount takes the numeric part and dateType the unit. For example, choosing "3"
                // and "周" shows "3周" and sets amount 3 and dateType "week". Any other unit leaves
                // dateType unchanged.
                amount = Integer.parseInt(selectNum);
                switch (selectDept) {
                    case "天":
                        dateType = "day";
                        break;
                    case "周":
                        dateType = "week";
                        break;
                    case "月":
                        dateType = "month";
                        break;
                }
            }
        });
        mDatePicker.setCancelable(true);
        mDatePicker.setScrollLoop(true);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(1L);
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The title is read on every click, before dispatch, so updateTask always checks the text
        // as it is at submit time.
        taskTitle = et_title.getText().toString().trim();


        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_resp_person:
                intent.setClass(this, TemporaryResponsibleActivity.class);
                intent.putExtra("respDept", inchargeDept);
                startActivity(intent);
                break;
            case R.id.tv_time:
                startTimeSelect();
                break;
            case R.id.tv_xf:
                updateTask();
                break;
        }
    }

    private void updateTask() {

        // The checks run in a fixed order: title, responsible person, period, then title length.
        // Only the first failure shows a toast, and nothing is sent. An empty dateType means no
        // period has been picked, because only the picker callback sets it.
        if (StringUtils.isEmpty(taskTitle)) {
            ToastUtils.showShort("请添加任务名称");
        } else {
            if (StringUtils.isEmpty(personID)) {
                ToastUtils.showShort("请添加责任人");

            } else {
                if (StringUtils.isEmpty(dateType)) {
                    ToastUtils.showShort("请添加办结时间");

                } else {
                    if (taskTitle.length() > 1000) {
                        ToastUtils.showShort("任务要求不得1000字");
                    } else {
                        listData.setAmount(amount);
                        listData.setDateType(dateType);
                        listData.setInchargeDept(inchargeDept);
                        listData.setInchargeOfLeadership(leaderId);
                        listData.setName(taskTitle);
                        listData.setRespDept(respDept);
                        listData.setRespLeadership(personID);
                        // The task type is always sent as the fixed code "6".
                        listData.setTaskType("6");

                        Gson gson = new Gson();
                        // Gson serializes the bean, and the body is sent with a UTF-8 JSON media
                        // type.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(listData));
                        // On response, result.getData() is forwarded as "taskId" to
                        // CommitSuccessActivity. finish() then removes this form from the back
                        // stack.
                        viewModel.updateTempTask(requestBody).observe(this, result -> {
                            Intent intent = new Intent();
                            intent.setClass(TemporaryNewActivity.this, CommitSuccessActivity.class);
                            intent.putExtra("taskId", result.getData());
                            startActivity(intent);
                            finish();
                        });
                    }
                }
            }
        }
    }
}
