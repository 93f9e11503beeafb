/*
 * Shows the detail of a received task that carries report fields (type, description, location,
 * grade, urgency, reporter and contact, report date) plus a strip of pictures, and lets the user
 * claim it or return it. initData reads planId and status from the Intent, starts
 * getMyTaskDetailReq, and binds getRootTaskDetailReqLd to the text views and PicAdapter. Claim and
 * return each call the view model, post "refreshList" on LiveDataBus so a listening screen
 * reloads, and then close this screen. The id field set in initData is shared by both actions;
 * initView must run first because it creates the view model and the adapter.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.TaskBigPictureActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.ReportDetailReqBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.PicAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyReceiveWgTaskDetailActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_requirement)
    TextView tv_requirement;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_date_content)
    TextView tv_date_content;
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
    @BindView(R.id.tv_claim)
    TextView tv_claim;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;

    private PicAdapter adapter;
    MyReceiveTaskViewModel viewModel;
    private String id;

    @Override
    protected int intiLayout() {
        return R.layout.activity_task_wg_detail;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        // This is a global setting of the dialog library, so it affects every dialog shown after
        // this point, not only the one on this screen.
        DialogSettings.style = 2;
        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);
        changeLine();
        initEvent();
    }

    /**
     * A wrapping FlexboxLayoutManager lets thumbnails flow onto new rows instead of one scrolling
     * line, and over-scroll is turned off.
     */
    private void changeLine() {
        adapter = new PicAdapter(new ArrayList<>());
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        rv_pic.setLayoutManager(layoutManager1);
        rv_pic.setAdapter(adapter);
        rv_pic.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String status = intent.getStringExtra("status");
        // The operation bar is shown only for status "2"; any other status, or a missing extra,
        // leaves it as laid out.
        if (Objects.equals("2", status)) {
            ll_operation.setVisibility(View.VISIBLE);
        }
        id = intent.getStringExtra("planId");
        DialogUtil.dialogShow(this, "");
        // The LiveData returned by this call is not observed here; the result is read from
        // getRootTaskDetailReqLd below.
        viewModel.getMyTaskDetailReq(id);
        viewModel.getRootTaskDetailReqLd().observe(this, result -> {
            tv_requirement.setText(result.getData().getName());
            tv_person.setText(result.getData().getRespLeadershipName());
            tv_date_content.setText(result.getData().getDoneTime());
            tv_wg_content.setText(result.getData().getWgTypecn());
            tv_rw_content.setText(result.getData().getWgDesc());
            tv_dz_content.setText(result.getData().getWgLocation());
            tv_dj_content.setText(result.getData().getWgMatterGradecn());
            tv_jj_content.setText(result.getData().getWgUrgentlevelcn());
            tv_mc_content.setText(result.getData().getWgyName());
            tv_sb_content.setText(result.getData().getWgCasesDate());
            tv_lx_content.setText(result.getData().getWgyMobile());
            // The return button is only ever made visible here; a later emission never hides it
            // again.
            if (Objects.equals("1", result.getData().getIsFromWg())) {//是否来自网格员
                tv_back.setVisibility(View.VISIBLE);
            }
            // A null picture list leaves the adapter's current data untouched, which starts out
            // empty.
            if (!(result.getData().getFileUrls() == null)) {
                adapter.setNewData(result.getData().getFileUrls());
            }
        });
    }

    private void initEvent() {
        tv_claim.setOnClickListener(view -> {
            // Only code 200 counts as success; any other code leaves the screen open without a
            // message.
            viewModel.clainTask(id, "7").observe(this, result -> {
                if (result.getCode() == 200) {
                    LiveDataBus.get().with("refreshList").setValue("refreshList");
                    ToastUtils.show("认领成功");
                    finish();
                }
            });
        });
        tv_back.setOnClickListener(v -> {
            // The entered text goes to backWgTask as typed, even if it is empty; the cancel button
            // does nothing.
            InputDialog.show(MyReceiveWgTaskDetailActivity.this, "退回原因", "请输入修改的退回原因", "确定", (dialog, inputText) -> {
                // Any emitted result is treated as a successful return, without checking its code.
                viewModel.backWgTask(inputText, id).observe(MyReceiveWgTaskDetailActivity.this, result -> {
                    ToastUtils.show("退回成功");
                    LiveDataBus.get().with("refreshList").setValue("refreshList");
                    finish();
                });
            }, "取消", (dialog, which) -> {
            });
        });
        iv_back.setOnClickListener(view -> {
            finish();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The whole current list is sent as JSON together with the tapped position. For
            // example, tapping the third of five pictures passes index 2, so the viewer can page
            // through all five.
            List<ReportDetailReqBean.DataBean.FileUrlsBean> fileList = adapter.getData();
            Intent intent1 = new Intent(MyReceiveWgTaskDetailActivity.this, TaskBigPictureActivity.class);
            intent1.putExtra("picUrlList", new Gson().toJson(fileList));
            intent1.putExtra("index", position);
            startActivity(intent1);
        });
    }
}
