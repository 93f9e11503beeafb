/*
 * Lets the user pick people for a circulated document and decide which of them also get a message,
 * then submits the whole list in one request. The user first opens the person picker with request
 * code 300. The list it returns is stored in selectList and shown by the adapter. Each person's
 * sendMsg flag can then be toggled one at a time in itemSelect, or for everyone in allSelect.
 * selectCount and isSelectAll are shared by these paths and must agree with the flags. Submitting
 * is disabled until a picker result arrives. After a successful submit the screen broadcasts a
 * refresh and finishes with RESULT_OK.
 */
package com.lk.zh.main.langkunzw.worknav.filedown;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.filedown.adapter.AddUpdatePersonAdapter;
import com.lk.zh.main.langkunzw.worknav.filedown.viewmodel.FileDownViewModel;
import com.lk.zh.main.langkunzw.worknav.selectperson.SelectPersonActivity;
import com.lk.zh.main.langkunzw.worknav.selectperson.SelectPersonBean;

import java.util.ArrayList;

public class AddCirPersonActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rc_link)
    RecyclerView rc_link;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;

    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    FileDownViewModel viewModel;
    private AddUpdatePersonAdapter adapter;
    private String djid;
    ArrayList<String[]> address;
    private boolean isSelectAll = false;

    /**
     * Number of people in selectList whose sendMsg flag is true. itemSelect and allSelect change
     * it, and onActivityResult recounts it from scratch.
     */
    private int selectCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.file_add_link_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(FileDownViewModel.class);
        adapter = new AddUpdatePersonAdapter(new ArrayList<>());
        rc_link.setLayoutManager(new LinearLayoutManager(this));
        rc_link.setAdapter(adapter);
        // Dimmed and unclickable until onActivityResult receives a picker result.
        tv_commit.setAlpha(0.5f);
        tv_commit.setClickable(false);
        tv_title.setText("选择人员");
        tv_add.setText("添加人员");
    }

    @Override
    protected void initData() {
        djid = getIntent().getStringExtra("djid");
    }

    /**
     * Null until the picker returns for the first time. itemSelect, allSelect and commit all read
     * its size.
     */
    ArrayList<SelectPersonBean> selectList;

    private void initEvent() {
        iv_back.setOnClickListener(view -> finish());
        ll_add.setOnClickListener(view -> {
            Intent intent = new Intent(this, SelectPersonActivity.class);
            intent.putExtra("title", "选择批示人员");
            // Sends the people already listed to the picker under "userMsg", the same key the
            // result is read back from. The cast works because the adapter is only ever given
            // ArrayLists here.
            intent.putExtra("userMsg", (ArrayList<SelectPersonBean>) adapter.getData());
            // Request code 300 is the only one onActivityResult accepts.
            startActivityForResult(intent,300);
        });
        tv_commit.setOnClickListener(view -> commit());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SelectPersonBean person = (SelectPersonBean) adapter.getData().get(position);
            itemSelect(person,position);
        });
        iv_all_select.setOnClickListener(view -> allSelect());
    }

    /**
     * Clearing a flag always drops the select-all state. Setting one turns select-all on only when
     * the count reaches the list size. Example: with 3 people and 2 flagged, flagging the third
     * makes selectCount 3, which equals 3, so the label becomes "取消".
     */
    private void itemSelect(SelectPersonBean person,int position){
        if(person.isSendMsg()){
            selectCount --;
            person.setSendMsg(false);
            isSelectAll = false;
            tv_all_select.setText("全选");
            iv_all_select.setImageResource(R.drawable.not_select);
        }else{
            selectCount ++;
            if(selectCount == selectList.size()){
                isSelectAll = true;
                tv_all_select.setText("取消");
                iv_all_select.setImageResource(R.drawable.select);
            }
            person.setSendMsg(true);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Flips every flag to the opposite of the current select-all state. The loop rewrites the
     * count and labels on every pass, with the same values each time. isSelectAll is inverted only
     * after the loop, so all passes branch the same way.
     */
    private void allSelect(){
        for (int i = 0; i < selectList.size(); i++) {
            if(isSelectAll){
                selectCount = 0;
                selectList.get(i).setSendMsg(false);
                tv_all_select.setText("全选");
                iv_all_select.setImageResource(R.drawable.not_select);
            }else{
                selectCount = selectList.size();
                selectList.get(i).setSendMsg(true);
                tv_all_select.setText("取消");
                iv_all_select.setImageResource(R.drawable.select);
            }
        }
        isSelectAll = !isSelectAll;
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty or missing list is refused with a toast. This is how a picker result with nobody in
     * it is handled, since onActivityResult enables the button anyway.
     */
    private void commit(){
        if(selectList != null && selectList.size() > 0){
            // each person as "userId=userName:deptId", comma separated
            StringBuilder ids = new StringBuilder();
            StringBuilder msgIds = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                ids.append(selectList.get(i).getUserId());
                ids.append("=");
                ids.append(selectList.get(i).getUserName());
                ids.append(":");
                ids.append(selectList.get(i).getDeptId());
                ids.append(",");
                if(selectList.get(i).isSendMsg()){
                    msgIds.append(selectList.get(i).getUserId());
                    msgIds.append(",");
                }
            }
            // Cuts the trailing comma. ids cannot be empty because the list has at least one
            // person. Two people give "u1=A:d1,u2=B:d2".
            String userStr = ids.toString().substring(0, ids.length() - 1);
            // Only flagged users are listed here, so this can be empty. The guard returns "" in
            // that case instead of calling substring with an end of -1.
            String msgId = msgIds.length() > 0 ? msgIds.substring(0,msgIds.length() - 1) : "";
            DialogUtil.dialogShow(this, "提交中...");
            // The observer does not inspect the Result. Any value posted marks the batch as done:
            // it sends "circulation" on the "refresh" bus channel and returns RESULT_OK.
            // CirculationDetailActivity, which opens this screen with request code 301, reloads
            // its detail when it gets that result.
            viewModel.addSignPerson(djid, "6", userStr, msgId ,"1")
                    .observe(this, new Observer<Result>() {
                        @Override
                        public void onChanged(@Nullable Result result) {
                            LiveDataBus.get().with("refresh").setValue("circulation");
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }else{
            ToastUtils.showShort("请添加人员");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the picker, or getting a result without data, leaves the earlier list and
        // state untouched.
        if(resultCode == RESULT_OK && requestCode == 300 && data != null){
            // Replaces the whole list. The count and select-all state below are therefore
            // recomputed from the returned flags rather than carried over.
            selectList = (ArrayList<SelectPersonBean>) data.getSerializableExtra("userMsg");
            if((selectList.size() > 0)){
                tv_all_select.setVisibility(View.VISIBLE);
                iv_all_select.setVisibility(View.VISIBLE);
            }else{
                tv_all_select.setVisibility(View.INVISIBLE);
                iv_all_select.setVisibility(View.INVISIBLE);
            }
            selectCount = 0;
            for (SelectPersonBean person : selectList) {
                if (person.isSendMsg()) selectCount++;
            }
            // Requires a non-empty list, so an empty result never shows as fully selected.
            // Example: 4 returned with all 4 flagged gives true, and the label becomes "取消".
            isSelectAll = selectList.size() > 0 && selectCount == selectList.size();
            tv_all_select.setText(isSelectAll ? "取消" : "全选");
            iv_all_select.setImageResource(isSelectAll ? R.drawable.select : R.drawable.not_select);
            adapter.setNewData(selectList);
            // Enabled even when the list is empty; commit then refuses it with a toast.
            tv_commit.setAlpha(1.0f);
            tv_commit.setClickable(true);
        }
    }
}
