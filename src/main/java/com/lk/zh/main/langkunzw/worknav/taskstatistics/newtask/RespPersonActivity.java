/*
 * Lets the user pick one person from a list loaded for a department and returns the choice to the
 * caller. The department id and an isLeader flag come from the launching intent and go to
 * TaskViewModel.getResPersonList. The loaded list is kept in nameList, while searchList is the
 * list the adapter displays. Typing in the search box rebuilds searchList from nameList in place,
 * and tapping a row sends its name and id back with RESULT_OK and closes the screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.adapter.RespPersonAdapter;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.tastrepository.RespPersonBean;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

public class RespPersonActivity extends MeetBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    TaskViewModel viewModel;
    RespPersonAdapter adapter;
    /**
     * Full list from the latest response; the search filter reads from it and never modifies it.
     */
    List<RespPersonBean.DataBean> nameList=new ArrayList<>();
    /**
     * The same instance is handed to adapter.setNewData, so clearing and refilling it followed by
     * notifyDataSetChanged updates the shown rows without binding a new list.
     */
    List<RespPersonBean.DataBean> searchList=new ArrayList<>();

    @Override
    protected int intiLayout() {
        return R.layout.task_resp_leader_activity;
    }

    @Override
    protected void initView() {
        setUnbinder(ButterKnife.bind(this));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        viewModel= ViewModelProviders.of(this).get(TaskViewModel.class);
        adapter=new RespPersonAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Reads from the adapter's current data, which is the filtered searchList, so position
            // matches the visible row even after a search has narrowed the list.
            RespPersonBean.DataBean dataBean=(RespPersonBean.DataBean)adapter1.getData().get(position);
            Intent intent=new Intent();
            intent.putExtra("name",dataBean.getName());
            // The chosen person's id is returned under the key "deptId", alongside the name under
            // "name".
            intent.putExtra("deptId",dataBean.getId());
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        DialogUtil.dialogShow(this, "加载中");
        String deptId=intent.getStringExtra("deptId");
        // Defaults to 0 when the caller supplies no isLeader extra.
        int isLeader=intent.getIntExtra("isLeader",0);
        viewModel.getResPersonList(deptId,isLeader).observe(this, respLeaderBean -> {
            nameList=respLeaderBean.getData();
            searchList.addAll(nameList);
            adapter.setNewData(searchList);
        });
        initEvent();
    }

    private void initEvent() {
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
                // An empty query restores the full list; otherwise only entries whose name
                // contains the query as a case-sensitive substring remain, e.g. query "an" keeps
                // "Jiang" and drops "Li".
                if(TextUtils.isEmpty(contentStr)){
                    searchList.addAll(nameList);
                }else {
                    for (RespPersonBean.DataBean dataBean : nameList) {
                        String namString=dataBean.getName();
                        if(namString.contains(contentStr)){
                            searchList.add(dataBean);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
