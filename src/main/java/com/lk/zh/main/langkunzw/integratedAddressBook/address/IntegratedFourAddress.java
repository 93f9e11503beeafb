/*
 * Deepest level of the address tree: a leaf with no children, created by IntegratedThirdAddress
 * for each SUBNODE entry. It draws the bean's name and takes its icon and typeface from P_O. The
 * selection mark appears only on "p" rows whose getSelect() is 1. A click toggles or replaces the
 * bean in the Const.choicePerson map, posts the map as a sticky "integratedUserMsg" event and
 * rebinds the tree. The span size is fixed at 6 whatever maxSpan is passed.
 */
package com.lk.zh.main.langkunzw.integratedAddressBook.address;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.integratedAddressBook.IntegratedAddressBean;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.look_file.MessageEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IntegratedFourAddress extends TreeItem<IntegratedAddressBean> {
    /**
     * This is the same map object the other levels use, so a pick made here shows on any row with
     * the same ID|PID key.
     */
    private Map<String,IntegratedAddressBean> selectList= Const.choicePerson;
    @Override
    public int getLayoutId() {
        return R.layout.expandable_child_item4;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.item_child_name,getData().getNAME());
        String p_O = getData().getP_O();
        int mSelect=getData().getSelect();
        // Unlike the top level, a "p" row here shows the mark only when getSelect() is 1, so a row
        // with a hidden mark can still be in the map.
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
            // The key has the same ID + "|" + PID form that onClick writes, for example "12|3".
            holder.setImageResource(R.id.state,R.mipmap.select_pas);
        }else
        {
            holder.setImageResource(R.id.state,R.mipmap.select_def);
        }

    }

    /**
     * Adds no offset of its own; the library's default offsets apply.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, RecyclerView.LayoutParams layoutParams, int position) {
        //计算偏移量
        super.getItemOffsets(outRect, layoutParams, position);
    }

    /**
     * Item 占用 span 的大小，给 GridLayoutManager 或 StaggeredGridLayoutManager 使用
     *
     * @param maxSpan 满行 span 的大小
     * @return Item 占用 span 的大小
     */
    @Override
    public int getSpanSize(int maxSpan) {
        //计算 span 大小
        return 6;
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        // Parent click handling runs first; the selection logic follows.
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
                    // In multi-select mode a second click on the same row removes it, so the map
                    // holds each key at most once.
                    selectList.remove(getData().getID()+"|"+getData().getPID());
                }else{
                    selectList.put(getData().getID()+"|"+getData().getPID(),getData());
                }
                //将选人名单设置为Sticky
                EventBus.getDefault().postSticky(new MessageEvent<>("integratedUserMsg",selectList));
            }
        }
        // Runs after every click, so other rows pick up the change too, for example a
        // single-select pick clearing a mark on another row.
        getItemManager().notifyDataChanged();
    }
}
