package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import java.util.List;

/**
 * Reply of GET api/task/operate/mySendMajorTaskList/{projectId}: one page of the tasks issued on a
 * project. isReport is a text; "未汇报" (not reported) is shown in red.
 */
public class MySendTaskBean {

    private List<ListDataBean> listData;
    private boolean hasNext;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public static class ListDataBean {

        private String id;
        private String name;
        private String respDeptName;
        private String createTime;
        private String isReport;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRespDeptName() {
            return respDeptName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIsReport() {
            return isReport;
        }
    }
}
