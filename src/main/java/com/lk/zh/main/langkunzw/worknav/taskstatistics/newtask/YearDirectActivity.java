/*
 * Builds the task-issuing form: it loads a task's defaults by the "taskId" extra, lets the user
 * pick a leader in charge, a responsible unit and person, a report type and cycle, a deadline and
 * reminder types, then posts the form as JSON. initData asks TaskViewModel for the task, and the
 * observer fills views and saveBean through initFirstData or initSecondData, depending on isFirst.
 * Picks from other screens come back through onActivityResult with request codes 302 (leader) and
 * 300 (unit and person). commitTask checks the required fields in a fixed order, copies view state
 * into saveBean and sends it with saveTaskReq when flag is "decompose", or saveDirectTaskReq
 * otherwise.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.CustomDatePicker;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.DateFormatUtils;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.adapter.ReminderAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.SaveTaskReqBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.TaskDirectBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 年度下发定向
 */
public class YearDirectActivity extends MeetBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    TaskViewModel viewModel;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_parent_name)
    TextView tv_parent_name;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_leader)
    TextView tv_leader;

    @BindView(R.id.tv_dept)
    TextView tv_dept;

    @BindView(R.id.tv_person)
    TextView tv_person;

    @BindView(R.id.tv_report)
    TextView tv_report;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.et_requirement)
    EditText et_requirement;

    @BindView(R.id.et_standard)
    EditText et_standard;

    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.ll_reportType)
    LinearLayout ll_reportType;

    @BindView(R.id.ll_parent_task)
    LinearLayout ll_parent_task;

    @BindView(R.id.btn_one)
    RadioButton btn_one;

    @BindView(R.id.btn_week)
    RadioButton btn_week;

    @BindView(R.id.ll_yq)
    LinearLayout ll_yq;

    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;

    @BindView(R.id.ll_qt)
    LinearLayout ll_qt;

    @BindView(R.id.tv_qt_content)
    TextView tv_qt_content;

    /**
     * Filled from the loaded task and copied into saveBean only at commit, together with belongId
     * and taskName.
     */
    private String parentId;
    private String leaderId;

    private String jiaobanLeaderName;
    /**
     * Intent extra that picks the parent-row handling in initData and the save call in commitTask.
     */
    private String flag;
    private String belongId;
    private String taskType;
    private String taskID;

    /**
     * Request body built up across the screen: loaders, pickers and onActivityResult write into
     * it, and commitTask checks it and serializes it.
     */
    SaveTaskReqBean saveBean = new SaveTaskReqBean();
    /**
     * True while the second report type (btn_week) is selected; only then does commitTask copy
     * reportCycleInterval into saveBean.
     */
    private boolean repType = false;//默认显示第一个 按天汇报,周月汇报的

    private String taskName;

    /**
     * Cycle options from the server; bottomPop indexes into this list with the position picked in
     * menuList.
     */
    List<TaskDirectBean.DataBean.CircleReportTypeListBean> circleReportList;
    List<TaskDirectBean.DataBean.ReportTypeListBean> reportTypeListBeans;
    /**
     * Fixed labels for the cycle menu, day/week/month in that order; a pick at index i maps to
     * circleReportList.get(i), so the server list must follow the same order and hold at least
     * three entries.
     */
    List<String> menuList;
    ReminderAdapter adapter;
    /**
     * Selected cycle id, held apart from saveBean until commit so that it is sent only for the
     * cyclic report type.
     */
    private String reportCycleInterval;

    @Override
    protected int intiLayout() {
        return R.layout.activity_direct_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        DialogSettings.style = 2;
        tv_report.setText("按天汇报");
        //处理按列表展示
        adapter = new ReminderAdapter(new ArrayList<>());
        // Flex wrap lays the reminder items out as chips that flow onto new rows.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager();
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        menuList = new ArrayList<>();
        menuList.add("按天汇报");
        menuList.add("按周汇报");
        menuList.add("按月汇报");

        Intent intent = getIntent();
        taskName = intent.getStringExtra("taskName");
        String taskId = intent.getStringExtra("taskId");
        flag = intent.getStringExtra("flag");//区分处理方式
        // Only "direct" puts taskName in the parent row; otherwise the row is hidden here, and
        // initFirstData shows it again only when the task has a parent.
        if ("direct".equals(flag)) {//直接下发
            tv_parent_name.setText(taskName);
        } else {
            ll_parent_task.setVisibility(View.GONE);
        }
        tv_name.setText(taskName);


        // The observer fills the form each time the task data is emitted; on the server's "unit
        // leader not found" message it only shows a toast and leaves every field empty.
        viewModel.getTaskDirect(taskId).observe(this, result -> {
            if ("查不到单位领导".equals(result.getMsg())) {
                ToastUtils.showShort("请配置单位负责人");
            } else {
                // isFirst chooses between server defaults (initFirstData) and restoring a task's
                // saved choices (initSecondData).
                if (result.getData().isFirst()) {
                    initFirstData(result);
                } else {
                    initSecondData(result);
                }
            }
        });
        // Listeners are attached right after the request is made, so they exist before the data
        // arrives.
        initEvent();
    }

    /**
     * Fills the form from server defaults: the first entry of each report list is preselected, so
     * both lists must be non-empty or get(0) throws.
     */
    private void initFirstData(TaskDirectBean result) {
        if (result.getData().isHasParent()) {
            tv_parent_name.setText(result.getData().getParentTaskName());
            ll_parent_task.setVisibility(View.VISIBLE);
        } else {
            ll_parent_task.setVisibility(View.GONE);
        }
        parentId = result.getData().getParentId();
        belongId = result.getData().getBeLongTaskId();
        taskType = result.getData().getType();
        taskID = result.getData().getTaskId();
        reportTypeListBeans = result.getData().getReportTypeList();
        circleReportList = result.getData().getCircleReportTypeList();

        saveBean.setReportType(result.getData().getReportTypeList().get(0).getId());
        // Kept only in the field; it reaches saveBean in commitTask if the cyclic type is selected
        // by then.
        reportCycleInterval = result.getData().getCircleReportTypeList().get(0).getId();
        adapter.setNewData(result.getData().getShortMessageReminderList());

        // The unit and person are filled only when a unit name is present, so a blank name leaves
        // both for the user to pick.
        if (!StringUtils.isEmpty(result.getData().getRespDeptName())) {
            tv_dept.setText(result.getData().getRespDeptName());
            saveBean.setRespDept(result.getData().getRespDept());
            tv_person.setText(result.getData().getRespLeadershipName());
            saveBean.setRespLeadership(result.getData().getRespLeadership());
        }

        if (!StringUtils.isEmpty(result.getData().getInchargeOfLeadershipName())) {
            jiaobanLeaderName = result.getData().getInchargeOfLeadershipName();
            saveBean.setInchargeOfLeadership(result.getData().getInchargeOfLeadership());
            tv_leader.setText(jiaobanLeaderName);
        }
        // Only the label is set here; commitTask reads the deadline back from tv_date.
        if (!StringUtils.isEmpty(result.getData().getDoneTime())) {
            tv_date.setText(result.getData().getDoneTime());
        }
        if(!StringUtils.isEmpty(result.getData().getQtDept())){
            ll_qt.setVisibility(View.VISIBLE);
            tv_qt_content.setText(result.getData().getQtDept());
        }
    }

    /**
     * Restores saved choices, assuming reportTypeListBeans has at least two entries. If both of
     * the first two are marked checked, the second block runs last and wins.
     */
    private void initSecondData(TaskDirectBean result) {
        if (!StringUtils.isEmpty(result.getData().getInchargeOfLeadershipName())) {
            jiaobanLeaderName = result.getData().getInchargeOfLeadershipName();
            saveBean.setInchargeOfLeadership(result.getData().getInchargeOfLeadership());
            tv_leader.setText(jiaobanLeaderName);
        }

        tv_dept.setText(result.getData().getRespDeptName());
        saveBean.setRespDept(result.getData().getRespDept());
        tv_person.setText(result.getData().getRespLeadershipName());
        saveBean.setRespLeadership(result.getData().getRespLeadership());
        et_requirement.setText(result.getData().getRequirement());
        et_standard.setText(result.getData().getStandard());
        //回报类型
        reportTypeListBeans = result.getData().getReportTypeList();
        if (reportTypeListBeans.get(0).isCheck()) {
            ll_reportType.setVisibility(View.GONE);
            repType = false;
            btn_one.setChecked(true);
            btn_week.setChecked(false);
            saveBean.setReportType(reportTypeListBeans.get(0).getId());
        }
        if (reportTypeListBeans.get(1).isCheck()) {
            repType = true;
            btn_one.setChecked(false);
            btn_week.setChecked(true);
            ll_reportType.setVisibility(View.VISIBLE);
            saveBean.setReportType(reportTypeListBeans.get(1).getId());//选中的id传给服务器
        }
        circleReportList = result.getData().getCircleReportTypeList();

        //处理循环多个之一
        for (int i = 0; i < circleReportList.size(); i++) {
            // When several cycles are marked checked, the last one in the list is the one kept.
            if (circleReportList.get(i).isCheck()) {
                tv_report.setText(circleReportList.get(i).getName());//进度汇报类型
                saveBean.setReportCycleInterval(circleReportList.get(i).getId());
                reportCycleInterval = circleReportList.get(i).getId();
            }
        }

        if(!StringUtils.isEmpty(result.getData().getQtDept())){
            ll_qt.setVisibility(View.VISIBLE);
            tv_qt_content.setText(result.getData().getQtDept());
        }

        //处理办结时间
        tv_date.setText(result.getData().getDoneTime());//办结时间
        // Unlike initFirstData, the deadline is written into saveBean as well, though commitTask
        // overwrites it from tv_date.
        saveBean.setDoneTime(result.getData().getDoneTime());

        taskID = result.getData().getTaskId();
        taskType = result.getData().getType();
        parentId = result.getData().getParentId();
        belongId = result.getData().getBeLongTaskId();
        adapter.setNewData(result.getData().getShortMessageReminderList());
    }

    /**
     * Wires the clicks; onClick and onCheckedChanged route them to the pickers, the radio handling
     * and commit.
     */
    private void initEvent() {
        iv_back.setOnClickListener((v) -> {
            finish();
        });
        tv_report.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        tv_dept.setOnClickListener(this);//选择责任单位
        tv_leader.setOnClickListener(this);//选择交办领导
        tv_commit.setOnClickListener(this);//提交数据

        //处理recyclerview的点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggling isCheck on the item itself is what commitTask later reads to build
            // remindType.
            TaskDirectBean.DataBean.ShortMessageReminderListBean bean = (TaskDirectBean.DataBean.ShortMessageReminderListBean) adapter.getData().get(position);
            if (bean.isCheck()) {
                bean.setCheck(false);
            } else {
                bean.setCheck(true);
            }
            // Redraws only the tapped chip so it shows its new state.
            adapter.notifyItemChanged(position);
        });

    }

    //底部弹窗形式
    private void bottomPop() {
        // The callback's index picks from circleReportList by position, as set out for menuList.
        BottomMenu.show(this, menuList, (text, index) -> {
            tv_report.setText(text);
            reportCycleInterval = circleReportList.get(index).getId();
        }, false);
    }

    @Override
    public void onClick(View v) {
        // One Intent serves whichever picker screen the clicked view opens.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_commit:
                commitTask();
                break;
            case R.id.tv_date://选择时间
                startTimeSelect();
                break;
            case R.id.tv_dept://选择责任单位
                // The leader in charge, picked here (request 302) or preloaded from the server, scopes
                // the units offered.
                if (StringUtils.isEmpty(saveBean.getInchargeOfLeadership())) {
                    ToastUtils.showShort("请选择交办领导");
                    return;
                }
                //添加责任单位和人的时候先清空
                tv_person.setText("");
                // Clearing the person stops one unit's person from being sent with another unit;
                // result 300 sets both again.
                saveBean.setRespLeadership("");
                intent.setClass(this, YearDutyDeptActivity.class);
                intent.putExtra("leaderId", saveBean.getInchargeOfLeadership());
                startActivityForResult(intent, 300);
                break;
            case R.id.tv_leader:
                // taskType is passed on, presumably so the leader list can depend on it.
                intent.setClass(this, RespLeaderActivity.class);
                intent.putExtra("taskType", taskType);
                startActivityForResult(intent, 302);
                break;
            case R.id.tv_report:
                bottomPop();
                break;
        }
    }

    /**
     * The picker allows choices from now up to a fixed end date and includes the time of day.
     */
    private void startTimeSelect() {
        long endTimestamp = DateFormatUtils.str2Long("2030-01-01", false);
        CustomDatePicker mDatePicker = new CustomDatePicker(this, timestamp -> {
            tv_date.setText(DateFormatUtils.long2Str(timestamp, true));
            // A picked date turns the label a darker colour.
            tv_date.setTextColor(Color.parseColor("#202020"));
        }, System.currentTimeMillis(), endTimestamp);
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(true);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the two buttons to entries 0 and 1 of reportTypeListBeans, the same way
        // initSecondData does, and shows the cycle row only for the second.
        switch (checkedId) {
            case R.id.btn_one:
                saveBean.setReportType(reportTypeListBeans.get(0).getId());//选中的id传给服务器
                ll_reportType.setVisibility(View.GONE);
                repType = false;
                break;

            case R.id.btn_week:
                saveBean.setReportType(reportTypeListBeans.get(1).getId());//选中的id传给服务器
                ll_reportType.setVisibility(View.VISIBLE);
                repType = true;
                break;
        }
    }

    /**
     * Checks run in screen order: leader, unit, person, report type, deadline. The first one that
     * fails shows a toast and returns before anything is sent.
     */
    private void commitTask() {
        saveBean.setName(taskName);
        saveBean.setParentId(parentId);
        saveBean.setBeLongTaskId(belongId);

        if (StringUtils.isEmpty(saveBean.getInchargeOfLeadership())) {
            ToastUtils.showShort("请选择交办领导");
            return;
        }
        if (StringUtils.isEmpty(saveBean.getRespDept())) {
            ToastUtils.showShort("请选择责任单位");
            return;
        }
        if (StringUtils.isEmpty(saveBean.getRespLeadership())) {
            ToastUtils.showShort("请选择责任人");
            return;
        }
        if (StringUtils.isEmpty(saveBean.getReportType())) {
            ToastUtils.showShort("请选择回报类型");
            return;
        }
        if (repType) {
            saveBean.setReportCycleInterval(reportCycleInterval);
        }
        // An empty label means no deadline was loaded or picked.
        if (tv_date.getText().length() == 0) {
            ToastUtils.showShort("请选择办结时间");
            return;
        }
        saveBean.setDoneTime(tv_date.getText().toString());

        List<TaskDirectBean.DataBean.ShortMessageReminderListBean> reminderListBeans = adapter.getData();

        // Checked ids are joined as "id," pieces; for example, checked ids 3 and 5 give "3,5,",
        // and the trailing comma is cut to leave "3,5".
        StringBuilder builder = new StringBuilder();
        String remindType = "";
        for (TaskDirectBean.DataBean.ShortMessageReminderListBean str : reminderListBeans) {
            if (str.isCheck()) {
                builder.append(str.getId()).append(",");
                remindType = builder.toString();
            }
        }
        // Length 0 means none are checked, and length 1 can only be a bare comma; both send an
        // empty string.
        if (remindType.length() != 1 && remindType.length() != 0) {
            saveBean.setRemindType(remindType.substring(0, remindType.length() - 1));
        } else {
            saveBean.setRemindType("");
        }

        saveBean.setRequirement(et_requirement.getText().toString().trim());//需求
        saveBean.setStandard(et_standard.getText().toString().trim());//标准
        saveBean.setRespLeadershipName(tv_person.getText().toString());
        saveBean.setRootTaskType(taskType);
        saveBean.setTaskId(taskID);
        Gson gson = new Gson();
        // The whole of saveBean is serialized by Gson as the UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(saveBean));
        DialogUtil.dialogShow(this, "提交中...");
        // The "decompose" path reports RESULT_OK to the caller. The other path also closes
        // TemporaryNewActivity and shows a success toast.
        if ("decompose".equals(flag)) {
            viewModel.saveTaskReq(body).observe(this, result -> {
                setResult(Activity.RESULT_OK);
                finish();
            });
        } else {
            viewModel.saveDirectTaskReq(body).observe(this, result -> {
                ActivityUtils.finishActivity(TemporaryNewActivity.class);
                ToastUtils.showShort("下发成功");
                finish();
            });
        }
    }


    /**
     * 处理选择返回的责任单位、责任人和交办领导
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data leave the form as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (null == data) {
                return;
            }
            switch (requestCode) {
                case 300:
                    tv_dept.setText(data.getStringExtra("name"));
                    saveBean.setRespDept(data.getStringExtra("deptId"));
                    tv_person.setText(data.getStringExtra("dutyPersonName"));
                    saveBean.setRespLeadership(data.getStringExtra("dutyPersonId"));
                    break;
                case 302:
                    // The leader screen returns the chosen id under "deptId" and the label under
                    // "name".
                    leaderId = data.getStringExtra("deptId");
                    tv_leader.setText(data.getStringExtra("name"));
                    saveBean.setInchargeOfLeadership(leaderId);
                    break;
            }
        }
    }
}
