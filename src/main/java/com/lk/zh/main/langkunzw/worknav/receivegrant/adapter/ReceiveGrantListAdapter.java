/*
 * Binds ReceiveGrantBean records to file_receive_my_item rows, showing the title WJBT and the date
 * CJSJ plus three optional markers. The flag fixed in the constructor decides whether the tv_state
 * marker can appear at all. JJCD picks an urgency label, and ZT decides the draft tag.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveGrantBean;

import java.util.List;

public class ReceiveGrantListAdapter extends BaseQuickAdapter<ReceiveGrantBean, BaseViewHolder> {

    private String flag;
    public ReceiveGrantListAdapter(@Nullable List<ReceiveGrantBean> data,String flag) {
        super(R.layout.file_receive_my_item, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveGrantBean item) {
        helper.setText(R.id.tv_title,item.getWJBT());
        helper.setText(R.id.tv_date,item.getCJSJ());
        // tv_state shows only when flag is "1" and OPERATE is "1". For example, flag "1" with
        // OPERATE null hides it, and any other flag hides it on every row.
        if("1".equals(flag)){
            if(!StringUtils.isEmpty(item.getOPERATE()) && "1".equals(item.getOPERATE())){
                helper.setVisible(R.id.tv_state,true);
            }else{
                helper.setVisible(R.id.tv_state,false);
            }
        }else{
            helper.setVisible(R.id.tv_state,false);
        }

        TextView tv_jj =  helper.getView(R.id.tv_jj);
        // The empty check keeps a null JJCD out of the switch, where it would throw
        // NullPointerException.
        if(!StringUtils.isEmpty(item.getJJCD())){
            switch(item.getJJCD()){
                case "1":
                    tv_jj.setVisibility(View.VISIBLE);
                    tv_jj.setText("特提");
                    break;
                case "2":
                    tv_jj.setVisibility(View.VISIBLE);
                    tv_jj.setText("特急");
                    break;
                case "3":
                    tv_jj.setVisibility(View.VISIBLE);
                    tv_jj.setText("急件");
                    break;
                // Code "4" and unknown codes both hide the label, so only "1" to "3" show one.
                case "4":
                    tv_jj.setVisibility(View.GONE);
                    break;
                default:
                    tv_jj.setVisibility(View.GONE);
                    break;
            }
        }else{
            tv_jj.setVisibility(View.GONE);
        }

        // Only a ZT of exactly "0" shows the draft tag. Null, empty or other values set empty
        // text, which also clears a tag left on a recycled row.
        if(StringUtils.isEmpty(item.getZT()) || !"0".equals(item.getZT())){
            helper.setText(R.id.tv_draft,"");
        }else{
            helper.setText(R.id.tv_draft,"草稿");
        }
    }
}
