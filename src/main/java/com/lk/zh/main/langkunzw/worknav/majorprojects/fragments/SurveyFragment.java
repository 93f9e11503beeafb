/*
 * Shows a major project's overview: a table of label/value rows in a RecyclerView, a problem text,
 * a progress text, and a paged ListView of tasks sent for the project. The project id comes from
 * the arguments built by getInstance. onCreateView wires the views, shows placeholder rows through
 * createData, then observes the real overview through initData. The task list loads only after
 * showView(true) calls onList. Later pages load when the scroll view reaches its end while
 * isShowView and isNext are both true, and a "downSuccess" bus event restarts paging from page 1.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.ProjectDetailActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.ProjectTaskFirstLevelActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.SendTaskActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.surveybottom.SurveyBottomAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.surveybottom.SurveyBottomBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.surveytop.SurveyTopAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.surveytop.SurveyTopBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MySendTaskBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProjectSurveyBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.view.CustomScrollView;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 概况页面
 */

public class SurveyFragment extends MeetBaseFragment {

    RecyclerView rv_body;
    ListView rl_body_bottom;
    TextView tv_project_status, tv_send_task;
    TextView tv_problem;
    LinearLayout ll_body_bottom;
    List<SurveyBottomBean> surveyBottomBeans = new ArrayList<>();
    /**
     * Copied from the last task response's hasNext flag; while false, reaching the bottom of the
     * scroll view requests no further page.
     */
    boolean isNext = true;
    /**
     * 1-based page of the task list; when it is 1, the next response replaces list2 instead of
     * appending to it.
     */
    int page = 1;

    /**
     * Rows of the top table; it first holds placeholders, then initData clears it and refills it
     * when the overview data arrives.
     */
    ArrayList<SurveyTopBean> list = new ArrayList<>();
    /**
     * Backing list of surveyBottomAdapter, so changes made here appear after notifyDataSetChanged;
     * item clicks index into it by position.
     */
    ArrayList<SurveyBottomBean> list2 = new ArrayList<>();
    String id;
    /**
     * Set by showView; scroll-to-end paging runs only while this is true.
     */
    boolean isShowView = false;
    SurveyBottomAdapter surveyBottomAdapter;
    SurveyTopAdapter mSurveyTopAdapter;
    CustomScrollView sv_body;
    private MajorViewModel viewModel;
    private Context mContext;
    /**
     * Host activity, kept so onCreateView can tell it through seeCollect whether the project has
     * status 100.
     */
    ProjectDetailActivity projectDetailActivity;


    /**
     * Stores id, name and status in the arguments; onCreateView reads id and status, and a status
     * of 100 hides the task section and the send button.
     */
    public static SurveyFragment getInstance(String id, String name, int status) {
        SurveyFragment surveyFragment = new SurveyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putInt("status", status);
        surveyFragment.setArguments(bundle);
        return surveyFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity type.
        projectDetailActivity = (ProjectDetailActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The observer is bound to this fragment's lifecycle; on the event, paging restarts at
        // page 1 for the same project. The LiveData returned by mySendMajorTaskList is not
        // observed here, and viewModel is only assigned in onCreateView.
        LiveDataBus.get().with("downSuccess", String.class).observe(this, s -> {
            page = 1;
            viewModel.mySendMajorTaskList(id, page);
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey, container, false);
        rv_body = (RecyclerView) view.findViewById(R.id.rv_body);
        rl_body_bottom = (ListView) view.findViewById(R.id.rl_body_bottom);
        tv_project_status = (TextView) view.findViewById(R.id.tv_project_status);
        tv_send_task = (TextView) view.findViewById(R.id.tv_send_task);
        tv_problem = (TextView) view.findViewById(R.id.tv_problem);
        sv_body = (CustomScrollView) view.findViewById(R.id.sv_body);
        ll_body_bottom = view.findViewById(R.id.ll_body_bottom);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_body.setLayoutManager(linearLayoutManager);

        mSurveyTopAdapter = new SurveyTopAdapter(new ArrayList<>());
        surveyBottomAdapter = new SurveyBottomAdapter(list2, getActivity());


        rv_body.setAdapter(mSurveyTopAdapter);
        rl_body_bottom.setAdapter(surveyBottomAdapter);
        // Nested scrolling is turned off on both lists so that the enclosing CustomScrollView does
        // the scrolling, and its end-of-scroll callback drives paging.
        rl_body_bottom.setNestedScrollingEnabled(false);
        rv_body.setHasFixedSize(true);
        rv_body.setNestedScrollingEnabled(false);     //则让recyclerview禁止滑动

        id = getArguments().getString("id");

        // The view model must exist before createData and initData run and before any click or
        // scroll callback can fire.
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        // Status 100 hides the task section and the send button and makes the activity call
        // seeCollect(true); any other status shows both.
        if (getArguments().getInt("status", 0) == 100) {
            ll_body_bottom.setVisibility(View.GONE);
            tv_send_task.setVisibility(View.GONE);
            projectDetailActivity.seeCollect(true);
        } else {
            ll_body_bottom.setVisibility(View.VISIBLE);
            tv_send_task.setVisibility(View.VISIBLE);
            projectDetailActivity.seeCollect(false);
        }
        // createData runs first so the placeholder rows show until the observer in initData
        // replaces them.
        createData();
        initData();


        tv_send_task.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, SendTaskActivity.class);
            intent.putExtra("project_id", getArguments().getString("id"));
            intent.putExtra("isShow", false);
            startActivity(intent);
        });

        rl_body_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, ProjectTaskFirstLevelActivity.class);
                intent.putExtra("id", list2.get(position).getProjectId());
                startActivity(intent);
            }
        });

        sv_body.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollToStart() {
            }

            @Override
            public void onScrollToEnd() {
                Log.e("byz_scrollView", "bottom");
                // Example: on page 2 with hasNext true and the section visible, reaching the
                // bottom raises page to 3 and requests it.
                if (isShowView && isNext) {
                    page++;
                    viewModel.mySendMajorTaskList(id, page);
                }
            }
        });


        return view;
    }

    private void initData() {
        // Each time overview data arrives, the observer rebuilds every row and both texts.
        viewModel.getProjectOverviewInfo(id).observe(this, projectSurveyBean -> {
            String problem;
            if (projectSurveyBean.getData().getSolveProblem() == null) {
                problem = "暂无问题";
            } else {
                problem = projectSurveyBean.getData().getSolveProblem();
            }
            // Spaces are removed only for the blank test, so the original text is what gets shown;
            // for example "  " becomes "" and the placeholder appears.
            tv_problem.setText(problem.replace(" ", "").equals("") ? "暂无问题" : problem);
            tv_project_status.setText((projectSurveyBean.getData().getProgressInfo() == null) ? "" : projectSurveyBean.getData().getProgressInfo());

            // Clearing drops the placeholder rows added by createData before the real rows are
            // added.
            list.clear();
            list.add(new SurveyTopBean("总投资:", projectSurveyBean.getData().getInvestmentTotal() + "万元"));
            list.add(new SurveyTopBean("当年计划投资:", projectSurveyBean.getData().getInvestmentPlanTotal() + "万元"));
            list.add(new SurveyTopBean("当年完成投资:", projectSurveyBean.getData().getInvestmentCompletedTotal() + "万元"));
            list.add(new SurveyTopBean("手续逾期办理:", projectSurveyBean.getData().getOverdueProceduresTotal()));
            // Codes "0", "1" and "2" map to labels and null gives an empty value; any other code
            // adds no row at all, so the table ends up one row short.
            String status = projectSurveyBean.getData().getProgressStatus();
            if (status == null) {
                list.add(new SurveyTopBean("开复工状态:", ""));
            } else if (status.equals("0")) {
                list.add(new SurveyTopBean("开复工状态:", "开工"));
            } else if (status.equals("1")) {
                list.add(new SurveyTopBean("开复工状态:", "停工"));
            } else if (status.equals("2")) {
                list.add(new SurveyTopBean("开复工状态:", "复工"));
            }
            // A null progress shows as "0%"; a value of 45 shows as "45%".
            list.add(new SurveyTopBean("工程进度:", (projectSurveyBean.getData().getProjectProgress() == null) ? 0 + "%" : projectSurveyBean.getData().getProjectProgress() + "%"));
            list.add(new SurveyTopBean("责任单位:", projectSurveyBean.getData().getDeptName()));
            // Same scheme as the status: "01" and "02" map to labels, null gives an empty value,
            // and any other code adds no row.
            String type = projectSurveyBean.getData().getInvestmentType();
            if (type == null) {
                list.add(new SurveyTopBean("投资类别:", ""));
            } else if (type.equals("01")) {
                list.add(new SurveyTopBean("投资类别:", "社会投资类"));
            } else if (type.equals("02")) {
                list.add(new SurveyTopBean("投资类别:", "政府投资类"));
            }
            list.add(new SurveyTopBean("计划周期:", projectSurveyBean.getData().getStartPlanDate() + " 至 " + projectSurveyBean.getData().getEndPlanDate()));
            mSurveyTopAdapter.setNewData(list);
        });

    }


    /**
     * Adds nine placeholder rows in the same order initData builds them, so the table has its
     * layout before data loads.
     */
    private void createData() {

        list.add(new SurveyTopBean("总投资:", "万元"));
        list.add(new SurveyTopBean("年计划投资:", "万元"));
        list.add(new SurveyTopBean("当年完成投资:", "万元"));
        list.add(new SurveyTopBean("手续逾期办理:", ""));
        list.add(new SurveyTopBean("开复工状态:", ""));
        list.add(new SurveyTopBean("工程进度:", ""));
        list.add(new SurveyTopBean("责任单位:", ""));
        list.add(new SurveyTopBean("投资类别:", ""));
        list.add(new SurveyTopBean("计划周期:", ""));
        mSurveyTopAdapter.setNewData(list);

    }

    /**
     * The only method here that starts loading the task list; passing false hides the section and
     * also stops scroll paging.
     */
    public void showView(boolean is) {
        isShowView = is;
        if (is) {
            ll_body_bottom.setVisibility(View.VISIBLE);
            onList();
        } else {
            ll_body_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides only the send-task button; the task list section is left unchanged.
     */
    public void showSend(boolean is) {
        if (is) {
            tv_send_task.setVisibility(View.VISIBLE);
        } else {
            tv_send_task.setVisibility(View.GONE);
        }
    }

    /**
     * Observes the request for the current page; page 1 replaces list2 and later pages append to
     * it.
     */
    private void onList() {
        viewModel.mySendMajorTaskList(id, page).observe(this, mySendTaskBean -> {
            if (page == 1) {
                list2.clear();
            }
            int size = mySendTaskBean.getListData().size();
            // hasNext is saved here so the scroll listener knows whether another page may be
            // requested.
            isNext = mySendTaskBean.isHasNext();
            for (int i = 0; i < size; i++) {
                MySendTaskBean.ListDataBean listDataBean = mySendTaskBean.getListData().get(i);
                list2.add(new SurveyBottomBean(listDataBean.getName(), listDataBean.getRespDeptName(),
                        listDataBean.getCreateTime(), listDataBean.getIsReport(), listDataBean.getId()));
            }
            surveyBottomAdapter.notifyDataSetChanged();
            // The section is hidden whenever no tasks are loaded, even right after showView made
            // it visible.
            if (list2.size() == 0) {
                ll_body_bottom.setVisibility(View.GONE);
            } else {
                ll_body_bottom.setVisibility(View.VISIBLE);
            }
        });
    }
}
