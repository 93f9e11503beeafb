/*
 * Lists a document's attachment entries in file_enclosure_item rows and shows only each entry's
 * FILENAME; clicks and data changes are left to whoever owns the adapter.
 */
package com.lk.zh.main.langkunzw.worknav.signutils.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;

import java.util.List;

/** The attachments of a document by file name. */
public class EnclosureAdapter extends BaseQuickAdapter<GetPdfPathBean.DataBean.FUJIANBean, BaseViewHolder> {

    public EnclosureAdapter(List<GetPdfPathBean.DataBean.FUJIANBean> data) {
        super(R.layout.file_enclosure_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPdfPathBean.DataBean.FUJIANBean item) {
        // The name is set again each time a row is reused, so the row shows the item it is
        // currently bound to.
        helper.setText(R.id.tv_name, item.getFILENAME());
    }
}
