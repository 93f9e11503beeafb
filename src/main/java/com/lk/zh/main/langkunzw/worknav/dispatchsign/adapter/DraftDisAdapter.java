/*
 * Binds DraftDesc groups for the draft list. Each row shows the title and a nested list of QpList
 * entries through a per-bind DraftDisSecondAdapter, and taps on the title, delete and add views go
 * to this adapter's item-child listener. Tapping a nested entry with PROCESS_STATUS "04" opens
 * SendSignActivity for that entry; any other status shows a toast instead. Unlike the sign-detail
 * adapter, no permission is requested first.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.DraftDesc;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendDetailBean;
import com.lk.zh.main.langkunzw.worknav.signutils.SendSignActivity;

import java.util.List;

/**
 * 草稿箱Adapter
 */

public class DraftDisAdapter extends BaseQuickAdapter<DraftDesc, BaseViewHolder> {

	private Context context;

	public DraftDisAdapter(@Nullable List<DraftDesc> data, Context context) {
		super(R.layout.file_draft_dis_item, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, DraftDesc item) {
		// The inner adapter is rebuilt on each bind so a recycled row never shows or acts on
		// another group's entries.
		DraftDisSecondAdapter secondAdapter = new DraftDisSecondAdapter(item.getQpList());
		helper.setText(R.id.tv_level, item.getTitle()).addOnClickListener(R.id.tv_level);
		helper.addOnClickListener(R.id.tv_del);
		RecyclerView recyclerView = helper.getView(R.id.rc_detail);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(secondAdapter);
		helper.addOnClickListener(R.id.ll_add);

		secondAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			MySendDetailBean.DataBean.QpDataBean bean = (MySendDetailBean.DataBean.QpDataBean) adapter.getData().get(position);
			if ("04".equals(bean.getPROCESS_STATUS())) {
				// Fixed extras are flag "1", ReceiveOrSend "send" and menuShow false, sent with
				// the entry's ids, type and RYLX; these keys must match what SendSignActivity
				// reads.
				Intent intent = new Intent();
				intent.setClass(context, SendSignActivity.class);
				intent.putExtra("djid", bean.getBUSINESS_ID());
				intent.putExtra("type", bean.getTYPE());
				intent.putExtra("flag", "1");
				intent.putExtra("rylx", bean.getRYLX());
				intent.putExtra("userId", bean.getUSER_ID());
				intent.putExtra("ReceiveOrSend", "send");
				intent.putExtra("menuShow", false);
				context.startActivity(intent);
			} else {
				ToastUtils.show("当前用户未批示!");
			}
		});

	}
}
