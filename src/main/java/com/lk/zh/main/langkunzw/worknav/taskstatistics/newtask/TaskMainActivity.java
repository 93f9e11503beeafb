/*
 * Task management hub whose buttons open the launched-task, received-task and report lists and a
 * new-task screen chosen by the user's role. initData first requests the role. Its observer caches
 * the role, shows or hides two layout groups by letter patterns in the role string, and only then
 * requests the task counts. The counts observer sets the receive and send badges. An OK return
 * from the launched or received list requests the counts again, and leaving by the back button or
 * the back key returns RESULT_OK to the caller.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.MapResult;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.MyLaunchTaskListActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.MyReceiveTaskActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.TaskReportActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.Objects;

public class TaskMainActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_new_task)
    TextView tv_new_task;
    @BindView(R.id.tv_my_task)
    TextView tv_my_task;
    @BindView(R.id.tv_my_receive)
    TextView tv_my_receive;
    @BindView(R.id.tv_task_hb)
    TextView tv_task_hb;
    @BindView(R.id.constraint1)
    ConstraintLayout constraint1;
    @BindView(R.id.constraint2)
    ConstraintLayout constraint2;

    TaskViewModel viewModel;

    /**
     * Holds the raw role string from the role result; bottomPopClick reads it, so it must be set
     * before the new-task button is handled.
     */
    private String userRole;

    @BindView(R.id.tv_task_down)
    TextView tv_task_down;

    @BindView(R.id.tv_badge_receive)
    TextView tv_badge_receive;
    @BindView(R.id.tv_badge_send)
    TextView tv_badge_send;

    @Override
    protected int intiLayout() {
        return R.layout.task_main_activity;
    }

    @Override
    protected void initView() {

        // Binds the views first, because the listener and title calls below use the bound fields.
        setUnbinder(ButterKnife.bind(this));

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        // All four buttons route to onClick, which switches on the view id.
        iv_back.setOnClickListener(this);
        tv_new_task.setOnClickListener(this);
        tv_my_task.setOnClickListener(this);
        tv_my_receive.setOnClickListener(this);
        tv_task_hb.setOnClickListener(this);


        tv_toolbar_title.setText("任务管理");
    }

    @Override
    protected void initData() {
        DialogUtil.dialogShow(this, "加载中");
        // The role string is cached in TokenCache and kept in userRole, which the new-task button
        // reads.
        // The counts are asked for once the role is applied: the receive badge depends on it.
        viewModel.getUserRole().observe(this,result->{
            setUserRole(result);
            userRole = result.getData();
            viewModel.getTaskCount();
        });
        viewModel.getTaskCountLd().observe(this,result->{
            // Objects.equals(0, …) compares against View.VISIBLE. The receive badge therefore
            // shows only while setUserRole has made constraint2 visible.
            if (result.getData().getIsUnclaimed() && Objects.equals(0,constraint2.getVisibility())){
                tv_badge_receive.setVisibility(View.VISIBLE);
            } else {
                tv_badge_receive.setVisibility(View.GONE);
            }
            // Unlike the receive badge, the send badge depends only on the count result, not on
            // the role-driven visibility.
            if (result.getData().getIsReadReoport()){
                tv_badge_send.setVisibility(View.VISIBLE);
            } else{
                tv_badge_send.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                // -1 is Activity.RESULT_OK, so the caller sees a successful return.
                setResult(-1);
                finish();
                break;
            case R.id.tv_new_task:
                bottomPopClick();
                break;
            case R.id.tv_my_task:
                intent.setClass(this, MyLaunchTaskListActivity.class);
                // Request codes 300 and 301 are the only ones onActivityResult refreshes the
                // counts for.
                startActivityForResult(intent, 300);
                break;
            case R.id.tv_my_receive:
                intent.setClass(this, MyReceiveTaskActivity.class);
                startActivityForResult(intent, 301);
                break;
            case R.id.tv_task_hb:
                intent.setClass(this, TaskReportActivity.class);
                // Started without a request code, so returning from the report screen does not
                // refresh the badges.
                startActivity(intent);

                break;
            default: break;
        }
    }


    /**
     * Picks the new-task screen from the role: "BA" is first rewritten to "B1", so an "A" that
     * appears only inside "BA" does not count. Example: "BA,C" becomes "B1,C", which has no "A",
     * so TemporaryNewActivity opens; "A,BA" becomes "A,B1", so YearTaskListActivity opens.
     */
    private void bottomPopClick() {
        Intent intent = new Intent();
        String tempRole = userRole;
        if (tempRole.contains("BA")) {
            tempRole = tempRole.replace("BA", "B1");
        }
        if (tempRole.contains("A")) {
            intent.setClass(this, YearTaskListActivity.class);
        } else {
            intent.setClass(this, TemporaryNewActivity.class);
        }
        startActivity(intent);
    }


    /**
     * Caches the role in TokenCache and sets the two groups using the same "BA" to "B1" rewrite.
     * Examples: "BB" shows constraint1 and constraint2 and hides tv_new_task; "A,C" shows only
     * constraint1; "C" shows only constraint2; "B1" shows both. tv_new_task is only ever hidden
     * here, never shown again.
     */
    private void setUserRole(MapResult<String> result) {
        TokenCache.setROLE(result.getData());
        String tempRole = result.getData();
        if (tempRole.contains("BA")) {
            tempRole = tempRole.replace("BA", "B1");
        }
        if (tempRole.contains("A") || tempRole.contains("B1") || tempRole.contains("BB") || tempRole.contains("D")) {
            constraint1.setVisibility(View.VISIBLE);
            if (tempRole.contains("BB") && !tempRole.contains("A") && !tempRole.contains("B1")) {
                tv_new_task.setVisibility(View.GONE);
            }
        } else {
            constraint1.setVisibility(View.GONE);
        }
        // Any role containing "A" hides constraint2, even when it also contains B1, BB or C.
        if (tempRole.contains("B1") || tempRole.contains("BB") || tempRole.contains("C")) {
            if (!tempRole.contains("A")) {
                constraint2.setVisibility(View.VISIBLE);
            } else {
                constraint2.setVisibility(View.GONE);
            }
        } else {
            constraint2.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back button: set RESULT_OK, then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK
            setResult(-1);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only on an OK return from the launched (300) or received (301) list.
        if (resultCode == -1 && (requestCode == 300 || requestCode == 301)) {
            viewModel.getTaskCount();
        }
    }
}
