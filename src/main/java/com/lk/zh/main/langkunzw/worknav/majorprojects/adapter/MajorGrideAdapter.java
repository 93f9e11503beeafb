/*
 * Backs an AdapterView with GridProjectBean tiles, each taking its background resource, title,
 * unit, value text and value colour straight from its bean. getView reuses recycled views through
 * a ViewHolder kept in the view's tag, so the four child lookups run only when a tile is first
 * inflated. The list passed in is stored by reference, so later changes to it appear once the
 * owning view redraws.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.GridProjectBean;
import com.lk.zh.main.langkunzw.worknav.majorprojects.view.WindownUtil;

import java.util.ArrayList;

public class MajorGrideAdapter extends BaseAdapter {
    Context mCOntext;
    /**
     * Data source; its size is the tile count and its order is the tile order.
     */
    ArrayList<GridProjectBean> list;

    public MajorGrideAdapter(Context context, ArrayList<GridProjectBean> list) {
        mCOntext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder viewHolder;
        // A null convertView means nothing can be recycled, so the layout is inflated against the
        // parent without attaching it, and its children are looked up once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mCOntext).inflate(R.layout.adapter_gride_project, parent, false);
            viewHolder.ll_body = convertView.findViewById(R.id.ll_body);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_value = convertView.findViewById(R.id.tv_value);
            viewHolder.tv_unit = convertView.findViewById(R.id.tv_unit);
            // Storing the holder in the tag lets the else branch skip findViewById for recycled
            // views.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, so a recycled tile shows none of its previous bean's
        // content.
        GridProjectBean gridProjectBean = list.get(position);
        viewHolder.ll_body.setBackgroundResource(gridProjectBean.getBackground());
        viewHolder.tv_title.setText(gridProjectBean.getTitle());
        viewHolder.tv_unit.setText(gridProjectBean.getUnit());
        viewHolder.tv_value.setText(gridProjectBean.getValue());
        // Only the value text takes the bean's colour; title and unit keep their layout colours.
        viewHolder.tv_value.setTextColor(gridProjectBean.getColor());
        return convertView;
    }

    /**
     * Cached by getLayoutParams after the first call.
     */
    LinearLayout.LayoutParams layoutParams;

    /**
     * Builds the params once: full width, height = (window height from WindownUtil − dip2px of
     * 200) / 3, so 1920 and 600 give 440; left and top margins use dip2px of 5.
     */
    private LinearLayout.LayoutParams getLayoutParams() {
        if (layoutParams == null) {
            int height = WindownUtil.getWindownUtil().getHeight();
            int itemHeight = (height - WindownUtil.getWindownUtil().dip2px(mCOntext, 200)) / 3;
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            layoutParams.leftMargin = WindownUtil.dip2px(mCOntext, 5);
            layoutParams.topMargin = WindownUtil.dip2px(mCOntext, 5);
        }
        return layoutParams;
    }

    /**
     * Holds a tile's four child views so recycled tiles can be rebound without searching the view
     * tree.
     */
    class ViewHolder {
        LinearLayout ll_body;
        TextView tv_title;
        TextView tv_value;
        TextView tv_unit;

    }
}
