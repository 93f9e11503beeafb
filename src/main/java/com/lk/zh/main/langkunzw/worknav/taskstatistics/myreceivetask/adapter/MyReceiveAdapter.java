/*
 * Renders received tasks as expandable rows. Each row holds a nested list of child tasks, and
 * clicking a child opens a detail screen. The screen is chosen by the parent row's task type and
 * by the `flag` given at construction. The row's open state comes from the item's `getOpen` value.
 * This adapter only reports clicks on the `iv_open` toggle through its child-click listener and
 * redraws the row from that value on the next bind.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.MyReceiveTaskDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.MyReceiveWgTaskDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.ProjectTaskDetail;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.TempTaskDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.TempTaskHasDetailActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository.MyReceiveBean;

import java.util.List;

public class MyReceiveAdapter extends BaseQuickAdapter<MyReceiveBean.ListDataBean, BaseViewHolder> {
    /**
     * Only the value "0" selects the first set of detail screens; any other value, including null,
     * selects the second set.
     */
    private String flag;
    
    public MyReceiveAdapter(@Nullable List<MyReceiveBean.ListDataBean> data, String flag) {
        super(R.layout.my_receive_task_item, data);
        this.flag = flag;
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyReceiveBean.ListDataBean item) {
        helper.setText(R.id.tv_task_name, item.getName());
        // Types "5" to "8" each get their own icon. Any other type sets no icon here, so the row
        // keeps whatever image it already had.
        switch (item.getTaskType()) {
            case "5":
                helper.setImageResource(R.id.iv_head, R.drawable.year_task);
                break;
            case "6":
                helper.setImageResource(R.id.iv_head, R.drawable.temp_task);
                break;
            case "7":
                helper.setImageResource(R.id.iv_head, R.drawable.wg_task);
                break;
            case "8":
                helper.setImageResource(R.id.iv_head, R.drawable.xm_task);
                break;
        }
        
        if (!StringUtils.isEmpty(item.getUpdateTime())) {
            // Keeps only the first 11 characters of the update time; an empty or null value shows
            // an empty date instead.
            helper.setText(R.id.tv_date, item.getUpdateTime().substring(0, 11));
        }
        else {
            helper.setText(R.id.tv_date, "");
        }
        // Clicks on the open/close arrow go to whoever registered the item child click listener;
        // this adapter does not flip `getOpen` itself.
        helper.addOnClickListener(R.id.iv_open);
        // A new child adapter and layout manager are built on every bind, so a recycled row always
        // shows the children of the item now bound to it.
        MyReceiveSecondAdapter secondAdapter = new MyReceiveSecondAdapter(item.getChildren());
        RecyclerView rc_second = helper.getView(R.id.rc_second);
        rc_second.setLayoutManager(new LinearLayoutManager(mContext));
        rc_second.setAdapter(secondAdapter);
        // Nested scrolling is off so that the inner list scrolls together with the outer list
        // rather than on its own.
        rc_second.setNestedScrollingEnabled(false);
        
        // When collapsed, the list is set to `GONE` and its size to 0×0. When expanded, it wraps
        // its content height at full width, so reusing a collapsed row does not keep the zero
        // size.
        ViewGroup.LayoutParams layoutParams = rc_second.getLayoutParams();
        if (item.getOpen()) {
            rc_second.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_open, R.drawable.drop_up);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        else {
            rc_second.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_open, R.drawable.drop_down);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        
        rc_second.setLayoutParams(layoutParams);
        
        // The lambda captures this bind's parent `item`: the parent's task type picks the screen,
        // while every extra comes from the clicked child `bean`.
        secondAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyReceiveBean.ListDataBean.ChildrenBean bean = (MyReceiveBean.ListDataBean.ChildrenBean) adapter.getData().get(position);
            Intent intent = new Intent();
            
            // With flag "0", type "7" opens `MyReceiveWgTaskDetailActivity` and type "8" passes
            // "show" for the claim button. With any other flag, types "6" and "7" both open
            // `TempTaskHasDetailActivity` and type "8" passes "hide".
            if ("0".equals(flag)) {
                switch (item.getTaskType()) {
                    case "5":
                        intent.setClass(mContext, MyReceiveTaskDetailActivity.class);
                        break;
                    case "6":
                        intent.setClass(mContext, TempTaskDetailActivity.class);
                        break;
                    case "7":
                        intent.setClass(mContext, MyReceiveWgTaskDetailActivity.class);
                        break;
                    case "8":
                        intent.setClass(mContext, ProjectTaskDetail.class);
                        intent.putExtra("isShowClaimBtn","show");
                        break;
                }
            }
            else {
                switch (item.getTaskType()) {
                    case "5":
                        intent.setClass(mContext, MyReceiveTaskDetailActivity.class);
                        break;
                    case "6":
                    case "7":
                        intent.setClass(mContext, TempTaskHasDetailActivity.class);
                        break;
                    case "8":
                        intent.setClass(mContext, ProjectTaskDetail.class);
                        intent.putExtra("isShowClaimBtn","hide");
                        break;
                }
            }
            // These six extras are added whichever screen was chosen, and all of them are read
            // from the child task.
            intent.putExtra("taskName", bean.getName());
            intent.putExtra("isCC", bean.getIsCC());
            intent.putExtra("taskType", bean.getTaskType());
            intent.putExtra("planId", bean.getId());
            intent.putExtra("parentId", bean.getBeLongTaskId());
            intent.putExtra("status", bean.getStatus());
    
            mContext.startActivity(intent);
        });
    }
}
