/*
 * Carries a received plan's requirement, either blank or as saved, in one DataBean. The bean holds
 * the responsible unit, child unit and leaders, the requirement text and standard, the done time,
 * and three option lists for report type, report cycle and SMS reminders. Only the reminder
 * options can be changed in place; every other field is read exactly as parsed.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.ArrayList;
import java.util.List;

/** Requirement of a received plan to hand down (api/plan/planRequirement/{id}). */
public class MyReceiveEditBean extends Result {

    /**
     * This can be null if the response carries no data, and unlike the list getters below it is
     * returned unchecked.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** true: nothing saved yet (fresh form); false: restore the saved requirement. */
        private boolean first;
        /** 0: the unit picks a child unit, then its people; otherwise its leaders. */
        private int isLeader;
        private boolean hasParent;
        private String parentTaskName;
        private String beLongTaskId;
        private String type;
        private String respDept;
        /**
         * Each unit or leader id field is paired with a ...Name field that holds its display text,
         * so an id and its name must be read together.
         */
        private String respDeptName;
        private String respChildDept;
        private String respChildDeptName;
        private String respLeadership;
        private String respLeadershipName;
        private String inchargeOfLeadership;
        private String inchargeOfLeadershipName;
        private String requirement;
        private String standard;
        /**
         * The done time stays a raw string; nothing here parses or checks its format.
         */
        private String doneTime;
        private String qtDept;
        /**
         * Any of these three lists may be absent from the response; their getters cover the null
         * case.
         */
        private List<ReportTypeListBean> reportTypeList;
        private List<CircleReportTypeListBean> circleReportTypeList;
        private List<ShortMessageReminderListBean> shortMessageReminderList;

        public boolean isFirst() {
            return first;
        }

        public int getIsLeader() {
            return isLeader;
        }

        public boolean isHasParent() {
            return hasParent;
        }

        public String getParentTaskName() {
            return parentTaskName;
        }

        public String getBeLongTaskId() {
            return beLongTaskId;
        }

        public String getType() {
            return type;
        }

        public String getRespDept() {
            return respDept;
        }

        public String getRespDeptName() {
            return respDeptName;
        }

        public String getRespChildDept() {
            return respChildDept;
        }

        public String getRespChildDeptName() {
            return respChildDeptName;
        }

        public String getRespLeadership() {
            return respLeadership;
        }

        public String getRespLeadershipName() {
            return respLeadershipName;
        }

        public String getInchargeOfLeadership() {
            return inchargeOfLeadership;
        }

        public String getInchargeOfLeadershipName() {
            return inchargeOfLeadershipName;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getStandard() {
            return standard;
        }

        public String getDoneTime() {
            return doneTime;
        }

        public String getQtDept() {
            return qtDept;
        }

        public List<ReportTypeListBean> getReportTypeList() {
            // When the field is null, each call returns a fresh empty list, so changes to it are
            // lost. When the field is set, the stored list is returned and changes to it remain.
            return reportTypeList == null ? new ArrayList<>() : reportTypeList;
        }

        public List<CircleReportTypeListBean> getCircleReportTypeList() {
            return circleReportTypeList == null ? new ArrayList<>() : circleReportTypeList;
        }

        public List<ShortMessageReminderListBean> getShortMessageReminderList() {
            return shortMessageReminderList == null ? new ArrayList<>() : shortMessageReminderList;
        }

        /** Report type: entry 0 one-off, entry 1 by cycle. */
        public static class ReportTypeListBean {
            private String id;
            /**
             * There is no setter, so which report type is checked is fixed by the parsed response.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public boolean isCheck() {
                return check;
            }
        }

        /** Report cycle: day, week, month. */
        public static class CircleReportTypeListBean {
            private String id;
            private String name;
            /**
             * Read-only like the report type's flag; the chosen cycle comes straight from the
             * response.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isCheck() {
                return check;
            }
        }

        /** An SMS reminder choice; the user toggles check. */
        public static class ShortMessageReminderListBean {
            private String id;
            private String name;
            private boolean check;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * This is the only setter in DataBean's option lists. It changes the element in place,
             * so the toggle lasts only when shortMessageReminderList was non-null when parsed;
             * otherwise the getter gave a throwaway list.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
