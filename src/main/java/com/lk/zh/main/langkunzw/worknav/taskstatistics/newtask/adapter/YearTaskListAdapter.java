/*
 * Renders year-plan first-level tasks, each with a nested list of second-level tasks, and keeps a
 * selection state across them. Each bind sets the check box from the sent and firstSelect flags,
 * builds a fresh nested adapter over the item's children and shows or hides it by the open flag.
 * Tapping a second-level row toggles its secondSelect, clears selections under every other
 * first-level item, recomputes the parent's firstSelect, and posts ids, indices and a role-based
 * button state on LiveDataBus channels for the hosting screen.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.meeting.common.util.LiveDataBus;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository.YearTaskListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class YearTaskListAdapter extends BaseQuickAdapter<YearTaskListBean.DataBean, BaseViewHolder> {

    public YearTaskListAdapter(@Nullable List<YearTaskListBean.DataBean> data) {
        super(R.layout.task_year_list_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YearTaskListBean.DataBean item) {
        // Only registers iv_check and iv_open for child-click callbacks; whoever sets the
        // child-click listener handles them.
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.iv_open);

        //根据已下发的项隐藏选择框
        if (item.isSend()) {
            helper.setVisible(R.id.iv_check, false);
        } else {
            helper.setVisible(R.id.iv_check, true);
            if (item.getFirstSelect()) {
                helper.setImageResource(R.id.iv_check, R.drawable.checkbox_yes);
            } else {
                helper.setImageResource(R.id.iv_check, R.drawable.checkbox_no);
            }
        }
        helper.setText(R.id.tv_task_name, item.getName());

        //recyclerView绑定
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // A new nested adapter is built on every bind, backed directly by item.getChildren(), so
        // flag changes on its beans change the same objects held in this adapter's data.
        YearTaskSecondListAdapter adapter = new YearTaskSecondListAdapter(item.getChildren());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        //展开/折叠判断
        if (item.getOpen()) {
            recyclerView.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_open, R.drawable.drop_down);
        } else {
            recyclerView.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_open, R.drawable.file_xy);
        }

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            YearTaskListBean.DataBean.ChildrenBean bean = (YearTaskListBean.DataBean.ChildrenBean) adapter1.getData().get(position);
            // Sent second-level tasks can be neither selected nor deselected; the toast returns
            // before any bus post.
            if (bean.getSend()) {
                ToastUtils.show("此任务已下发");
                return;
            }
            // Deselect path: posts the task id, parent id and index as a string, clears the flag,
            // then derives the role state from the selections that remain.
            if (bean.getSecondSelect()) {
                // 点击选中要删除的任务ID
                LiveDataBus.get().with("delTaskId").setValue(bean.getId());
                LiveDataBus.get().with("parentId").setValue(item.getId());
                LiveDataBus.get().with("delIndex").setValue(position + "");
                bean.setSecondSelect(false);
                judgeRoleHintButton(adapter1.getData());
            } else {
                // 点击选中要下发的任务ID
                LiveDataBus.get().with("setTaskId").setValue(bean.getId());
                LiveDataBus.get().with("parentId").setValue(item.getId());
                LiveDataBus.get().with("secondIndex").setValue(position + "");
                judgeRoleShowButton(bean);
                List<YearTaskListBean.DataBean> firstList = getData();
                // Keeps selection inside a single first-level item: every other item loses
                // firstSelect and all its children's secondSelect, and each cleared child's id is
                // posted to delTaskId in turn.
                for (int i = 0; i < firstList.size(); i++) {
                    if (!Objects.equals(firstList.get(i).getId(), item.getId())) {
                        firstList.get(i).setFirstSelect(false); //取消选中其他项的一级父任务
                        //取消选中其他项的二级子任务
                        if (firstList.get(i).getChildren() != null && firstList.get(i).getChildren().size() > 0) {
                            for (int j = 0; j < firstList.get(i).getChildren().size(); j++) {
                                firstList.get(i).getChildren().get(j).setSecondSelect(false);
                                LiveDataBus.get().with("delTaskId").setValue(firstList.get(i).getChildren().get(j).getId());
                                adapter.notifyItemChanged(j);
                            }
                        }

                        this.notifyItemChanged(i);
                    }
                }

                // Set after the loop; the loop skips the current item, so its other children keep
                // their flags.
                bean.setSecondSelect(true);
            }

            adapter.notifyItemChanged(position);
            // Runs after the toggle so the parent's firstSelect reflects the new state, then
            // rebinding the current row redraws its check box.
            clickSecondButton(adapter1.getData(), item);
            //仅刷新当前点击item
            this.notifyItemChanged(helper.getAdapterPosition());
        });
    }

    /**
     * 二级子任务全部选中时，一级任务同步选中
     */
    private void clickSecondButton(List<YearTaskListBean.DataBean.ChildrenBean> secondList, YearTaskListBean.DataBean item) {
        List<String> flagList = new ArrayList<>();
        for (YearTaskListBean.DataBean.ChildrenBean secondDate : secondList) {
            if (secondDate.getSecondSelect()) {
                flagList.add("select");
            }
        }

        // The parent is selected only when every child is: 3 of 3 gives true, 2 of 3 false, and an
        // empty child list gives 0 == 0, so true.
        if (flagList.size() == secondList.size()) {
            item.setFirstSelect(true);
        } else {
            item.setFirstSelect(false);
        }
    }

    /**
     * 针对选中子任务判断角色提示
     */
    private void judgeRoleShowButton(YearTaskListBean.DataBean.ChildrenBean bean) {
        // Roles are matched as substrings "A" and "B" of the cached role string; when it contains
        // neither, nothing is posted.
        if (TokenCache.getROLE().contains("A") && !TokenCache.getROLE().contains("B")) {
            LiveDataBus.get().with("isOwner").setValue("onlyA_show");
        } else if (!TokenCache.getROLE().contains("A") && TokenCache.getROLE().contains("B")) {
            LiveDataBus.get().with("isOwner").setValue("onlyB_show");
        } else if (TokenCache.getROLE().contains("A") && TokenCache.getROLE().contains("B")) {
            if (bean.isOwner()) {
                LiveDataBus.get().with("isOwner").setValue("aAndByes_show");
            } else {
                LiveDataBus.get().with("isOwner").setValue("aAndBno_show");
            }
        }
    }

    /**
     * 针对二级子任务判断角色提示
     */
    private void judgeRoleHintButton(List<YearTaskListBean.DataBean.ChildrenBean> beans) {
        List<String> flagList = new ArrayList<>();
        for (YearTaskListBean.DataBean.ChildrenBean secondDate : beans) {
            if (secondDate.getSecondSelect()) {
                flagList.add("select");
            }
        }

        // With some but not all children still selected, the role's _show value is posted; with
        // none left, its _hint value. For example, 1 of 3 gives _show and 0 of 3 gives _hint.
        if (TokenCache.getROLE().contains("A") && !TokenCache.getROLE().contains("B")) {
            if (flagList.size() < beans.size() && flagList.size() > 0) {
                LiveDataBus.get().with("isOwner").setValue("onlyA_show");
            } else if (flagList.size() == 0) {
                LiveDataBus.get().with("isOwner").setValue("onlyA_hint");
            }
        } else if (!TokenCache.getROLE().contains("A") && TokenCache.getROLE().contains("B")) {
            if (flagList.size() < beans.size() && flagList.size() > 0) {
                LiveDataBus.get().with("isOwner").setValue("onlyB_show");
            } else if (flagList.size() == 0) {
                LiveDataBus.get().with("isOwner").setValue("onlyB_hint");
            }
        } else if (TokenCache.getROLE().contains("A") && TokenCache.getROLE().contains("B")) {
            if (flagList.size() < beans.size() && flagList.size() > 0) {
                LiveDataBus.get().with("isOwner").setValue("aAndByes_show");
            } else if (flagList.size() == 0) {
                LiveDataBus.get().with("isOwner").setValue("aAndByes_hint");
            }
        }
    }
}
