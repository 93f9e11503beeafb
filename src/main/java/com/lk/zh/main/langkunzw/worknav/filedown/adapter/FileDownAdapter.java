/*
 * Binds each FileDownListBean row of the circulated-file list into the shared file_receive_my_item
 * layout. It fills the title and date views and derives a status label from ZT.
 */
package com.lk.zh.main.langkunzw.worknav.filedown.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.filedown.repository.FileDownListBean;

import java.util.List;

/** Circulated files: title, date, and "草稿" for a draft (ZT "0") or "已流转" once circulated (ZT "3"). */
public class FileDownAdapter extends BaseQuickAdapter<FileDownListBean, BaseViewHolder> {

    public FileDownAdapter(List<FileDownListBean> data) {
        // Reuses the row layout that FileExamineAdapter and FileReportAdapter also bind.
        super(R.layout.file_receive_my_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileDownListBean item) {
        helper.setText(R.id.tv_title, item.getWJBT());
        helper.setText(R.id.tv_date, item.getCJSJ());
        // Any other ZT, including null, leaves the label empty. The literal is the receiver of
        // equals, so a null ZT cannot throw.
        helper.setText(R.id.tv_draft, "0".equals(item.getZT()) ? "草稿" : "3".equals(item.getZT()) ? "已流转" : "");
        // tv_state is hidden on every row here; of the three adapters sharing this layout, only
        // FileExamineAdapter can show it.
        helper.setVisible(R.id.tv_state, false);
    }
}
