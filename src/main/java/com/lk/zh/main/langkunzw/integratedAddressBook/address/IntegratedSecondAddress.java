/*
 * Second level of the address tree: each item comes from a SUBNODE entry of an
 * IntegratedFirstAddress and expands into IntegratedThirdAddress items built from its own SUBNODE
 * list. Binding and clicking follow the same rules as the other levels, reading and writing the
 * map Const.choicePerson points to under the key ID + "|" + PID.
 */
package com.lk.zh.main.langkunzw.integratedAddressBook.address;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.integratedAddressBook.IntegratedAddressBean;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.look_file.MessageEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IntegratedSecondAddress extends TreeItemGroup<IntegratedAddressBean> {
    /**
     * Shared with every other tree item, so a selection made at any level is seen by all of them.
     */
    private Map<String,IntegratedAddressBean> selectList= Const.choicePerson;
    @Nullable
    @Override
    protected List<TreeItem> initChild(IntegratedAddressBean data) {
        return ItemHelperFactory.createItems(data.getSUBNODE(), IntegratedThirdAddress.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.expandable_child_item2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.item_child_name,getData().getNAME());
        String p_O = getData().getP_O();
        int mSelect=getData().getSelect();
        // A "p" row gets lv2_renyuan, normal type and a mark shown only when getSelect() is 1. Any
        // other P_O, null included, gets lv2_bumen, bold type and no mark.
        if("p".equals(p_O))
        {
            holder.setImageResource(R.id.head,R.mipmap.lv2_renyuan);
            //常规显示
            holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), R.id.item_child_name);
            //选人
            if(mSelect==1)
            {
                holder.setVisible(R.id.state,true);
            }else
            {
                holder.setVisible(R.id.state,false);
            }
        }else
        {
            holder.setImageResource(R.id.head,R.mipmap.lv2_bumen);
            //加粗
            holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), R.id.item_child_name);
            //不选择人
            holder.setVisible(R.id.state,false);
        }
        //设置选人状态
        if(selectList.containsKey(getData().getID()+"|"+getData().getPID()))
        {
            // The image is select_pas when the key is in the map and select_def otherwise, and it
            // is set even when the mark is hidden.
            holder.setImageResource(R.id.state,R.mipmap.select_pas);
        }else
        {
            holder.setImageResource(R.id.state,R.mipmap.select_def);
        }

    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        // The parent class's click handling runs before the selection update.
        super.onClick(viewHolder);
        String p_O = getData().getP_O();
        //如果是人员
        if("p".equals(p_O))
        {
            //如果是单选人获取群组
            if(Const.isSingleElection)
            {
                //清楚原来单选人
                selectList.clear();
                //添加单选人
                selectList.put(getData().getID()+"|"+getData().getPID(),getData());
                //将选人名单设置为Sticky
                EventBus.getDefault().postSticky(new MessageEvent<>("integratedUserMsg",selectList));
            }else
            {
                //如果包含--删除  没有添加
                if(selectList.keySet().contains(getData().getID()+"|"+getData().getPID()))
                {
                    // Acts as a toggle: a present key is removed and an absent one added, so two
                    // clicks on "12|3" leave the map as it was.
                    selectList.remove(getData().getID()+"|"+getData().getPID());
                }else{
                    selectList.put(getData().getID()+"|"+getData().getPID(),getData());
                }
                //将选人名单设置为Sticky
                EventBus.getDefault().postSticky(new MessageEvent<>("integratedUserMsg",selectList));
            }
        }
        // The rebind runs on every click, including non-"p" rows, whose clicks change no
        // selection.
        getItemManager().notifyDataChanged();
    }
}
