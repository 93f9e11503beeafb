package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

/**
 * Requirement of one sub-task of a split temporary task (started by TaskDownListActivity with
 * flag "decompose"). It is filled and saved exactly as a yearly sub-target's, so the yearly screen
 * does the work; it sets RESULT_OK once saved.
 */
public class TaskDirectActivity extends YearDirectActivity {
}
