/*
 * Lets the user choose who is notified directly of a meeting and submit that list. userList holds
 * the rows and starts with the current user marked both as attendee (select) and as message
 * recipient (sendMsg). This screen's handlers only turn sendMsg on for a selected row.
 * selectPerson and selectCount track how many rows carry each flag, and isSelectAll holds the
 * state of the all-select toggle. "Add more" opens a picker with request code 300, and its result
 * replaces userList. Submit joins the chosen ids and sends them through ReceiptMeetViewModel, then
 * posts "refreshReceipt" and closes both this screen and the detail screen.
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
import com.lk.zh.main.langkunzw.meeting.receipt.adapter.ZhijieSelectAdapter;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.superiorfile.SelectDepPersonActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *直接通知参会人选择页面
 */
public class ZhiJieSelectActivity extends MeetBaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;
    @BindView(R.id.ll_linear2)
    LinearLayout ll_linear2;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private ReceiptMeetViewModel viewModel;
    private String meetId;
    private String mpid;
    ZhijieSelectAdapter adapter;
    private String meetType; //会议类型标志
    private boolean isSelectAll = true;//true:全选，false:取消全选
    /**
     * Starts at 1 because the self row begins with sendMsg set; selectPerson starts at 1 for the
     * same reason with select.
     */
    private int selectCount = 1;//发短信人员计数
    private int selectPerson =1;//参会人员计数
    private String org_id;//管理中心ID
    private String knowType;//知悉表示 1:职级选择界面；0：通用界面
    //人员数据
    private List<MyDeptPersonBean.ListDataBean> userList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initSelfData uses recyclerView, so it relies on the views being bound in initView by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);
        initSelfData();
        initEvent();
    }

    private void initSelfData() {
        //设置自己默认参会
        MyDeptPersonBean.ListDataBean selfData = new MyDeptPersonBean.ListDataBean();
        selfData.setP_NAME(TokenCache.getUserName());
        selfData.setORG_ID(TokenCache.getDEPARTMENT_ID());
        selfData.setP_ID(TokenCache.getUSER_ID());
        selfData.setSelect(true);
        selfData.setSendMsg(true);
        userList.add(selfData);
        // The adapter shares the userList reference, so flag changes made in place show once a
        // notify call redraws them.
        adapter = new ZhijieSelectAdapter(userList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected int intiLayout() {
        return R.layout.activity_draw_attend;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        linearLayout.setVisibility(View.VISIBLE);
        ll_linear2.setVisibility(View.VISIBLE);
        iv_all_select.setImageResource(R.drawable.select);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Any of these extras may be absent and stay null; the Objects.equals checks in
        // selectPerson tolerate that.
        mpid = intent.getStringExtra("mpid");
        meetId = intent.getStringExtra("meetId");
        meetType = intent.getStringExtra("meetType");
        knowType= intent.getStringExtra("knowType");
        org_id = intent.getStringExtra("org_id");
        tv_title.setText("会议通知人员列表");
        tv_add.setText("添加更多参会人员");
    }

    public void initEvent() {
        tv_commit.setOnClickListener(this);
        iv_all_select.setOnClickListener(view -> allSelect());
        ll_linear2.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
        // Each row has two tappable icons, and the clicked view's id decides which flag is
        // toggled.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyDeptPersonBean.ListDataBean data = (MyDeptPersonBean.ListDataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_select: // 是否选中参会人员
                    isSelect(data, position);
                    break;
                case R.id.iv_msg_select://是否通知此人
                     sendMsgClick(data,position);
                    break;
            }
        });
    }

    /**
     * 是否选中参会人员
     */
    private void isSelect(MyDeptPersonBean.ListDataBean data, int position){
        // Deselecting an attendee also clears that person's sendMsg and lowers selectCount, so no
        // unselected row keeps a message flag. The all-select toggle is reset as well; selecting
        // someone again does not restore sendMsg.
        if (data.getSelect()) {
            selectPerson--;
            data.setSelect(false);
            if (data.getSendMsg()){//判断= 是否选中发短信
                selectCount--;
                data.setSendMsg(false);
            }
            isSelectAll = false;
            tv_all_select.setText("全选");
            iv_all_select.setImageResource(R.drawable.not_select);
        } else {
            selectPerson++;
            data.setSelect(true);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * 是否通知此人
     */
    private void sendMsgClick(MyDeptPersonBean.ListDataBean data, int position){
        // Turning a message off always leaves the all-select state, since at least one row now
        // lacks sendMsg.
        if (data.getSendMsg()) {//如果选中点击则设置为普通列表状态,此时该人为选中状态
            selectCount--;
            data.setSendMsg(false);
            isSelectAll = false;
            tv_all_select.setText("全选");
            iv_all_select.setImageResource(R.drawable.not_select);
        } else if (data.getSelect()) {//判断该人是否为选中参会人员
            selectCount++;
            // Example: with three rows of which two already have sendMsg, enabling the third
            // raises selectCount from 2 to 3, which equals the list size, so the toggle switches
            // to its cancel state.
            if (selectCount == userList.size()) {//选中该人员后判断 = 全部选中状态
                isSelectAll = true;
                tv_all_select.setText("取消");
                iv_all_select.setImageResource(R.drawable.select);
            }
            data.setSendMsg(true);
        } else {
            // A person who is not an attendee cannot be given a message.
            ToastUtils.show("请选择参会人员");
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * 全选 or 取消全选
     */
    private void allSelect(){
        // The loop reads the old isSelectAll on every pass. If it is true, every row loses sendMsg
        // and the count stays 0. Otherwise every selected row gains sendMsg and is counted. Labels
        // change only inside the loop, so with no selected rows the label stays as it is while
        // isSelectAll still flips below.
        selectCount = 0;
        for (int i = 0; i < userList.size(); i++) {
            //取消全选
            if (isSelectAll) {
                selectCount = 0;
                userList.get(i).setSendMsg(false);
                tv_all_select.setText("全选");
                iv_all_select.setImageResource(R.drawable.not_select);
            } else {
                //全选
                if (userList.get(i).getSelect()) {//判断人员是否已经选中参会人员
                    selectCount++;
                    userList.get(i).setSendMsg(true);
                    tv_all_select.setText("取消");
                    iv_all_select.setImageResource(R.drawable.select);
                }
            }
        }
        // Flipped after the loop so every iteration sees the same mode.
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
     * 选择人员
     */
    public void selectPerson() {
        Intent intent = new Intent();
        //项目自主选择界面
        if (Objects.equals("-1", meetType)) {
            intent.setClass(this, SelectDepPersonActivity.class);
        } else if (Objects.equals("1", knowType)) {//知悉企业地址簿
            intent.setClass(this, SelectAttendeesActivity.class);
        } else {
            intent.setClass(this, PuTongZhijieActivity.class);
        }
        //传递组织ID用于全集团选择人员
        intent.putExtra("org_id", org_id);
        intent.putExtra("title", "选择人员");
        // Only rows marked as attendees go to the picker under "userMsg"; unselected rows are not
        // sent.
        ArrayList<MyDeptPersonBean.ListDataBean> selectList = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getSelect()) {
                selectList.add(userList.get(i));
            }
        }
        intent.putExtra("userMsg", selectList);
        intent.putExtra("meetType", meetType);
        // Request code 300 is the one onActivityResult checks for.
        startActivityForResult(intent, 300);
    }

    /**
     * 提交
     */
    private void save(){
        // ids and orgIds grow in step for each selected row, and msgIds grows for each row with
        // sendMsg. Example: A (select and sendMsg) and B (select only) give "A,B", "OA,OB" and "A"
        // once the trailing commas are dropped.
        StringBuilder ids = new StringBuilder();
        StringBuilder msgIds = new StringBuilder();
        StringBuilder orgIds = new StringBuilder();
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
        String userId;
        if (ids.length() > 0) {
            userId = ids.substring(0, ids.length() - 1);
        } else {
            userId = "";
        }

        // Returning here guarantees that ids and orgIds are non-empty, which the trailing-comma
        // substrings in the request below rely on.
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.show("请选择参会人员");
            return;
        }
        String msgId;
        if (msgIds.length() > 0) {
            msgId = msgIds.substring(0, msgIds.length() - 1);
        } else {
            msgId = "";
        }
        DialogUtil.dialogShow(this, "提交中...");
        // The same comma-trimmed id list is rebuilt inline, and orgIds is trimmed the same way.
        viewModel.addAttendPerson(ids.toString().substring(0, ids.length() - 1), meetId, orgIds.toString().substring(0, orgIds.length() - 1), mpid, msgId).observe(this, (result) -> {
            // Whatever result is emitted, ToDisposeFragment hears this event and reloads from page
            // 1; the detail screen and this one are then closed.
            LiveDataBus.get().with("refreshReceipt").setValue("refreshReceipt");
            ActivityUtils.finishActivity(ToDisposeDetailActivity.class);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 300 && data != null) {
                // The picker's list replaces the old one; the adapter only sees it through
                // setNewData at the end.
                userList = (ArrayList<MyDeptPersonBean.ListDataBean>) data.getSerializableExtra("userMsg");
                // Both counters are rebuilt from the returned rows rather than adjusted.
                selectCount = 0;
                selectPerson = 0;
                if (userList.size() > 0) {
                    for (int i = 0; i < userList.size(); i++) {
                        // selectCount and selectPerson are recounted from the returned rows.
                        if (userList.get(i).getSendMsg()) {
                            selectCount++;
                        }
                        if (userList.get(i).getSelect()) {
                            selectPerson++;
                        }
                        // Any row without sendMsg puts the toggle in its unselected state; the
                        // check after the loop can still override this.
                        if (!userList.get(i).getSendMsg()) {
                            tv_all_select.setText("全选");
                            iv_all_select.setImageResource(R.drawable.not_select);
                        }
                    }
                    // Example: four returned rows, all with sendMsg, give selectCount 4, which
                    // equals the size, so the toggle shows its cancel state.
                    isSelectAll = selectCount == userList.size();
                    if (isSelectAll) {
                        tv_all_select.setText("取消");
                        iv_all_select.setImageResource(R.drawable.select);
                    }
                    tv_all_select.setVisibility(View.VISIBLE);
                    iv_all_select.setVisibility(View.VISIBLE);
                } else {
                    // An empty list hides the all-select controls but keeps their space in the
                    // layout.
                    tv_all_select.setVisibility(View.INVISIBLE);
                    iv_all_select.setVisibility(View.INVISIBLE);
                }
                adapter.setNewData(userList);
            }
        }
    }
}
