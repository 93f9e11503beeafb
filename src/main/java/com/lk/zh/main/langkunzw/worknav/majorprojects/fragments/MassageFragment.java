/*
 * Shows the detail record of one project, identified by an id that getInstance stores in the
 * fragment arguments. onCreateView binds the views with ButterKnife, hands the unbinder to the
 * base class, creates a MajorViewModel scoped to this fragment and starts observing the detail
 * LiveData. Each delivered MessageBean is written into the text views. Coded fields are mapped to
 * Chinese labels through switch statements, and the remaining fields are copied as received.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.fragments;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseFragment;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.MessageBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.Objects;

public class MassageFragment extends MeetBaseFragment {


    /**
     * Read from the arguments in initData. It stays null if the fragment was created without
     * arguments.
     */
    private String id;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_dept)
    TextView tv_dept;
    @BindView(R.id.tv_nature)
    TextView tv_nature;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_investment)
    TextView tv_investment;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.tv_estate)
    TextView tv_estate;
    @BindView(R.id.tv_capital)
    TextView tv_capital;
    @BindView(R.id.tv_practicable)
    TextView tv_practicable;
    @BindView(R.id.tv_advance)
    TextView tv_advance;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_procedures)
    TextView tv_procedures;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_tz)
    TextView tv_tz;
    @BindView(R.id.tv_plan)
    TextView tv_plan;
    @BindView(R.id.tv_cumulative)
    TextView tv_cumulative;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;

    private MajorViewModel viewModel;

    /**
     * The id goes into the arguments Bundle rather than a field because Android restores arguments
     * when it re-creates the fragment.
     */
    public static MassageFragment getInstance(String id) {

        MassageFragment massageFragment = new MassageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        massageFragment.setArguments(bundle);
        return massageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_message_fragment, container, false);
        // Binding must happen before initData, because setViewText writes to the bound fields as
        // soon as data arrives.
        setUnbinder(ButterKnife.bind(this, view));

        // Scoped to this fragment, so each detail fragment gets its own instance, unlike the grid
        // and pie fragments, which use the activity as scope.
        viewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        initData();
        return view;
    }

    private void initData() {
        // Without arguments, id is left null and passed to getMessageDetail as is.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.id = bundle.getString("id");
        }
        // Uses the fragment as lifecycle owner, so results are delivered only while the fragment
        // is at least started.
        viewModel.getMessageDetail(id).observe(this, new Observer<MessageBean>() {
            @Override
            public void onChanged(@Nullable MessageBean result) {
                setViewText(result);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setViewText(MessageBean result) {
        tv_name.setText(result.getProjNam());
        tv_dept.setText(result.getProjBdunit());
        tv_year.setText(result.getProjdat());
        // Objects.equals accepts null, so any value other than "01", including null, shows the
        // government-investment label.
        if (Objects.equals("01", result.getProtyp())) {
            tv_investment.setText("社会投资类");
        } else {
            tv_investment.setText("政府投资类");
        }
        // Known codes are "00" to "03". Any other code hits default, and the view keeps whatever
        // text it already had.
        switch (result.getConsprop()) {
            case "00":
                tv_nature.setText("推前期");
                break;
            case "01":
                tv_nature.setText("新建");
                break;
            case "02":
                tv_nature.setText("续建");
                break;
            case "03":
                tv_nature.setText("策划储备");
                break;
            default:
                break;
        }
        // Approval type codes "01" to "03". An unknown code leaves the text unchanged.
        switch (result.getApprovalType()) {
            case "01":
                tv_type.setText("审批");
                break;
            case "02":
                tv_type.setText("核准");
                break;
            case "03":
                tv_type.setText("备案");
                break;
            default:
                break;
        }

        // Nine industry codes, "01" to "09". Anything else leaves the text as it was.
        switch (result.getProind()) {
            case "01":
                tv_industry.setText("农业");
                break;
            case "02":
                tv_industry.setText("工业");
                break;
            case "03":
                tv_industry.setText("基础设施");
                break;
            case "04":
                tv_industry.setText("商贸流通");
                break;
            case "05":
                tv_industry.setText("社会事业");
                break;
            case "06":
                tv_industry.setText("保障性住房及房地产");
                break;
            case "07":
                tv_industry.setText("文化旅游");
                break;
            case "08":
                tv_industry.setText("交通");
                break;
            case "09":
                tv_industry.setText("城建");
                break;
            default:
                break;
        }
        // Sector codes "01" to "03" map to the primary, secondary and tertiary labels.
        switch (result.getProjest()) {
            case "01":
                tv_estate.setText("一产");
                break;
            case "02":
                tv_estate.setText("二产");
                break;
            case "03":
                tv_estate.setText("三产");
                break;
            default:
                break;
        }
        // Funding source codes "01" to "05". An unmatched code keeps the previous text.
        switch (result.getFundsSource()) {
            case "01":
                tv_capital.setText("自筹资金");
                break;
            case "02":
                tv_capital.setText("银行贷款或ppp模式");
                break;
            case "03":
                tv_capital.setText("预算内资金");
                break;
            case "04":
                tv_capital.setText("本级财政");
                break;
            case "05":
                tv_capital.setText("专项建设");
                break;
            default:
                break;
        }
        // Only "01" (yes) and "02" (no) are mapped.
        switch (result.getFundsImplement()) {
            case "01":
                tv_practicable.setText("是");
                break;
            case "02":
                tv_practicable.setText("否");
                break;
            default:
                break;
        }
        tv_advance.setText(result.getProjPerson());
        // Project level codes "01" to "03". Unknown codes leave the text unchanged.
        switch (result.getProjLever()) {
            case "01":
                tv_level.setText("自治区级");
                break;
            case "02":
                tv_level.setText("市级");
                break;
            case "03":
                tv_level.setText("区级");
                break;
            default:
                break;
        }
        tv_register.setText(result.getUsrNam());
        // Procedure status: "01" done, "02" not done, "03" partly done.
        switch (result.getDealSta()) {
            case "01":
                tv_procedures.setText("已办理");
                break;
            case "02":
                tv_procedures.setText("未办理");
                break;
            case "03":
                tv_procedures.setText("部分办理");
                break;
            default:
                break;
        }
        // The dates, investment amounts and free-text fields below are shown exactly as received,
        // with no formatting.
        tv_time.setText(result.getSendDat());
        tv_start.setText(result.getProjPlansta());
        tv_end.setText(result.getProjPlanend());
        tv_tz.setText(result.getInveTot());
        tv_plan.setText(result.getInvePlan());
        tv_cumulative.setText(result.getProInvedone());
        tv_content.setText(result.getConscont());
        tv_progress.setText(result.getProProgress());
        tv_remarks.setText(result.getProjContreq());
    }


}
