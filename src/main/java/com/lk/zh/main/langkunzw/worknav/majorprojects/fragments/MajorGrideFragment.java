/*
 * Shows a nine-tile grid of project statistics for the host activity's current year, and tapping a
 * tile opens the project list for that tile's category. Data flows from the activity-scoped
 * MajorViewModel's overview LiveData into addView, which rebuilds the list that the adapter reads.
 * getProjectData swaps the observed LiveData on each call, and returning from the list activity
 * reloads it. The host must be a MajorProjectActivity, because onAttach casts the context and
 * every request reads its nowYear.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.fragments;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.MajorProjectActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.ProjectListActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.MajorGrideAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.MessageClickHelper;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.GridProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProjectSurveyCencusBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;

public class MajorGrideFragment extends Fragment {
    GridView gv_body;
    MajorGrideAdapter majorGrideAdapter;
    /**
     * This is the same list object handed to the adapter, so rebuilding it and calling
     * notifyDataSetChanged refreshes the grid. The click handler also indexes into it by position.
     */
    ArrayList<GridProjectBean> list = new ArrayList<>();
    boolean isHidden = false;
    MajorProjectActivity majorProjectActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity. nowYear is read from this
        // reference for loads and list extras.
        majorProjectActivity = (MajorProjectActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View view = inflater1.inflate(R.layout.fragment_major_gride, container, false);
        gv_body = (GridView) view.findViewById(R.id.gv_body);
        majorGrideAdapter = new MajorGrideAdapter(getActivity(), list);
        gv_body.setAdapter(majorGrideAdapter);
        // The first load for the current year. Its result fills the list through addView.
        getProjectData(majorProjectActivity.nowYear);
        gv_body.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), ProjectListActivity.class);
                // Grid positions match list indices because the adapter was built on this same
                // list, so position 0 is the total-projects tile.
                MessageClickHelper type = list.get(position).getMessageClickHelper();
                intent.putExtra("clickType", type);
                intent.putExtra("year", majorProjectActivity.nowYear);
                // After the list activity returns, onActivityResult reloads the data whatever the
                // request code or result.
                startActivityForResult(intent, 221);
            }
        });
        return view;
    }

    /**
     * 是否显示
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    public void onDataInfo() {

    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so this must stay.
     */
    public MajorGrideFragment() {
    }

    private MajorViewModel viewModel;

    /**
     * Holds the LiveData currently being observed, so the next getProjectData call can detach its
     * observer before observing a new one.
     */
    private LiveData<ProjectSurveyCencusBean> projectLiveData;

    private MajorViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(getActivity()).get(MajorViewModel.class);
        }
        return viewModel;
    }

    private void addView(ProjectSurveyCencusBean projectSurveyCencusBean) {
        // A null bean or null data leaves the grid as it was.
        if (projectSurveyCencusBean == null) {
            return;
        }
        ProjectSurveyCencusBean.DataBean dataBean = projectSurveyCencusBean.getData();
        if (dataBean == null) {
            return;
        }
        // Clearing first keeps repeated deliveries from duplicating tiles. Every call to
        // getProjectData delivers the data again.
        list.clear();
        list.add(new GridProjectBean(Color.rgb(0, 13, 142), "总项目数", dataBean.getProjectTotal(), "个", R.drawable.shape_bg_tag_0, MessageClickHelper.TOTAL));
        list.add(new GridProjectBean(Color.rgb(0, 175, 0), "开复工项目", dataBean.getStartWorkTotal(), "个", R.drawable.shape_bg_tag_1, MessageClickHelper.OPEN));
        list.add(new GridProjectBean(Color.rgb(229, 147, 105), "未开工项目", dataBean.getNoStartWorkTotal(), "个", R.drawable.shape_bg_tag_2, MessageClickHelper.NOT_OPEN));
        list.add(new GridProjectBean(Color.rgb(12, 170, 129), "已停工项目", dataBean.getStopWorkTotal(), "个", R.drawable.shape_bg_tag_3, MessageClickHelper.STOP));
        // Rounds half up for non-negative amounts: "1234.5" gives 1235.0, which is cut to 1235,
        // and "1234.4" gives 1234. A non-numeric string makes parseDouble throw
        // NumberFormatException, and null makes it throw NullPointerException.
        list.add(new GridProjectBean(Color.rgb(150, 7, 164), "计划总投资", ((int)(Double.parseDouble(dataBean.getPlanInvestmentTotal())+0.5))+"", "万元", R.drawable.shape_bg_tag_4, MessageClickHelper.TOTAL_INVESTMENT));
        // The completion rate is shown with a "%" appended and an empty unit.
        list.add(new GridProjectBean(Color.rgb(243, 34, 49), "投资完成率", dataBean.getInvestmentCompletedRate() + "%", "", R.drawable.shape_bg_tag_5, MessageClickHelper.INVESTMENT_RATE));
        list.add(new GridProjectBean(Color.rgb(244, 189, 52), "手续逾期项目", dataBean.getHandleOverdueTotal(), "个", R.drawable.shape_bg_tag_6, MessageClickHelper.OVER));
        list.add(new GridProjectBean(Color.rgb(250, 70, 51), "需协调的项目", dataBean.getProjectBuildProblemTotal(), "个", R.drawable.shape_bg_tag_7, MessageClickHelper.PROBLEM));
        list.add(new GridProjectBean(Color.rgb(203, 87, 245), "我关注的项目", dataBean.getCollectProjectTotal(), "个", R.drawable.shape_bg_tag_8, MessageClickHelper.FOLLOW));
        // Runs after all nine tiles are added, so the grid redraws once with the full set.
        majorGrideAdapter.notifyDataSetChanged();
    }

    public void getProjectData(String year) {
        // The fragment is the lifecycle owner, and each call replaces the previous observer.
        if (projectLiveData != null) {
            // Removes every observer this fragment registered on the old LiveData, so an old
            // year's data cannot overwrite the new one.
            projectLiveData.removeObservers(this);
        }
        // A new LiveData is fetched for each year. The observer below uses the fragment as owner,
        // so deliveries stop when the fragment is destroyed.
        projectLiveData = getViewModel().getProjectOverviewInfoCount(year);
        projectLiveData.observe(this, new Observer<ProjectSurveyCencusBean>() {
            @Override
            public void onChanged(@Nullable ProjectSurveyCencusBean projectSurveyCencusBean) {
                addView(projectSurveyCencusBean);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the counts for the current year, since the list activity may have changed
        // them.
        getProjectData(majorProjectActivity.nowYear);
    }
}
