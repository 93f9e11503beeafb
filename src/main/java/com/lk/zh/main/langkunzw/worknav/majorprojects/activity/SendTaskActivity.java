/*
 * Builds and submits a task for one project requirement. initView reads order_id, project_id and
 * an optional message from the intent. It picks editable or fixed requirement text, wires the
 * clicks, sets up the person list and time dialog, and calls startData to load the project's
 * defaults through MajorViewModel. People picked on a selection screen return through
 * onActivityResult into address, and the time dialog callback sets index. sendTask checks the
 * inputs, fills listData, sends it as a JSON body, and when the observed result arrives it posts
 * "downSuccess" on LiveDataBus and finishes.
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
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.integratedAddressBook.IntegratedAddressBean;
import com.lk.zh.main.langkunzw.integratedAddressBook.IntegratedDrawUpSelectActivity;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.majorprojects.ChooseTimeDialog;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.SendTaskAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.SendTaskBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.view.WindownUtil;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SendTaskActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.et_ask_message)
    EditText et_ask_message;
    @BindView(R.id.tv_ask_message)
    TextView tv_ask_message;
    @BindView(R.id.et_other_ask)
    EditText et_other_ask;
    @BindView(R.id.ll_add_person)
    LinearLayout ll_add_person;
    @BindView(R.id.rc_select_person)
    RecyclerView rc_select_person;
    @BindView(R.id.tv_person_name)
    TextView tv_person_name;
    @BindView(R.id.tv_to_send)
    TextView tv_to_send;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_request)
    LinearLayout ll_request;

    private SendTaskAdapter adapter;
    private MajorViewModel viewModel;

    private String project_id;
    private String order_id;
    /**
     * userId and deptId are filled only when the startData result arrives, and sendTask copies
     * them as the in-charge leader and department.
     */
    String userId;
    String deptId;
    private boolean isShowRequest;
    SendTaskBean listData = new SendTaskBean();  //下达任务请求参数封装
    ChooseTimeDialog chooseTimeDialog;    //选择限定时间dialog
    private String message;
    /**
     * 0 means the requirement is typed into et_ask_message; 1 means the passed-in message is shown
     * read-only, so sendTask skips the empty-text check.
     */
    int type = 0;
    ArrayList<IntegratedAddressBean> callBackList ; //返回的集合

    @Override
    protected int intiLayout() {
        return R.layout.activity_send_task;
    }

    @Override
    protected void initView() {
        order_id = getIntent().getStringExtra("order_id");
        project_id = getIntent().getStringExtra("project_id");
        message = getIntent().getStringExtra("message");
        setUnbinder(ButterKnife.bind(SendTaskActivity.this));
        // A missing "message" extra selects the editable mode; any non-null value, even an empty
        // one, selects the read-only mode.
        if (message == null){
            type = 0;
            et_ask_message.setVisibility(View.VISIBLE);
            tv_ask_message.setVisibility(View.GONE);
        }else {
            type = 1;
            et_ask_message.setVisibility(View.GONE);
            tv_ask_message.setVisibility(View.VISIBLE);
            tv_ask_message.setText(message);
        }
        ll_add_person.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_to_send.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        rc_select_person.setNestedScrollingEnabled(false);
        // The adapter must exist before changeLine, because changeLine attaches it to the
        // RecyclerView.
        adapter = new SendTaskAdapter(Lists.newArrayList());
        changeLine();
        tv_person_name.setText(TokenCache.getUserName());
        // The view model is obtained before startData, which uses it straight away.
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        onCreateDialog();
        startData();
    }

    @Override
    protected void initData() {
        // Defaults to false; it shows or hides the request section, and startData uses it to
        // decide whether to preload the default responsible people.
        isShowRequest = getIntent().getBooleanExtra("isShow",false);
        if (isShowRequest){
            ll_request.setVisibility(View.VISIBLE);
        } else {
            ll_request.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_person:
                Intent intent = new Intent(this, IntegratedDrawUpSelectActivity.class);
                intent.putExtra("title", "选择人员");
                // The current selection goes to the selection screen under "address"; its answer
                // comes back to onActivityResult with request code 300.
                intent.putParcelableArrayListExtra("address", address);
                startActivityForResult(intent, 300);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_to_send:
                sendTask();
                break;
            case R.id.tv_time:
                // index is the last position picked in the dialog and starts at 0.
                chooseTimeDialog.show(index);
                break;
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is handled only when both the request code and the result code are 300;
        // anything else leaves the selection unchanged.
        if (resultCode == 300 && requestCode == 300) {
            Const.isSerach = false;
            if (data != null) {
                callBackList = data.getParcelableArrayListExtra("integratedUserMsg");
                // address is replaced by the returned list, so defaults preloaded by startData
                // stay only if the returned list still holds them.
                address.clear();
                address.addAll(callBackList);
                rc_select_person.setVisibility(View.VISIBLE);
                adapter.setNewData(getList());
            }
        }
    }

    /**
     * The wrapping flexbox layout flows the picked names left to right and starts a new row when
     * one is full.
     */
    private void changeLine() {
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        rc_select_person.setLayoutManager(layoutManager1);
        rc_select_person.setAdapter(adapter);
        rc_select_person.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * The chosen responsible people; sendTask turns each entry's PID and ID into one map in the
     * request.
     */
    ArrayList<IntegratedAddressBean> address = new ArrayList<>();

    int index = 0;

    /**
     * newList is reused: getList clears it and refills it, so the adapter always gets this same
     * instance.
     */
    ArrayList<String> newList = new ArrayList<>();
    ArrayList<IntegratedAddressBean> defultList = new ArrayList<>();

    /**
     * Returns the NAME of each entry in address order, e.g. two picked people give a list of two
     * names.
     */
    private ArrayList<String> getList() {
        newList.clear();
        for (IntegratedAddressBean integratedAddressBean : address) {
            newList.add(integratedAddressBean.getNAME());
        }
        return newList;
    }

    private void startData() {
        viewModel.getNewTemTask("", project_id, order_id)
                .observe(this, result -> {
                    // For each RespLeaderAndDept entry, a bean is built with the leader name as
                    // NAME, the leader as ID and the department as PID, and marked default. For
                    // example, two entries add two names to the list shown.
                    if (isShowRequest){
                        int size = result.getData().getRespLeaderAndDept().size();
                        defultList.clear();
                        for (int i = 0;i < size;i++){
                            IntegratedAddressBean integratedAddressBean = new IntegratedAddressBean();
                            integratedAddressBean.setNAME(result.getData().getRespLeaderAndDept().get(i).getRespLeadershipName());
                            integratedAddressBean.setID(result.getData().getRespLeaderAndDept().get(i).getRespLeadership());
                            integratedAddressBean.setPID(result.getData().getRespLeaderAndDept().get(i).getRespDept());
                            integratedAddressBean.setDefult(true);
                            defultList.add(integratedAddressBean);
                        }
                        // Appends to address without clearing it first.
                        address.addAll(defultList);
                        adapter.setNewData(getList());
                    }
                    // The in-charge ids are stored whether or not the default people were loaded.
                    userId = result.getData().getInchargeOfLeadership();
                    deptId = result.getData().getInchargeDept();
                });
    }

    /**
     * 下达任务
     */
    private void sendTask() {
        // Checks run in order: the requirement text (mode 0 only), then the people, then the time.
        // The first failure shows a toast and returns before the progress dialog appears.
        if (type == 0){
            if(StringUtils.isEmpty(et_ask_message.getText())){
                ToastUtils.showShort("请添加调度要求");
                return;
            }
        }
        if (address == null || address.size() == 0){
            ToastUtils.showShort("请添加责任人");
            return;
        }
        // tv_time stays empty until a choice in the time dialog sets its text.
        if (StringUtils.isEmpty(tv_time.getText())){
            ToastUtils.showShort("请添加办结时间");
            return;
        }
        // The progress dialog is shown only once all checks have passed.
        DialogUtil.dialogShow(this, "提交中...");
        listData.setTaskType("8");
        listData.setInchargeDept(deptId);
        listData.setInchargeOfLeadership(userId);
        if (type == 0){
            listData.setName(et_ask_message.getText().toString().trim());
        } else if (type == 1){
            listData.setName(tv_ask_message.getText().toString().trim());
        }
        listData.setProjectId(project_id);
        listData.setRequirementId(order_id);
        listData.setOtherRequirement(et_other_ask.getText().toString());
        // This local type hides the mode field; from here on, type means the date unit string.
        String type = null;
        int value = 0;
        // The positions follow the dialog label order set in onCreateDialog: 0 is one day, 1 is
        // three days, 2 is five days, 3 is one week and 4 is one month. For example, picking the
        // fourth label gives index 3, which is sent as "week" with amount 1. Any other index sends
        // a null type with amount 0.
        switch (index){
            case  0 :
                type = "day" ;
                value = 1;
                break;
            case  1 :
                type = "day" ;
                value = 3;
                break;
            case  2 :
                type = "day" ;
                value = 5;
                break;
            case  3 :
                type = "week" ;
                value = 1;
                break;
            case  4 :
                type = "month" ;
                value = 1;
                break;
            default: break;
        }
        listData.setDateType(type);
        listData.setAmount(value);
        // Each person becomes a single-entry map from department id (PID) to person id (ID). A
        // list of maps keeps two people from the same department, which one shared map would
        // collapse.
        List<HashMap<String,String>> respDeptAndLeaderList = new ArrayList<>();
        for (IntegratedAddressBean str : address){
            HashMap<String,String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put(str.getPID(),str.getID());
            respDeptAndLeaderList.add(stringStringHashMap);
        }
        listData.setRespDeptAndLeaderList(respDeptAndLeaderList);
        Gson gson = new Gson();
        // listData is serialized by Gson and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(listData));
        // When a result arrives, "downSuccess" is posted on its LiveDataBus channel and the screen
        // closes; the result's content is not examined.
        viewModel.updateProjectTask(body).observe(this, result -> {
            LiveDataBus.get().with("downSuccess").setValue("downSuccess");
            finish();
        });
    }

    /**
     * 添加限定dialog
     */
    private void onCreateDialog() {
        // The dialog is sized from the width and height reported by WindownUtil.
        chooseTimeDialog = new ChooseTimeDialog(SendTaskActivity.this,
                WindownUtil.getWindownUtil().getWidth(),
                WindownUtil.getWindownUtil().getHeight());
        chooseTimeDialog.setDialogCallBackListener(listener);
        // The order of these labels sets the positions that sendTask turns into a date type and
        // amount, so the two must change together.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("一天");
        strings.add("三天");
        strings.add("五天");
        strings.add("一周");
        strings.add("一月");
        chooseTimeDialog.setmList(strings);
    }

    /**
     * 点击限定触发的回调接口
     */
    ChooseTimeDialog.DialogCallBackListener listener = new ChooseTimeDialog.DialogCallBackListener() {

        // Stores the picked position for sendTask and shows the picked label, which also makes the
        // time check in sendTask pass.
        @Override
        public void onBackYear(String year, int position) {
            index = position;
            tv_time.setText(year);
        }
    };
}
