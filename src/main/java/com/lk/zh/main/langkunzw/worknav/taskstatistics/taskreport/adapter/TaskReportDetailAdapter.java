/*
 * Binds report rows: name, content, progress percentage, date and a horizontal strip of attached
 * files. The content and files are shown or hidden by the item's show flag. Taps on the drop icon
 * go to the host's item-child listener, and tapping a file opens TaskBigPictureActivity at that
 * file.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.TaskBigPictureActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;

import java.util.List;

public class TaskReportDetailAdapter extends BaseQuickAdapter<TaskReportDetListBean, BaseViewHolder> {

    public TaskReportDetailAdapter(@Nullable List<TaskReportDetListBean> data) {
        super(R.layout.task_root_task_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskReportDetListBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        helper.setText(R.id.tv_task_detail, item.getContent());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // Registering iv_drop is what routes its taps to the item-child click listener; this
        // adapter never flips the show flag itself.
        helper.addOnClickListener(R.id.iv_drop);

        TextView tv_task_detail = helper.getView(R.id.tv_task_detail);

        if (item.isShow()) {
            tv_task_detail.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_drop, R.drawable.drop_down);
        } else {
            tv_task_detail.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_drop, R.drawable.file_xy);
        }

        // A progress of 40, for example, shows as "任务进度:40%".
        helper.setText(R.id.tv_pro, "任务进度:" + item.getProgress() + "%");

        // At most the first 10 characters of updateTime are shown, and a missing one shows as
        // empty.
        String updateTime = item.getUpdateTime();
        helper.setText(R.id.tv_date, updateTime == null ? "" : updateTime.substring(0, Math.min(10, updateTime.length())));

        TaskReportDetailSecondAdapter adapter = new TaskReportDetailSecondAdapter(item.getFileList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(mContext, TaskBigPictureActivity.class);
            // The whole file list is sent as JSON along with the tapped position. The index counts
            // every file in the strip, not only the images.
            intent.putExtra("picUrlList", new Gson().toJson(item.getFileList()));
            intent.putExtra("index", position);
            mContext.startActivity(intent);
        });
    }
}
