/*
 * Shows one progress report of a major project. initData reads name, id and workid from the
 * launching Intent, asks MajorViewModel for the progress detail, and on each emission with data
 * fills the bound text views, the progress bar and the investment amounts. The attachment list
 * becomes URLs in the shared images list, which addView draws as ImageViews in ll_body; each image
 * loads through Glide and opens BigPictureActivity when tapped. The view fields are only set once
 * the ButterKnife binding in initView has run, so it must come before the observer writes to them.
 * Missing strings are shown as empty text through onStringValue.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.select_group.BigPictureActivity;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.ImageItemOnClick;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.ProgressDetailBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.viewmodel.MajorViewModel;

import java.util.ArrayList;

public class NewImageDetailActivity extends MeetBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_project_state)
    TextView tv_project_state;
    @BindView(R.id.pg_project_progress)
    ProgressBar pg_project_progress;
    @BindView(R.id.tv_detail)
    TextView tv_detail;


    @BindView(R.id.tv_report_data)
    TextView tv_report_data;


    @BindView(R.id.tv_progress_state)
    TextView tv_progress_state;

    @BindView(R.id.tv_open_time)
    TextView tv_open_time;


    @BindView(R.id.tv_not_open_info)
    TextView tv_not_open_info;


    @BindView(R.id.tv_report_data2)
    TextView tv_report_data2;


    @BindView(R.id.tv_invest_month)
    TextView tv_invest_month;


    @BindView(R.id.tv_invest_year_total)
    TextView tv_invest_year_total;

    @BindView(R.id.ll_body)
    LinearLayout ll_body;


    @BindView(R.id.tv_progress_text)
    TextView tv_progress_text;


    @BindView(R.id.tv_plan_report)
    TextView tv_plan_report;


    @BindView(R.id.tv_year_investment)
    TextView tv_year_investment;

    @BindView(R.id.ll_body_other)
    LinearLayout ll_body_other;


    /**
     * Image URLs for the report being shown. The list is cleared and refilled on every emission,
     * so repeated updates do not pile up entries.
     */
    ArrayList<String> images = new ArrayList<>();

    MajorViewModel majorViewModel;

    /**
     * Values read from Intent extras in initData. id and workid are the keys passed to
     * getProgressDetail; name is only shown as the project title.
     */
    String name,id,workid;

    @Override
    protected int intiLayout() {
        return R.layout.activity_new_image_detail;
    }

    @Override
    protected void initView() {

        // Fills every @BindView field and passes the Unbinder to setUnbinder. Each view field
        // stays null until this runs.
        setUnbinder(ButterKnife.bind(this));


        iv_back.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        majorViewModel = ViewModelProviders.of(this).get(MajorViewModel.class);

        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        workid = getIntent().getStringExtra("workid");

        Log.e("byz_show_Id",id+"\n"+workid);

        tv_project_name.setText(name);


        // The observer is tied to this activity's lifecycle and runs again for each new emission.
        // Both null checks drop responses that carry no data.
        majorViewModel.getProgressDetail(workid,id).observe(this,mProgressDetailBean -> {
            if (mProgressDetailBean == null)
                return;
            if (mProgressDetailBean.getData() == null)
                return;

            Log.e("byz_show_check",mProgressDetailBean.getData().getGcjd()+"\n"+mProgressDetailBean.getData().getSfdkxm()+"\n"
                    +mProgressDetailBean.getData().getXmdm()+"\n"+mProgressDetailBean.getData().getSsdq()+"\n"+mProgressDetailBean.getData().getFzks()+"\n"+mProgressDetailBean.getData().getXmtjfzrdh());

            // A projectProcess that is null or not a whole number makes parseInt throw. The
            // exception is ignored, so the bar and the percentage keep their previous values. For
            // example, "45" sets the bar to 45 and shows 45%.
            try {
                int progress = Integer.parseInt(mProgressDetailBean.getData().getProjectProcess());
                pg_project_progress.setProgress(progress);
                tv_progress_state.setText(progress+"%");
            } catch (Exception e) {

            }

            String state = "";

            // Turns the status code into a label. Any code other than 0, 1 or 2 leaves state
            // empty; this includes null, which onStringValue turns into an empty string.
            switch (onStringValue(mProgressDetailBean.getData().getProcessStatus())) {

                case "0":

                    state = "已开工";

                    break;
                case "1":

                    state = "已停工";

                    break;
                case "2":

                    state = "已复工";

                    break;
            }

            tv_project_state.setText(state);

            tv_detail.setText(onStringValue(mProgressDetailBean.getData().getDescrip()));

            images.clear();

            // Each URL is a fixed server prefix, then the stored path, then the file name, joined
            // directly. Any separator between the path and the name must already be part of the
            // stored path.
            for (ProgressDetailBean.DataBean.MajorProjectFileListBean majorProjectFileListBean : mProgressDetailBean.getData().getMajorProjectFileList()) {


                images.add("https://203.0.113.10:35710/upload/" + majorProjectFileListBean.getFileurl() +majorProjectFileListBean.getFilename());

            }

            // Built from the raw string rather than the parsed number, so this text is set even
            // when parsing failed above.
            tv_progress_text.setText(mProgressDetailBean.getData().getProjectProcess()+"%");
            tv_report_data2.setText(onStringValue(mProgressDetailBean.getData().getReportTime()));

            // Replaces the percentage written into tv_progress_state above with the status label;
            // the percentage stays in tv_progress_text.
            tv_progress_state.setText(state);

           tv_open_time.setText(onStringValue(mProgressDetailBean.getData().getStartOrStopWorkDate()));

            // The problem section is hidden only when the value is null; an empty string still
            // shows the section, with blank text.
            if (mProgressDetailBean.getData().getSolveProblem()== null){

                ll_body_other.setVisibility(View.GONE);
            }else {

                ll_body_other.setVisibility(View.VISIBLE);
                tv_not_open_info.setText(onStringValue(mProgressDetailBean.getData().getSolveProblem()));

            }

            tv_report_data.setText(onStringValue(mProgressDetailBean.getData().getReportDate()));

            // Each amount gets the same unit suffix. A missing amount shows the suffix alone.
            tv_invest_month.setText(onStringValue(mProgressDetailBean.getData().getCompletedInvestment())+"万元");
            tv_invest_year_total.setText(onStringValue(mProgressDetailBean.getData().getCumulativeInvestment())+"万元");
            tv_plan_report.setText(onStringValue(mProgressDetailBean.getData().getPlanInvestment())+"万元");

            tv_year_investment.setText(onStringValue(mProgressDetailBean.getData().getAccumulatedInvestment())+"万元");


            // The current pixel width of ll_body sets the height of every image in addView.
            addView(images, ll_body.getWidth());

        });

    }



    @Override
    public void onClick(View v) {

        // Only the back arrow is registered in initView, so any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_back:

                finish();

                break;



            default:
                break;

        }
    }




    /**
     * Rebuilds ll_body from scratch. The old children are removed first, so calling this on every
     * emission never duplicates images. Every ImageView gets the same height, derived from
     * itemWidth.
     */
    private void addView(ArrayList<String> list, float itemWidth) {

        ll_body.removeAllViews();

        for (int i = 0; i < list.size(); i++) {

            final ImageView imageView = new ImageView(this);

            // Height is a quarter of itemWidth, minus three 5dp gaps, divided by 0.618. Example:
            // width 1080 at density 3 gives Dp2Px 15, so 270 - 45 = 225, and 225 / 0.618 is
            // truncated to 364px.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)((itemWidth / 4 - Dp2Px(this, 5)*3) / 0.618f));

            //左外边距设置
            if (i != 0) {
                // A 5dp gap goes before every image except the first, so n images have n-1 gaps.
                layoutParams.leftMargin = Dp2Px(this, 5);
            }


            // Equal weights share any spare space evenly among the images along the layout's
            // orientation.
            layoutParams.weight = 1;

            imageView.setLayoutParams(layoutParams);

            // An empty entry still gets an ImageView, but with no image and no click handler, so
            // the number of slots matches the list.
            if (!list.get(i).isEmpty()){
                // Backslashes in the stored path become forward slashes. The converted URL is used
                // both for loading and for the full-screen view.
                final String urlImage = list.get(i).replace("\\", "/");

                Glide.with(this).load(urlImage).into(imageView);

                // The callback gets the URL back and opens BigPictureActivity with it under "url",
                // plus a fixed "flag" extra.
                imageView.setOnClickListener(new ImageItemOnClick(urlImage, (v, url) -> {
                    Intent intent = new Intent(NewImageDetailActivity.this, BigPictureActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("flag","deal");
                    startActivity(intent);
                }));
            }



            ll_body.addView(imageView);

        }

    }

    /**
     * Converts dp to whole pixels: multiply by screen density, add 0.5, then truncate, which
     * rounds positive values to the nearest integer. Example: 5dp at density 2.75 gives 13.75 +
     * 0.5 = 14.25, so 14.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }



    /**
     * Maps null to an empty string, so text built from the result never shows the word null.
     * Non-null values are returned unchanged.
     */
    private String onStringValue(String message){

        if (message==null){

            return "";
        }

        return message;
    }

}
