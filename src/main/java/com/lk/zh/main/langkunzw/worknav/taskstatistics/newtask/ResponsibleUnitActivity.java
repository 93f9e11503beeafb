/*
 * Shows the list of responsible units with a search box that narrows it by name. It reuses a
 * layout that has second- and third-level department tabs, hides both of them, and sets the title
 * text. Units come from TaskViewModel.getResUnitList, which takes no arguments. nameList keeps the
 * full response, while searchList is the list the adapter displays and the filter rebuilds. No row
 * click listener is set in this class.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.arch.lifecycle.ViewModelProviders;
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

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.adapter.ResponsibleUnitAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.ResponsibleUnitBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 责任单位
 */
public class ResponsibleUnitActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_second_dept)
    TextView tv_second_dept;
    @BindView(R.id.tv_third_dep)
    TextView tv_third_dep;
    TaskViewModel viewModel;
    ResponsibleUnitAdapter adapter;
    /**
     * Full list from the latest response; the search filter reads it and never changes it.
     */
    List<ResponsibleUnitBean.DataBean> nameList=new ArrayList<>();
    /**
     * The list instance bound to the adapter, refilled in place by the search watcher.
     */
    List<ResponsibleUnitBean.DataBean> searchList=new ArrayList<>();

    @Override
    protected int intiLayout() {
        return R.layout.responsible_unit_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        tv_toolbar_title.setText("责任单位");
        // The layout's second- and third-level department tabs are not used on this screen and are
        // hidden.
        tv_second_dept.setVisibility(View.GONE);
        tv_third_dep.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel= ViewModelProviders.of(this).get(TaskViewModel.class);
        adapter=new ResponsibleUnitAdapter(new ArrayList<>());
        // Turns off nested scrolling so the list does not pass its scroll events to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        DialogUtil.dialogShow(this, "加载中");
        // Each emission copies the response into searchList and binds that same instance to the
        // adapter, which is what lets the search watcher later update it in place.
        viewModel.getResUnitList().observe(this, result -> {
            nameList=result.getData();
            searchList.addAll(nameList);
            adapter.setNewData(searchList);
        });
        iv_back.setOnClickListener(v -> {
            finish();
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                String contentStr=s.toString();
                searchList.clear();
                // An empty query shows every unit; otherwise names are matched as case-sensitive
                // substrings, e.g. query "City" keeps "North City Office" but not "north city
                // office".
                if(TextUtils.isEmpty(contentStr)){
                    searchList.addAll(nameList);
                }else {
                    for (ResponsibleUnitBean.DataBean dataBean : nameList) {
                        String namString=dataBean.getName();
                        if(namString.contains(contentStr)){
                            searchList.add(dataBean);
                        }
                    }
                }
                // The adapter already holds searchList, so a plain notifyDataSetChanged is enough
                // to redraw the filtered rows.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
