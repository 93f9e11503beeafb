/*
 * Binds each DraftDesc group to a row that shows its title and a nested list of its QpList
 * entries, drawn by a DraftDisSecondAdapter built on every bind. A tap on a nested entry whose
 * PROCESS_STATUS is "04" first asks PermissionUtil for WRITE_EXTERNAL_STORAGE, and once that is
 * granted it opens DispatchSignPdfActivity with the entry's business id, type and user id. Any
 * other status only shows a toast. Title taps go to this adapter's own item-child listener.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.util.PermissionUtil;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.DispatchSignPdfActivity;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.DraftDesc;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendDetailBean;
import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * 签发件批示Adapter
 */

public class DisSignDetailAdapter extends BaseQuickAdapter<DraftDesc, BaseViewHolder> {

	/**
	 * Used both for the nested layout manager and to start the PDF activity, so it must be a
	 * Context that can start activities.
	 */
	private Context context;

	public DisSignDetailAdapter(@Nullable List<DraftDesc> data, Context context) {
		super(R.layout.dis_sign_detail_item, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, DraftDesc item) {
		// A fresh inner adapter is made on each bind, so a recycled row never keeps the previous
		// group's list or listener.
		DraftDisSecondAdapter secondAdapter = new DraftDisSecondAdapter(item.getQpList());
		helper.setText(R.id.tv_level, item.getTitle()).addOnClickListener(R.id.tv_level);
		RecyclerView recyclerView = helper.getView(R.id.rc_detail);

		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(secondAdapter);

		secondAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			// The cast holds only while QpList contains QpDataBean entries.
			MySendDetailBean.DataBean.QpDataBean bean = (MySendDetailBean.DataBean.QpDataBean) adapter.getData().get(position);
			if ("04".equals(bean.getPROCESS_STATUS())) {
				// Runs only after the permission is granted, so the activity never opens without
				// storage access.
				Action<List<String>> action = data -> {
					Intent intent = new Intent();
					intent.setClass(context, DispatchSignPdfActivity.class);
					intent.putExtra("djid", bean.getBUSINESS_ID());
					intent.putExtra("type", bean.getTYPE());
					intent.putExtra("userId", bean.getUSER_ID());
					context.startActivity(intent);
				};
				PermissionUtil.requestPermission(context, action, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			} else {
				ToastUtils.show("当前用户未批示!");
			}
		});
	}
}
