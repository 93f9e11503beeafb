/*
 * Binds each TaskReportDetListBean report to a temp_teport_list_item row, filling its name,
 * progress bar and percent label, shortened update time, content and an expandable section. Inside
 * the row, convert builds a horizontal list of attached files with TaskReportDetailSecondAdapter
 * and a list of comments with TempTranslateAdapter. Tapping a file maps its type code through
 * FileTypeEnum to a viewer activity and its extras, then starts it through PermissionUtil with two
 * storage permissions. Taps on the drop icon, the task name and the reply view are only forwarded
 * to the listener the owner sets on this adapter.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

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
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter.TaskReportDetailSecondAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * The list passed to the constructor becomes the adapter's data, and each entry is drawn as one
 * temp_teport_list_item row by convert.
 */
public class TempMyReceiveHasAdapter extends BaseQuickAdapter<TaskReportDetListBean, BaseViewHolder> {
    public TempMyReceiveHasAdapter(@Nullable List<TaskReportDetListBean> data) {
        super(R.layout.temp_teport_list_item, data);
    }

    /**
     * Runs on every bind, including when a recycled row is reused, so every view state is set
     * again and the nested adapters are rebuilt each time.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskReportDetListBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        ProgressBar progressBar = helper.getView(R.id.progress_bar_h);
        // One progress value drives both the bar and the label, so a value of 45 fills the bar to
        // 45 and shows "45%".
        progressBar.setProgress(item.getProgress());
        helper.setText(R.id.tv_pro, item.getProgress() + "%");
        // At most the first 10 characters of updateTime are shown, and a missing one shows as
        // empty.
        String updateTime = item.getUpdateTime();
        // A 19-character value keeps characters 0 to 9, while a 6-character value is shown whole,
        // because Math.min caps the end index at the string's length.
        helper.setText(R.id.tv_date, updateTime == null ? "" : updateTime.substring(0, Math.min(10, updateTime.length())));
        helper.setText(R.id.tv_task_detail, item.getContent());
        LinearLayout constraintLayout = helper.getView(R.id.cl_content);
        // These three calls only route taps on the drop icon, the task name and the reply view to
        // the item-child click listener the owner sets; nothing in this class handles them.
        helper.addOnClickListener(R.id.iv_drop);
        helper.addOnClickListener(R.id.tv_task_name);
        helper.addOnClickListener(R.id.tv_huifu);

        // Expansion comes from the item's show flag rather than from the view, so a recycled row
        // shows the state of the item now bound; both branches set visibility and icon so that
        // nothing stale remains.
        if (!item.isShow()) {
            constraintLayout.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_drop, R.drawable.file_xy);
        } else {
            constraintLayout.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_drop, R.drawable.drop_down);
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Each bind creates a fresh file adapter and horizontal layout manager, which replace
        // whatever the recycled row held before.
        TaskReportDetailSecondAdapter adapter = new TaskReportDetailSecondAdapter(item.getFileList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The lambda captures this bind's item and file adapter, so position indexes the files of
        // the row that was tapped.
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            TaskReportDetListBean.FileListBean bean = adapter.getData().get(position);
            Intent intent = new Intent();
            // The file's raw type code picks both the target activity and the numeric "type"
            // extra.
            switch (FileTypeEnum.getTypeByCode(bean.getType())) {
                //图片
                case IMG:
                    intent.setClass(mContext, TaskBigPictureActivity.class);
                    // Images open in TaskBigPictureActivity with the row's whole file list
                    // serialized to JSON, non-image entries included, and "index" set to the
                    // tapped position in that list.
                    intent.putExtra("picUrlList", new Gson().toJson(item.getFileList()));
                    intent.putExtra("index", position);
                    break;
                //word
                case WORD_03:
                // Both Word codes share one extra value, and both Excel codes below share another.
                case WORD_07:
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url", bean.getFileUrl());
                    intent.putExtra("type", 3);
                    break;
                //Excel
                case EXCEL_03:
                case EXCEL_07:
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url", bean.getFileUrl());
                    intent.putExtra("type", 4);
                    break;
                //pdf
                case PDF:
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url", bean.getFileUrl());
                    intent.putExtra("type", 2);
                    break;
                //其它
                case OTHER:
                    //默认其它类型
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url", bean.getFileUrl());
                    intent.putExtra("type", 0);
                    break;
                default:
                    break;
            }
            // The intent is not started directly: it is wrapped in an Action that is passed to
            // PermissionUtil with the write and read storage permissions, and PermissionUtil
            // decides when that Action runs.
            Action<List<String>> action = data -> mContext.startActivity(intent);
            PermissionUtil.requestPermission(mContext, action, "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE");
        });

        //评论列表
        RecyclerView rc_report = helper.getView(R.id.rc_report);
        // Each comment of the item becomes a row in a nested list driven by TempTranslateAdapter,
        // which is also rebuilt on every bind.
        TempTranslateAdapter adapter2 = new TempTranslateAdapter(item.getCommentList());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_report.setLayoutManager(layoutManager2);
        rc_report.setAdapter(adapter2);
    }
}
