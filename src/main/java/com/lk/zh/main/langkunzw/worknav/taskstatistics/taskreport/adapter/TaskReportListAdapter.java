/*
 * Binds each task report to a list row that shows its name, a progress bar with a percentage, a
 * date, its content and a section that can be expanded. Each bind also builds two nested lists: a
 * horizontal list of attachments and a list of comments. Tapping an attachment picks a target
 * screen from the file's type. That screen is launched from inside a storage-permission request.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lk.zh.main.langkunzw.FileDisplayActivity;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.TaskBigPictureActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.FileTypeEnum;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.yanzhenjie.permission.Action;

import java.util.List;

public class TaskReportListAdapter extends BaseQuickAdapter<TaskReportDetListBean, BaseViewHolder> {


    public TaskReportListAdapter(@Nullable List<TaskReportDetListBean> data) {
        super(R.layout.temp_teport_list_item, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskReportDetListBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        ProgressBar progressBar = helper.getView(R.id.progress_bar_h);
        progressBar.setProgress(item.getProgress());
        // The same integer drives both the bar and the label, so a progress of 75 sets the bar to
        // 75 and the label to "75%".
        helper.setText(R.id.tv_pro, item.getProgress() + "%");
        // At most the first 10 characters of updateTime are shown, and a missing one shows as
        // empty.
        String updateTime = item.getUpdateTime();
        helper.setText(R.id.tv_date, updateTime == null ? "" : updateTime.substring(0, Math.min(10, updateTime.length())));
        helper.setText(R.id.tv_task_detail, item.getContent());

        LinearLayout constraintLayout = helper.getView(R.id.cl_content);
        // These two taps are not handled here; BaseQuickAdapter passes them to whatever
        // child-click listener is set on this adapter, which gets the row position.
        helper.addOnClickListener(R.id.iv_drop);
        helper.addOnClickListener(R.id.tv_huifu);
        // isShow sets the expanded state on every bind, so a row opens or closes only when that
        // flag changes and the row is bound again; the arrow icon follows the same flag.
        if (item.isShow()) {
            constraintLayout.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_drop, R.drawable.drop_down);
        } else {
            constraintLayout.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_drop, R.drawable.file_xy);
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // A new nested adapter is created on each bind, so a recycled row never keeps the previous
        // report's attachments.
        LeaderReportListAdapter adapter = new LeaderReportListAdapter(item.getFileList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {

            // position indexes the nested adapter's data, which is this report's file list, so it
            // also lines up with item.getFileList().
            TaskReportDetListBean.FileListBean fileListBean = (TaskReportDetListBean.FileListBean) adapter.getData().get(position);
            Intent intent = new Intent();
            // The type code picks both the activity and the integer type extra sent to
            // FileDisplayActivity: 3 for either Word code, 4 for either Excel code, 2 for PDF and
            // 0 for OTHER.
            switch (FileTypeEnum.getTypeByCode(fileListBean.getType())) {
                case IMG:
                    intent.setClass(mContext, TaskBigPictureActivity.class);
                    // Images get the whole attachment list as JSON plus the tapped position, so
                    // tapping the third attachment sends index 2 with every file.
                    intent.putExtra("picUrlList", new Gson().toJson(item.getFileList()));
                    intent.putExtra("index", position);
                    break;

                case WORD_07:
                case WORD_03:
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url", fileListBean.getFileUrl());
                    intent.putExtra("type", 3);
                    break;

                case EXCEL_07:
                case EXCEL_03:
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url", fileListBean.getFileUrl());
                    intent.putExtra("type", 4);
                    break;
                case PDF:
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url", fileListBean.getFileUrl());
                    intent.putExtra("type", 2);
                    break;
                case OTHER:
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url", fileListBean.getFileUrl());
                    intent.putExtra("type", 0);
                    break;
            }
            // The intent is started only inside the action given to PermissionUtil together with
            // the write and read storage permissions.
            Action<List<String>> action = data -> mContext.startActivity(intent);
            PermissionUtil.requestPermission(mContext, action, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        });

        RecyclerView rc_report = helper.getView(R.id.rc_report);

        // The comment list also gets its own adapter and layout manager on each bind, built from
        // this report's comment list.
        ReportListAdapter adapter1 = new ReportListAdapter(item.getCommentList());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_report.setLayoutManager(layoutManager1);
        rc_report.setAdapter(adapter1);


    }
}
