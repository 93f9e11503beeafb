/*
 * Second level of the contact tree: a group created from a FirstAddress node's SUBNODE list, whose
 * own children are ThirdAddress items. It binds and handles clicks like the other levels, using
 * the shared Const.selected map keyed by ID&&PID for its marks. On a person click it updates that
 * map, posts it as a sticky "address" event and refreshes the tree through the item manager.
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

public class SecondAddress extends TreeItemGroup<ListDataBean> {

    /**
     * Static alias of Const.selected. Every level reads and writes this one map, so no level keeps
     * a separate selection.
     */
    public static HashMap<String, String> selected = Const.selected;
    /**
     * Set from getSelect on each bind and read only within that bind, so it holds the value of the
     * most recently bound row.
     */
    private int mSelect;

    @Override
    protected @Nullable
    List<TreeItem> initChild(ListDataBean data) {
        // Builds the next level from SUBNODE as ThirdAddress items, with this group as their
        // parent.
        return ItemHelperFactory.createItems(data.getSUBNODE(), ThirdAddress.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.expandable_child_item2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.item_child_name, getData().getNAME());
        String p_o = getData().getP_O();
        mSelect = getData().getSelect();
        // Only select 1 shows the mark. Other values leave it as it was, except that non-person
        // rows hide it below.
        if (mSelect == 1) {
            holder.setVisible(R.id.state, true);
        }

        if ("p".equals(p_o)) {
            holder.setImageResource(R.id.head, R.mipmap.lv2_renyuan);
            holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), R.id.item_child_name);
            // Not-logged-in persons that can be selected are drawn grey. Every other person and
            // every non-person is set to black, so a reused view loses earlier grey text.
            if ("0".equals(getData().getISLOGIN()) && mSelect == 1) {
                holder.setTextColor(R.id.item_child_name, Color.parseColor("#c9c9c9"));
            } else {
                holder.setTextColor(R.id.item_child_name, holder.itemView.getContext().getResources().getColor(R.color.black));
            }
        } else {
            holder.setTextColor(R.id.item_child_name, holder.itemView.getContext().getResources().getColor(R.color.black));
            holder.setImageResource(R.id.head, R.mipmap.lv2_bumen);
            holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), R.id.item_child_name);  //加粗
            // Non-person rows get bold text and no mark, even when select is 1.
            holder.setVisible(R.id.state, false);
        }


        // Chosen means the key exists and its value contains the PID; values written by onClick
        // always contain it. E.g. ID 7, PID 2: key "7&&2" with value "Name&&Org&&2&&false&&true"
        // shows select_pas.
        if (selected.containsKey(getData().getID() + "&&" + getData().getPID())) {
            if (Objects.requireNonNull(selected.get(getData().getID() + "&&" + getData().getPID())).contains(getData().getPID())) {
                holder.setImageResource(R.id.state, R.mipmap.select_pas);
            } else {
                holder.setImageResource(R.id.state, R.mipmap.select_def);
            }
        } else {
            holder.setImageResource(R.id.state, R.mipmap.select_def);
        }

    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        super.onClick(viewHolder);
        String p_o = getData().getP_O();
        if ("p".equals(p_o)) {
            // Single mode replaces the whole selection with this person, so clicking an
            // already-chosen person keeps it chosen.
            if (Const.isSingleElection) {
                selected.clear();
                selected.put(getData().getID() + "&&" + getData().getPID(), getData().getNAME() + "&&" + getData().getORG_NAME() + "&&" + getData().getPID() + "&&false&&true");
                EventBus.getDefault().postSticky(new MessageEvent<>("address", selected));
            } else {
                // Multi mode toggles the entry, and the shared map is posted as a sticky event
                // after every change, whether it was an add or a remove.
                if (selected.containsKey(getData().getID() + "&&" + getData().getPID())) {
                    if (Objects.requireNonNull(selected.get(getData().getID() + "&&" + getData().getPID())).contains(getData().getPID())) {
                        selected.remove(getData().getID() + "&&" + getData().getPID());
                        EventBus.getDefault().postSticky(new MessageEvent<>("address", selected));
                    } else {
                        selected.put(getData().getID() + "&&" + getData().getPID(), getData().getNAME() + "&&" + getData().getORG_NAME() + "&&" + getData().getPID() + "&&false&&true");
                        EventBus.getDefault().postSticky(new MessageEvent<>("address", selected));
                    }
                } else {
                    selected.put(getData().getID() + "&&" + getData().getPID(), getData().getNAME() + "&&" + getData().getORG_NAME() + "&&" + getData().getPID() + "&&false&&true");
                    EventBus.getDefault().postSticky(new MessageEvent<>("address", selected));
                }
            }


        }
        // Called on every click, person or not, so all levels redraw from the updated map.
        getItemManager().notifyDataChanged();
    }
}
