/*
 * Binds MySendFileListBean rows: the title, the date, an urgency badge taken from JJCD, a draft
 * label taken from ZT, and a state view. The state view's visibility depends on the flag given at
 * construction together with OPERATE and ZT.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendFileListBean;

import java.util.List;

public class DispathListAdapter extends BaseQuickAdapter<MySendFileListBean, BaseViewHolder> {


	/**
	 * "0" hides the state view on every row; any other value, null included, lets each item
	 * decide.
	 */
	private String flag;

	public DispathListAdapter(@Nullable List<MySendFileListBean> data, String flag) {
		super(R.layout.file_receive_my_item, data);
		this.flag = flag;
	}

	@Override
	protected void convert(BaseViewHolder helper, MySendFileListBean item) {
		helper.setText(R.id.tv_title, item.getWJBT());
		helper.setText(R.id.tv_date, item.getCJSJ());

		TextView tv_jj = helper.getView(R.id.tv_jj);
		// An empty or null JJCD hides the badge; "1", "2" and "3" each show their own label, while
		// "4" and any other value hide it.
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
		} else {
			tv_jj.setVisibility(View.GONE);
		}
		TextView tv_draft = helper.getView(R.id.tv_draft);
		TextView tv_state = helper.getView(R.id.tv_state);

		// The label is cleared explicitly so a recycled row does not keep the previous item's
		// draft text.
		if ("0".equals(item.getZT())) {
			tv_draft.setText("草稿");
		} else {
			tv_draft.setText("");
		}

		if ("0".equals(flag)) {
			tv_state.setVisibility(View.GONE);
		} else {
			// Example: with flag "1", OPERATE "1" and ZT "2" the view shows; ZT "0" or OPERATE "0"
			// hides it.
			if ("1".equals(item.getOPERATE())) {
				if ("0".equals(item.getZT())) {
					tv_state.setVisibility(View.GONE);
				} else {
					tv_state.setVisibility(View.VISIBLE);
				}
			} else {
				tv_state.setVisibility(View.GONE);
			}
		}
	}
}
