/*
 * Withdraws a dispatch from chosen signers. It loads the signer rows for the DJID extra through
 * withDrawList and lets the user toggle each row. On commit, it sends the selected row ids and
 * user ids as comma-joined strings to withdrawFile, together with the title, DJID and DJTYPE
 * extras. A response closes the screen with RESULT_OK; with nothing selected, only a toast
 * appears.
 */
package com.lk.zh.main.langkunzw.worknav.dispatchsign;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.adapter.WithDrawListAdapter;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.CheHuiPersonBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.viewmodel.MySendFileViewModel;

import java.util.ArrayList;
import java.util.List;

public class DisWithDrawActivity extends MeetBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rc_withdraw)
    RecyclerView rc_withdraw;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    WithDrawListAdapter adapter;
    MySendFileViewModel viewModel;
    private String djid;
    private String djtype;
    private String wjbt;
    /**
     * Holds the loaded rows. commitPerson reads the select flags from here, while taps change the
     * beans held by the adapter.
     */
    private List<CheHuiPersonBean.DataBean.QpDataBean> listData=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent uses the views and the adapter created in initView, so it must run only after
        // they exist.
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_withdraw_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel= ViewModelProviders.of(this).get(MySendFileViewModel.class);
        adapter=new WithDrawListAdapter(new ArrayList<>());
        rc_withdraw.setNestedScrollingEnabled(false);
        rc_withdraw.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rc_withdraw.setLayoutManager(new LinearLayoutManager(this));
        rc_withdraw.setAdapter(adapter);
    }

    @Override
    protected void initData() {
         Intent intent=getIntent();
        djid=intent.getStringExtra("DJID");
        djtype=intent.getStringExtra("DJTYPE");
        wjbt=intent.getStringExtra("wjbt");
        viewModel.withDrawList(djid).observe(this, new Observer<CheHuiPersonBean>() {
            @Override
            public void onChanged(@Nullable CheHuiPersonBean result) {
                // Both listData and the adapter take their rows from the result's QpData. A flag
                // toggled through the adapter is seen by commitPerson as long as both hold the
                // same bean objects.
                listData=result.getData().getQpData();
                adapter.setNewData(result.getData().getQpData());
            }
        });
    }

    private void initEvent(){
        iv_back.setOnClickListener(view->finish());
        adapter.setOnItemClickListener(this);
        tv_commit.setOnClickListener(view->commitPerson());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any row can be toggled; there is no locked state on this screen.
        CheHuiPersonBean.DataBean.QpDataBean bean= (CheHuiPersonBean.DataBean.QpDataBean) adapter.getData().get(position);
        if (bean.isSelect()){
            bean.setSelect(false);
        }else{
            bean.setSelect(true);
        }
        adapter.notifyItemChanged(position);
    }

    private void commitPerson(){
        StringBuilder pk_id=new StringBuilder();
        StringBuilder userIds=new StringBuilder();
        // Collects the row ids and user ids of selected rows in the same order, each followed by a
        // comma, so the n-th entry of each string belongs to the same row.
        for (int i=0;i<listData.size();i++){
            if (listData.get(i).isSelect()){
                pk_id.append(listData.get(i).getID());
                pk_id.append(",");
                userIds.append(listData.get(i).getUSER_ID());
                userIds.append(",");
            }
        }
        // An empty pk_id means no row is selected. Both builders are filled in the same branch, so
        // when pk_id is non-empty, userIds is too.
        if (pk_id.toString().length()>0) {
            DialogUtil.dialogShow(this,"提交中");
            // substring drops the trailing comma: rows p1/u1 and p2/u2 give "p1,p2" and "u1,u2".
            // The result value is not examined; any emission returns RESULT_OK and finishes.
            viewModel.withdrawFile(pk_id.toString().substring(0, pk_id.length() - 1), userIds.toString().substring(0, userIds.length() - 1), wjbt, djid, djtype, "2").observe(this, result ->{
                setResult(RESULT_OK);
                finish();
            } );
        }else{
            ToastUtils.showShort("请选择撤回人员");
        }
    }
}
