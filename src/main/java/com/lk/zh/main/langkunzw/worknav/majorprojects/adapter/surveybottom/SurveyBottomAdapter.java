/*
 * Fills a classic ListView adapter from a list of SurveyBottomBean rows, each showing a project's
 * name, company, time and reporting state. getCount reads the list passed to the constructor, so
 * that list must not be null. getView inflates a row once, caches its four TextViews in a
 * ViewHolder kept as the view tag, and rebinds every field on each call. A missing state is shown
 * as a fallback label with its own color.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter.surveybottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;

import java.util.List;

public class SurveyBottomAdapter extends BaseAdapter {
    /**
     * Kept by reference, so changes made to the caller's list appear once the list redraws.
     */
    List<SurveyBottomBean> surveyBottomBeans;
    Context mContext;

    public SurveyBottomAdapter(List<SurveyBottomBean> surveyBottomBeans, Context mContext) {
        this.surveyBottomBeans = surveyBottomBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return surveyBottomBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its views looked up once and stored in the tag. A recycled
        // convertView reuses that tag, so every text and color below is set on each call to clear
        // what the previous row left behind.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_survey_bottom, parent, false);
            viewHolder.tv_project_name = convertView.findViewById(R.id.tv_project_name);
            viewHolder.tv_project_company = convertView.findViewById(R.id.tv_project_company);
            viewHolder.tv_project_time = convertView.findViewById(R.id.tv_project_time);
            viewHolder.tv_project_state = convertView.findViewById(R.id.tv_project_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SurveyBottomBean surveyBottomBean = surveyBottomBeans.get(position);
        viewHolder.tv_project_company.setText(surveyBottomBean.getProject_company());
        viewHolder.tv_project_time.setText(surveyBottomBean.getProject_time());
        viewHolder.tv_project_name.setText(surveyBottomBean.getProject_name());
        // A null state becomes the fallback label, so state is never null when compared below.
        String state;
        if (surveyBottomBean.getProject_state() == null) {
            state = "未汇报";
        } else {
            state = surveyBottomBean.getProject_state();
        }
        // The fallback label is drawn in opaque red (0xffff0000) and any other state in opaque
        // green (0xff0cbb4b). Both branches set a color, so a recycled row never keeps the
        // previous row's color.
        if (state.equals("未汇报")) {
            viewHolder.tv_project_state.setTextColor(0xffff0000);
        } else {
            viewHolder.tv_project_state.setTextColor(0xff0cbb4b);
        }
        viewHolder.tv_project_state.setText(state);
        return convertView;
    }

    class ViewHolder {
        TextView tv_project_name;
        TextView tv_project_company;
        TextView tv_project_time;
        TextView tv_project_state;
    }
}
