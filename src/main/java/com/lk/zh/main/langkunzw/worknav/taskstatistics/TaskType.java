/*
 * Maps each of three task kinds to a fixed string code, read through getTaskType.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics;

public enum  TaskType {
    YEAR_TASK("5"),
    TEMP_TASK("6"),
    WG_TASK("7");

    String taskType;
    public String getTaskType() {
        return taskType;
    }
    TaskType(String taskType) {
        this.taskType = taskType;
    }

}
