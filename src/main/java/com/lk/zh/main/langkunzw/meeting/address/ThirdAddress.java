/*
 * Renders one row of a selectable address tree from a ListDataBean and builds its children as
 * FourAddress rows. Rows with P_O "p" are selectable people; any other row is drawn as a bold
 * group with no state icon. Selection is kept in a static map keyed by ID&&PID. A click edits that
 * map, posts it as a sticky "address" MessageEvent and refreshes the tree, so onBindViewHolder
 * redraws each row's state icon from the map.
 */
package com.lk.zh.main.langkunzw.meeting.address;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.look_file.ListDataBean;
import com.lk.zh.main.langkunzw.look_file.MessageEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ThirdAddress extends TreeItemGroup<ListDataBean>{
    /**
     * Refers to the map that Const.selected held when this class loaded, so it is one map shared
     * by all rows.
     */
    public static HashMap<String,String> selected = Const.selected;
    private boolean flag=false;
    @Nullable
    @Override
    protected List<TreeItem> initChild(ListDataBean bean) {
        // Creates one FourAddress child per SUBNODE entry, with this group as their parent.
        List<TreeItem> items = ItemHelperFactory.createItems(bean.getSUBNODE(), FourAddress.class, this);

        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.expandable_child_item3;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.item_child_name, getData().getNAME());
        String p_o = getData().getP_O();
        int select = getData().getSelect();
        // For person rows the state icon is shown when select is 1 and hidden otherwise.
        if(select==1){
            holder.setVisible(R.id.state,true);
        }else {
            holder.setVisible(R.id.state,false);
        }
        if("p".equals(p_o)){
            holder.setImageResource(R.id.head,R.mipmap.lv2_renyuan);
            holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), R.id.item_child_name);
            // A selected person whose ISLOGIN is "0" gets grey text, and every other person row
            // stays black.
            if("0".equals(getData().getISLOGIN())&&select==1){
                holder.setTextColor(R.id.item_child_name,Color.parseColor("#c9c9c9"));
            }else {
                holder.setTextColor(R.id.item_child_name,Color.BLACK);
            }
        }else {
            holder.setTextColor(R.id.item_child_name,Color.BLACK);
            holder.setImageResource(R.id.head,R.mipmap.lv2_bumen);
            holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), R.id.item_child_name);
            holder.setVisible(R.id.state,false);
        }
        // A row is checked when its ID&&PID key is present and that entry's value contains PID.
        // For ID "12" and PID "3" the key is "12&&3", and the value written by onClick ends in
        // "&&3&&false&&true", so the row passes.
        if(selected.containsKey(getData().getID() + "&&" + getData().getPID())&&Objects.requireNonNull(selected.get(getData().getID() + "&&" + getData().getPID())).contains(getData().getPID())){
            holder.setImageResource(R.id.state,R.mipmap.select_pas);
        }else {
            holder.setImageResource(R.id.state,R.mipmap.select_def);
        }
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        super.onClick(viewHolder);
        String p_o = getData().getP_O();
        if("p".equals(p_o)){
            // Clearing first leaves only this person in the map, so a repeat click selects the
            // person again rather than toggling.
            if(Const.isSingleElection){
                selected.clear();
                selected.put(getData().getID() + "&&" + getData().getPID(), getData().getNAME()+"&&"+getData().getORG_NAME()+"&&"+getData().getPID()+"&&false&&true");
                EventBus.getDefault().postSticky(new MessageEvent<HashMap<String,String>>("address",selected));
            }else {
                // In multi-choice mode a click toggles the row, using the same checked test as
                // onBindViewHolder.
                if(selected.containsKey(getData().getID() + "&&" + getData().getPID())&&Objects.requireNonNull(selected.get(getData().getID() + "&&" + getData().getPID())).contains(getData().getPID())){
                    selected.remove(getData().getID() + "&&" + getData().getPID());
                    EventBus.getDefault().postSticky(new MessageEvent<HashMap<String,String>>("address",selected));
                }else {
                    selected.put(getData().getID() + "&&" + getData().getPID(), getData().getNAME()+"&&"+getData().getORG_NAME()+"&&"+getData().getPID()+"&&false&&true");
                    EventBus.getDefault().postSticky(new MessageEvent<HashMap<String,String>>("address",selected));
                }
            }

        }
        // Refreshes every row, since a single-choice click can uncheck rows elsewhere in the tree.
        getItemManager().notifyDataChanged();

    }
    /**
     * Removes the entry by its ID&&PID key and posts the map again, even when the key was absent.
     * It does not refresh the tree.
     */
    public void cancel1(String key){
        selected.remove(key);
        EventBus.getDefault().postSticky(new MessageEvent<HashMap<String,String>>("address",selected));
    }
}
