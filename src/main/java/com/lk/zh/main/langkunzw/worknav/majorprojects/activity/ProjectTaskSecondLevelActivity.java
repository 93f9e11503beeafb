/*
 * Displays one task's detail: its name, the number of responsible people, done time, the getSelf
 * value, optional other requirements, and the responsible people as a wrapping list. initView
 * finds the views by id and sets up that list. initData then shows a loading dialog, observes
 * MajorViewModel's task-detail stream, and requests the detail for the id in the launching intent.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.ProjectTaskPersonAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;

public class ProjectTaskSecondLevelActivity extends MeetBaseActivity {
    /**
     * Looked up with findViewById in initView rather than by annotation binding, so none of these
     * can be used before initView runs.
     */
    ImageView iv_back;
    TextView tv_name;  //名称

    TextView tv_count, tv_time, tv_leader;

    RecyclerView rc_person_list;

    TextView tv_other_title, tv_other;

    ProjectTaskPersonAdapter adapter;

    MajorViewModel viewModel;

    @Override
    protected int intiLayout() {
        return R.layout.activity_project_task_second_level;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)//状态栏颜色
                .statusBarDarkFont(true)//状态栏字体暗色
                .init();  //必须调用方可沉浸式

        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        iv_back = findViewById(R.id.iv_back);
        tv_name = findViewById(R.id.tv_name);
        tv_count = findViewById(R.id.tv_count);
        tv_time = findViewById(R.id.tv_time);
        tv_leader = findViewById(R.id.tv_leader);
        rc_person_list = findViewById(R.id.rc_person_list);
        tv_other_title = findViewById(R.id.tv_other_title);
        tv_other = findViewById(R.id.tv_other);
        iv_back.setOnClickListener(view -> finish());

        // Needs rc_person_list to have been found first.
        changeLine();
    }

    private void changeLine() {
        adapter = new ProjectTaskPersonAdapter(new ArrayList<>());
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager();
        //人员列表自动换行排列
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        rc_person_list.setLayoutManager(layoutManager1);
        rc_person_list.setAdapter(adapter);
        // Turns off the overscroll effect for this list.
        rc_person_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void initData() {
        DialogUtil.dialogShow(this, "加载中...");
        viewModel.getProjectTaskFirstLd().observe(this, result -> {
            tv_name.setText(result.getData().getName());
            // With a null or empty list the count keeps whatever text the layout gives it.
            if (result.getData().getRespPeople() != null && result.getData().getRespPeople().size() > 0) {
                tv_count.setText(String.format("%d人", result.getData().getRespPeople().size()));
            }
            tv_time.setText(result.getData().getDoneTime());
            tv_leader.setText(result.getData().getSelf());
            // The other-requirements title and text keep their layout visibility unless there is
            // non-empty text to show.
            if (!TextUtils.isEmpty(result.getData().getOtherRequirement())) {
                tv_other_title.setVisibility(View.VISIBLE);
                tv_other.setVisibility(View.VISIBLE);
                tv_other.setText(result.getData().getOtherRequirement());
            }


            // Replaces the adapter's data with the responsible people from the same result.
            adapter.setNewData(result.getData().getRespPeople());
        });
        // The "id" extra is the one ProjectTaskFirstLevelActivity puts when it opens this screen.
        viewModel.getProjectTaskDetail(getIntent().getStringExtra("id"));
    }
}
