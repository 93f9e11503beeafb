/*
 * Names each clickable figure in the summary text; CakeMessageHelper attaches one constant to each
 * span, and getInfo returns that constant's display label.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.helper;

import java.io.Serializable;

/**<p>
 * 宏观分析点击信息的帮助类
 * content: 用于在宏观数据点击时获取的标签
 * </p>
 */
public enum MessageClickHelper implements Serializable {
    TOTAL("全部项目"),
    TOTAL_INVESTMENT("当年计划总投资"),
    INVESTMENT_RATE("当年投资完成率"),
    OPEN("开复工项目"),
    NOT_OPEN("未开工项目"),
    STOP("停工项目"),
    OVER("手续逾期的项目"),
    PROBLEM("需协调解决问题的项目"),
    FOLLOW("我关注的项目"),
    DISPATCH_ISSUE("下发过调度的项目"),
    DISPATCH("我下发的调度");

    MessageClickHelper(String info) {
        this.info=info;
    }

    String info;

    public String getInfo() {
        return info;
    }
}
