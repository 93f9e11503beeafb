package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.view.View;

import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.R;

import java.util.Objects;

/**
 * A received temporary task not yet claimed (extras planId, status, isCC): its detail, and
 * "认领" while it is unclaimed (status "2") and not a copy; claiming refreshes the received list.
 */
public class TempTaskDetailActivity extends TempTaskDetailHasActivity {

    @Override
    protected void initData() {
        super.initData();
        boolean claimable = Objects.equals("2", getIntent().getStringExtra("status"))
                && !Objects.equals("1", getIntent().getStringExtra("isCC"));
        findViewById(R.id.ll_operation).setVisibility(claimable ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_claim).setOnClickListener(v ->
                viewModel.clainTask(planId(), "6").observe(this, result -> {
                    if (result.getCode() == 200) {
                        LiveDataBus.get().with("refreshList").setValue("refreshList");
                        ToastUtils.show("认领成功");
                        finish();
                    }
                }));
    }

    @Override
    protected String planId() {
        return getIntent().getStringExtra("planId");
    }
}
