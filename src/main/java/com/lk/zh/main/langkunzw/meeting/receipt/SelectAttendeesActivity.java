/*
 * Lets the user choose meeting attendees from a fetched list of people and, separately, which
 * chosen people also get a message, then submits both choices. Each row carries two flags, select
 * and sendMsg, and the handlers clear sendMsg whenever select is removed. selectPerson counts
 * selected rows, selectCount counts message rows, and isSelectAll drives the header toggle. A
 * successful add result appends that person already selected. Commit joins the chosen ids into
 * comma-separated strings, sends them, posts a receipt refresh and closes this screen and
 * ToDisposeDetailActivity.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.arch.lifecycle.Observer;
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
import com.lk.zh.main.langkunzw.meeting.receipt.adapter.SelectAttendeesAdapter;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;
import com.lk.zh.main.langkunzw.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectAttendeesActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.ll_linear2)
    LinearLayout ll_linear2;
    SelectAttendeesAdapter adapter;
    private ReceiptMeetViewModel viewModel;
    private String mpid, meetId, meetType, out;
    /**
     * When true, the next tap on the header icon clears every message flag instead of setting
     * them.
     */
    private boolean isSelectAll = false;
    /**
     * Number of rows with sendMsg set; when it equals userList.size(), the header shows all
     * selected.
     */
    private int selectCount = 0;
    /**
     * Number of rows marked as attendees, including appended people; save() stops with a prompt
     * while it is 0.
     */
    private int selectPerson = 0;
    private List<MyDeptPersonBean.ListDataBean> userList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_draw_attend;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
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
        adapter = new SelectAttendeesAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mpid = intent.getStringExtra("mpid");
        meetId = intent.getStringExtra("meetId");
        meetType = intent.getStringExtra("meetType");
        String org_id = intent.getStringExtra("org_id");

        // A meetType of "-1" requests people with out "0" and hides the row that opens the
        // add-person dialog; any other or missing meetType sends out "1" and keeps that row.
        if (Objects.equals("-1", meetType)) {
            out = "0";
            linearLayout.setVisibility(View.GONE);
        } else {
            out = "1";
        }
        tv_title.setText("会议通知人员列表");
        tv_add.setText("添加更多参会人员");
        DialogUtil.dialogShow(this, "");
        viewModel.getMyDeptPerson(org_id, out).observe(this, new Observer<MyDeptPersonBean>() {
            @Override
            public void onChanged(@Nullable MyDeptPersonBean result) {
                // A non-empty result replaces userList and shows ll_linear2; an empty or missing
                // list leaves userList unchanged and hands it to the adapter again.
                if (result.getListData() != null && result.getListData().size() > 0) {
                    userList = result.getListData();
                    ll_linear2.setVisibility(View.VISIBLE);
                }
                adapter.setNewData(userList);
            }
        });

        // On success the new person is appended already selected and counted in selectPerson.
        // Department id and org name come from TokenCache, because only the name and id are taken
        // from the result. On failure the returned message is shown.
        viewModel.getAddOutLd().observe(this, result -> {
            if (result.isSuccess()) {
                selectPerson++;
                ToastUtils.show("成功");
                MyDeptPersonBean.ListDataBean resultData = new MyDeptPersonBean.ListDataBean();
                resultData.setORG_ID(TokenCache.getDEPARTMENT_ID());
                resultData.setORG_NAME(TokenCache.getORG_NAME());
                resultData.setP_NAME(result.getData().getP_NAME());
                resultData.setP_ID(result.getData().getP_ID());
                resultData.setSelect(true);
                userList.add(resultData);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(result.getMsg());
            }
        });
    }

    public void initEvent() {
        linearLayout.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        iv_all_select.setOnClickListener(view -> allSelect());
        // Each row has two tappable icons: iv_select toggles attendance and iv_msg_select toggles
        // the message flag.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyDeptPersonBean.ListDataBean data = (MyDeptPersonBean.ListDataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_select:
                    isSelect(data, position);
                    break;
                case R.id.iv_msg_select:
                    sendMsgClick(data, position);
                    break;
            }
        });
    }

    /**
     * Unselecting also clears the message flag; if that flag was set, selectCount drops and the
     * header returns to not all selected. Selecting sets only the attendee flag.
     */
    private void isSelect(MyDeptPersonBean.ListDataBean data, int position) {
        if (data.getSelect()) {
            selectPerson--;
            data.setSelect(false);
            if (data.getSendMsg()) {
                selectCount--;
                isSelectAll = false;
                tv_all_select.setText("全选");
                iv_all_select.setImageResource(R.drawable.not_select);
            }
            data.setSendMsg(false);
        } else {
            selectPerson++;
            data.setSelect(true);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * The message flag can be turned on only for a selected person; otherwise a prompt appears and
     * nothing changes. Example: with three people all selected, the third flag makes selectCount
     * equal 3, the list size, so the header shows all selected. Turning a flag off always clears
     * that state.
     */
    private void sendMsgClick(MyDeptPersonBean.ListDataBean person, int position) {
        if (person.getSendMsg()) {
            selectCount--;
            person.setSendMsg(false);
            isSelectAll = false;
            tv_all_select.setText("全选");
            iv_all_select.setImageResource(R.drawable.not_select);
        } else if (person.getSelect()) {
            selectCount++;
            if (selectCount == userList.size()) {
                isSelectAll = true;
                tv_all_select.setText("取消");
                iv_all_select.setImageResource(R.drawable.select);
            }
            person.setSendMsg(true);
        } else {
            ToastUtils.show("请选择参会人员");
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * With isSelectAll set, every message flag is cleared and selectCount goes to 0. Otherwise
     * every selected row gets the flag, and selectCount rises only for rows that lacked it: four
     * rows, two selected, one already flagged, gives plus one. isSelectAll flips after the loop on
     * every call.
     */
    private void allSelect() {
        for (int i = 0; i < userList.size(); i++) {
            if (isSelectAll) {
                selectCount = 0;
                userList.get(i).setSendMsg(false);
                tv_all_select.setText("全选");
                iv_all_select.setImageResource(R.drawable.not_select);
            } else {
                if (userList.get(i).getSelect()) {
                    if (!userList.get(i).getSendMsg()) {
                        selectCount++;
                    }
                    userList.get(i).setSendMsg(true);
                    tv_all_select.setText("取消");
                    iv_all_select.setImageResource(R.drawable.select);
                }
            }
        }
        isSelectAll = !isSelectAll;
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout:
                AddAttendPersonDialog dialog = AddAttendPersonDialog.newInstance(meetId, mpid);
                dialog.show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.tv_commit:
                save();
                break;
        }
    }

    /**
     * Needs at least one selected person, checked first through selectPerson and again through the
     * built id string.
     */
    private void save() {
        StringBuilder ids = new StringBuilder();
        StringBuilder msgIds = new StringBuilder();
        StringBuilder orgIds = new StringBuilder();
        if (selectPerson == 0) {
            ToastUtils.show("请选择参会人员");
            return;
        }
        // Ids and org ids are appended for the same selected rows in the same order, so the nth
        // entries of both strings belong to one person. msgIds takes the flagged rows.
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getSelect()) {
                ids.append(userList.get(i).getP_ID());
                ids.append(",");
                orgIds.append(userList.get(i).getORG_ID());
                orgIds.append(",");
            }

            if (userList.get(i).getSendMsg()) {
                msgIds.append(userList.get(i).getP_ID());
                msgIds.append(",");
            }
        }

        String userId = "";
        String msgId = "";
        // Each entry ends with a comma that is trimmed here, so P_IDs a and b give "a,b".
        if (ids.length() > 0) {
            userId = ids.substring(0, ids.length() - 1);
        }
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.show("请选择参会人员");
            return;
        }

        // With no flagged rows, msgId stays an empty string and is sent that way.
        if (msgIds.length() > 0) {
            msgId = msgIds.substring(0, msgIds.length() - 1);
        }
        DialogUtil.dialogShow(this, "提交中...");
        // The result is not inspected: once any result arrives, "refreshReceipt" is posted on
        // LiveDataBus, the detail screen is closed and this screen finishes.
        viewModel.addAttendPerson(ids.substring(0, ids.length() - 1),
                meetId, orgIds.substring(0, orgIds.length() - 1), mpid, msgId).observe(this, result -> {
            LiveDataBus.get().with("refreshReceipt").setValue("refreshReceipt");
            ActivityUtils.finishActivity(ToDisposeDetailActivity.class);
            finish();
        });
    }
}
