/*
 * Lets the user pick people to withdraw a record from and submits the choice. initData reads the
 * record keys from the Intent and loads candidates through WithdrawViewModel.withdrawList into
 * WithdrawAdapter. Each tap toggles a bean's select flag and adds it to or removes it from
 * selectList. commitPerson turns selectList into two comma-joined ID strings and calls
 * withdrawFile. Once that LiveData emits, the screen returns RESULT_OK, posting "withdrawExamine"
 * on the "refresh" bus only when state is "1".
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant;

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
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.receivegrant.adapter.WithdrawAdapter;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.WithDrawBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.viewmodel.WithdrawViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WithdrawActivity extends MeetBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.rc_withdraw)
    RecyclerView rc_withdraw;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    WithdrawViewModel viewModel ;
    WithdrawAdapter adapter;

    private String djid,wjbt,djtype,state;

    /**
     * Holds the tapped beans in tap order. onItemClick keeps it in step with each bean's select
     * flag, and only commitPerson reads it.
     */
    private List<WithDrawBean> selectList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because it uses adapter, iv_back and tv_commit, which
        // initView creates and binds.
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
        viewModel = ViewModelProviders.of(this).get(WithdrawViewModel.class);
        adapter = new WithdrawAdapter(new ArrayList<>());
        rc_withdraw.setNestedScrollingEnabled(false);
        rc_withdraw.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rc_withdraw.setLayoutManager(new LinearLayoutManager(this));
        rc_withdraw.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The extra keys differ in case: "DJID", "DJTYPE" and "TYPE" are upper case, while "wjbt"
        // and "state" are lower case. TYPE is needed only for the list request, so it stays local.
        djid = intent.getStringExtra("DJID");
        djtype = intent.getStringExtra("DJTYPE");
        String type = intent.getStringExtra("TYPE");
        wjbt = intent.getStringExtra("wjbt");
        state = intent.getStringExtra("state");
        DialogUtil.dialogShow(this,"加载中...");
        viewModel.withdrawList(djid,djtype,type).observe(this, (result -> {
            // A null or empty list only shows a toast; setNewData still runs, so the adapter is
            // handed whatever came back.
            if(result.getListData() == null || result.getListData().size() == 0){
                ToastUtils.showShort("无可撤回人员");
            }
            adapter.setNewData(result.getListData());
        }));
    }

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());
        adapter.setOnItemClickListener(this);
        tv_commit.setOnClickListener(view -> {
            commitPerson();
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean comes from the adapter passed in, which is the WithdrawAdapter registered in
        // initEvent, so the cast matches its item type.
        WithDrawBean withDrawBean = (WithDrawBean) adapter.getData().get(position);
        if(withDrawBean.isSelect()){
            withDrawBean.setSelect(false);
            selectList.remove(withDrawBean);
        }else{
            withDrawBean.setSelect(true);
            selectList.add(withDrawBean);
        }
        // Only this row is rebound, so its selected look follows the flag just changed.
        adapter.notifyItemChanged(position);
    }

    private void commitPerson() {
        StringBuilder djIds = new StringBuilder();
        StringBuilder userIds  = new StringBuilder();
        // Each selected bean adds one ID and one USER_ID, each followed by a comma, so the two
        // strings stay aligned by position.
        if(selectList.size() > 0){
            for(int i = 0 ; i < selectList.size(); i++){
                djIds.append(selectList.get(i).getID());
                djIds.append(",");

                userIds.append(selectList.get(i).getUSER_ID());
                userIds.append(",");
            }
            DialogUtil.dialogShow(this,"提交中");
            // substring drops the trailing comma: for IDs "7" and "9" the builder holds "7,9," and
            // "7,9" is sent. This branch is reached only with at least one selection, so length-1
            // is never negative.
            viewModel.withdrawFile(djIds.toString().substring(0,djIds.length()-1),
                   userIds.toString().substring(0,userIds.length()-1),
                   wjbt,
                   djid,
                   djtype,
                    state
            ).observe(this, result -> {
                // Objects.equals lets a missing state extra pass without throwing; with null or
                // any value other than "1", only the activity result is set.
                if(Objects.equals("1",state)){
                    LiveDataBus.get()
                            .with("refresh")
                            .setValue("withdrawExamine");
                }
                setResult(RESULT_OK);
                finish();
            });
        }else{
            ToastUtils.showShort("请选择撤回人员");
        }
    }
}
