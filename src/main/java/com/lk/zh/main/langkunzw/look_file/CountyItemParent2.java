/*
 * Third tree level: CountyItemParent builds these group items from its SUBNODE entries, and each
 * one turns its own SUBNODE entries into AreaItem children. Binding and clicks follow the same
 * rules as the neighbouring levels, reading the node's select and P_O on each call and keeping the
 * tick in step with the selection map from Const. Every change to the map is followed by a sticky
 * EventBus post that carries the map, and each click ends with a full rebind. cancel1 lets outside
 * code drop one person by ID without a click.
 */
package com.lk.zh.main.langkunzw.look_file;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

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

public class CountyItemParent2 extends TreeItemGroup<ListDataBean> {
    /**
     * Refers to the map object that Const.selected holds when the class is initialised.
     */
    public static HashMap<String, String> selected = Const.selected;
    private boolean flag = false;



    @Nullable
    @Override
    protected List<TreeItem> initChild(ListDataBean data) {
        // All children are created as AreaItem, the leaf level.
        return ItemHelperFactory.createItems(data.getSUBNODE(), AreaItem.class, this);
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
        if (select==1) {
            holder.setVisible(R.id.state, true);
        } else {
            holder.setVisible(R.id.state, false);
        }
        if("p".equals(p_o)){
            //人元
            holder.setImageResource(R.id.head,R.mipmap.lv2_renyuan);
            holder.setTypeface( Typeface.defaultFromStyle(Typeface.NORMAL),R.id.item_child_name);
            // The alternative colour applies only when ISLOGIN is "0" and select is 1 together.
            if("0".equals(getData().getISLOGIN())&&select==1){
                holder.setTextColor(R.id.item_child_name, 0xffC9C9C9);
            }else{
                holder.setTextColor(R.id.item_child_name, 0x8A000000);
            }
        }else {
            //组织
            holder.setImageResource(R.id.head,R.mipmap.lv2_bumen);
            holder.setTypeface( Typeface.defaultFromStyle(Typeface.BOLD),R.id.item_child_name);
            holder.setVisible(R.id.state, false);
        }
        if(selected.containsKey(getData().getID())){
            holder.setImageResource(R.id.state,R.mipmap.select_pas);
        } else{
            holder.setImageResource(R.id.state,R.mipmap.select_def);
        }
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        super.onClick(viewHolder);
        String p_o = getData().getP_O();
        int select = getData().getSelect();
        // select is read fresh from the data here rather than cached, so no earlier bind is
        // needed.
        if(select!=1){
            if("p".equals(p_o)){//人员
                DialogTools.viewTel2(viewHolder.itemView.getContext(),R.layout.expandable_dialog,getData(),new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return false;
                    }
                }).show();
                return;
            }
        }
        flag = !flag;
        if("p".equals(p_o)){//人员
            //一班次选择一个人
            if(Const.isSingleElection) {
                selected.clear();
                selected.put(getData().getID(),getData().getNAME());
                EventBus.getDefault().postSticky(new MessageEvent("mailList2", selected));
            }else {
                // Removal here posts the tag "mailList2", the same tag the single-choice branch
                // uses.
                if (selected.containsKey(getData().getID())) {
                    selected.remove(getData().getID());
                    EventBus.getDefault().postSticky(new MessageEvent("mailList2", selected));
                }else {
                    if(Const.PAGE_SHENHE){
                        // Cap check: with "5" at entry 0 of list_num_sh and five people chosen,
                        // the sixth is refused with a toast; a missing or non-numeric entry makes
                        // this line throw.
                        if(selected.size()<Integer.parseInt(Const.list_num_sh.get(0))){
                            selected.put(getData().getID(), getData().getNAME());
                            EventBus.getDefault().postSticky(new MessageEvent("flag", selected));
                        }else{
                            ToastUtils.show("审核人员不能超过"+Const.list_num_sh.get(0)+"位");
                        }
                    }else{
                        selected.put(getData().getID(), getData().getNAME());
                        EventBus.getDefault().postSticky(new MessageEvent("flag", selected));
                    }

                }
            }
        }
        getItemManager().notifyDataChanged();
    }

    /**
     * Removes the given user ID from the shared map and posts the map under "mailList2", even if
     * the ID was not present; no rebind happens here, so the ticks in the tree change only on the
     * next rebind.
     */
    public void cancel1(String userId) {
        selected.remove(userId);
        EventBus.getDefault().postSticky(new MessageEvent("mailList2", selected));
    }
}
