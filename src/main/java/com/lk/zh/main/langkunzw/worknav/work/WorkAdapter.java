/*
 * Shows each menu group as a row holding its title and a four-column grid of its entries, built by
 * a nested WorkSecondAdapter, and reports taps on grid entries through a single
 * OnChildClickListener.
 */
package com.lk.zh.main.langkunzw.worknav.work;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.WorkNavBean;

import java.util.List;

public class WorkAdapter  extends BaseQuickAdapter<WorkNavBean.DataBean.AppMapBean, BaseViewHolder> {


    WorkAdapter(@Nullable List data) {
        super(R.layout.work_nav_item, data);


    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkNavBean.DataBean.AppMapBean item) {

        helper.setText(R.id.tv_msg, item.getTitle());

        // A new inner adapter and GridLayoutManager are made on every bind, so a recycled row
        // always shows the current group's menu list.
        WorkSecondAdapter adapter = new WorkSecondAdapter(item.getMenuList());

        RecyclerView recyclerView = helper.getView(R.id.rc_message);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) ->
        {

            if(onItemClickListener!=null) {
                // Only the position inside the tapped group's grid is passed on, so the listener
                // itself must know which group row the tap belongs to.
                onItemClickListener.success(position);
            }

        });

    }

    void setOnChildPositionListener(OnChildClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private  OnChildClickListener onItemClickListener;
    public interface OnChildClickListener {
        void success(int position);
    }


}
