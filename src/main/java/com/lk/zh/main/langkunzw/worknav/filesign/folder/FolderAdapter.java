/*
 * Binds each folder's name into file_folder_item. It shows the more button on every folder except
 * the one named FolderActivity.ALL_FILES.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.folder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

/** The user's folders; every folder but "全部文件" has a "更多" action (rename, delete). */
public class FolderAdapter extends BaseQuickAdapter<FolderBean, BaseViewHolder> {

    FolderAdapter(List<FolderBean> data) {
        super(R.layout.file_folder_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderBean item) {
        helper.setText(R.id.tv_folder_name, item.getFolder_NAME());
        // Decided by the name text, not the id, so renaming changes whether the button shows.
        helper.setVisible(R.id.tv_more, !FolderActivity.ALL_FILES.equals(item.getFolder_NAME()));
        // Registering tv_more is what routes its taps to FolderActivity's child-click listener.
        helper.addOnClickListener(R.id.tv_more);
    }
}
