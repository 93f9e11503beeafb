/*
 * Shows a completed project's completion date, actual investment and benefit text, fetched by
 * project id. getInstance stores the id in the arguments. onCreateView inflates the layout,
 * obtains the MajorViewModel and finds the three TextViews, then calls initData. initData reads
 * the id and observes the detail LiveData, so the views exist before any result is written to
 * them.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

public class ComProjFragment extends MeetBaseFragment {
    private Context mContext;
    private String id;
    private MajorViewModel viewModel;
    TextView tv_data, tv_com, tv_fh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    /**
     * The id goes into the arguments Bundle rather than a field, so it is still there when the
     * system re-creates the fragment.
     */
    public static ComProjFragment getInstance(String id) {
        ComProjFragment imageFragment = new ComProjFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.com_proj_fragment, container, false);
        // ViewModelProviders.of(this) scopes the view model to this fragment, not to the activity,
        // so it is not shared with sibling fragments.
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        tv_data = view.findViewById(R.id.tv_data);
        tv_com = view.findViewById(R.id.tv_com);
        tv_fh = view.findViewById(R.id.tv_fh);
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments, id stays null and is still passed to getComProjDetail.
        if (bundle != null) {
            id = bundle.getString("id");
        }
        // The fragment is the lifecycle owner, so updates arrive only while it is active. Each
        // emission rewrites all three labels, and %s prints a null field as the text "null".
        viewModel.getComProjDetail(id).observe(this, dealStaBean -> {
            tv_data.setText(String.format("竣工日期:%s", dealStaBean.getPrfdate()));
            tv_com.setText(String.format("实际完成投资(万元):%s", dealStaBean.getPrfinvest()));
            tv_fh.setText(String.format("发挥社会和经济效益情况:%s", dealStaBean.getPrfsitu()));
        });
    }
}
