/*
 * Loads a received task's current values through MyReceiveTaskViewModel and fills an edit form.
 * The user picks a child unit, responsible person, report type and cycle, completion time and
 * reminder options, and the collected values are posted as JSON. The intent's flag chooses both
 * the load request variant and which save call runs on commit. Form state is kept in two places
 * that must stay in step: the views, and saveBean plus String fields such as deptId, child_deptID
 * and reportCycleInterval. The load callback writes into the views and the adapter that initView
 * binds and creates.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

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
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.CustomDatePicker;
import com.lk.zh.main.langkunzw.meeting.common.datepicker.DateFormatUtils;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.EditRemindAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveEditBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.RespPersonActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.ResponsibleUnitThirdActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.SaveTaskReqBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyReceiveEditActivity extends MeetBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_child_dept)
    TextView tv_child_dept;
    @BindView(R.id.btn_one)
    RadioButton btn_one;
    @BindView(R.id.btn_week)
    RadioButton btn_week;

    @BindView(R.id.tv_dept)
    TextView tv_dept;
    @BindView(R.id.tv_parent_name)
    TextView tv_parent_name;
    @BindView(R.id.tv_leader)
    TextView tv_leader;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.et_requirement)
    EditText et_requirement;
    @BindView(R.id.et_standard)
    EditText et_standard;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_reportType)
    LinearLayout ll_reportType;
    @BindView(R.id.ll_parent_task)
    LinearLayout ll_parent_task;
    @BindView(R.id.ll_child_dept)
    LinearLayout ll_child_dept;
    @BindView(R.id.ll_qt)
    LinearLayout ll_qt;
    @BindView(R.id.tv_qt_content)TextView tv_qt_content;
    @BindView(R.id.ll_zb)LinearLayout ll_zb;
    @BindView(R.id.ll_enclosure)LinearLayout ll_enclosure;
    @BindView(R.id.rc_Enclosure)RecyclerView rc_Enclosure;
    @BindView(R.id.tv_zb_content)TextView tv_zb_content;

    /**
     * Holds the short-message reminder options; each item's check flag is toggled by taps and read
     * back in commitTask to build the remind type string.
     */
    EditRemindAdapter adapter;

    /**
     * True while the second report type (btn_week) is selected; only then does commitTask copy
     * reportCycleInterval into saveBean.
     */
    private boolean repType = false;

    private String taskName;
    private String id;
    private String taskId;
    private String parentId;
    private String child_deptID;
    private String jiaobanLeaderName;
    private String deptId;
    private String belongId;
    /**
     * Read from the intent. "direct" makes the load request pass "0", and "decompose" makes
     * commitTask call savePlanRequirement. Any other value, including a missing extra, loads with
     * "1" and saves through addPlanRequirement.
     */
    private String flag;
    private String taskType;
    /**
     * Id of the chosen report cycle; seeded from the server's cycle list and overwritten when an
     * entry is picked in bottomPop.
     */
    private String reportCycleInterval;

    MyReceiveTaskViewModel viewModel;


    List<String> menuList;

    List<MyReceiveEditBean.DataBean.ReportTypeListBean> reportTypeListBeans;
    List<MyReceiveEditBean.DataBean.CircleReportTypeListBean> circleReportList;

    /**
     * Accumulates the request body. The load fillers, the radio listener, onActivityResult and
     * commitTask all write to it, and the whole object is serialized on commit.
     */
    SaveTaskReqBean saveBean = new SaveTaskReqBean();

    /**
     * Server value: 0 means a child responsible unit must be picked before the responsible person;
     * 1 means the person is looked up under deptId directly.
     */
    private int isLeader;

    @Override
    protected int intiLayout() {
        return R.layout.activity_direct_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);
        DialogSettings.style = 2;
        // Same text as the first menuList entry, shown until the server data or the bottom menu
        // replaces it.
        tv_report.setText("按天汇报");
        adapter = new EditRemindAdapter(new ArrayList<>());
        // A wrapping flexbox lays the reminder items out in rows that break onto new lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager();
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        //汇报类型
        menuList = new ArrayList<>();
        menuList.add("按天汇报");
        menuList.add("按周汇报");
        menuList.add("按月汇报");

        Intent intent = getIntent();
        taskName = intent.getStringExtra("taskName");
        id = intent.getStringExtra("id");
        taskId = intent.getStringExtra("taskId");
        parentId = intent.getStringExtra("parentId");
        flag = intent.getStringExtra("flag");
        tv_name.setText(taskName);
        String isBreakDownSendTask;
        // Objects.equals tolerates a null flag, so a missing extra lands in the else branch.
        if (Objects.equals(flag,"direct")){
            isBreakDownSendTask = "0";
        }else{
            isBreakDownSendTask = "1";
        }
        // The result's isFirst flag picks the filler. initFirstData leaves child unit, responsible
        // person and completion time out of saveBean, while initSecondData restores them from the
        // loaded task.
        viewModel.myReceiveEdit(id, isBreakDownSendTask).observe(this, result -> {
            if (result.getData().isFirst()) {
                initFirstData(result);
            } else {
                initSecondData(result);
            }
        });

        // initEvent only registers listeners; they read the fields that the load callback fills.
        initEvent();

    }


    /**
     * Runs when isFirst is true. It copies unit, leader, requirement texts, report type, cycle and
     * reminders into views and saveBean. The child unit, responsible person and completion time
     * reach saveBean only later, from onActivityResult and commitTask.
     */
    private void initFirstData(MyReceiveEditBean result) {
        isLeader = result.getData().getIsLeader();
        // Only a non-leader (0) gets the child unit row made visible.
        if (isLeader == 0) {
            ll_child_dept.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(result.getData().getInchargeOfLeadershipName())) {
            jiaobanLeaderName = result.getData().getInchargeOfLeadershipName();
            saveBean.setInchargeOfLeadership(result.getData().getInchargeOfLeadership());
            tv_leader.setText(jiaobanLeaderName);
        }
        // deptId is also passed to the child unit picker and, for leaders, to the person picker in
        // onClick.
        deptId = result.getData().getRespDept();
        saveBean.setRespDept(deptId);
        belongId = result.getData().getBeLongTaskId();
        taskType = result.getData().getType();
        tv_dept.setText(result.getData().getRespDeptName());
        if (!StringUtils.isEmpty(result.getData().getRequirement())) {
            et_requirement.setText(result.getData().getRequirement());
        }
        if (!StringUtils.isEmpty(result.getData().getStandard())){
            et_standard.setText(result.getData().getStandard());
        }
        //汇报类型
        reportTypeListBeans = result.getData().getReportTypeList();
        // Entry 0 of each list is the default until a checked entry below replaces it.
        saveBean.setReportType(result.getData().getReportTypeList().get(0).getId());
        reportCycleInterval = result.getData().getCircleReportTypeList().get(0).getId();
        // Report type entries are matched by position: 0 drives btn_one with the cycle row hidden,
        // 1 drives btn_week with it shown, so the list needs at least two entries. If both are
        // checked, entry 1 wins because it is applied last.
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
            saveBean.setReportType(reportTypeListBeans.get(1).getId());

        }
        circleReportList = result.getData().getCircleReportTypeList();
        // Scans every cycle entry; the last checked one sets the label and both cycle ids,
        // otherwise the entry 0 default stays.
        for (int i = 0; i < circleReportList.size(); i++) {
            if (circleReportList.get(i).isCheck()) {
                tv_report.setText(circleReportList.get(i).getName());
                saveBean.setReportCycleInterval(circleReportList.get(i).getId());
                reportCycleInterval = circleReportList.get(i).getId();
            }
        }
        // Without a parent task the parent task row is hidden.
        if (result.getData().isHasParent()) {
            tv_parent_name.setText(result.getData().getParentTaskName());
        } else {
            ll_parent_task.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(result.getData().getQtDept())) {
            ll_qt.setVisibility(View.VISIBLE);
            tv_qt_content.setText(result.getData().getQtDept());
        }
        tv_date.setText(result.getData().getDoneTime());
        adapter.setNewData(result.getData().getShortMessageReminderList());
    }

    /**
     * Runs when isFirst is false. Besides the fields initFirstData fills, it restores child unit,
     * responsible person and completion time into saveBean, so committing without new choices
     * resends them. It sets no entry 0 report type default, so if no entry is checked, commitTask
     * stops at the report type check.
     */
    private void initSecondData(MyReceiveEditBean result) {
        isLeader = result.getData().getIsLeader();
        // child_deptID is kept in step with saveBean because onClick reads this field, not
        // saveBean, when opening the person picker.
        if (isLeader == 0) {
            ll_child_dept.setVisibility(View.VISIBLE);
            tv_child_dept.setText(result.getData().getRespChildDeptName());
            saveBean.setRespChildDept(result.getData().getRespChildDept());
            child_deptID = result.getData().getRespChildDept();
        }
        if (!StringUtils.isEmpty(result.getData().getInchargeOfLeadershipName())) {
            jiaobanLeaderName = result.getData().getInchargeOfLeadershipName();
            saveBean.setInchargeOfLeadership(result.getData().getInchargeOfLeadership());
            tv_leader.setText(jiaobanLeaderName);
        }
        deptId = result.getData().getRespDept();
        saveBean.setRespDept(deptId);
        tv_dept.setText(result.getData().getRespDeptName());

        saveBean.setRespDept(result.getData().getRespDept());
        tv_person.setText(result.getData().getRespLeadershipName());
        saveBean.setRespLeadership(result.getData().getRespLeadership());
        if (!StringUtils.isEmpty(result.getData().getRequirement())) {
            et_requirement.setText(result.getData().getRequirement());
        }
        if (!StringUtils.isEmpty(result.getData().getStandard())){
            et_standard.setText(result.getData().getStandard());

        }
        //汇报类型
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
            saveBean.setReportType(reportTypeListBeans.get(1).getId());
        }
        circleReportList = result.getData().getCircleReportTypeList();
        for (int i = 0; i < circleReportList.size(); i++) {
            if (circleReportList.get(i).isCheck()) {
                tv_report.setText(circleReportList.get(i).getName());
                saveBean.setReportCycleInterval(circleReportList.get(i).getId());
                reportCycleInterval = circleReportList.get(i).getId();
            }
        }

        if (!StringUtils.isEmpty(result.getData().getQtDept())) {
            ll_qt.setVisibility(View.VISIBLE);
            tv_qt_content.setText(result.getData().getQtDept());
        }
        tv_date.setText(result.getData().getDoneTime());
        // commitTask overwrites doneTime from the tv_date text anyway, so the two only differ if
        // the text changes.
        saveBean.setDoneTime(result.getData().getDoneTime());
        taskType = result.getData().getType();
        belongId = result.getData().getBeLongTaskId();
        adapter.setNewData(result.getData().getShortMessageReminderList());
    }

    private void initEvent() {
        // Back submits nothing yet still hands RESULT_OK to the caller, as a decompose save does.
        iv_back.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        tv_report.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        tv_person.setOnClickListener(this);
        tv_leader.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        tv_child_dept.setOnClickListener(this);
        tv_dept.setOnClickListener(this);
        // Tapping a reminder flips its check flag and redraws only that item.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MyReceiveEditBean.DataBean.ShortMessageReminderListBean bean = (MyReceiveEditBean.DataBean.ShortMessageReminderListBean) adapter.getData().get(position);
            if (bean.isCheck()) {
                bean.setCheck(false);
            } else {
                bean.setCheck(true);
            }
            adapter.notifyItemChanged(position);
        });
    }

    /**
     * The picked index is used as a position in circleReportList, so the three menuList labels
     * must line up with the server's cycle order. For example, picking the second label takes
     * circleReportList.get(1).getId(). The label shown comes from menuList, not from the server
     * list.
     */
    private void bottomPop() {
        BottomMenu.show(MyReceiveEditActivity.this, menuList, (text, index) -> {
            tv_report.setText(text);
            reportCycleInterval = circleReportList.get(index).getId();
        }, false);
    }

    /**
     * A fresh Intent is built per click and used only by the child unit and person cases; request
     * codes 300 and 301 are matched in onActivityResult.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_child_dept:
                intent.setClass(this, ResponsibleUnitThirdActivity.class);
                intent.putExtra("deptId", deptId);
                startActivityForResult(intent, 300);
                break;
            case R.id.tv_commit:
                commitTask();
                break;
            case R.id.tv_date:
                startTimeSelect();
                break;
            case R.id.tv_person:
                // A non-leader must pick a child unit first, because the person list is then
                // requested for that unit; a leader's list uses deptId.
                if (StringUtils.isEmpty(child_deptID) && isLeader == 0) {
                    ToastUtils.showShort("请选择责任单位");
                    return;
                } else {
                    if (isLeader == 1) {
                        intent.putExtra("deptId", deptId);
                    } else {
                        intent.putExtra("deptId", child_deptID);
                    }
                }
                intent.setClass(this, RespPersonActivity.class);
                intent.putExtra("taskType", taskType);
                intent.putExtra("isLeader",isLeader);
                startActivityForResult(intent, 301);
                break;
            case R.id.tv_report:
                bottomPop();
                break;
        }
    }

    /**
     * Offers dates from now up to a fixed end timestamp. The picked value only updates tv_date;
     * commitTask reads doneTime back from that text.
     */
    private void startTimeSelect() {
        long endTimestamp = DateFormatUtils.str2Long("2030-01-01 13:00", true);
        CustomDatePicker mDatePicker = new CustomDatePicker(this, timestamp -> {
            tv_date.setText(DateFormatUtils.long2Str(timestamp, true));
            tv_date.setTextColor(Color.parseColor("#202020"));
        }, System.currentTimeMillis(), endTimestamp);
        mDatePicker.setCancelable(true);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.btn_one:
                saveBean.setReportType(reportTypeListBeans.get(0).getId());
                ll_reportType.setVisibility(View.GONE);
                repType = false;
                break;
            case R.id.btn_week:
                saveBean.setReportType(reportTypeListBeans.get(1).getId());
                ll_reportType.setVisibility(View.VISIBLE);
                repType = true;
                break;
        }

    }

    /**
     * Checks required values in a fixed order (leader, child unit for non-leaders, person, report
     * type, completion time), showing a toast and returning at the first gap. Otherwise it fills
     * the remaining saveBean fields and posts them. Name, parent and owning-task ids are set
     * before the checks, so they stay in saveBean even when a check stops the commit.
     */
    private void commitTask() {




        saveBean.setName(taskName);
        saveBean.setParentId(parentId);
        saveBean.setBeLongTaskId(belongId);
        if (StringUtils.isEmpty(saveBean.getInchargeOfLeadership())) {
            ToastUtils.showShort("请选择交办领导");
            return;
        }
        if (isLeader == 0 && StringUtils.isEmpty(saveBean.getRespChildDept())) {
            ToastUtils.showShort("请选择子责任单位");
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
        // With the first report type, saveBean keeps whatever cycle id the load filler stored, if
        // any.
        if (repType) {
            saveBean.setReportCycleInterval(reportCycleInterval);
        }
        if (tv_date.getText().length() == 0) {
            ToastUtils.showShort("请选择办结时间");
            return;
        } else {
            saveBean.setDoneTime(tv_date.getText().toString());
        }

        List<MyReceiveEditBean.DataBean.ShortMessageReminderListBean> reminderListBeans = adapter.getData();
        StringBuilder builder = new StringBuilder();
        String remindType = "";
        // Each checked reminder appends its id and a comma, and remindType snapshots the builder
        // after each append. For example, checked ids 2 and 5 give "2,5,", and the trailing comma
        // is cut below to "2,5".
        for (MyReceiveEditBean.DataBean.ShortMessageReminderListBean reminder : reminderListBeans) {
            if (reminder.isCheck()) {
                builder.append(reminder.getId());
                builder.append(",");
                remindType = builder.toString();
            }
        }
        // Length 0 means nothing was checked and length 1 can only be a lone comma; both send an
        // empty remind type.
        if (remindType.length() == 1 || remindType.length() == 0) {
            //为空或者不选择,置空
            saveBean.setRemindType("");
        } else {
            saveBean.setRemindType(remindType.substring(0, remindType.length() - 1));
        }

        saveBean.setRequirement(et_requirement.getText().toString().trim());
        saveBean.setStandard(et_standard.getText().toString().trim());
        saveBean.setRespLeadershipName(tv_person.getText().toString());
        saveBean.setRootTaskType(taskType);
        saveBean.setTaskId(taskId);
        saveBean.setId(id);
        // serializeNulls writes unset saveBean fields as JSON nulls instead of omitting them.
        Gson gson = new GsonBuilder().serializeNulls().create();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(saveBean));
        DialogUtil.dialogShow(this, "提交中...");
        // The observer bodies do not inspect the result; whatever the LiveData emits triggers
        // them. The decompose branch returns RESULT_OK to the caller. The other branch posts
        // "refreshList" on LiveDataBus, closes MyReceiveTaskDetailActivity and shows a toast.
        if ("decompose".equals(flag)) {
            viewModel.savePlanRequirement(body).observe(this, result -> {
                setResult(RESULT_OK);
                finish();
            });
        } else {
            viewModel.addPlanRequirement(body).observe(this, result -> {
                LiveDataBus.get().with("refreshList").setValue("refreshList");
                ActivityUtils.finishActivity(MyReceiveTaskDetailActivity.class);
                ToastUtils.showShort("下发成功");
                finish();

            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 300:
                    tv_child_dept.setText(data.getStringExtra("name"));
                    saveBean.setRespChildDept(data.getStringExtra("deptId"));
                    child_deptID = data.getStringExtra("deptId");
                    tv_person.setText("");
                    saveBean.setRespLeadership("");
                    break;
                case 301:
                    tv_person.setText(data.getStringExtra("name"));
                    saveBean.setRespLeadership(data.getStringExtra("deptId"));
                    break;
            }
        }
    }
}
