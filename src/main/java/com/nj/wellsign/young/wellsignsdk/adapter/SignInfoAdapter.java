/*
 * Lists signature records, one row each with signer name, kind, page and date, and highlights the
 * row at selectedPosition. getView reuses a recycled row's holder from its tag, or inflates a new
 * row and stores the holder there. bindSignInfo then fills the texts and sets the row background
 * and header label colors according to selection.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;

import java.util.List;

public class SignInfoAdapter extends BaseAdapter {

    /**
     * Starts at -1, which matches no position, so no row is highlighted until setSelectedPosition
     * is called. The setter only stores the index, and rows change when they are next bound.
     */
    private int selectedPosition = -1;
    private final Context context;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private List<SignInfo> signInfos;

    public SignInfoAdapter(Context context, List<SignInfo> signInfos) {
        this.context = context;
        this.signInfos = signInfos;
    }

    private class SignInfoViewHolder {
        LinearLayout rootLayout;
        TextView nameView;
        TextView typeView;
        TextView pageNumView;
        TextView dateView;
        TextView titleNameView;
        TextView titleTypeView;
        TextView titlePageView;
        TextView titleDateView;
        
        public SignInfoViewHolder(View view){
            rootLayout = view.findViewById(R.id.ll_sign_info_root);
            nameView = view.findViewById(R.id.tv_sign_name);
            typeView = view.findViewById(R.id.tv_sign_type);
            pageNumView = view.findViewById(R.id.tv_sign_page_num);
            dateView = view.findViewById(R.id.tv_sign_date);
            titleNameView = view.findViewById(R.id.tv_title_name);
            titleTypeView = view.findViewById(R.id.tv_title_type);
            titlePageView = view.findViewById(R.id.tv_title_page);
            titleDateView = view.findViewById(R.id.tv_title_date);
        }

        public void bindSignInfo(SignInfo signInfo, int position) {

            nameView.setText(signInfo.getSignerName());
            // Type 1 shows 图片, 2 shows 文本 and 3 shows 批注. Zero, negative numbers and any other
            // value fall back to 签名.
            String typeStr = "签名";
            if (signInfo.getType() == 1) {
                typeStr = "图片";
            } else if (signInfo.getType() == 2) {
                typeStr = "文本";
            } else if (signInfo.getType() == 3) {
                typeStr = "批注";
            }

            typeView.setText(typeStr);
            // The page number is incremented before the empty string turns it into text, so a
            // stored page 0 shows as "1".
            pageNumView.setText(signInfo.getPageNum() + 1 + "");
            dateView.setText(signInfo.getSignDate());
            // Selected rows use the selected background and the darker #bfbfbf for the four header
            // labels, while other rows use the plain background and #dbdbdb. Both branches set all
            // five values, so a recycled row never keeps a stale highlight.
            if (selectedPosition == position) {
                rootLayout.setBackgroundResource(R.drawable.item_sign_info_all_radius_selected);
                titleNameView.setTextColor(Color.parseColor("#bfbfbf"));
                titleTypeView.setTextColor(Color.parseColor("#bfbfbf"));
                titlePageView.setTextColor(Color.parseColor("#bfbfbf"));
                titleDateView.setTextColor(Color.parseColor("#bfbfbf"));
            } else {
                rootLayout.setBackgroundResource(R.drawable.item_sign_info_all_radius);
                titleNameView.setTextColor(Color.parseColor("#dbdbdb"));
                titleTypeView.setTextColor(Color.parseColor("#dbdbdb"));
                titlePageView.setTextColor(Color.parseColor("#dbdbdb"));
                titleDateView.setTextColor(Color.parseColor("#dbdbdb"));
            }
        }
    }

    @Override
    public int getCount() {
        return signInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return signInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignInfoViewHolder viewHolder;
        View view;
        if (convertView != null) {
            viewHolder = (SignInfoViewHolder) convertView.getTag();
            view = convertView;
        } else {
            // Rows are inflated without a parent. The holder is kept in the tag so a recycled
            // convertView skips the nine findViewById lookups.
            view = View.inflate(context.getApplicationContext(), R.layout.item_show_sign_info, null);
            viewHolder = new SignInfoViewHolder(view);
            view.setTag(viewHolder);
        }

        final SignInfo signInfo = signInfos.get(position);

        //绑定item数据
        viewHolder.bindSignInfo(signInfo, position);

        return view;
    }

}
