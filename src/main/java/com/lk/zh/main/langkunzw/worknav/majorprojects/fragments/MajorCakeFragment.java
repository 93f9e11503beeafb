/*
 * Shows a pie chart of project counts by work status for the host activity's current year, with a
 * summary text block whose clickable tags open a project list. The pie angles come from a count
 * LiveData on the activity-scoped MajorViewModel. Tapping a slice stores its tag in index and
 * requests the summary again for that status, which arrives through a second LiveData that is
 * observed only once. The host must be a MajorProjectActivity, since onAttach casts the context
 * and every request reads its nowYear. The span click listener is set on a shared helper in
 * onCreateView and cleared in onDestroyView.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.MajorProjectActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.ProjectListActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.CakeMessageHelper;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.MessageClickHelper;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MyClickableSpan;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.WorkBuiltCountBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.WorkInfoBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.view.barline.BarLineBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.view.cake.CakeCircularView;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;

public class MajorCakeFragment extends Fragment {

    /**
     * Created lazily by getViewModel with the activity as scope, so every fragment of the same
     * activity that asks for MajorViewModel this way gets this same instance.
     */
    private MajorViewModel viewModel;
    CakeCircularView cake_view;
    TextView tv_project_info, tv_project_num, tv_left_value, tv_center_value, tv_right_value;
    MajorProjectActivity majorProjectActivity;
    int start = 0, end = 0;
    boolean isHidden = false;
    ArrayList<BarLineBean> barLineBeans = new ArrayList<>();
    /**
     * Tag of the last tapped slice. -1 means no slice is selected, and getCakeMessage then sends a
     * null work status.
     */
    int index = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity. The
        // reference is kept so later requests can read nowYear.
        majorProjectActivity = (MajorProjectActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View view = inflater1.inflate(R.layout.fragment_major_cake, container, false);
        cake_view = (CakeCircularView) view.findViewById(R.id.cake_view);
        tv_project_info = (TextView) view.findViewById(R.id.tv_project_info);
        tv_project_num = (TextView) view.findViewById(R.id.tv_project_num);
        tv_left_value = (TextView) view.findViewById(R.id.tv_left_value);
        tv_center_value = (TextView) view.findViewById(R.id.tv_center_value);
        tv_right_value = (TextView) view.findViewById(R.id.tv_right_value);

        // The tag is stored before the request so that the summary observer, which reads index
        // when data arrives, renders text for the tapped slice.
        cake_view.setOnCallBackListener(new CakeCircularView.OnCallBackListener() {
            @Override
            public void onCallBack(int tag) {
                index = tag;
                getCakeMessage(majorProjectActivity.nowYear);
            }
        });
        // The helper is reached through a static getter, so only one listener is held at a time.
        // It captures this fragment, which is why onDestroyView sets it back to null.
        CakeMessageHelper.getCakeMessageHelper().setCallBackLisener(new MyClickableSpan.CallBackLisener() {
            @Override
            public void onCallBack(View widget, MessageClickHelper index) {
                CallBackEvent(index);
            }
        });
        // The count observer is registered first, then the summary is requested for the current
        // year with index still -1 (no status filter).
        onCakeViewData();
        getCakeMessage(majorProjectActivity.nowYear);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the listener before the view goes away, so span clicks can no longer reach this
        // fragment.
        CakeMessageHelper.getCakeMessageHelper().setCallBackLisener(null);
        super.onDestroyView();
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

    //点击text标签
    private void CallBackEvent(MessageClickHelper index) {
        // The list activity receives the clicked tag type under "clickType" and the selected year
        // under "year".
        Intent intent = new Intent(getActivity(), ProjectListActivity.class);
        intent.putExtra("clickType", index);
        intent.putExtra("year", majorProjectActivity.nowYear);
        startActivity(intent);
    }

    private void onCakeViewData() {
        //饼状图实时数据更新
        getViewModel().getWorkBuiltCountBean(majorProjectActivity.nowYear).observe(getActivity(), new Observer<WorkBuiltCountBean>() {
            @Override
            public void onChanged(@Nullable WorkBuiltCountBean workBuiltCountBean) {
                // Example: not-started 2, stopped 1, started 5 gives a sum of 8, so the angles are
                // 90, 45 and 225 degrees, adding up to 360.
                double sum = workBuiltCountBean.getData().getNoStartWorkProjectCount() + workBuiltCountBean.getData().getStopWorkProjectCount() + workBuiltCountBean.getData().getStartWorkProjectCount();
                // The angles are passed in the order not-started, stopped, started, matching the
                // order of the sum above.
                cake_view.setAngle(workBuiltCountBean.getData().getNoStartWorkProjectCount() / sum * 360, workBuiltCountBean.getData().getStopWorkProjectCount() / sum * 360, workBuiltCountBean.getData().getStartWorkProjectCount() / sum * 360);
            }
        });
    }


    public void getCakeMessage(String year) {
        //饼状图标签数据监听更新
        if (!getViewModel().getWorkInfoBeanMutableLiveData().hasObservers()) {
            getViewModel().getWorkInfoBeanMutableLiveData().observe(getActivity(), new Observer<WorkInfoBean>() {
                @Override
                public void onChanged(@Nullable WorkInfoBean workInfoBean) {
                    //更新数据
                    onClictTag(index, workInfoBean);
                }
            });
        }
        // With no slice selected the status stays null. Otherwise the tag is sent as a decimal
        // string, for example tag 2 becomes "2".
        String workStatus = null;
        if (index != -1) {
            workStatus = index + "";
        }
        // The result is not returned here. It reaches the screen through the LiveData observer
        // registered above.
        getViewModel().getBeginWorkDescribeCount(year, workStatus);
    }

    private MajorViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(getActivity()).get(MajorViewModel.class);
        }
        return viewModel;
    }

    //饼状图标签数据显示
    private void onClictTag(int position, WorkInfoBean workInfoBean) {
        // A null delivery is ignored, so the previously shown numbers and text stay on screen.
        if (workInfoBean == null) {
            return;
        }
        tv_project_num.setText(workInfoBean.getData().getProjectTotalNumber());
        tv_left_value.setText(workInfoBean.getData().getStartResumeProject());
        tv_center_value.setText(workInfoBean.getData().getNoStartProject());
        tv_right_value.setText(workInfoBean.getData().getStopWorkProject());
        Log.e("byz_show_workInfoBean", "有数据");
        // The helper builds the span text from the selected tag, the year and the data.
        // LinkMovementMethod is needed so its clickable spans receive taps, which reach
        // CallBackEvent through the listener.
        tv_project_info.setText(CakeMessageHelper.getCakeMessageHelper().getTagSpanString(position,majorProjectActivity.nowYear,workInfoBean));
        tv_project_info.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Only asks the view model for the current year's counts. The returned LiveData is not
     * observed here.
     */
    public void showCake() {
        getViewModel().getWorkBuiltCountBean(majorProjectActivity.nowYear);
    }
}
