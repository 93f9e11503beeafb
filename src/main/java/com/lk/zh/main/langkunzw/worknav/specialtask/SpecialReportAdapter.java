/*
 * Binds each report entry to an expandable card showing its name, a progress bar, a percentage, a
 * date and its content, plus nested lists for the attached files and the comments. The drop arrow
 * and the reply view are registered as child click targets, so their clicks go to whatever child
 * click listener the owner sets. Tapping a file picks a viewer by file type and hands its launch
 * to PermissionUtil along with the storage permissions.
 */
package com.lk.zh.main.langkunzw.worknav.specialtask;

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
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter.TempTranslateAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.FileTypeEnum;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter.LeaderReportListAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;
import com.yanzhenjie.permission.Action;

import java.util.List;

public class SpecialReportAdapter extends BaseQuickAdapter<TaskReportDetListBean, BaseViewHolder> {
    public SpecialReportAdapter(@Nullable List<TaskReportDetListBean> data) {
        super(R.layout.temp_teport_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskReportDetListBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        ProgressBar progressBar = helper.getView(R.id.progress_bar_h);
        // The same int drives both the bar and the label; for example, 40 sets the bar's progress
        // to 40 and shows "40%".
        progressBar.setProgress(item.getProgress());
        helper.setText(R.id.tv_pro, item.getProgress() + "%");
        // At most the first 10 characters of updateTime are shown, and a missing one shows as
        // empty.
        String updateTime = item.getUpdateTime();
        helper.setText(R.id.tv_date, updateTime == null ? "" : updateTime.substring(0, Math.min(10, updateTime.length())));
        helper.setText(R.id.tv_task_detail, item.getContent());
        LinearLayout constraintLayout = helper.getView(R.id.cl_content);
        // These clicks go to the adapter's OnItemChildClickListener, so expanding and replying are
        // handled by the screen that owns the adapter.
        helper.addOnClickListener(R.id.iv_drop);
        helper.addOnClickListener(R.id.tv_huifu);
        // isShow decides whether the details block is visible and which arrow icon is drawn. This
        // adapter never changes isShow itself, so toggling it needs a data change and a rebind.
        if (item.isShow()) {
            constraintLayout.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_drop, R.drawable.drop_down);
        } else {
            constraintLayout.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_drop, R.drawable.file_xy);
        }
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // A new file adapter is built on every bind, so a recycled card never keeps the previous
        // item's files.
        LeaderReportListAdapter adapter = new LeaderReportListAdapter(item.getFileList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The listener captures this bind's item, so it acts on the file tapped in this card.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            TaskReportDetListBean.FileListBean bean = (TaskReportDetListBean.FileListBean) adapter.getData().get(position);
            Intent intent = new Intent();
            // Image files open the picture viewer with the card's whole file list as JSON and the
            // tapped index, so the viewer can page through every file. Other known types open
            // FileDisplayActivity with the file URL and a type number, where both Excel codes
            // share one number and both Word codes share another.
            switch (FileTypeEnum.getTypeByCode(bean.getType())){
                case IMG:
                    intent.setClass(mContext, TaskBigPictureActivity.class);
                    intent.putExtra("picUrlList",new Gson().toJson(item.getFileList()));
                    intent.putExtra("index",position);
                    break;
                case EXCEL_03:
                case EXCEL_07:
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url",bean.getFileUrl());
                    intent.putExtra("type",4);
                    break;
                case WORD_03:
                case WORD_07:
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url",bean.getFileUrl());
                    intent.putExtra("type",3);
                    break;

                case PDF:
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url",bean.getFileUrl());
                    intent.putExtra("type",2);
                    break;
                case OTHER:
                    intent.setClass(mContext, FileDisplayActivity.class);
                    intent.putExtra("url",bean.getFileUrl());
                    intent.putExtra("type",0);
                    break;
                default:
                    break;
            }
            // Starting the activity is wrapped in an action passed to PermissionUtil together with
            // the write and read storage permissions, so the viewer is launched from that
            // utility's callback rather than directly.
            Action<List<String>> action = data ->{
                mContext.startActivity(intent);
            };
            PermissionUtil.requestPermission(mContext,action,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        });

        RecyclerView rc_report = helper.getView(R.id.rc_report);

        // The comment list also gets a fresh adapter on every bind, the same as the file list.
        TempTranslateAdapter adapter2 = new TempTranslateAdapter(item.getCommentList());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_report.setLayoutManager(layoutManager2);
        rc_report.setAdapter(adapter2);
    }
}
