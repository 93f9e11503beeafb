/*
 * Shows the read-only details of a task plan's report settings and lets the user open its
 * attachments. initData reads the title and planId from the Intent, asks MyLaunchViewModel for the
 * detail and fills each row in one observer. It hides the requirement and standard rows when they
 * are empty, and reveals the reminder, other-department, follow-up and attachment rows only when
 * the data has them. Tapping an attachment builds its server address, asks for storage
 * permissions, then opens it in FileDisplayActivity with a type code taken from its extension.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.FileDisplayActivity;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.adapter.ReportEnclosureAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository.ReportDetailReqBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchviewmodel.MyLaunchViewModel;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.FileTypeByEXT;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.FileTypeEnum;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

//汇报详情
public class ReportDetailActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_child_name)
    TextView tv_child_name;
    @BindView(R.id.tv_parent_name)
    TextView tv_parent_name;
    @BindView(R.id.tv_responsibility)
    TextView tv_responsibility;
    @BindView(R.id.tv_dept)
    TextView tv_dept;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.line7)
    View line7;
    @BindView(R.id.tv_req)
    TextView tv_req;
    @BindView(R.id.tv_req_content)
    TextView tv_req_content;
    @BindView(R.id.line8)
    View line8;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_check_content)
    TextView tv_check_content;
    @BindView(R.id.tv_report_type)
    TextView tv_report_type;

    @BindView(R.id.tv_date_content)
    TextView tv_date_content;

    @BindView(R.id.tv_remind)
    TextView tv_remind;

    @BindView(R.id.tv_not_report)
    TextView tv_not_report;

    @BindView(R.id.tv_receive)
    TextView tv_receive;

    @BindView(R.id.tv_qt)
    TextView tv_qt;

    @BindView(R.id.tv_qt_content)
    TextView tv_qt_content;

    @BindView(R.id.tv_zb)
    TextView tv_zb;

    @BindView(R.id.tv_zb_content)
    TextView tv_zb_content;

    @BindView(R.id.tv_enclosure)
    TextView tv_enclosure;

    /**
     * Lists the detail's attachments; it is filled only when the response has at least one file
     * URL.
     */
    ReportEnclosureAdapter enclosureAdapter;
    @BindView(R.id.rc_Enclosure)
    RecyclerView rc_Enclosure;

    @Override
    protected int intiLayout() {
        return R.layout.task_report_detail_activity;
    }

    MyLaunchViewModel viewModel;

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        viewModel = ViewModelProviders.of(this).get(MyLaunchViewModel.class);
        // Gives a white status bar with dark icons, with content fitted below it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        iv_back.setOnClickListener(view -> finish());
        enclosureAdapter = new ReportEnclosureAdapter(new ArrayList<>());
        rc_Enclosure.setLayoutManager(new LinearLayoutManager(this));
        rc_Enclosure.setAdapter(enclosureAdapter);
        // Must run after the adapter is created, since it attaches the adapter's click listener.
        initEvent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The title comes straight from the Intent rather than from the response.
        tv_child_name.setText(intent.getStringExtra("taskTitle"));
        // The planId extra selects which plan's detail is fetched; the observer runs when the view
        // model posts the response.
        viewModel.getMyTaskDetailReq(intent.getStringExtra("planId")).observe(this, new Observer<ReportDetailReqBean>() {
            @Override
            public void onChanged(@Nullable ReportDetailReqBean result) {
                tv_parent_name.setText(result.getData().getParentTaskName());
                tv_responsibility.setText(result.getData().getInchargeOfLeadershipName());
                tv_dept.setText(result.getData().getRespDept());
                tv_person.setText(result.getData().getRespLeadershipName());
                // An empty requirement hides its label, its text and divider line7 together so no
                // blank row remains; the standard below does the same with line8.
                if (StringUtils.isEmpty(result.getData().getRequirement())) {
                    tv_req.setVisibility(View.GONE);
                    tv_req_content.setVisibility(View.GONE);
                    line7.setVisibility(View.GONE);
                } else {
                    tv_req_content.setText(result.getData().getRequirement());
                }
                if (StringUtils.isEmpty(result.getData().getStandard())) {
                    tv_check.setVisibility(View.GONE);
                    tv_check_content.setVisibility(View.GONE);
                    line8.setVisibility(View.GONE);
                } else {
                    tv_check_content.setText(result.getData().getStandard());
                }

                // For periodic reports the cycle name is appended in parentheses, so a cycle named
                // X shows "周期汇报(X)"; other report types show the name alone.
                if (Objects.equals("周期汇报", result.getData().getReportTypeNames())) {
                    tv_report_type.setText(String.format("%s(%s)", result.getData().getReportTypeNames(), result.getData().getCircleReportTypeNames()));
                } else {
                    tv_report_type.setText(result.getData().getReportTypeNames());
                }


                tv_date_content.setText(result.getData().getDoneTime());
                // Reminders arrive as one string checked by substring, so both reminder labels can
                // appear together; an empty string hides the whole reminder row.
                if (StringUtils.isEmpty(result.getData().getShortMessageReminders())) {
                    tv_remind.setVisibility(View.GONE);
                } else {
                    String reminds = result.getData().getShortMessageReminders();
                    if (reminds.contains("未汇报提醒"))
                        tv_not_report.setVisibility(View.VISIBLE);
                    if (reminds.contains("接收提醒"))
                        tv_receive.setVisibility(View.VISIBLE);
                }

                // These rows are only made visible here, never hidden, so with an empty field they
                // keep whatever state the layout gives them.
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

                // The attachment heading and list appear only when at least one file URL is
                // present.
                if (result.getData().getFileUrls() != null && result.getData().getFileUrls().size() > 0) {
                    tv_enclosure.setVisibility(View.VISIBLE);
                    enclosureAdapter.setNewData(result.getData().getFileUrls());
                }

            }
        });
    }

    private void initEvent() {
        // Unlike the one-click report page, the file is opened from its server address, built from
        // the upload root, the file's stored path and its name, not from a local copy.
        enclosureAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReportDetailReqBean.DataBean.FileUrlsBean bean = (ReportDetailReqBean.DataBean.FileUrlsBean) adapter.getData().get(position);
            Intent intent = new Intent();
            // The extension is the last dot-separated part, lowercased, so "scan.JPG" is looked up
            // as "jpg".
            String[] split = bean.getFileName().split("\\.");
            Integer type = FileTypeByEXT.getCodeByType(split[split.length - 1].toLowerCase());
            String url = "https://203.0.113.10:35710/upload/" + bean.getFileUrl() + bean.getFileName();
            intent.putExtra("url", url);
            // FileDisplayActivity receives the same type codes: 1 image, 3 Word, 4 Excel, 2 PDF, 0
            // other.
            switch (FileTypeEnum.getTypeByCode(type)) {
                case IMG:
                    intent.setClass(this, FileDisplayActivity.class);
                    intent.putExtra("type", 1);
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
                case PDF:
                    intent.setClass(this, FileDisplayActivity.class);
                    intent.putExtra("type", 2);
                    break;
                case OTHER:
                    intent.setClass(this, FileDisplayActivity.class);
                    intent.putExtra("type", 0);
                    break;
            }
            // The activity is started only once storage read and write permissions are granted.
            Action<List<String>> action = data -> startActivity(intent);
            PermissionUtil.requestPermission(this, action, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        });
    }
}
