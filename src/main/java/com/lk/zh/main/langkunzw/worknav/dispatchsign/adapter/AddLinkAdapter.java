/*
 * Draws each pickable sign-off step with a tick that follows isSelect. Steps that already exist
 * are drawn at half opacity.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.DraftDesc;

import java.util.List;

/** The sign-off steps to pick from; steps that already exist are greyed. */
public class AddLinkAdapter extends BaseQuickAdapter<DraftDesc, BaseViewHolder> {

    public AddLinkAdapter(List<DraftDesc> data) {
        super(R.layout.file_add_link_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DraftDesc item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // The icon only reflects isSelect; toggling the tick is done by the screen that owns the
        // list.
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.select : R.drawable.not_select);
        // Steps with enbleDel false are the ones the server already has, and their name is drawn
        // at 50% opacity.
        helper.getView(R.id.tv_name).setAlpha(item.isEnbleDel() ? 1f : 0.5f);
    }
}
