/*
 * Top level of a contact tree: each ListDataBean becomes a group whose children are SecondAddress
 * items built from getSUBNODE. Binding draws the name, a head icon and a selection mark read from
 * Const.selected, a map shared with the other tree levels. Clicking a person node ("p" in getP_O)
 * adds, removes or replaces its entry in that map and posts the map as a sticky "address"
 * MessageEvent. It then asks the item manager to redraw, so marks on every level follow the map.
 */
package com.lk.zh.main.langkunzw.meeting.address;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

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

public class FirstAddress extends TreeItemGroup<ListDataBean> {

    /**
     * The same map object as Const.selected, so changes made here are visible to the other levels.
     * Keys are ID&&PID and values are NAME&&ORG_NAME&&PID&&false&&true.
     */
    private HashMap<String, String> selected = Const.selected;

    @Override
    protected @Nullable
    List<TreeItem> initChild(ListDataBean data) {
        // Builds the next level from SUBNODE as SecondAddress items, with this group as their
        // parent.
        return ItemHelperFactory.createItems(data.getSUBNODE(), SecondAddress.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.expandable_group_item2;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.item_group_name, getData().getNAME());
        String p_o = getData().getP_O();
        // Only select 1 turns the mark on. Other values leave its visibility as it was, except
        // that non-person nodes hide it below.
        if (getData().getSelect() == 1) {
            holder.setVisible(R.id.state, true);
        }
        // The organisation name shows only while the global Const.isSerach flag is set. Non-person
        // nodes hide it again below in either case.
        if (Const.isSerach) {
            holder.setVisible(R.id.org_name, true);
            holder.setText(R.id.org_name, getData().getORG_NAME());
        } else {
            holder.setVisible(R.id.org_name, false);
            holder.setText(R.id.org_name, "");
        }
        if ("p".equals(p_o)) {
            holder.setImageResource(R.id.head, R.mipmap.icon_lianxiren);
        } else {
            holder.setTextColor(R.id.item_group_name, ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
            holder.setImageResource(R.id.head, R.mipmap.lv1_bumen);
            holder.setVisible(R.id.state, false);
            holder.setVisible(R.id.org_name, false);
        }
        // A node counts as chosen when its ID&&PID key exists and the stored value contains its
        // PID; values written by these tree items always include the PID. E.g. ID 12, PID 3: key
        // "12&&3" with value "...&&3&&false&&true" contains "3", so select_pas is shown.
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
            // Single-selection mode empties the shared map first, so the clicked person becomes
            // the only entry even if it was already chosen.
            if (Const.isSingleElection) {
                selected.clear();
                selected.put(getData().getID() + "&&" + getData().getPID(), getData().getNAME() + "&&" + getData().getORG_NAME() + "&&" + getData().getPID() + "&&false&&true");
                EventBus.getDefault().postSticky(new MessageEvent<>("address", selected));
            } else {
                // Multi-selection toggles the entry: a value containing the PID is removed,
                // otherwise the standard value is written or overwritten. Each change posts the
                // map as a sticky event, so a subscriber that registers later still receives the
                // latest selection.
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
        // Runs for group and person clicks alike, redrawing the rows so marks on every level
        // reflect the updated map.
        getItemManager().notifyDataChanged();
    }


}
