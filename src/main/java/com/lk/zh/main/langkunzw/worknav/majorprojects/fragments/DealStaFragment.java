/*
 * Lists a project's handling procedures in a RecyclerView and shows three counters for handled,
 * overdue and unhandled items. getInstance puts id and name into the arguments. onCreateView wires
 * the list to an empty DealStaAdapter and then runs initData, which hands the name to the adapter
 * and starts two MajorViewModel observations: one for the procedure list and one for the counts.
 * showTask changes the adapter's task display and redraws it, so it works only after onCreateView
 * has created the adapter.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.ProjectDetailActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.DealStaAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;

public class DealStaFragment extends MeetBaseFragment implements View.OnClickListener {
    private Context mContext;
    private String id;
    private String name;
    private TextView tv_tag_left, tv_tag_center, tv_tag_right;
    private RecyclerView lv_body;
    private MajorViewModel viewModel;
    DealStaAdapter mDealStaAdapter;
    ProjectDetailActivity projectDetailActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host is any activity other than
        // ProjectDetailActivity.
        projectDetailActivity = (ProjectDetailActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    public static DealStaFragment getInstance(String id, String name) {
        DealStaFragment imageFragment = new DealStaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("byz_show_fragment", "DealStaFragment");
        View view = inflater.inflate(R.layout.fragment_deal_sta, container, false);
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        lv_body = view.findViewById(R.id.lv_body);
        tv_tag_left = view.findViewById(R.id.tv_tag_left);
        tv_tag_center = view.findViewById(R.id.tv_tag_center);
        tv_tag_right = view.findViewById(R.id.tv_tag_right);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_body.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; rows arrive only through the procedures observer set up in
        // initData.
        mDealStaAdapter = new DealStaAdapter(new ArrayList<>());
        lv_body.setAdapter(mDealStaAdapter);
        // initData must run after the adapter and the three tag TextViews are assigned, because
        // both of its observers write to them.
        initData();
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            name = bundle.getString("name");
            // setMessage is reached only when arguments exist; otherwise the adapter is never
            // given a name.
            mDealStaAdapter.setMessage(name);
        }
        viewModel.getProcedures(id).observe(this, dealStaBean -> {
            // setNewData replaces the adapter's whole list with each emission, and the notify call
            // then rebinds every visible row.
            mDealStaAdapter.setNewData(dealStaBean.getData());
            mDealStaAdapter.notifyDataSetChanged();
        });
        getNum(id);
    }

    /**
     * Observes the counts separately from the procedure list, so the three labels may update
     * before or after the rows.
     */
    private void getNum(String id) {
        viewModel.getWorkDataBean(id).observe(this, result -> {
            // %d formats the counts as integers, so each count getter must return an integral
            // number. A processed count of 3, for example, puts 3 into the left label.
            tv_tag_left.setText(String.format("已办理%d项", result.getData().getProcessedCount()));
            tv_tag_center.setText(String.format("逾期办理%d项", result.getData().getOverdueprocessedCount()));
            tv_tag_right.setText(String.format("未办理%d项", result.getData().getUnprocessedCount()));
        });
    }

    /**
     * Passes the flag to the adapter and rebinds every row so the change shows immediately. This
     * needs onCreateView to have run first, because mDealStaAdapter is created there.
     */
    public void showTask(boolean is) {
        mDealStaAdapter.setShowTask(is);
        mDealStaAdapter.notifyDataSetChanged();
    }
}
