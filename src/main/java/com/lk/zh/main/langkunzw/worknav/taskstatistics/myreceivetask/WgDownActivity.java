/*
 * Form that distributes a grid task as a new task. initData loads the task's detail, fills the
 * read-only fields and the picture list, and keeps inchargeDept, parentID and leaderId for the
 * submission. The responsible person comes back from TemporaryResponsibleActivity over the
 * "responsibleMsg" bus, and the completion period comes from CustomPicker. updateTask checks the
 * name, person and period, packs every value into TemporaryUpdateBean as a JSON body, and on a
 * result posts "downSuccess" and closes.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.CustomPicker;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.TemporaryResponsibleActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TemporaryNewBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.TemporaryUpdateBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WgDownActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_wg_content)
    TextView tv_wg_content;

    @BindView(R.id.tv_rw_content)
    TextView tv_rw_content;

    @BindView(R.id.tv_dz_content)
    TextView tv_dz_content;

    @BindView(R.id.tv_dj_content)
    TextView tv_dj_content;

    @BindView(R.id.tv_jj_content)
    TextView tv_jj_content;

    @BindView(R.id.tv_mc_content)
    TextView tv_mc_content;

    @BindView(R.id.tv_sb_content)
    TextView tv_sb_content;

    @BindView(R.id.tv_lx_content)
    TextView tv_lx_content;

    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;

    @BindView(R.id.tv_person)
    TextView tv_person;

    @BindView(R.id.tv_date_content)
    TextView tv_date_content;

    @BindView(R.id.tv_requirement)
    EditText tv_requirement;

    @BindView(R.id.tv_xf)
    TextView tv_xf;

    TaskViewModel viewModel;
    /**
     * Reused across submissions; each updateTask call overwrites the same fields.
     */
    TemporaryUpdateBean listData = new TemporaryUpdateBean();

    private WgDownAdapter adapter;

    private String taskTitle;
    private String personID;
    private String respDept;
    private String dateType;
    private String inchargeDept;
    private String parentID;
    private String taskType;
    private String id;
    private String leaderId;
    private int amount;

    @Override
    protected int intiLayout() {
        return R.layout.activity_wg_down;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);

        // Must precede initEvent, which attaches the item-click listener to the adapter created
        // here.
        changeLine();
        initEvent();

        LiveDataBus.get().with("responsibleMsg", String.class).observe(this, s -> {
            // Expects "name,id,dept". For example, "a,42,7" shows "a" and sets personID "42" and
            // respDept "7". With fewer than three parts, the indexing throws.
            String[] StrDept = s.split(",");
            tv_person.setText(StrDept[0]);
            personID = StrDept[1];
            respDept = StrDept[2];
        });
    }

    private void changeLine() {
        adapter = new WgDownAdapter(new ArrayList<>());
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        // Wrapping lets the picture thumbnails flow onto new rows.
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        rv_pic.setLayoutManager(layoutManager1);
        rv_pic.setAdapter(adapter);
        rv_pic.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        taskType = intent.getStringExtra("taskType");
        // Read from the "taskID" extra, which both distribute launches in
        // TempTaskHasDetailActivity set.
        id = intent.getStringExtra("taskID");

        DialogUtil.dialogShow(this, "");
        viewModel.getWgTaskDetail(id).observe(this, result -> {
            // Pre-fills the editable name with the task's name, and updateTask reads it back.
            tv_requirement.setText(result.getData().getName());
            tv_wg_content.setText(result.getData().getWgTypecn());
            tv_rw_content.setText(result.getData().getWgDesc());
            tv_dz_content.setText(result.getData().getWgLocation());
            tv_dj_content.setText(result.getData().getWgMatterGradecn());
            tv_jj_content.setText(result.getData().getWgUrgentlevelcn());
            tv_mc_content.setText(result.getData().getWgyName());
            tv_sb_content.setText(result.getData().getWgCasesDate());
            tv_lx_content.setText(result.getData().getWgyMobile());

            // A null file list leaves the adapter empty.
            if (result.getData().getFileUrls() != null)  adapter.setNewData(result.getData().getFileUrls());
            // These three fields are sent unchanged in updateTask, and inchargeDept also scopes
            // the person picker.
            inchargeDept = result.getData().getInchargeDept();
            parentID = result.getData().getParentId();
            leaderId = result.getData().getInchargeOfLeadership();
        });
    }

    private void initEvent() {
        iv_back.setOnClickListener(v -> finish());

        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<TemporaryNewBean.DataBean.FileUrlsBean> fileList = adapter.getData();
            Intent intent = new Intent(this, WgBigPictureActivity.class);
            // Sends the whole list so the picture screen can page through all of it, starting at
            // the tapped position.
            intent.putExtra("picUrlList", new Gson().toJson(fileList));
            intent.putExtra("index", position);
            startActivity(intent);
        });

        //责任人
        tv_person.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, TemporaryResponsibleActivity.class);
            // Stays null if the detail has not arrived yet.
            intent.putExtra("respDept", inchargeDept);
            startActivity(intent);
        });

        tv_xf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTask();
            }
        });

        //办结时间
        tv_date_content.setOnClickListener(v -> startTimeSelect());
    }

    private void startTimeSelect() {
        // Gets a count and a unit. For "3" and "周", the field shows "3周", amount becomes 3 and
        // dateType "week". Any other unit leaves dateType unchanged.
        CustomPicker mDatePicker = new CustomPicker(this, (selectNum, selectDept) -> {
            tv_date_content.setText(selectNum + selectDept);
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
        });
        mDatePicker.setCancelable(true);
        mDatePicker.setScrollLoop(true);
        mDatePicker.setCanShowAnim(true);
        mDatePicker.show(1L);
    }


    //下发任务
    private void updateTask() {
        //获取任务内容
        taskTitle = tv_requirement.getText().toString().trim();
        // Checks run in order, and the first one missing stops with a toast. dateType is only set
        // by the picker, so its check also ensures amount was chosen.
        if (StringUtils.isEmpty(taskTitle)) {
            ToastUtils.showShort("请添加任务名称");
            return;
        }
        if (StringUtils.isEmpty(personID)) {
            ToastUtils.showShort("请添加责任人");
            return;
        }
        if (StringUtils.isEmpty(dateType)) {
            ToastUtils.showShort("请添加办结时间");
            return;
        }

        DialogUtil.dialogShow(this, "");

        listData.setAmount(amount);
        listData.setDateType(dateType);
        listData.setInchargeDept(inchargeDept);
        listData.setInchargeOfLeadership(leaderId);
        listData.setName(taskTitle);
        listData.setRespDept(respDept);
        listData.setRespLeadership(personID);
        listData.setParentId(parentID);
        listData.setTaskType(taskType);


        Gson gson = new Gson();
        String content = gson.toJson(listData);
        // Sent as a JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        viewModel.updateTempTask(body).observe(this, result -> {
            // TempTaskHasDetailActivity observes this event to hide its distribute button. This
            // lambda runs for whatever result arrives.
            LiveDataBus.get().with("downSuccess").setValue("downSuccess");
            finish();
        });
    }
}
