/*
 * Lets the user pick one person to attend a meeting in their place, optionally marking that person
 * to receive the meeting message, then submits the replacement. initData loads the department's
 * people into SelectAttendeesAdapter and listens on getAddOutLd for an added person. The row icons
 * toggle per-row select and sendMsg flags, each held by at most one row. commit reads those flags
 * back from the adapter data, calls operateMeet and finishes with the chosen name as the activity
 * result.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.receipt.adapter.SelectAttendeesAdapter;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;
import com.lk.zh.main.langkunzw.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 替代会议人员
 */
public class AlternateActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    SelectAttendeesAdapter adapter;
    private ReceiptMeetViewModel viewModel;
    /**
     * Starts empty; replaced by the server list when that is non-empty, appended to when a person
     * is added, and reassigned to the adapter's data in commit.
     */
    private List<MyDeptPersonBean.ListDataBean> userList = new ArrayList<>();
    private String meetId;
    private String mpid;
    /**
     * Set by commit from the selected row; stays null until then.
     */
    private String personID = null; //替代的人的id
    private String replaceName = ""; //替代的人的姓名
    private String MEET_TYPE;
    /**
     * Set to "0" in initData when MEET_TYPE is "-1"; passed to getMyDeptPerson as the query flag.
     */
    private String outPer = "1"; //是否查询其它部门人 1，是
    private String sendMsg;  //是否发送消息  1，是

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initEvent dereferences linearLayout and adapter, so the base onCreate must already have
        // bound the views and created the adapter before this line.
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
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        // ViewModelProviders scopes the ReceiptMeetViewModel to this activity, so it survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);

        recyclerView.setNestedScrollingEnabled(false); //滑动回弹问题
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER); //滑动回弹问题
        adapter = new SelectAttendeesAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mpid = getIntent().getStringExtra("mpid");
        meetId = getIntent().getStringExtra("meetId");
        MEET_TYPE = getIntent().getStringExtra("MEET_TYPE");
        String org_id = getIntent().getStringExtra("org_id");

        // A MEET_TYPE of "-1" hides the add-more row, so AddAttendPersonDialog cannot be opened,
        // and limits the query to outPer "0".
        if (Objects.equals("-1", MEET_TYPE)) {
            linearLayout.setVisibility(View.GONE);
            outPer = "0";
        }

        tv_title.setText("会议通知人员列表");
        tv_add.setText("添加更多参会人员");

        DialogUtil.dialogShow(this, "");

        // With a null or empty list the adapter still gets userList, which then holds whatever it
        // held before, an empty list on first load.
        viewModel.getMyDeptPerson(org_id, outPer).observe(this, result -> {
            if (result.getListData() != null && result.getListData().size() > 0) {
                userList = result.getListData();
            }
            adapter.setNewData(userList);
        });

        viewModel.getAddOutLd().observe(this, result -> {
            if (result.isSuccess()) {
                ToastUtils.show("成功");
                MyDeptPersonBean.ListDataBean resultData = new MyDeptPersonBean.ListDataBean();
                resultData.setORG_ID(TokenCache.getDEPARTMENT_ID());
                resultData.setORG_NAME(TokenCache.getORG_NAME());
                resultData.setP_NAME(result.getData().getP_NAME());
                resultData.setP_ID(result.getData().getP_ID());
                // The new row appears only because the adapter holds the list object passed to
                // setNewData; notifyDataSetChanged just redraws that list.
                userList.add(resultData);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(result.getMsg());
            }

        });
    }

    public void initEvent(){
        linearLayout.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        //单选

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Positions index the adapter's data list, the same list isSelect and sendMsgClick
            // change in place.
            List<MyDeptPersonBean.ListDataBean> data = adapter.getData();
            switch (view.getId()) {
                case R.id.iv_select:
                    isSelect(data,position);
                    break;
                case R.id.iv_msg_select:
                    sendMsgClick(data, position);
                    break;

                default:
                    break;
            }
        });
    }

    //单选,替班人
    private void isSelect(List<MyDeptPersonBean.ListDataBean> data,  int position) {
        // Keeps at most one row selected: tapping the selected row clears its select and sendMsg,
        // and tapping another clears both flags on every row before selecting it. Example: A is
        // selected with sendMsg, the user taps B, A ends with neither flag and B is selected
        // without sendMsg.
        if (data.get(position).getSelect()) {
            data.get(position).setSelect(false);
            data.get(position).setSendMsg(false);

        } else {
            //把其他的人清除
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(false);
                data.get(i).setSendMsg(false);
            }
            data.get(position).setSelect(true);
        }
        adapter.notifyDataSetChanged();

    }


    //接收消息
    private void sendMsgClick(List<MyDeptPersonBean.ListDataBean> data, int position) {

        // Receiving the message requires the row to be selected; because selection is single,
        // sendMsg can only be true on the one selected row.
        if (!data.get(position).getSelect()) {
            ToastUtils.show("请先选择替会人员");
            return;

        }else if (data.get(position).getSendMsg()){
            data.get(position).setSendMsg(false);

        }else {
            //把其他的人清除
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSendMsg(false);
            }
            data.get(position).setSendMsg(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.linearLayout:
                // Passes the meetId and mpid read in initData, so the dialog opens for this
                // meeting.
                AddAttendPersonDialog dialog = AddAttendPersonDialog.newInstance(meetId, mpid);
                dialog.show(getSupportFragmentManager(), "dialog");

                break;

            case R.id.tv_commit:
                commit();

                break;
        }
    }

    //提交
    private void commit() {
        // Since isSelect allows one selection, the count is 0 or 1; if several rows were selected,
        // the last in list order would set personID and replaceName.
        int selectPersonNum = 0;  //选中参会人员的个数
        userList = adapter.getData();
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getSelect()) {
                selectPersonNum++;
                personID = userList.get(i).getP_ID();  //提交所选的人员id
                replaceName = userList.get(i).getP_NAME();
                // sendMsg is only ever assigned "1" here; with no receiver chosen it keeps its
                // earlier value, null on a fresh screen.
                if (userList.get(i).getSendMsg()) {
                    sendMsg = "1";  // 1：选择接收消息，
                }
            }
        }

        if (selectPersonNum == 0) {
            ToastUtils.show("请选择参会人员");
            return;

        }else {
            DialogUtil.dialogShow(this, "提交中...");
            // Sends state "2" with the user's department as replaceOrgId, an empty reason, the
            // chosen person as replaceUserId and the current user as replaceBackerId. The observer
            // finishes with RESULT_OK and replaceName for any Result delivered, without reading
            // its success flag.
            viewModel.operateMeet(meetId, mpid, "2", TokenCache.getDEPARTMENT_ID(), "", personID, TokenCache.getUSER_ID() , sendMsg).observe(this, result -> {

                Intent intent = new Intent();
                intent.putExtra("replaceName", replaceName);
                setResult(RESULT_OK, intent);
                finish();
            });
        }
    }
}
