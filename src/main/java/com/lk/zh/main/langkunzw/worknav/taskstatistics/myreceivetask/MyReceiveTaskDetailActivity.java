/*
 * Shows one received task in detail and lets the user sign for it or pass it on. initData reads
 * planId, taskName, status and isCC from the launching Intent and uses them, with the cached role,
 * to decide which action views show. It then calls initInternetView, which asks the shared
 * MyReceiveTaskViewModel for the detail and refills the views each time that LiveData emits. The
 * claim button calls clainTask, the two dispatch buttons open MyReceiveSplitActivity or
 * MyReceiveEditActivity for a result, and a RESULT_OK return asks for the detail again so the same
 * observer redraws. Leaving through the back icon or the back key posts "refreshList" on
 * LiveDataBus so that observing list screens reload.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.FileDisplayActivity;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.adapter.ReportEnclosureAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.ReportDetailReqBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.FileTypeByEXT;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.FileTypeEnum;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.viewmodel.MyReceiveTaskViewModel;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 我收到的任务详情
 * 主任务，子任务，附件详情
 */
public class MyReceiveTaskDetailActivity extends MeetBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;                      // 返回按钮
    @BindView(R.id.tv_child_name)
    TextView tv_child_name;                 // 工作任务标题
    @BindView(R.id.tv_responsibility)
    TextView tv_responsibility;             // 领导负责分管
    @BindView(R.id.tv_dept)
    TextView tv_dept;                       // 牵头负责部门
    @BindView(R.id.tv_person)
    TextView tv_person;                     // 领导分管人员
    @BindView(R.id.tv_req)
    TextView tv_req;                        // 任务要求
    @BindView(R.id.tv_req_content)
    TextView tv_req_content;                // 任务要求内容
    @BindView(R.id.tv_check_content)
    TextView tv_check_content;              // 成效标准显示内容
    @BindView(R.id.tv_check)
    TextView tv_check;                      // 成效标准
    @BindView(R.id.tv_report_type)
    TextView tv_report_type;                // 信息报送类型
    @BindView(R.id.tv_date_content)
    TextView tv_date_content;               // 完成日期显示内容
    @BindView(R.id.tv_claim)
    TextView tv_claim;                      // 签收
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;                    // 下发按钮栏
    @BindView(R.id.tv_fj_xf)
    TextView tv_fj_xf;                      // 分解下发按钮
    @BindView(R.id.tv_zj_xf)
    TextView tv_zj_xf;                      // 直接下发按钮
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;              // 工具栏标题
    @BindView(R.id.tv_zb)
    TextView tv_zb;                         // 指标
    @BindView(R.id.tv_zb_content)
    TextView tv_zb_content;                 // 指标内容
    @BindView(R.id.tv_qt)
    TextView tv_qt;                         // 牵头负责部门
    @BindView(R.id.tv_qt_content)
    TextView tv_qt_content;                 // 牵头负责部门内容
    @BindView(R.id.tv_Enclosure)
    TextView tv_Enclosure;                  // 附件
    @BindView(R.id.rc_Enclosure)
    RecyclerView rc_Enclosure;              // 附件列表
    ReportEnclosureAdapter enclosureAdapter;// 附件列表适配器

    /**
     * Task id from the "planId" extra; it keys the detail request and the claim call, and is
     * passed as both taskId and id to the dispatch screens.
     */
    private String planId;
    /**
     * Shown as the title straight from the Intent and forwarded to the direct dispatch screen.
     */
    private String taskName;

    /**
     * Scoped to this activity, so its detail LiveData outlives each request and the observer from
     * initInternetView also receives the reload made in onActivityResult.
     */
    MyReceiveTaskViewModel viewModel;


    /**
     * Gives the base activity the layout resource for this screen.
     */
    @Override
    protected int intiLayout() {
        return R.layout.task_my_receive_task_activity;
    }

    @Override
    protected void initView() {
        // Views are bound first because every later step touches the bound fields; the unbinder is
        // handed to the base class.
        setUnbinder(ButterKnife.bind(this));
        // White status bar with dark icons, and fitsSystemWindows keeps the content out from under
        // the bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        viewModel = ViewModelProviders.of(this).get(MyReceiveTaskViewModel.class);
        tv_toolbar_title.setText("我收到的任务");

        // Starts with an empty list; setNewData fills it when the detail arrives.
        enclosureAdapter = new ReportEnclosureAdapter(new ArrayList<>());

        rc_Enclosure.setLayoutManager(new LinearLayoutManager(this));
        rc_Enclosure.setAdapter(enclosureAdapter);
        // Also called again at the end of initData; each View setter replaces the earlier
        // listener, so each view still has one click handler.
        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        planId = intent.getStringExtra("planId");
        taskName = intent.getStringExtra("taskName");

        String status = intent.getStringExtra("status");
        String isCC = intent.getStringExtra("isCC");


        // When isCC is "1", neither the claim view nor the dispatch bar shows, whatever the
        // status.
        if (Objects.equals("1", isCC)) {
            tv_claim.setVisibility(View.GONE);
            ll_btn.setVisibility(View.GONE);
        } else {
            // Status values other than "2" to "5" match no case and leave the layout's own
            // visibility.
            switch (status) {
                case "2":// 未签收
                    tv_claim.setVisibility(View.VISIBLE);
                    ll_btn.setVisibility(View.GONE);
                    break;
                case "3":// 已签收
                    tv_claim.setVisibility(View.GONE);
                    // The "C" role never gets the dispatch bar, even after signing.
                    if (Objects.equals("C", TokenCache.getROLE())) {
                        ll_btn.setVisibility(View.GONE);
                    } else {
                        ll_btn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Statuses "4" and "5" offer only split dispatch: the bar shows with the direct
                // dispatch button hidden, unless the role is "C".
                case "4":
                case "5":
                    tv_claim.setVisibility(View.GONE);
                    if (Objects.equals("C", TokenCache.getROLE())) {
                        ll_btn.setVisibility(View.GONE);
                    } else {
                        ll_btn.setVisibility(View.VISIBLE);
                        tv_zj_xf.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        // 初始化界面内容
        initInternetView();
        initEvent();
    }

    /**
     * 初始化界面内容
     */
    private void initInternetView() {
        // The title is set from the Intent at once, before the network result.
        tv_child_name.setText(taskName);

        viewModel.getMyTaskDetailReq(planId);
        // The observer is tied to this activity's lifecycle and runs for the first result and for
        // every later reload of the same LiveData.
        viewModel.getRootTaskDetailReqLd().observe(this, result -> {
            tv_responsibility.setText(result.getData().getInchargeOfLeadershipName());
            tv_dept.setText(result.getData().getRespDept());
            tv_person.setText(result.getData().getRespLeadershipName());
            // StringUtils.isEmpty treats null and "" alike; an empty requirement hides both its
            // label and its value.
            if (StringUtils.isEmpty(result.getData().getRequirement())) {
                tv_req.setVisibility(View.GONE);
                tv_req_content.setVisibility(View.GONE);
            } else {
                tv_req_content.setText(result.getData().getRequirement());
            }

            if (StringUtils.isEmpty(result.getData().getStandard())) {
                tv_check.setVisibility(View.GONE);
                tv_check_content.setVisibility(View.GONE);
            } else {
                tv_check_content.setText(result.getData().getStandard());
            }

            // Periodic reports add the cycle name in brackets: report type "周期汇报" with cycle names
            // "A" shows "周期汇报(A)".
            if (Objects.equals("周期汇报", result.getData().getReportTypeNames())) {
                tv_report_type.setText(String.format("%s(%s)", result.getData().getReportTypeNames(), result.getData().getCircleReportTypeNames()));
            } else {
                tv_report_type.setText(result.getData().getReportTypeNames());
            }
            tv_date_content.setText(result.getData().getDoneTime());

            // The lead department and indicator sections are only made visible here, and only when
            // their text is non-empty.
            if (!StringUtils.isEmpty(result.getData().getQtDept())) {
                tv_qt_content.setVisibility(View.VISIBLE);
                tv_qt.setVisibility(View.VISIBLE);
                tv_qt_content.setText(result.getData().getQtDept());
            }
            if (!StringUtils.isEmpty(result.getData().getFollowContent())) {
                tv_zb.setVisibility(View.VISIBLE);
                tv_zb_content.setVisibility(View.VISIBLE);
                tv_zb_content.setText(result.getData().getFollowContent());
            }
            // The attachment header and list are filled only for a non-null, non-empty file list.
            if (result.getData().getFileUrls() != null) {
                if (result.getData().getFileUrls().size() > 0) {
                    tv_Enclosure.setVisibility(View.VISIBLE);
                    enclosureAdapter.setNewData(result.getData().getFileUrls());
                }
            }

        });
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        tv_claim.setOnClickListener(this);
        tv_fj_xf.setOnClickListener(this);
        tv_zj_xf.setOnClickListener(this);

        // The list is told to refresh before this screen closes, so it reflects any claim or
        // dispatch made here.
        iv_back.setOnClickListener(view -> {
            // 发送本地消息刷新列表
            LiveDataBus.get().with("refreshList").setValue("refreshList");
            finish();
        });


        enclosureAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReportDetailReqBean.DataBean.FileUrlsBean bean = (ReportDetailReqBean.DataBean.FileUrlsBean) adapter.getData().get(position);
            Intent intent = new Intent();
            String fileName = bean.getFileName();

            // Splits on a literal dot and lowercases the last part, so "Plan.v2.PDF" gives "pdf";
            // a name without a dot gives the whole name as the extension.
            String[] split = fileName.split(("\\."));
            String ext = split[split.length - 1].toLowerCase();
            // The extension maps to a code, and the code maps to the enum used by the switch
            // below.
            Integer codeByType = FileTypeByEXT.getCodeByType(ext);
            // 拼接附件地址
            String url = "https://203.0.113.10:35710/upload/" + bean.getFileUrl() + bean.getFileName();
            intent.putExtra("url", url);
            // Every case opens FileDisplayActivity; only the "type" extra differs: image 1, PDF 2,
            // Word 3, Excel 4, other 0.
            switch (FileTypeEnum.getTypeByCode(codeByType)) {
                case IMG:
                    intent.setClass(this, FileDisplayActivity.class);
                    intent.putExtra("type", 1);
                    break;
                case PDF:
                    intent.setClass(this, FileDisplayActivity.class);
                    intent.putExtra("type", 2);
                    break;
                case WORD_03:
                case WORD_07:
                    intent.setClass(this, FileDisplayActivity.class);
                    intent.putExtra("type", 3);
                    break;
                case EXCEL_03:
                case EXCEL_07:
                    intent.setClass(this, FileDisplayActivity.class);
                    intent.putExtra("type", 4);
                    break;
                // 其余的
                case OTHER:
                    intent.setClass(this, FileDisplayActivity.class);
                    intent.putExtra("type", 0);
                    break;
            }
            // The viewer is started only from this granted-permission action.
            Action<List<String>> action = data -> {
                startActivity(intent);
            };
            // 先检查读写权限
            PermissionUtil.requestPermission(this, action, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_claim: // 签收
                // Sends the claim with planId and "5"; only a code of 200 changes the screen, and
                // any other code leaves it unchanged.
                viewModel.clainTask(planId,"5").observe(this, result -> {
                    if (result.getCode() == 200) {
                        tv_claim.setVisibility(View.GONE);
                        ToastUtils.show("认领成功");
                        // After signing, the "C" role cannot dispatch, so the list is refreshed
                        // and the screen closes instead of showing the bar.
                        if (Objects.equals("C", TokenCache.getROLE())) {
                            ll_btn.setVisibility(View.GONE);

                            // 发送本地消息刷新列表
                            LiveDataBus.get().with("refreshList").setValue("refreshList");
                            finish();
                        } else {
                            ll_btn.setVisibility(View.VISIBLE);
                        }

                    }
                });
                break;
            case R.id.tv_fj_xf: // 分解下发
                // Split dispatch gets only the task id and uses request code 300.
                Intent intent = new Intent(this, MyReceiveSplitActivity.class);
                intent.putExtra("taskId", planId);
                startActivityForResult(intent, 300);
                break;
            case R.id.tv_zj_xf: // 直接下发
                // Direct dispatch sends "direct" as the flag, planId as both taskId and id, and an
                // empty parentId, using request code 301.
                Intent intent1 = new Intent(this, MyReceiveEditActivity.class);
                intent1.putExtra("flag", "direct");
                intent1.putExtra("taskId", planId);
                intent1.putExtra("taskName", taskName);
                intent1.putExtra("id", planId);
                intent1.putExtra("parentId", "");
                startActivityForResult(intent1, 301);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the back icon: post the refresh and finish. Other keys go
        // to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 发送本地消息刷新列表
            LiveDataBus.get().with("refreshList").setValue("refreshList");
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 下发成功后刷新详情
        if (resultCode == RESULT_OK) {
            viewModel.getMyTaskDetailReq(planId);
        }
    }
}
