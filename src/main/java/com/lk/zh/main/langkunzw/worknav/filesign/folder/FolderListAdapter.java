/*
 * Draws one row of FolderListActivity's list: the title, the time, a tick icon while the row's
 * select flag is set, and an optional label chosen by JJCD.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.folder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;

import java.util.List;

public class FolderListAdapter extends BaseQuickAdapter<FolderListBean, BaseViewHolder> {

    FolderListAdapter(@Nullable List<FolderListBean> data) {
        super(R.layout.file_folder_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderListBean item) {
        helper.setText(R.id.tv_file_title, item.getWJBT());
        helper.setText(R.id.tv_time, item.getSW_TIME());
        // Both branches set the visibility because rows are reused, and a recycled row would
        // otherwise keep the previous item's tick.
        if (item.isSelect()) {
            helper.setVisible(R.id.iv_select, true);
        } else {
            helper.setVisible(R.id.iv_select, false);
        }
        TextView tv_jj = helper.getView(R.id.tv_jj);
        // Only "1", "2" and "3" show the label, each with its own text. The value "4", any other
        // value, null and empty hide it.
        if (!StringUtils.isEmpty(item.getJJCD())) {
            switch (item.getJJCD()) {
                case "1":
                    tv_jj.setVisibility(View.VISIBLE);
                    tv_jj.setText("特提");
                    break;
                case "2":
                    tv_jj.setVisibility(View.VISIBLE);
                    tv_jj.setText("特急");
                    break;
                case "3":
                    tv_jj.setVisibility(View.VISIBLE);
                    tv_jj.setText("急件");
                    break;
                case "4":
                default:
                    tv_jj.setVisibility(View.GONE);
                    break;
            }
        }else {
            tv_jj.setVisibility(View.GONE);
        }
    }
}
