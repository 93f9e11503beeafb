/*
 * Top level of a four-level tree in the integrated address book. Each IntegratedFirstAddress wraps
 * one IntegratedAddressBean and builds its SUBNODE entries as IntegratedSecondAddress items, which
 * build IntegratedThirdAddress items, which build IntegratedFourAddress leaves. Binding draws the
 * name, icon, typeface and a selection mark. Clicking a row whose P_O is "p" changes the selection
 * map reached through Const.choicePerson and posts that map as a sticky "integratedUserMsg" event.
 * Every click ends with a rebind, so each visible row re-reads the map for its mark.
 */
package com.lk.zh.main.langkunzw.integratedAddressBook.address;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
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

public class IntegratedFirstAddress extends TreeItemGroup<IntegratedAddressBean> {
    /**
     * Holds the map object Const.choicePerson referred to when this item was created. Keys are ID
     * + "|" + PID, so ID "12" under PID "3" gives "12|3", and one ID under two parents gives two
     * separate entries.
     */
    private Map<String,IntegratedAddressBean> selectList= Const.choicePerson;
    @Nullable
    @Override
    protected List<TreeItem> initChild(IntegratedAddressBean data) {
        return ItemHelperFactory.createItems(data.getSUBNODE(), IntegratedSecondAddress.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.expandable_group_item2;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.item_group_name,getData().getNAME());
        String p_O = getData().getP_O();
        // The P_O branch further down overwrites the state visibility chosen here and the org_name
        // visibility chosen below, so of these two checks only the org_name text takes effect.
        if(getData().getSelect()==1)
        {
            holder.setVisible(R.id.state,true);
        }else
        {
            holder.setVisible(R.id.state,false);
        }
        if(Const.isSerach)
        {
            holder.setVisible(R.id.org_name,true);
            holder.setText(R.id.org_name,getData().getORG_NAME());
        }else
        {
            holder.setVisible(R.id.org_name,false);
            holder.setText(R.id.org_name,"");
        }

        // A "p" row always shows state and org_name in normal type. Any other P_O, null included,
        // hides both and uses bold.
        if("p".equals(p_O))
        {
            holder.setImageResource(R.id.head,R.mipmap.icon_lianxiren);
            //正常
            holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            //选人
            holder.setVisible(R.id.state,true);
            //设置组织名称
            holder.setVisible(R.id.org_name,true);
        }else
        {
            //设置加粗
            holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.setImageResource(R.id.head,R.mipmap.lv1_bumen);
            //不选择人
            holder.setVisible(R.id.state,false);
            //不设置组织名称
            holder.setVisible(R.id.org_name,false);
        }


        //设置选人状态
        if(selectList.containsKey(getData().getID()+"|"+getData().getPID()))
        {
            // The image follows map membership: select_pas when the ID|PID key is present,
            // select_def otherwise.
            holder.setImageResource(R.id.state,R.mipmap.select_pas);
        }else
        {
            holder.setImageResource(R.id.state,R.mipmap.select_def);
        }


    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        // The parent class's click handling runs before any change to the selection.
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
                    selectList.remove(getData().getID()+"|"+getData().getPID());
                }else{
                    selectList.put(getData().getID()+"|"+getData().getPID(),getData());
                }
                //将选人名单设置为Sticky
                EventBus.getDefault().postSticky(new MessageEvent<>("integratedUserMsg",selectList));
            }
        }
        // Rebinds the rows so each re-reads selectList and swaps select_pas and select_def. A
        // click on a non-"p" row reaches only this refresh.
        getItemManager().notifyDataChanged();
    }

    /**
     * Removes the entry stored under key s, which uses the ID|PID form, and reposts the map
     * without rebinding any rows. If the key is absent the map is unchanged, but it is still
     * posted.
     */
    public void cancel1(String s)
    {
        selectList.remove(s);
        EventBus.getDefault().postSticky(new MessageEvent<>("integratedUserMsg",selectList));
    }
}
