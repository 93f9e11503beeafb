package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskdevelop.taskdeveloprepository;

import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository.TaskReportDetListBean;

/**
 * One page of the reports a unit or person made on a yearly task plan (api/task/yearTaskReportList):
 * rows shaped like the other report lists.
 */
public class TaskDevelopDetBean extends PageResult<TaskReportDetListBean> {
}
