/*
 * Top tree level: a group item whose SUBNODE entries become CountyItemParent children. Binding
 * shows the name, a person or organisation icon, the selection tick from the shared map and, while
 * a search is on, the organisation name. Clicking a selectable person adds or removes them in the
 * shared map, applies the review cap, posts the map as a sticky EventBus event and rebinds the
 * tree. Unlike the lower levels, this click has no single-choice branch.
 */
package com.lk.zh.main.langkunzw.look_file;

import android.support.annotation.Nullable;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.view.DialogTools;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvinceItemParent extends TreeItemGroup<ListDataBean> {
    private boolean flag = false;
    /**
     * Instance field pointing at the Const.selected map object, which is shared with all the other
     * levels.
     */
    private HashMap<String, String> selected = Const.selected;

    @Nullable
    @Override
    protected List<TreeItem> initChild(ListDataBean data) {
        return ItemHelperFactory.createItems(data.getSUBNODE(), CountyItemParent.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.expandable_group_item2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.item_group_name, getData().getNAME());
        String p_o = getData().getP_O();
        if (getData().getSelect() == 1) {
            holder.setVisible(R.id.state, true);
        } else {
            holder.setVisible(R.id.state, false);
        }
        // When isSerach is false, org_name visibility stays as the layout or an earlier bind left
        // it.
        if(Const.isSerach){
            holder.setVisible(R.id.org_name,true);
            holder.setText(R.id.org_name,getData().getORG_NAME());
        }
        if ("p".equals(p_o)) {
            //人元
            holder.setImageResource(R.id.head, R.mipmap.icon_lianxiren);
        } else {
            holder.setImageResource(R.id.head, R.mipmap.lv1_bumen);
            // Organisation rows hide both the marker and org_name, overriding the settings above.
            holder.setVisible(R.id.state, false);
            holder.setVisible(R.id.org_name,false);
        }
        if (selected.containsKey(getData().getID())) {
            holder.setImageResource(R.id.state, R.mipmap.select_pas);
        } else {
            holder.setImageResource(R.id.state, R.mipmap.select_def);
        }
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        super.onClick(viewHolder);
        String p_o = getData().getP_O();
        // An unselectable person opens the contact dialog with a key listener that never consumes
        // keys, and the method then returns without changing the map.
        if (getData().getSelect() != 1) {
            if ("p".equals(p_o)) {//人员
                DialogTools.viewTel2(viewHolder.itemView.getContext(), R.layout.expandable_dialog, getData(), (dialog, keyCode, event) -> false).show();
                return;
            }
        }
        flag = !flag;
        if ("p".equals(p_o)) {//人员
            // Removal is tagged "mailList0"; additions use "flag", as at the other levels.
            if (selected.containsKey(getData().getID())) {
                selected.remove(getData().getID());
                EventBus.getDefault().postSticky(new MessageEvent("mailList0", selected));
            } else {
                if (Const.PAGE_SHENHE) {
                    // Needs a numeric string at index 0 of list_num_sh; with "1" there, only one
                    // person can be held while PAGE_SHENHE is true.
                    if (selected.size() < Integer.parseInt(Const.list_num_sh.get(0))) {
                        selected.put(getData().getID(), getData().getNAME());
                        EventBus.getDefault().postSticky(new MessageEvent("flag", selected));
                    } else {
                        ToastUtils.show("审核人员不能超过" + Const.list_num_sh.get(0) + "位");
                    }
                } else {
                    selected.put(getData().getID(), getData().getNAME());
                    EventBus.getDefault().postSticky(new MessageEvent("flag", selected));
                }

            }
        }
        getItemManager().notifyDataChanged();
    }
}
