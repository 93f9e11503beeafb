/*
 * Lists the child units of the unit in extra deptId, filters them by the search text, and returns
 * the one tapped. nameList holds everything loaded, and searchList is the filtered copy the
 * adapter shows. filter rebuilds searchList on each text change and when the data arrives, using
 * the adapter built in initView. It works the same way as the leader picker, except for the query
 * and the hidden header views.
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

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.adapter.ResponsibleUnitAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.ResponsibleUnitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Picks a child unit of the unit in extra deptId from a searchable list. Returns its "name" and,
 * under "deptId", its id.
 */
public class ResponsibleUnitThirdActivity extends MeetBaseActivity {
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
    private ResponsibleUnitAdapter adapter;
    /**
     * The list is replaced as a whole when the unit list arrives and is empty before that, so
     * filtering early yields an empty list.
     */
    private List<ResponsibleUnitBean.DataBean> nameList = new ArrayList<>();
    /**
     * The list is final because the adapter keeps this very list; it is only cleared and refilled.
     */
    private final List<ResponsibleUnitBean.DataBean> searchList = new ArrayList<>();

    @Override
    protected int intiLayout() {
        return R.layout.responsible_unit_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        tv_toolbar_title.setText("子责任单位");
        // The shared layout has second- and third-level unit views; both are hidden because this
        // screen shows a single list.
        tv_second_dept.setVisibility(View.GONE);
        tv_third_dep.setVisibility(View.GONE);
        adapter = new ResponsibleUnitAdapter(searchList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The unit is taken from the adapter's filtered data, so the tapped position matches
            // what is shown.
            ResponsibleUnitBean.DataBean unit = (ResponsibleUnitBean.DataBean) adapter1.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("name", unit.getName());
            // The chosen unit's id comes back under "deptId", the same key that carried the parent
            // unit's id into this screen.
            intent.putExtra("deptId", unit.getId());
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
        // The parent unit comes from extra deptId; if the extra is missing, null is passed to the
        // view model as is.
        viewModel.getThirdDeptList(getIntent().getStringExtra("deptId")).observe(this, result -> {
            nameList = result.getData();
            // The text already in the search field is re-applied, so an early keyword still
            // narrows the loaded units.
            filter(et_search.getText().toString());
        });
    }

    private void filter(String keyword) {
        searchList.clear();
        for (ResponsibleUnitBean.DataBean unit : nameList) {
            // An empty keyword keeps every unit. Otherwise the match is a case-sensitive
            // substring, and units with a null name are skipped; for example, "办" keeps "办公室".
            if (TextUtils.isEmpty(keyword) || (unit.getName() != null && unit.getName().contains(keyword))) {
                searchList.add(unit);
            }
        }
        // notifyDataSetChanged is used because the filtered list can change size and order in any
        // way.
        adapter.notifyDataSetChanged();
    }
}
