/*
 * Third level of the address tree: built from an IntegratedSecondAddress's SUBNODE list, it
 * expands into IntegratedFourAddress leaves from its own SUBNODE list. Rows show the name, an icon
 * and typeface chosen by P_O, and a selection mark read from the map Const.choicePerson points to.
 * Clicking a "p" row updates that map and posts it as a sticky "integratedUserMsg" event.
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

public class IntegratedThirdAddress extends TreeItemGroup<IntegratedAddressBean > {
    /**
     * Keys are ID + "|" + PID, matching the keys written by every other level.
     */
    private Map<String,IntegratedAddressBean> selectList= Const.choicePerson;
    @Nullable
    @Override
    protected List<TreeItem> initChild(IntegratedAddressBean data) {
        // Children always become IntegratedFourAddress items, the leaf type, so the tree ends one
        // level below.
        return ItemHelperFactory.createItems(data.getSUBNODE(), IntegratedFourAddress.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.expandable_child_item3;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder)
    {
        holder.setText(R.id.item_child_name,getData().getNAME());
        String p_O = getData().getP_O();
        // getSelect() matters only for "p" rows: 1 shows the mark and any other value hides it.
        int mSelect=getData().getSelect();
        if("p".equals(p_O))
        {
            holder.setImageResource(R.id.head,R.mipmap.lv2_renyuan);
            //正常显示
            holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), R.id.item_child_name);
            //选人
            if(mSelect==1)
            {
                holder.setVisible(R.id.state,true);
            }else
            {
                //不选择人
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
            // The image reflects map membership whether or not state is visible.
            holder.setImageResource(R.id.state,R.mipmap.select_pas);
        }else
        {
            holder.setImageResource(R.id.state,R.mipmap.select_def);
        }

    }

    @Override
    public void onClick(ViewHolder viewHolder)
    {
        // Parent click handling runs before the selection logic.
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
                    // With single election on, the earlier branch clears the map first, so it ends
                    // with just this bean; otherwise this toggle lets several keys build up.
                    selectList.remove(getData().getID()+"|"+getData().getPID());
                }else{
                    selectList.put(getData().getID()+"|"+getData().getPID(),getData());
                }
                //将选人名单设置为Sticky
                EventBus.getDefault().postSticky(new MessageEvent<>("integratedUserMsg",selectList));
            }
        }
        // Refreshes all rows so marks elsewhere follow the map, for example a previous single pick
        // going back to select_def.
        getItemManager().notifyDataChanged();
    }
}
