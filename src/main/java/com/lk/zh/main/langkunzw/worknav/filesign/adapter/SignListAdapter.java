/*
 * Binds each SignListBean to a file_receive_my_item row: title, date, collect star, state marker,
 * urgency label and unit line. The star is registered as a child click, so the owner handles taps
 * through the adapter's child-click listener. flag decides whether the state marker can appear.
 * type decides which bean field fills the unit line.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.worknav.filesign.repository.SignListBean;

import java.util.List;
import java.util.Objects;

/**
 * 签批文件列表适配器
 */
public class SignListAdapter  extends BaseQuickAdapter<SignListBean,BaseViewHolder> {


    /**
     * Only "0" lets the state marker show; any other value hides it on every row.
     */
    private String flag;
    private String type;//收文与发文的标志

    public SignListAdapter(@Nullable List<SignListBean> data, String flag,String type) {
        super(R.layout.file_receive_my_item,data);
        this.flag = flag;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignListBean item) {


        helper.setText(R.id.tv_title, item.getWJBT());//标题
        helper.setText(R.id.tv_date, item.getCJSJ());//日期


        helper.setVisible(R.id.iv_sc,true);
        helper.addOnClickListener(R.id.iv_sc);
        // Objects.equals is null-safe: only "1" shows the filled star, and anything else, null
        // included, shows the empty one.
        if(Objects.equals("1",item.getIsCollect())){
            helper.setImageResource(R.id.iv_sc,R.drawable.shoucang);

        }else{
            helper.setImageResource(R.id.iv_sc,R.drawable.shoucang_no);

        }


        if("0".equals(flag)){
            // For example, flag "0" with EXAMINE "N" shows tv_state, while EXAMINE "Y" or null
            // hides it.
            if("N".equals(item.getEXAMINE())){
                helper.setVisible(R.id.tv_state,true);
            }else{
                helper.setVisible(R.id.tv_state,false);
            }

        }else{
            helper.setVisible(R.id.tv_state,false);
        }





        //紧急程度
        TextView tv_jj=helper.getView(R.id.tv_jj);
        // Codes 1–3 show a label, while "4", any unknown code, null or an empty string hide the
        // view. Each branch sets the visibility, so a recycled row never keeps a stale label.
        if(!StringUtils.isEmpty(item.getJJCD())){
            switch (item.getJJCD()){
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
                case "4":
                    tv_jj.setVisibility(View.GONE);
                    break;
                default:
                    tv_jj.setVisibility(View.GONE);
                    break;
            }

        }else {
            tv_jj.setVisibility(View.GONE);

        }



        // Type "1" reads LWDW and any other type reads NGDW. An empty value leaves only the
        // "来文单位:" prefix.
        if(Objects.equals("1", type)){
            if(!StringUtils.isEmpty(item.getLWDW())){
                helper.setText(R.id.tv_dept,"来文单位:"+item.getLWDW());//单位

            }else {
                helper.setText(R.id.tv_dept,"来文单位:");//单位

            }

        }else {
            if(!StringUtils.isEmpty(item.getNGDW())){
                helper.setText(R.id.tv_dept,"来文单位:"+item.getNGDW());//单位

            }else {
                helper.setText(R.id.tv_dept,"来文单位:");//单位

            }
        }


    }


}
