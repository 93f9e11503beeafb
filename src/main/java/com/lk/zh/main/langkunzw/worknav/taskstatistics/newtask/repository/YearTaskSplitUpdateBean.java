package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask.repository;

import java.util.ArrayList;
import java.util.List;

/** JSON body of a split target (api/task/operate/addDecomposedTask): id, type and the edited tree. */
public class YearTaskSplitUpdateBean {

    private String id;
    private String type;
    private List<Node> children = new ArrayList<>();

    public static YearTaskSplitUpdateBean yearTaskSplitUpdateBean(YearTaskSplitBean bean) {
        YearTaskSplitUpdateBean update = new YearTaskSplitUpdateBean();
        update.id = bean.getId();
        update.type = bean.getType();
        for (YearTaskSplitBean.DataBean.ChildrenBeanX first : bean.getData().getChildren()) {
            Node node = new Node(first.getId(), first.getName());
            for (YearTaskSplitBean.DataBean.ChildrenBeanX.ChildrenBean second : first.getChildren()) {
                node.children.add(new Node(second.getId(), second.getName()));
            }
            update.children.add(node);
        }
        return update;
    }

    /** One item of the tree; a new item has no id yet. */
    public static class Node {
        private final String id;
        private final String name;
        private final List<Node> children = new ArrayList<>();

        Node(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
