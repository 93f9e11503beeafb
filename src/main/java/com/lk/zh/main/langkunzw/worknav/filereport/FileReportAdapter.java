/*
 * Binds each reported file into the shared file_receive_my_item layout, setting only the title and
 * date views.
 */
package com.lk.zh.main.langkunzw.worknav.filereport;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

/** Reported files: title and date. */
public class FileReportAdapter extends BaseQuickAdapter<FileReportList, BaseViewHolder> {

    public FileReportAdapter(List<FileReportList> data) {
        super(R.layout.file_receive_my_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileReportList item) {
        // No other view of the layout is touched, so status, draft and urgency views keep whatever
        // the layout itself sets.
        helper.setText(R.id.tv_title, item.getWJBT());
        helper.setText(R.id.tv_date, item.getCJSJ());
    }
}
