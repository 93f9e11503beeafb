/*
 * Shows the leaders for the task type in extra taskType, filters them as the user types, and
 * returns the one tapped. nameList holds the full loaded list, and searchList is the filtered view
 * the adapter is bound to. filter rebuilds searchList from nameList after each text change and
 * again when the data arrives, and it relies on the adapter and search field set up in initView.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.adapter.RespPersonAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.RespPersonBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Picks the leader in charge of a task (extra taskType) from a searchable list. Returns the
 * leader's "name" and, under "deptId", the leader's id.
 */
public class RespLeaderActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    private RespPersonAdapter adapter;
    /**
     * The whole list is replaced when the response arrives and stays empty until then, so typing
     * before the load finishes shows nothing.
     */
    private List<RespPersonBean.DataBean> nameList = new ArrayList<>();
    /**
     * The list is final because the adapter holds this exact list; filter clears and refills it
     * and never replaces it.
     */
    private final List<RespPersonBean.DataBean> searchList = new ArrayList<>();

    @Override
    protected int intiLayout() {
        return R.layout.task_resp_leader_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        tv_toolbar_title.setText("交办领导");
        adapter = new RespPersonAdapter(searchList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The leader is read from the adapter's data, which is the filtered list, so the
            // position matches the row the user saw.
            RespPersonBean.DataBean leader = (RespPersonBean.DataBean) adapter1.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("name", leader.getName());
            intent.putExtra("deptId", leader.getId());
            setResult(RESULT_OK, intent);
            finish();
        });
        iv_back.setOnClickListener(v -> finish());
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    @Override
    protected void initData() {
        DialogUtil.dialogShow(this, "加载中");
        TaskViewModel viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        // This activity is the lifecycle owner, so results are delivered only while it is active
        // and the observer is removed when it is destroyed.
        viewModel.getRespLeader(getIntent().getStringExtra("taskType")).observe(this, result -> {
            nameList = result.getData();
            // The current search text is re-applied, so a keyword typed before the data loaded
            // still filters the fresh list.
            filter(et_search.getText().toString());
        });
    }

    private void filter(String keyword) {
        searchList.clear();
        for (RespPersonBean.DataBean leader : nameList) {
            // An empty keyword keeps every leader. Otherwise the match is a case-sensitive
            // substring, and a leader with a null name is dropped; for example, "张" keeps "张三" and
            // drops "李四".
            if (TextUtils.isEmpty(keyword) || (leader.getName() != null && leader.getName().contains(keyword))) {
                searchList.add(leader);
            }
        }
        // The whole list is refreshed, since any number of rows may have come or gone.
        adapter.notifyDataSetChanged();
    }
}
