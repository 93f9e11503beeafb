/*
 * Lets the user pick a responsible department and hands the choice back to the screen that started
 * it. initView builds the list and the click handler. initData loads the departments for the
 * "leaderId" extra through TaskViewModel, keeps the full result in nameList and shows searchList,
 * which the search box refills by matching on department name. A tapped row is returned with
 * RESULT_OK only when both of its responsible-leader values are non-empty.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter.YearDutyDeptAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearDutyDeptBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

public class YearDutyDeptActivity extends MeetBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_second_dept)
    TextView tv_second_dept;
    @BindView(R.id.tv_third_dep)
    TextView tv_third_dep;

    TaskViewModel viewModel;

    YearDutyDeptAdapter adapter;

    /**
     * nameList holds the unfiltered server result. After loading, searchList is the very list the
     * adapter displays, so refilling it in place and calling notifyDataSetChanged updates the rows
     * without another setNewData.
     */
    List<YearDutyDeptBean.DataBean> nameList = new ArrayList<>();
    List<YearDutyDeptBean.DataBean> searchList = new ArrayList<>();

    @Override
    protected int intiLayout() {
        return R.layout.responsible_unit_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));

        tv_toolbar_title.setText("责任单位");
        // Only the flat department list is used here, so the second and third level headers are
        // hidden.
        tv_second_dept.setVisibility(View.GONE);
        tv_third_dep.setVisibility(View.GONE);
        //沉浸式状态栏
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();

        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);

        adapter = new YearDutyDeptAdapter(new ArrayList<>());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The adapter's data is searchList, so position indexes the filtered list, not
            // nameList.
            YearDutyDeptBean.DataBean bean = (YearDutyDeptBean.DataBean) adapter1.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("name",bean.getDeptName());
            intent.putExtra("deptId",bean.getDeptid());
            intent.putExtra("dutyPersonName",bean.getRespLeadershipName());
            intent.putExtra("dutyPersonId",bean.getRespLeadership());
            // The extras are built first, but if either leader value is empty the screen shows a
            // toast and stays open with no result set.
            if (StringUtils.isEmpty(bean.getRespLeadershipName()) || StringUtils.isEmpty(bean.getRespLeadership())) {
                ToastUtils.showShort("请配置部门责任人");
                return;
            }
            setResult(RESULT_OK,intent);
            finish();
        });

    }

    @Override
    protected void initData() {
        String leaderId = getIntent().getStringExtra("leaderId");
        DialogUtil.dialogShow(this, "加载中");
        viewModel.getYearDutyDept(leaderId).observe(this, result -> {
            // nameList now refers to the result's own list, and searchList receives copies of its
            // element references.
            nameList = result.getData();
            searchList.addAll(nameList);
            adapter.setNewData(searchList);
        });
        iv_back.setOnClickListener(view -> finish());
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String edit = s.toString();
                // Each edit rebuilds searchList from nameList. Empty text restores every
                // department; otherwise String.contains keeps names holding the typed text,
                // case-sensitively.
                searchList.clear();
                if (TextUtils.isEmpty(edit)) {
                    searchList.addAll(nameList);
                } else {
                    for (YearDutyDeptBean.DataBean dept : nameList) {
                        if (dept.getDeptName().contains(edit)) {
                            searchList.add(dept);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
