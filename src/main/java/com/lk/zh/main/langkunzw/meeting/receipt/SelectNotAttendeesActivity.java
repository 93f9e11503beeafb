/*
 * Lets the user pick which people from a department list will not attend a meeting, give a reason
 * for each, and optionally mark them for an SMS notice. initData reads the intent extras, loads
 * the people through viewModel.getMyDeptPerson into the adapter, and appends each person returned
 * by getAddOutLd to userList. Item clicks toggle each row's select and sendMsg flags, and the
 * counters selectPerson and selectCount change with them. save() turns the selected rows into
 * comma-joined strings and calls addNotPerson. It then posts "refreshReceipt" on LiveDataBus and
 * closes both this screen and ToDisposeDetailActivity.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.arch.lifecycle.ViewModelProviders;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择不参会人员
 * 列表是本部门人员list,必须输原因
 */
public class SelectNotAttendeesActivity extends MeetBaseActivity implements View.OnClickListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.ll_linear2)
    LinearLayout ll_linear2;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;

    /**
     * Created empty in initView and filled in initData; initEvent attaches the item-child listener
     * to it, so initView must run before initEvent.
     */
    SelectNotAttendeesAdapter adapter;
    /**
     * Read from the intent in initData; meetId and mpid go to the add dialog and to addNotPerson,
     * and meetType decides whether the add-more row is shown.
     */
    private String mpid,meetId,meetType;
    private ReceiptMeetViewModel viewModel;
    /**
     * True while the all-select control is in its cancel state; allSelect flips it after its loop,
     * and isSelect and sendMsgClick reset it to false.
     */
    private boolean isSelectAll=false;//是否全选
    /**
     * Counts rows whose sendMsg flag is set; sendMsgClick compares it with userList.size() to
     * switch the all-select control on.
     */
    private int selectCount=0;//选择短信通知的人数
    /**
     * Counts rows whose select flag is set, including people added through the dialog; save()
     * requires it to be non-zero and to equal the number of selected rows that have a reason.
     */
    private int selectPerson =0;//选择的不参会人数
    private List<MyDeptPersonBean.ListDataBean> userList=new ArrayList<>();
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
        adapter = new SelectNotAttendeesAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Sent as the second argument of getMyDeptPerson: "1" by default, and an empty string when
        // meetType is "-1", which also hides the add-more row.
        String isOut="1";
        mpid=getIntent().getStringExtra("mpid");
        meetId=getIntent().getStringExtra("meetId");
        meetType=getIntent().getStringExtra("meetType");
        String org_id = getIntent().getStringExtra("org_id");
        if (StringUtils.equals("-1",meetType)){
            linearLayout.setVisibility(View.GONE);
            isOut="";
        }
        tv_title.setText("拟定不参会人员名单");
        tv_add.setText("添加更多不参会人员");
        DialogUtil.dialogShow(this,"");
        viewModel.getMyDeptPerson(org_id,isOut).observe(this, result -> {
            // A null or empty result keeps the current userList and leaves ll_linear2 hidden, but
            // setNewData still runs so the adapter shows that list.
            if (result.getListData() != null && result.getListData().size()>0){
                userList = result.getListData();
                ll_linear2.setVisibility(View.VISIBLE);
            }
            adapter.setNewData(userList);
        });
        /*添加人员的结果*/
        viewModel.getAddOutLd().observe(this, result -> {
            if (result.isSuccess()) {
                selectPerson++;
                ToastUtils.show("成功");
                // The added person takes its org id and org name from TokenCache, not from the
                // result. It starts selected with its reason field shown, matching the
                // selectPerson increment above, so save() requires a reason for it.
                MyDeptPersonBean.ListDataBean resultData=new MyDeptPersonBean.ListDataBean();
                resultData.setORG_ID(TokenCache.getDEPARTMENT_ID());
                resultData.setORG_NAME(TokenCache.getORG_NAME());
                resultData.setP_NAME(result.getData().getP_NAME());
                resultData.setP_ID(result.getData().getP_ID());
                resultData.setSelect(true);//选择状态
                resultData.setShowReason(true);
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
        iv_all_select.setOnClickListener(v -> {
           allSelect();
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The position indexes the adapter's own data list, which is the list the flag setters
            // below change.
            final MyDeptPersonBean.ListDataBean data = (MyDeptPersonBean.ListDataBean) adapter1.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_select://选择人员
                    isSelect(data,position);
                    break;
                case R.id.iv_msg_select://发送短信
                    sendMsgClick(data,position);
                    break;
            }
        });
    }

    /**
     * Toggles whether one row is a non-attendee. Deselecting also clears sendMsg, because only
     * selected rows may be messaged, and if that flag was set it lowers selectCount and resets the
     * all-select control. For example, a selected and messaged row with selectCount 3 ends
     * unselected with selectCount 2, and selectPerson drops by one.
     */
    private void isSelect(MyDeptPersonBean.ListDataBean data,int position){
        if (data.getSelect()) {
            data.setSelect(false);
            if (data.getSendMsg()) {
                selectCount--;
                isSelectAll=false;
                tv_all_select.setText("全选");
                iv_all_select.setImageResource(R.drawable.not_select);
            }
            data.setSendMsg(false);
            data.setShowReason(false);
            selectPerson--;
        } else {
            data.setSelect(true);
            data.setShowReason(true);
            selectPerson++;
        }
        adapter.notifyItemChanged(position);

    }
    /**
     * Toggles the SMS flag for one row, turning it on only for selected rows. For example, with 4
     * rows all selected, ticking the fourth message box raises selectCount from 3 to 4, which
     * equals userList.size(), so isSelectAll becomes true.
     */
    private void sendMsgClick(MyDeptPersonBean.ListDataBean data,int position){
        if (data.getSendMsg()) {
            selectCount--;
            data.setSendMsg(false);
            isSelectAll=false;
            tv_all_select.setText("全选");
            iv_all_select.setImageResource(R.drawable.not_select);
        } else {
            if (data.getSelect()){//必须是选中的人员才可以短信推送
                selectCount++;
                if (selectCount==userList.size()) {
                    isSelectAll=true;
                    tv_all_select.setText("取消");
                    iv_all_select.setImageResource(R.drawable.select);
                }
                data.setSendMsg(true);
            }else {
                ToastUtils.show("请选择参会人员");
            }
        }
        adapter.notifyItemChanged(position);
    }
    /**
     * In cancel state it clears sendMsg on every row and sets selectCount to 0. Otherwise it sets
     * sendMsg on each selected row and counts only rows not already set. For example, 3 rows with
     * 2 selected and 1 already messaged move selectCount from 1 to 2.
     */
    private void allSelect(){
        for (int i = 0;i<userList.size();i++){
            if (isSelectAll){//取消全选
                selectCount=0;
                userList.get(i).setSendMsg(false);
                tv_all_select.setText("全选");
                iv_all_select.setImageResource(R.drawable.not_select);
            }else {
                if (userList.get(i).getSelect()){//必须是选中的人员才可以短信推送
                    if (!userList.get(i).getSendMsg()) {
                        selectCount++;
                    }
                    userList.get(i).setSendMsg(true);
                    tv_all_select.setText("取消");
                    iv_all_select.setImageResource(R.drawable.select);
                }
            }
        }
        // Flipped once after the loop, so the same control alternates between select-all and
        // cancel.
        isSelectAll=!isSelectAll;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linearLayout://添加不参会人员
                // The dialog receives meetId and mpid; the person it adds is handled by the
                // getAddOutLd observer in initData.
                AddAttendPersonDialog dialog = AddAttendPersonDialog.newInstance(meetId,mpid);
                dialog.show(getSupportFragmentManager(),"dialog");
                break;
            case R.id.tv_commit://提交
                save();
                break;
        }
    }

    /**
     * Builds comma-joined lists with one entry per selected row in list order, so ids, org ids and
     * reasons line up by position. For example, two selected rows A and B give "A,B,", which is
     * trimmed to "A,B". A comma typed in a reason is sent as "，", so it can't split that reason.
     */
    private void save(){
        StringBuilder ids= new StringBuilder();
        StringBuilder orgIds= new StringBuilder();
        StringBuilder reason= new StringBuilder();
        StringBuilder msgIds= new StringBuilder();
        int count=0;
        if (selectPerson==0){
            ToastUtils.show("请选择不参会人员");
            return;
        }
        // Re-reads the adapter's data so that reasons entered in the rows are the ones submitted.
        userList=adapter.getData();
        for (int i=0;i<userList.size();i++){
            if (userList.get(i).getSelect()){
                ids.append(userList.get(i).getP_ID()).append(",");
                orgIds.append(userList.get(i).getORG_ID()).append(",");
                reason.append(String.valueOf(userList.get(i).getReason()).replace(",", "，")).append(",");
                // Counts selected rows that have a non-empty reason. For example, 3 selected rows
                // with only 2 reasons filled give count 2, which differs from selectPerson 3 and
                // stops the submit.
                if (!StringUtils.isEmpty(userList.get(i).getReason())){
                    count++;
                }
                if (userList.get(i).getSendMsg()){
                    msgIds.append(userList.get(i).getP_ID()).append(",");
                }
            }
        }
        if (count!=selectPerson){
            ToastUtils.show("请填写不参会原因");
            return;
        }
        // Stays empty when nobody is marked for SMS; otherwise the trailing comma is trimmed off
        // the id list.
        String msgid="";
        if (msgIds.length()>0){
            msgid=msgIds.substring(0,msgIds.length() - 1);
        }
        DialogUtil.dialogShow(this,"提交中...");
        // Each substring removes the trailing comma; the strings are non-empty only when at least
        // one row is selected.
        viewModel.addNotPerson(ids.toString().substring(0,ids.length() - 1),
                reason.toString().substring(0,reason.length() - 1),
                meetId,
                orgIds.toString().substring(0,orgIds.length() - 1),
                mpid,msgid).observe(this, result -> {
            // Runs for any result without checking it: asks receipt screens to refresh, then
            // closes the detail screen and this one.
            LiveDataBus.get().with("refreshReceipt").setValue("refreshReceipt");
            ActivityUtils.finishActivity(ToDisposeDetailActivity.class);
            finish();
        });

    }
}
