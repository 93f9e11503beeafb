/*
 * Shows one project's details as a list of label/value rows. The project id travels in the
 * arguments Bundle. initData passes it to MajorViewModel.getProjectDetail, and when that LiveData
 * emits, setViewText2 turns the coded fields into readable text, refills messageGridBeans and
 * hands the list to MessageGrideAdapter. It also passes the detail's getSfsc() value to the
 * hosting ProjectDetailActivity, so the fragment must be attached to that activity. onCreateView
 * must bind the views and create the adapter and ViewModel before initData runs, because initData
 * uses all three.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.worknav.majorprojects.activity.ProjectDetailActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.MessageGrideAdapter;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.MessageGridBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProjectDetailBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;

public class MassageFragment2 extends MeetBaseFragment {
    /**
     * Host activity, captured in onAttach; setViewText2 calls showCollect on it after every
     * update.
     */
    ProjectDetailActivity mProjectDetailActivity;
    MessageGrideAdapter mMessageGrideAdapter;
    @BindView(R.id.rv_list_body)
    RecyclerView rv_list_body;
    private MajorViewModel viewModel;
    private String id;
    /**
     * One row list reused for every update; it is cleared and refilled in setViewText2, then
     * passed to the adapter.
     */
    ArrayList<MessageGridBean> messageGridBeans = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a ProjectDetailActivity; any other host throws
        // ClassCastException here.
        mProjectDetailActivity = (ProjectDetailActivity) context;
    }

    /**
     * Stores the id under the "id" key that initData reads back. Arguments set this way are
     * restored by the framework when the fragment is recreated.
     */
    public static MassageFragment2 getInstance(String id) {
        MassageFragment2 massageFragment2 = new MassageFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        massageFragment2.setArguments(bundle);
        return massageFragment2;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("byz_show_fragment", "MassageFragment2");
        View view = inflater.inflate(R.layout.project_message_fragment2, container, false);
        // ButterKnife assigns rv_list_body here and the Unbinder goes to the base class, so
        // rv_list_body cannot be used before this line.
        setUnbinder(ButterKnife.bind(this, view));
        // The adapter starts empty; rows appear only once the detail LiveData delivers data.
        mMessageGrideAdapter = new MessageGrideAdapter(new ArrayList<>());
        rv_list_body.setAdapter(mMessageGrideAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list_body.setLayoutManager(linearLayoutManager);
        // The ViewModel is scoped to this fragment rather than to the host activity.
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments, id stays null and is still passed to getProjectDetail.
        if (bundle != null) {
            id = bundle.getString("id");
        }
        // Clearing and resetting the adapter first means no earlier rows are shown while the
        // request is pending.
        messageGridBeans.clear();
        mMessageGrideAdapter.setNewData(messageGridBeans);
        // The fragment is the lifecycle owner, so the callback runs only while it is at least
        // started and is removed once it is destroyed.
        viewModel.getProjectDetail(id).observe(this, projectDetailBean -> {
            ProjectDetailBean.DataBean data = projectDetailBean.getData();
            setViewText2(data);
        });
    }

    /**
     * Rebuilds every row from the detail. It always adds 19 rows with flag 1 in a fixed order,
     * translating coded values through the switches below. Up to four long-text rows with flag 2
     * follow, each only when its source field is non-null. getValue turns null strings into "" so
     * endsWith, equals and switch never see null.
     */
    private void setViewText2(ProjectDetailBean.DataBean data) {
        messageGridBeans.clear();
        messageGridBeans.add(new MessageGridBean("责任单位", getValue(data.getDeptName()), 1));
        messageGridBeans.add(new MessageGridBean("年度", getValue(data.getNd()), 1));
        // Any value ending in "01" gives 社会投资; anything else, including null turned into "", gives
        // 政府投资. For example, "0201" gives 社会投资 and "02" gives 政府投资.
        messageGridBeans.add(new MessageGridBean("投资类别", getValue(getValue(data.getTzlb()).endsWith("01") ? "社会投资" : "政府投资"), 1));

        // A code outside 00–03 matches no case and leaves the row value empty instead of failing;
        // every switch below behaves the same way.
        String asx = "";
        switch (getValue(data.getJsxz())) {
            case "00":
                asx = "推前期";
                break;
            case "01":
                asx = "新建";
                break;
            case "02":
                asx = "续建";
                break;
            case "03":
                asx = "策划储备";
                break;
        }
        messageGridBeans.add(new MessageGridBean("建设性质", asx, 1));
        String asx2 = "";
        switch (getValue(data.getSplx())) {
            case "01":
                asx2 = "审批";
                break;
            case "02":
                asx2 = "核准";
                break;
            case "03":
                asx2 = "备案";
                break;
        }
        messageGridBeans.add(new MessageGridBean("审批类型", asx2, 1));
        String asx3 = "";
        switch (getValue(data.getSshy())) {
            case "01":
                asx3 = "农业";
                break;
            case "02":
                asx3 = "工业";
                break;
            case "03":
                asx3 = "基础设施";
                break;
            case "04":
                asx3 = "商贸流通";
                break;
            case "05":
                asx3 = "社会事业";
                break;
            case "06":
                asx3 = "保障性住房及房地产";
                break;
            case "07":
                asx3 = "文化旅游";
                break;
            case "08":
                asx3 = "交通";
                break;
            case "09":
                asx3 = "城建";
                break;
        }
        messageGridBeans.add(new MessageGridBean("所属行业", asx3, 1));

        String asx4 = "";
        switch (getValue(data.getSscy())) {
            case "01":
                asx4 = "一产";
                break;
            case "02":
                asx4 = "二产";
                break;
            case "03":
                asx4 = "三产";
                break;
        }
        messageGridBeans.add(new MessageGridBean("所属产业", asx4, 1));

        String asx5 = "";
        switch (getValue(data.getZjly())) {
            case "01":
                asx5 = "企业自筹";
                break;
            case "02":
                asx5 = "专项建设";
                break;
            case "03":
                asx5 = "预算内资金";
                break;
            case "04":
                asx5 = "银行贷款";
                break;
        }
        messageGridBeans.add(new MessageGridBean("资金来源", asx5, 1));
        // Only the exact code "01" shows 是; null, "" or any other code shows 否.
        messageGridBeans.add(new MessageGridBean("资金是否落实", getValue(data.getZjsfls()).equals("01") ? "是" : "否", 1));
        messageGridBeans.add(new MessageGridBean("项目推进负责人", getValue(data.getXmtjfzr()), 1));
        String asx6 = "";
        switch (getValue(data.getXmjb())) {
            case "01":
                asx6 = "自治区域";
                break;
            case "02":
                asx6 = "市级";
                break;
            case "03":
                asx6 = "区级";
                break;
        }
        messageGridBeans.add(new MessageGridBean("项目级别", asx6, 1));
        messageGridBeans.add(new MessageGridBean("登记人", getValue(data.getDjrxm()), 1));
        messageGridBeans.add(new MessageGridBean("登记时间", getValue(data.getDjrq()), 1));
        messageGridBeans.add(new MessageGridBean("计划开工", getValue(data.getJhkgsj()), 1));
        messageGridBeans.add(new MessageGridBean("计划竣工", getValue(data.getJhjgsj()), 1));
        // The unit 万元 is appended unconditionally, so a null amount shows as just 万元; the next
        // three rows work the same way.
        messageGridBeans.add(new MessageGridBean("总投资", getValue(data.getZtz()) + "万元", 1));
        messageGridBeans.add(new MessageGridBean("计划总投资", getValue(data.getYjtzs()) + "万元", 1));
        messageGridBeans.add(new MessageGridBean("本年累积投资", getValue(data.getDnjhtz()) + "万元", 1));
        messageGridBeans.add(new MessageGridBean("截止上年累计投资", getValue(data.getLjywctz()) + "万元", 1));
        // The test is on the raw getter, so an empty but non-null string still adds a row with an
        // empty value.
        if (data.getJsdw() != null) {
            messageGridBeans.add(new MessageGridBean("建设单位", getValue(data.getJsdw()), 2));
        }
        if (data.getJsnr() != null) {
            messageGridBeans.add(new MessageGridBean("建设内容及规模", getValue(data.getJsnr()), 2));
        }
        if (data.getJzqk() != null) {
            messageGridBeans.add(new MessageGridBean("进展情况:", getValue(data.getJzqk()), 2));
        }
        if (data.getBz() != null) {
            messageGridBeans.add(new MessageGridBean("备注填写要求:", getValue(data.getBz()), 2));
        }
        // Hands the refilled list to the adapter so the new rows are displayed.
        mMessageGrideAdapter.setNewData(messageGridBeans);
        // Relies on mProjectDetailActivity having been set in onAttach before any LiveData
        // emission.
        mProjectDetailActivity.showCollect(data.getSfsc());
    }

    /**
     * Maps null to ""; any other value is returned unchanged.
     */
    private String getValue(String value) {
        return value == null ? "" : value;
    }


}
