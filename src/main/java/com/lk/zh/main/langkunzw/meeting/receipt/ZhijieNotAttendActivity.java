/*
 * Builds and submits a list of people who will not attend a meeting, each with a reason and an
 * optional message flag. The list starts with the current user's own row already marked. The add
 * row opens one of three picker screens, and the list that comes back replaces the rows. Row taps
 * and the select-all control change each row's flags, and two counters must stay in step with
 * them: selectPerson for marked rows and selectCount for rows with the message flag. Submit checks
 * those counters, joins the marked rows into comma lists, sends them through the view model, then
 * broadcasts a refresh and closes this screen and the detail screen.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.meeting.receipt.adapter.SelectNotAttendeesAdapter;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.superiorfile.SelectDepPersonActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 指接拟定不参会人员名单
 */
public class ZhijieNotAttendActivity extends MeetBaseActivity  implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.ll_linear2)
    LinearLayout ll_linear2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Created in initSelfData, so initEvent, which attaches the child-click listener to it, has to
     * run after that.
     */
    SelectNotAttendeesAdapter adapter;

    private ReceiptMeetViewModel viewModel;

    /**
     * Read from the launching intent and passed unchanged as the mpid argument of addNotPerson.
     */
    private String mpid;
    private String meetId;
    /**
     * Compared with "-1" in selectPerson to pick the picker screen; knowType "1" is checked only
     * when meetType is not "-1".
     */
    private String meetType;
    private String knowType;
    private String org_id;
    /**
     * State of the select-all control for the message flag: true means the label reads 取消 and the
     * next tap clears every message flag.
     */
    private boolean isSelectAll = false;
    /**
     * Number of rows whose message flag is on; sendMsgClick compares it with userList.size() to
     * switch the control to its all-selected state.
     */
    private int selectCount = 0;
    /**
     * Number of rows marked not attending. It starts at 1 because initSelfData adds the user's own
     * row already marked; save() requires it to be non-zero and equal to the number of marked rows
     * with a reason.
     */
    private int selectPerson  = 1;

    private List<MyDeptPersonBean.ListDataBean> userList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initSelfData uses recyclerView, so the views must already be bound when super.onCreate
        // returns; initEvent then needs the adapter that initSelfData creates.
        initSelfData();
        initEvent();
    }

    private void initSelfData() {
        // Seeds the list with the current user from TokenCache, marked, with its reason field
        // shown and no message flag, which matches the starting selectPerson of 1.
        MyDeptPersonBean.ListDataBean selfData = new MyDeptPersonBean.ListDataBean();
        selfData.setP_NAME(TokenCache.getUserName());
        selfData.setORG_ID(TokenCache.getDEPARTMENT_ID());
        selfData.setP_ID(TokenCache.getUSER_ID());
        selfData.setSelect(true);
        selfData.setSendMsg(false);
        selfData.setShowReason(true);
        userList.add(selfData);
        adapter = new SelectNotAttendeesAdapter(userList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_draw_attend;
    }

    @Override
    protected void initView() {
        // Binds the @BindView fields; every view access below depends on it.
        setUnbinder(ButterKnife.bind(this));
        linearLayout.setVisibility(View.VISIBLE);
        ll_linear2.setVisibility(View.VISIBLE);
        iv_all_select.setImageResource(R.drawable.not_select);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void initData() {
        // A missing extra stays null; meetType and knowType are only compared with Objects.equals,
        // which accepts null.
        Intent intent = getIntent();
        mpid = intent.getStringExtra("mpid");
        meetId = intent.getStringExtra("meetId");
        meetType = intent.getStringExtra("meetType");
        knowType = intent.getStringExtra("knowType");
        org_id = intent.getStringExtra("org_id");
        tv_title.setText("拟定不参会人员名单");
        tv_add.setText("添加更多不参会人员");
    }

    public void initEvent() {
        tv_commit.setOnClickListener(this);
        iv_all_select.setOnClickListener(view -> allSelect());
        ll_linear2.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
        // The position indexes the adapter's data; iv_select toggles the not-attending mark and
        // iv_msg_select the message flag.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyDeptPersonBean.ListDataBean data = (MyDeptPersonBean.ListDataBean) adapter.getData().get(position);
            switch (view.getId()){
                case R.id.iv_select:
                    isSelect(data,position);
                    break;
                case R.id.iv_msg_select:
                    sendMsgClick(data,position);
                    break;
            }
        });
    }
    /**
     * Unmarking also hides the reason field, drops the message flag together with its selectCount
     * decrement, and resets the select-all control, because sendMsgClick allows the flag only on
     * marked rows. Marking does not turn the message flag on.
     */
    private void isSelect(MyDeptPersonBean.ListDataBean data, int position) {
        if (data.getSelect()) {
            selectPerson --;
            data.setSelect(false);
            data.setShowReason(false);
            if(data.getSendMsg()) {
                selectCount--;
                data.setSendMsg(false);
            }
            isSelectAll = false;
            tv_all_select.setText("全选");
            iv_all_select.setImageResource(R.drawable.not_select);
        } else {
            selectPerson ++;
            data.setSelect(true);
            data.setShowReason(true);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Turning the flag on is refused with a toast unless the row is marked. If it raises
     * selectCount to the list size, for example on the third of three rows, the control switches
     * to its all-selected state. Turning the flag off always clears that state.
     */
    private void sendMsgClick(MyDeptPersonBean.ListDataBean data, int position) {
        if(data.getSendMsg()) {
            selectCount --;
            data.setSendMsg(false);
            isSelectAll = false;
            tv_all_select.setText("全选");
            iv_all_select.setImageResource(R.drawable.not_select);
        } else {
            if(data.getSelect()) {
                selectCount ++;
                if(selectCount == userList.size()) {
                    isSelectAll = true;
                    tv_all_select.setText("取消");
                    iv_all_select.setImageResource(R.drawable.select);
                }
                data.setSendMsg(true);
            } else {
                ToastUtils.show("请选择参会人员");
            }
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * In the all-selected state it clears every row's message flag and sets selectCount to 0.
     * Otherwise it sets the flag on each marked row and counts only rows that were off. For
     * example, with A marked and on, B marked and off, and C unmarked, selectCount goes from 1 to
     * 2 and C stays off.
     */
    private void allSelect() {
        for (int i = 0; i < userList.size(); i++) {
            if (isSelectAll) {
                selectCount = 0;
                userList.get(i).setSendMsg(false);
                tv_all_select.setText("全选");
                iv_all_select.setImageResource(R.drawable.not_select);
            } else {
                if(userList.get(i).getSelect()) {
                    if(!userList.get(i).getSendMsg()) {
                        selectCount ++;
                    }
                    userList.get(i).setSendMsg(true);
                    tv_all_select.setText("取消");
                    iv_all_select.setImageResource(R.drawable.select);
                }
            }
        }
        // Flipped after the loop, so every pass of the loop branches on the state from before the
        // tap; on an empty list only this flag changes.
        isSelectAll = !isSelectAll;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout:
                selectPerson();
                break;
            case R.id.tv_commit:
                save();
                break;
        }
    }
    /**
     * Opens SelectDepPersonActivity when meetType is "-1", otherwise SelectAttendeesActivity when
     * knowType is "1", otherwise PuTongZhijieActivity. Only marked rows are passed, and the result
     * returns to onActivityResult under request code 300.
     */
    public void selectPerson() {
        Intent intent = new Intent();
        if(Objects.equals("-1",meetType)) {
            intent.setClass(this, SelectDepPersonActivity.class);
        } else {
            if(Objects.equals("1",knowType)) {
                intent.setClass(this, SelectAttendeesActivity.class);
            }else {
                intent.setClass(this, PuTongZhijieActivity.class);
            }
        }
        intent.putExtra("org_id", org_id);
        intent.putExtra("title", "选择人员");
        ArrayList<MyDeptPersonBean.ListDataBean> selectList = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            if(userList.get(i).getSelect()) {
                selectList.add(userList.get(i));
            }
        }
        // Sent as a Serializable extra and read back with getSerializableExtra, so the row type
        // has to stay serializable.
        intent.putExtra("userMsg", selectList);
        intent.putExtra("meetType",meetType);
        startActivityForResult(intent, 300);
    }

    /**
     * Rows without a reason are not counted in reasonCount, so a marked row left blank makes it
     * fall short of selectPerson and stops the submit.
     */
    private void save() {
        int reasonCount = 0;
        StringBuilder ids = new StringBuilder();
        StringBuilder orgIds = new StringBuilder();
        StringBuilder reason = new StringBuilder();
        StringBuilder msgIds = new StringBuilder();
        // This check runs before any strings are built. For each selected row, the ids, orgIds and
        // reason strings all get an entry in the same order. So two rows A and B with reasons r1
        // and r2 give "A,B" and "r1,r2". A comma typed in a reason is sent as "，".
        if(selectPerson == 0) {
            ToastUtils.show("请选择不参会人员");
            return;
        }
        for (int i = 0; i < userList.size(); i++) {
            if(userList.get(i).getSelect()) {
                ids.append(userList.get(i).getP_ID()).append(",");
                orgIds.append(userList.get(i).getORG_ID()).append(",");
                // String.valueOf turns a null reason into "null", but such a row is not counted in
                // reasonCount.
                reason.append(String.valueOf(userList.get(i).getReason()).replace(",", "，")).append(",");
                if(!StringUtils.isEmpty(userList.get(i).getReason())) {
                    reasonCount ++;
                }
                if(userList.get(i).getSendMsg()) {
                    msgIds.append(userList.get(i).getP_ID()).append(",");
                }
            }
        }
        if(reasonCount != selectPerson) {
            ToastUtils.show("请填写不参会原因");
            return;
        }
        // Message ids are optional; if there are none, the empty string is sent.
        String msgId = "";
        if(msgIds.length() > 0) {
            msgId = msgIds.substring(0, msgIds.length() - 1);
        }
        DialogUtil.dialogShow(this, "提交中...");
        // Passing the count check means reasonCount equals a non-zero selectPerson, so at least
        // one marked row was appended and each trailing-comma trim works on a non-empty builder.
        viewModel.addNotPerson(ids.toString().substring(0, ids.length() - 1),reason.toString().substring(0, reason.length() - 1), meetId,
                orgIds.toString().substring(0, orgIds.length() - 1), mpid, msgId).observe(this, result -> {
                    // The result value is not inspected: any emission triggers the refresh
                    // broadcast and closes both screens.
                    LiveDataBus.get().with("refreshReceipt").setValue("refreshReceipt");
                    ActivityUtils.finishActivity(ToDisposeDetailActivity.class);
                    finish();
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 300 && data != null) {
                // The picker's list replaces the rows. Every returned row counts toward
                // selectPerson and gets its reason field shown, and selectCount is rebuilt from
                // the returned message flags.
                userList = (ArrayList<MyDeptPersonBean.ListDataBean>) data.getSerializableExtra("userMsg");
                selectPerson = userList.size();
                selectCount = 0;
                if (userList.size() > 0) {
                    for (int i = 0; i < userList.size();i++) {
                        userList.get(i).setShowReason(true);
                        if(userList.get(i).getSendMsg()) {
                            selectCount ++;
                        }
                        // Any row without a message flag resets the label; the check after the
                        // loop restores the all-selected state only when every row has the flag.
                        if (!userList.get(i).getSendMsg()) {
                            tv_all_select.setText("全选");
                            iv_all_select.setImageResource(R.drawable.not_select);
                        }
                    }
                    isSelectAll = selectCount == userList.size();
                    if (isSelectAll) {
                        tv_all_select.setText("取消");
                        iv_all_select.setImageResource(R.drawable.select);
                    }
                    tv_all_select.setVisibility(View.VISIBLE);
                    iv_all_select.setVisibility(View.VISIBLE);
                } else {
                    // With no rows the select-all controls are hidden; selectPerson is then 0, so
                    // save() refuses to submit.
                    tv_all_select.setVisibility(View.INVISIBLE);
                    iv_all_select.setVisibility(View.INVISIBLE);
                }
                adapter.setNewData(userList);
            }
        }
    }
}
