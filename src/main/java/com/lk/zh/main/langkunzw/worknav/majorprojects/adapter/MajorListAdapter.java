/*
 * Binds each MajorAdapterBean to a major_list_item row of a list backed by CommonAdapter. convert
 * fills the title, colours the row from the item's colour code through setTextColor, shows or
 * hides four optional sections by null checks, and wires the collect CheckBox. Clicks on that box
 * reach the outside only through the OnCallBackListener set with setOnCallBackListener. That
 * listener is read when a click fires, so it may be set before or after rows are drawn.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.ListOclickListener;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MajorAdapterBean;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

public class MajorListAdapter extends CommonAdapter<MajorAdapterBean> {


    /**
     * Every row uses the major_list_item layout, and datas is handed to CommonAdapter as the
     * backing list.
     */
    public MajorListAdapter(Context context, List<MajorAdapterBean> datas) {
        super(context, datas, R.layout.major_list_item);
    }

    @Override
    public void convert(ViewHolder helper, MajorAdapterBean item, int position) {
        // A null title is shown as an empty string.
        String s = (item.getProjectTitle() == null ? "" : item.getProjectTitle()) + "";
        helper.setText(R.id.tv_title, s);
        View ll_build_body = helper.getView(R.id.ll_build_body);
        View ll_investment_body = helper.getView(R.id.ll_investment_body);
        TextView tv_message_1 = helper.getView(R.id.tv_message_1);
        TextView tv_message_2 = helper.getView(R.id.tv_message_2);
        CheckBox cb_collect = helper.getView(R.id.cb_collect);
        View ll_body = helper.getView(R.id.ll_body);
        // Codes "1" to "4" each pick a background drawable and one text colour for all seven text
        // views; any other code leaves the row's background and colours untouched.
        switch (item.getColor()) {
            case "1":
                ll_body.setBackgroundResource(R.drawable.bg_project_0);
                setTextColor(helper, 0xff00b500);
                break;
            case "2":
                ll_body.setBackgroundResource(R.drawable.bg_project_1);
                setTextColor(helper, Color.BLACK);
                break;
            case "3":
                ll_body.setBackgroundResource(R.drawable.bg_project_2);
                setTextColor(helper, 0xffffba23);
                break;
            case "4":
                ll_body.setBackgroundResource(R.drawable.bg_project_3);
                setTextColor(helper, 0xffff3030);
                break;
            default:
                break;
        }
        // Each optional section is set to GONE or VISIBLE in both branches, so a reused row view
        // does not keep the previous item's visibility. A null pair hides the whole block, while a
        // null half of a present pair is shown as empty text.
        if (item.getPair() == null) {
            ll_build_body.setVisibility(View.GONE);
        } else {
            ll_build_body.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_dept, getString(item.getPair().first));
            helper.setText(R.id.tv_dept_name, getString(item.getPair().second));
        }
        if (item.getPair2() == null) {
            ll_investment_body.setVisibility(View.GONE);
        } else {
            ll_investment_body.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_total_money,getString( item.getPair2().first));
            helper.setText(R.id.tv_total_money_num,getString( item.getPair2().second));
        }
        if (item.getExplain1() == null) {
            tv_message_1.setVisibility(View.GONE);
        } else {
            tv_message_1.setVisibility(View.VISIBLE);
            tv_message_1.setText(getString(item.getExplain1()));
        }
        if (item.getExplain2() == null) {
            tv_message_2.setVisibility(View.GONE);
        } else {
            tv_message_2.setVisibility(View.VISIBLE);
            tv_message_2.setText(getString(item.getExplain2()));
        }
        // The box is set from item state on every bind. The listener below reads isChecked() when
        // it fires rather than the bound value, and passes it on with the holder's position and
        // the project id. If no listener is set, nothing is reported.
        cb_collect.setChecked(item.isCollect());
        //适配器的回调
        cb_collect.setOnClickListener(new ListOclickListener(helper.getPosition(), item.getProjectId(), new ListOclickListener.OnItemClickListener() {
            @Override
            public void onCallBack(CheckBox imageView, int position, String projectId) {
                if (mOnCallBackListener != null) {
                    mOnCallBackListener.onCallBack(imageView.isChecked(), position, projectId);
                }
            }
        }));
    }

    /**
     * Maps null to an empty string and returns any other text unchanged.
     */
    private String getString(String message) {
        if (message==null){
            return "";
        }
        return message;
    }

    /**
     * 设置CheckBox事件
     */
    public interface OnCallBackListener {
        /**
         * check is the box's checked state read at click time, position is the row index taken
         * from the holder, and projectId is the item's id.
         */
        void onCallBack(boolean check, int position, String projectId);
    }

    /**
     * Optional; while null, collect clicks are not reported.
     */
    private OnCallBackListener mOnCallBackListener;

    public void setOnCallBackListener(OnCallBackListener mOnCallBackListener) {
        this.mOnCallBackListener = mOnCallBackListener;
    }

    /**
     * 因为布局中文字需改变颜色
     */
    private void setTextColor(ViewHolder helper, int color) {
        // Applies one colour to all seven text views, whether or not their section is visible in
        // this row.
        helper.setTextColor(R.id.tv_title, color);
        helper.setTextColor(R.id.tv_dept, color);
        helper.setTextColor(R.id.tv_dept_name, color);
        helper.setTextColor(R.id.tv_total_money, color);
        helper.setTextColor(R.id.tv_total_money_num, color);
        helper.setTextColor(R.id.tv_message_1, color);
        helper.setTextColor(R.id.tv_message_2, color);
    }

}
