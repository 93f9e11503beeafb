/*
 * Lets the user pick meeting notification recipients from a department's staff and returns the
 * picks to the caller. initView sets up the toolbar and an empty PuTongZhiJieAdapter. initData
 * reads the intent, loads the department's people, marks those already passed in "userMsg", and
 * listens for people added from outside. initEvent wires the clicks: the select icon toggles a
 * row, the bottom layout opens AddAttendPersonDialog, and the commit text returns every selected
 * row as the "userMsg" result. userList is the state all three paths read or change.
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
import com.lk.zh.main.langkunzw.meeting.receipt.adapter.PuTongZhiJieAdapter;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;
import com.lk.zh.main.langkunzw.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PuTongZhijieActivity extends MeetBaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    PuTongZhiJieAdapter adapter;

    private ReceiptMeetViewModel viewModel;
    private String mpid;
    private String meetId;
    /**
     * Net count of changes made in this screen: +1 per toggle on or successful add, −1 per toggle
     * off. Pre-marked rows are not counted, so unmarking one starting from 0 gives −1.
     */
    private int selectPerson = 0;
    /**
     * Starts empty and is replaced only by a non-empty department list; otherwise the earlier list
     * stays.
     */
    private List<MyDeptPersonBean.ListDataBean> userList = new ArrayList<>();
    /**
     * Filled only at commit, right before finish.
     */
    private List<MyDeptPersonBean.ListDataBean> selectList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent uses linearLayout, tv_commit and adapter, so initView must already have run
        // during super.onCreate. If it has not, those fields are null and this throws.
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
        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new PuTongZhiJieAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
         // Kept in fields because onClick passes them to the dialog later.
         mpid = intent.getStringExtra("mpid");
         meetId = intent.getStringExtra("meetId");
        String org_id = intent.getStringExtra("org_id");
        // Must be non-null whenever the department list is non-empty, since the matching loop
        // calls size() on it.
        ArrayList<MyDeptPersonBean.ListDataBean> intentList = (ArrayList<MyDeptPersonBean.ListDataBean>) intent.getSerializableExtra("userMsg");

        tv_title.setText("会议通知人员列表");
        tv_add.setText("添加更多参会人员");

        DialogUtil.dialogShow(this, "");

        // An empty or null result keeps the previous userList, and the marking loop then runs on
        // it unchanged.
        viewModel.getMyDeptPerson(org_id, "1").observe(this, result -> {
            if (result.getListData() != null && result.getListData().size() > 0) {
                userList = result.getListData();
            }
            //设置id匹配
            for (int i = 0; i < userList.size(); i++) {
                // A row is marked only when both P_ID and ORG_ID match a passed-in entry. For
                // example, P_ID "7" in ORG_ID "A" is not marked by an entry with P_ID "7" in
                // ORG_ID "B". Objects.equals also lets null ids match null ids.
                for (int j = 0; j < intentList.size(); j++) {
                    if (Objects.equals(userList.get(i).getP_ID(),intentList.get(j).getP_ID()) &&
                            Objects.equals(userList.get(i).getORG_ID(), intentList.get(j).getORG_ID()) ){
                        userList.get(i).setSelect(true);
                    }
                }
            }
            adapter.setNewData(userList);
        });

        viewModel.getAddOutLd().observe(this, result -> {
            if (result.isSuccess()) {
                selectPerson++;
                ToastUtils.show("成功");
                // A successful add becomes a new row built from the cached department id and org
                // name plus the returned person's P_NAME and P_ID. The row is already marked and
                // goes in at index 0, so it tops the list and is included at commit.
                MyDeptPersonBean.ListDataBean resultData = new MyDeptPersonBean.ListDataBean();
                resultData.setORG_ID(TokenCache.getDEPARTMENT_ID());
                resultData.setORG_NAME(TokenCache.getORG_NAME());
                resultData.setP_NAME(result.getData().getP_NAME());
                resultData.setP_ID( result.getData().getP_ID());
                resultData.setSelect(true);
                userList.add(0,resultData);

                adapter.notifyDataSetChanged();
            } else ToastUtils.show(result.getMsg());
        });

    }

    public void initEvent() {
        linearLayout.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        // Only clicks on the iv_select child are handled; other child ids fall through the switch.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyDeptPersonBean.ListDataBean data = (MyDeptPersonBean.ListDataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_select:
                    isSelect(data, position);
                    break;
            }
        });
    }

    /**
     * Flips the row's flag in place and redraws only that one position.
     */
    private void isSelect(MyDeptPersonBean.ListDataBean data, int position) {
        if (data.getSelect()) {
            selectPerson--;
            data.setSelect(false);
        } else {
            selectPerson++;
            data.setSelect(true);
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout:
                AddAttendPersonDialog dialog = AddAttendPersonDialog.newInstance(meetId, mpid);
                dialog.show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.tv_commit:
                // Walks userList in display order, so the result keeps that order, including
                // pre-marked rows the user left selected.
                for (MyDeptPersonBean.ListDataBean userMsg : userList) {
                    if (userMsg.getSelect()) {
                        selectList.add(userMsg);
                    }
                }
                Intent intent = new Intent();
                // The list is stored as a Serializable extra; the caller receives it under
                // "userMsg" together with RESULT_OK.
                intent.putExtra("userMsg", (Serializable) selectList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
