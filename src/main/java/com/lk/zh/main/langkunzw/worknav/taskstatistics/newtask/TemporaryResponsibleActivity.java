/*
 * Shows the people of a department as a tree so one can be chosen as the responsible person, with
 * a keyword filter. The department comes from the "respDept" intent extra and is passed to
 * getRespPerson. The returned tree is kept in nameList. Each change to the search text rebuilds
 * the adapter items from nameList, or from searchList filled by the recursive search, using
 * FirstResponsible as the item type.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter.ResponsibleBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.responsibleperson.FirstResponsible;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

public class TemporaryResponsibleActivity extends MeetBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.et_search)
    EditText et_search;

    TaskViewModel viewModel;
    /**
     * nameList holds the full tree from the server. searchList holds a flat list of matches and is
     * rebuilt on every keystroke.
     */
    List<ResponsibleBean.DataBean> nameList = new ArrayList<>();
    List<ResponsibleBean.DataBean> searchList = new ArrayList<>();

    private TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter();


    @Override
    protected int intiLayout() {
        return R.layout.activity_temp_more;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        tv_toolbar_title.setText("责任人");
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel = ViewModelProviders.of(TemporaryResponsibleActivity.this).get(TaskViewModel.class);
        // The grid uses six spans.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    protected void initData() {
        String respDept = getIntent().getStringExtra("respDept");

        DialogUtil.dialogShow(this, "加载中");

        viewModel.getRespPerson(respDept).observe(this, result -> {

            // Until this result arrives, nameList is the empty initial list, so any search made
            // before then shows no items.
            nameList = result.getData();
            treeRecyclerAdapter.setData(ItemHelperFactory.createItems(result.getData(), FirstResponsible.class, null));
            // The adapter is attached only once the first data has loaded.
            recyclerView.setAdapter(treeRecyclerAdapter);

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
                // Cleared first because getSearchData only appends, so old matches would otherwise
                // pile up.
                searchList.clear();
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    // Clearing the search text restores the full tree.
                    treeRecyclerAdapter.setData(ItemHelperFactory.createItems(nameList, FirstResponsible.class, null));//当keyword为空时再将getData里的数据加入
                } else {
                    getSearchData(nameList, keyword);
                    treeRecyclerAdapter.setData(ItemHelperFactory.createItems(searchList, FirstResponsible.class, null));
                }
                // After setData replaces the items, notifyDataSetChanged redraws the list.
                treeRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Depth-first search that appends every node whose name contains the keyword,
     * case-sensitively, to searchList. It descends into children whether or not the parent
     * matched. For example, with keyword "Li", a parent "Li Dept" holding child "Li Ming" adds [Li
     * Dept, Li Ming], and a parent "Ops" holding "Li Ming" adds only [Li Ming].
     */
    private void getSearchData(List<ResponsibleBean.DataBean> nameList, String keyword) {
        if (nameList != null && nameList.size() > 0) {
            for (ResponsibleBean.DataBean dataBean : nameList) {
                if (!StringUtils.isEmpty(dataBean.getName()) && dataBean.getName().contains(keyword)) {//如果存在与我们要查询的关键字一样的数据
                    searchList.add(dataBean);//将此数据加到搜索后的集合中
                }
                // Null or empty child lists end the recursion for that branch.
                if (dataBean.getChildren() != null && dataBean.getChildren().size() > 0) {//如果此集合还有子集就继续探索
                    getSearchData(dataBean.getChildren(), keyword);
                }
            }
        }
    }


}
