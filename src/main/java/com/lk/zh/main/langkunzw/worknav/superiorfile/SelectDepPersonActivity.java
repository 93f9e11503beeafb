/*
 * Lets the user pick people from one department and hands the picks back to the calling screen.
 * initData reads "org_id" and the earlier picks ("userMsg") from the intent and asks the view
 * model for that department's people. It pre-marks every person whose P_ID and ORG_ID both match
 * an earlier pick, then shows the list. Tapping a row flips its select flag, and commit returns
 * every flagged person under "userMsg" with RESULT_OK. initEvent uses adapter and iv_back, which
 * initView sets up, so it must run after initView.
 */
package com.lk.zh.main.langkunzw.worknav.superiorfile;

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

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.meeting.receipt.entity.MyDeptPersonBean;
import com.lk.zh.main.langkunzw.meeting.receipt.repository.ReceiptMeetViewModel;
import com.lk.zh.main.langkunzw.worknav.superiorfile.adapter.SuperSelectPersonAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectDepPersonActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Starts empty and is replaced by the server list only when that list is non-empty. The flags
     * toggled in the adapter live on these same bean objects.
     */
    private List<MyDeptPersonBean.ListDataBean> userList = new ArrayList<>();
    /**
     * Filled only by the commit click, which then finishes the screen.
     */
    private List<MyDeptPersonBean.ListDataBean> selectList = new ArrayList<>();
    private ReceiptMeetViewModel viewModel;



    SuperSelectPersonAdapter adapter;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Click wiring needs the adapter and bound views that initView created.
        initEvent();
    }

    @Override
    protected int intiLayout() {
        return R.layout.activity_select_dep_person;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        viewModel = ViewModelProviders.of(this).get(ReceiptMeetViewModel.class);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        adapter = new SuperSelectPersonAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_recycle_empty, recyclerView);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String org_id = intent.getStringExtra("org_id");
        // The caller's earlier picks; they are used only to pre-mark rows and are not returned as
        // they are.
        ArrayList<MyDeptPersonBean.ListDataBean> intentList = (ArrayList<MyDeptPersonBean.ListDataBean>) intent.getSerializableExtra("userMsg");
        String out;
        // An absent "meetType", or any value other than "-1", sends out = "1"; only "-1" sends an
        // empty string.
        if (intent.hasExtra("meetType") && Objects.equals("-1", intent.getStringExtra("meetType"))) {
            out = "";
        } else {
            out = "1";
        }
        DialogUtil.dialogShow(this, "");

        viewModel.getMyDeptPerson(org_id, out).observe(this, result -> {
            // A null or empty reply keeps the previous userList, so the screen shows an empty list
            // instead of clearing data.
            if (result.getListData() != null && result.getListData().size() > 0) {
                userList = result.getListData();
            }
            // Marks a row only when both ids match. For example, the same P_ID under a different
            // ORG_ID stays unselected.
            for (int i = 0; i < userList.size(); i++) {
                for (int j = 0; j < intentList.size(); j++) {
                    if (Objects.equals(userList.get(i).getP_ID(), intentList.get(j).getP_ID()) && Objects.equals(userList.get(i).getORG_ID(), intentList.get(j).getORG_ID())) {
                        userList.get(i).setSelect(true);
                    }
                }
            }
            adapter.setNewData(userList);
        });
    }

    public void initEvent() {

        iv_back.setOnClickListener(v -> {
            finish();
        });

        // The toggle changes the bean itself, so commit sees it later through userList.
        // notifyItemChanged redraws only this row.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MyDeptPersonBean.ListDataBean data = (MyDeptPersonBean.ListDataBean) adapter1.getData().get(position);
            if (data.getSelect()){
                data.setSelect(false);
            }else {
                data.setSelect(true);
            }
            adapter1.notifyItemChanged(position);
        });

        tv_commit.setOnClickListener(v -> {
            // Walks the full userList rather than the adapter, collecting flagged entries in list
            // order.
            for (MyDeptPersonBean.ListDataBean userMsg : userList) {
                if (userMsg.getSelect()) {
                    selectList.add(userMsg);
                }
            }
            Intent intent = new Intent();
            // The cast works because selectList is an ArrayList, which is Serializable.
            intent.putExtra("userMsg", (Serializable) selectList);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
