/*
 * Passes a temporary task down by building a new task under it. Title and type come from the
 * intent, and getNewTemTask loads the parent's leader and in-charge department. The responsible
 * person arrives from TemporaryResponsibleActivity on the "responsibleMsg" LiveDataBus channel.
 * The time comes from CustomPicker as an amount plus a unit. send() checks title, person and time,
 * posts a TemporaryUpdateBean as JSON, then posts "downSuccess" and closes. The fields hold state
 * between these callbacks and send().
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.CustomPicker;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.TemporaryResponsibleActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TemporaryUpdateBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Passes a claimed temporary task (extra taskID, its title and taskType) on to someone else: the
 * person responsible and the time to finish are picked, then it is sent as a new task under it
 * and "downSuccess" is posted.
 */
public class TempDownActivity extends MeetBaseActivity implements View.OnClickListener {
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
    private TaskViewModel viewModel;
    /**
     * parentId comes from the taskID extra, personID and respDept from the bus, leaderId and
     * inchargeDept from the server, and dateType from the picker. Each is null until set.
     */
    private String parentId, taskType, personID, respDept, leaderId, inchargeDept, dateType;
    /**
     * 0 until a time is picked; it is set in the same callback as dateType.
     */
    private int amount;

    @Override
    protected int intiLayout() {
        return R.layout.task_add_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        iv_back.setOnClickListener(this);
        tv_resp_person.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_xf.setOnClickListener(this);
        // Expects "name,id,dept": "Li,12,34" shows Li, sets personID "12" and respDept "34". Fewer
        // than three parts throws, and a comma inside the name shifts the fields.
        LiveDataBus.get().with("responsibleMsg", String.class).observe(this, s -> {
            String[] person = s.split(",");
            tv_resp_person.setText(person[0]);
            personID = person[1];
            respDept = person[2];
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        parentId = intent.getStringExtra("taskID");
        taskType = intent.getStringExtra("taskType");
        et_title.setText(intent.getStringExtra("title"));
        DialogUtil.dialogShow(this, "");
        // Leader and in-charge department come from the server. Picking a person before this
        // returns passes a null respDept extra.
        viewModel.getNewTemTask(parentId).observe(this, result -> {
            tv_leader.setText(result.getData().getInchargeOfLeadershipName());
            leaderId = result.getData().getInchargeOfLeadership();
            inchargeDept = result.getData().getInchargeDept();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_resp_person:
                Intent intent = new Intent(this, TemporaryResponsibleActivity.class);
                intent.putExtra("respDept", inchargeDept);
                startActivity(intent);
                break;
            case R.id.tv_time:
                pickTime();
                break;
            case R.id.tv_xf:
                send();
                break;
        }
    }

    private void pickTime() {
        // Gets number and unit as strings. "3" and "周" give text "3周", amount 3 and "week". Any
        // unit other than 天 or 周 maps to "month". parseInt throws on non-digits.
        CustomPicker picker = new CustomPicker(this, (selectNum, selectDept) -> {
            tv_time.setText(selectNum + selectDept);
            amount = Integer.parseInt(selectNum);
            dateType = "天".equals(selectDept) ? "day" : "周".equals(selectDept) ? "week" : "month";
        });
        picker.setCancelable(true);
        picker.setScrollLoop(true);
        picker.setCanShowAnim(true);
        picker.show(1L);
    }

    private void send() {
        String title = et_title.getText().toString().trim();
        // The title is trimmed first, so spaces alone count as empty.
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShort("请添加任务名称");
            return;
        }
        if (StringUtils.isEmpty(personID)) {
            ToastUtils.showShort("请添加责任人");
            return;
        }
        // A set dateType also means amount was set, since both come from the same picker callback.
        if (StringUtils.isEmpty(dateType)) {
            ToastUtils.showShort("请添加办结时间");
            return;
        }
        TemporaryUpdateBean bean = new TemporaryUpdateBean();
        bean.setAmount(amount);
        bean.setDateType(dateType);
        bean.setInchargeDept(inchargeDept);
        bean.setInchargeOfLeadership(leaderId);
        bean.setName(title);
        // respDept is the chosen person's department; inchargeDept comes from the parent task.
        bean.setRespDept(respDept);
        bean.setRespLeadership(personID);
        bean.setParentId(parentId);
        bean.setTaskType(taskType);
        // Sent as a UTF-8 JSON body built from the bean's fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
        DialogUtil.dialogShow(this, "提交中...");
        // Any emitted result is treated as done: others are told through "downSuccess", then the
        // screen closes.
        viewModel.updateTempTask(body).observe(this, result -> {
            LiveDataBus.get().with("downSuccess").setValue("downSuccess");
            ToastUtils.showShort("下发成功");
            finish();
        });
    }
}
