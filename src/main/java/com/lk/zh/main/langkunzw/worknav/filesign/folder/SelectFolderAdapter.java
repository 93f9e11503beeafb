/*
 * Binds each folder row of SelectFolderActivity: its name, and a ticked or unticked icon chosen by
 * the select flag.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.folder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

public class SelectFolderAdapter extends BaseQuickAdapter<FolderBean, BaseViewHolder> {


    public SelectFolderAdapter(@Nullable List<FolderBean> data) {
        super(R.layout.select_folder_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FolderBean item) {
        helper.setText(R.id.tv_folder_name, item.getFolder_NAME());
        // Each branch sets the image, so a reused row never shows the previous folder's icon.
        if (item.isSelect()){
            helper.setImageResource(R.id.iv_select,R.drawable.select);
        }else {
            helper.setImageResource(R.id.iv_select,R.drawable.not_select);
        }
    }
}
