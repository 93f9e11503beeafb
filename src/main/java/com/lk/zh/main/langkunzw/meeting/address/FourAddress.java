/*
 * Leaf row of the contact tree with no children of its own. It follows the same selection protocol
 * as the group levels, reading and writing the shared Const.selected map. Person rows use normal
 * type and turn grey when not logged in and selectable. Non-person rows get bold black text, a
 * department icon and no selection mark. Clicking a person updates the map, posts it as a sticky
 * "address" event and redraws the tree.
 */
package com.lk.zh.main.langkunzw.meeting.address;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.look_file.ListDataBean;
import com.lk.zh.main.langkunzw.look_file.MessageEvent;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FourAddress extends TreeItem<ListDataBean> {

    /**
     * Public and static, but the same object as Const.selected, so SecondAddress, FirstAddress and
     * this class all see each change.
     */
    public static HashMap<String, String> selected = Const.selected;

    @Override
    public int getLayoutId() {
        return R.layout.expandable_child_item4;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.item_child_name, data.getNAME());
        String p_o = getData().getP_O();
        int select = getData().getSelect();
        // Only select 1 shows the mark; other values leave its visibility unchanged, and
        // non-person rows hide it further down.
        if (select == 1) {
            holder.setVisible(R.id.state, true);
        }
        if ("p".equals(p_o)) {
            holder.setImageResource(R.id.head, R.mipmap.lv2_renyuan);

            holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), R.id.item_child_name);
            // Grey needs both ISLOGIN "0" and select 1; for example, ISLOGIN "0" with select 0
            // stays black. Both branches set a colour, so a reused view does not keep grey from an
            // earlier row.
            if ("0".equals(getData().getISLOGIN()) && select == 1) {
                holder.setTextColor(R.id.item_child_name, Color.parseColor("#c9c9c9"));
            } else {
                holder.setTextColor(R.id.item_child_name, ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
            }
        } else {
            holder.setTextColor(R.id.item_child_name, ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
            holder.setImageResource(R.id.head, R.mipmap.lv2_bumen);

            holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), R.id.item_child_name);  //加粗
            // Hides the mark after it may have been shown above, so a non-person row with select 1
            // still shows no mark.
            holder.setVisible(R.id.state, false);
        }


        // Uses the same ID&&PID key as the other levels, so a person chosen at one level shows as
        // chosen wherever the same ID and PID pair is drawn.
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


    /**
     * Only defers to the library's offset logic and adds no spacing of its own.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, RecyclerView.LayoutParams layoutParams, int position) {
        super.getItemOffsets(outRect, layoutParams, position);
    }

    /**
     * Returns 6 for any maxSpan passed in; in a 6-span grid that fills one full row.
     */
    @Override
    public int getSpanSize(int maxSpan) {
        return 6;
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        super.onClick(viewHolder);
        String p_o = getData().getP_O();
        if ("p".equals(p_o)) {
            // Clearing before the put means a second click on the chosen person keeps it chosen
            // instead of toggling it off.
            if (Const.isSingleElection) {
                selected.clear();
                selected.put(getData().getID() + "&&" + getData().getPID(), getData().getNAME() + "&&" + getData().getORG_NAME() + "&&" + getData().getPID() + "&&false&&true");
                EventBus.getDefault().postSticky(new MessageEvent<>("address", selected));
            } else {
                // Toggle: a stored value containing the PID is removed. Otherwise the entry is
                // written with the fixed NAME&&ORG_NAME&&PID&&false&&true format that
                // onBindViewHolder checks.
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
        // Redraws every row through the item manager, so marks at other levels sharing this key
        // update as well.
        getItemManager().notifyDataChanged();
    }
}
