/*
 * Binds each work-navigation menu entry to a file_work_item row. The menu name goes into tv_name,
 * and tv_badge is shown only when Mp_TYPE is "1". The icon is loaded with Glide, either from the
 * entry's own drawable or from a remote path built from its icon name.
 */
package com.lk.zh.main.langkunzw.worknav.work;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.WorkNavBean;

import java.util.List;
import java.util.Objects;

/**
 * Describe 工作导航下所有子任务的列表
 */

public class WorkSecondAdapter extends BaseQuickAdapter<WorkNavBean.DataBean.AppMapBean.MenuListBean, BaseViewHolder> {
    public WorkSecondAdapter(@Nullable List<WorkNavBean.DataBean.AppMapBean.MenuListBean> data) {
        super(R.layout.file_work_item,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkNavBean.DataBean.AppMapBean.MenuListBean item) {
        helper.setText(R.id.tv_name,item.getMenu_NAME());

        // mp_type = 1 有角标  mp_type = 0 没有角标
        if(Objects.equals(item.getMp_TYPE(),"1")){
            helper.getView(R.id.tv_badge).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_badge).setVisibility(View.GONE);
        }

        // menu_url_type = 0 本地页面    menu_url_type = 1 外部网页
        if(item.getMenu_URL_TYPE().equals("0")){
            Glide.with(mContext).load(item.getDrawable()).into((ImageView) helper.getView(R.id.iv_image));
        }else {
            // For an external page, the icon name is appended to a fixed base address to form the
            // remote image path.
            Glide.with(mContext).load("https://app.example/"+item.getMenu_ICON()).into((ImageView) helper.getView(R.id.iv_image));
        }

    }
}
