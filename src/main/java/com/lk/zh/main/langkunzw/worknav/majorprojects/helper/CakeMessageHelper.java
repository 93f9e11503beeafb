/*
 * Builds a one-sentence summary of a year's project figures from a WorkInfoBean and makes each
 * number in it a clickable span tagged with a MessageClickHelper value. getTagSpanString either
 * builds the full summary through getSpannableString and getMessage, or a shorter one for a single
 * work status through getTagMessage. Each span runs from the end of the label before a number,
 * found by getNum, to the start of the next label minus the length of the unit and comma. All
 * spans share the listener given to setCallBackLisener, so it must be set before text is built.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.helper;

import android.text.Spannable;
import android.text.SpannableString;

import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.MyClickableSpan;
import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean.WorkInfoBean;

/**<p>
 * 工作导航详情的文本动态点击设置帮助类
 * content:宏观分析后通过该类返回不同的跳转信息点
 * </p>
 */
public class CakeMessageHelper {
    /**
     * Lazily created shared instance, so the listener and scratch fields below are shared by every
     * caller of getCakeMessageHelper.
     */
    public static CakeMessageHelper mCakeMessageHelper;

    /**
     * 获取单例
     */
    public static CakeMessageHelper getCakeMessageHelper() {
        // The outer check skips the lock once the instance exists; the inner check stops a thread
        // that waited on the lock from creating a second instance.
        if (mCakeMessageHelper == null) {
            synchronized (CakeMessageHelper.class) {
                if (mCakeMessageHelper == null) {
                    mCakeMessageHelper = new CakeMessageHelper();
                }
            }
        }
        return mCakeMessageHelper;
    }

    private SpannableString spannableString;
    /**
     * Scratch bounds reused for each span in turn; after a call they hold only the last span's
     * range.
     */
    private int start=0;
    private int end=0;//设置文本点击区域
    /**
     * Each MyClickableSpan receives this reference when it is created, so setting a new listener
     * later does not change text already built.
     */
    MyClickableSpan.CallBackLisener callBackLisener;

    /**
     * 绑定文本点击监听
     */
    public void setCallBackLisener(MyClickableSpan.CallBackLisener callBackLisener) {
        this.callBackLisener = callBackLisener;
    }

    /**
     * 宏观分析后通过该类返回不同的跳转信息点
     *
     * @param tag       筛选的标签序号，-1 为全部
     * @param year      筛选的年份
     * @param workInfoBean  后台传递的工作信息bean
     * @return SpannableString
     */
    public SpannableString getTagSpanString(int tag,String year,WorkInfoBean workInfoBean){
        String message=null;
        MessageClickHelper info=null;
        // Tag -1 returns the full summary; 0, 1 and 2 pick the status label and span type for the
        // shorter summary. Callers are expected to pass one of these four values.
        switch (tag){
            case -1:
                spannableString=getSpannableString(year,workInfoBean);
                return spannableString;
            case 2:
                info=MessageClickHelper.OPEN;
                message="开复工项目";
                break;
            case 0:
                info=MessageClickHelper.NOT_OPEN;
                message="未开工项目";
                break;
            case 1:
                info=MessageClickHelper.STOP;
                message="已停工项目";
                break;
        }
       // The status count in this text comes from getTagMessage, which picks it by the same tag.
       String s= getTagMessage(message,tag,year,workInfoBean);
        spannableString=new SpannableString(s);

        start=getNum(s,"年度共有项目");
        // The status label follows the total count and its "个，", so subtracting 2 leaves only the
        // count. For example, if the count "12" starts at index k, the label starts at k+4 and end
        // is k+2.
        end=s.indexOf(message)-2;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.TOTAL,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        start=getNum(s,message);
        end=s.indexOf("涉及计划总投资")-2;
        spannableString.setSpan(new MyClickableSpan(info,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        start=getNum(s,"涉及计划总投资");
        // Minus 3 strips "万元，", so only the investment figure is clickable.
        end=s.indexOf("其中存在手续逾期情况的项目共")-3;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.TOTAL_INVESTMENT,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"其中存在手续逾期情况的项目共");
        end=s.indexOf("有需协调解决问题的项目共")-2;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.OVER,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"有需协调解决问题的项目共");
        end=s.indexOf("对其中的")-2;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.PROBLEM,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"对其中的");
        // The project count sits directly before this label, so no offset is needed; the same
        // holds for the dispatch count before "次调度。".
        end=s.indexOf("个项目下发过");
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.DISPATCH_ISSUE,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"个项目下发过");
        end=s.indexOf("次调度。");
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.DISPATCH,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * 默认宏观数据的分析
     */
    private SpannableString getSpannableString(String year, WorkInfoBean workInfoBean) {
        // Spans go on a local SpannableString; the field of the same name is set only by
        // getTagSpanString from the return value.
        String s = getMessage(year, workInfoBean);
        SpannableString spannableString = new SpannableString(s);
        start=getNum(s,"年度共有项目");
        end=s.indexOf("计划总投资为")-2;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.TOTAL,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        start=getNum(s,"计划总投资为");
        end=s.indexOf("截止当前投资完成率为")-3;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.TOTAL_INVESTMENT,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"截止当前投资完成率为");
        // Minus 1 strips only the comma, so the clickable rate also includes its "%" sign.
        end=s.indexOf("其中开复工项目共")-1;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.INVESTMENT_RATE,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"其中开复工项目共");
        end=s.indexOf("未开工项目")-2;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.OPEN,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"未开工项目");
        end=s.indexOf("已停工项目")-2;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.NOT_OPEN,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"已停工项目");
        end=s.indexOf("全部项目中存在手续逾期情况的项目共")-2;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.STOP,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"全部项目中存在手续逾期情况的项目共");
        end=s.indexOf("有需协调解决问题的项目共")-2;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.OVER,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"有需协调解决问题的项目共");
        end=s.indexOf("目前我最关注的项目有")-2;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.PROBLEM,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"目前我最关注的项目有");
        end=s.indexOf("并且对全部项目中的")-2;
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.FOLLOW,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"并且对全部项目中的");
        end=s.indexOf("个项目下发过");
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.DISPATCH_ISSUE,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        start=getNum(s,"个项目下发过");
        end=s.indexOf("次调度。");
        spannableString.setSpan(new MyClickableSpan(MessageClickHelper.DISPATCH,callBackLisener),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }
    /**
     * 返回子串在文本中结束的位置
     */
    private int getNum(String s, String replace) {
        // Gives the index just past the first occurrence of the label, which is where the number
        // after it starts. If the label is absent, indexOf returns -1 and this gives
        // replace.length() - 1.
        return s.indexOf(replace) + replace.length();
    }
    private String getMessage(String year, WorkInfoBean workInfoBean) {
        // Each label here must match the strings searched for in getSpannableString exactly, or
        // the span bounds there come out wrong. "年" and "度共有项目" together form the searched label
        // "年度共有项目".
        return year + "年" + "度共有项目" +
                workInfoBean.getData().getProjectTotalNumber() + "个，" +
                "计划总投资为" +
                workInfoBean.getData().getTotalInvestment() + "万元，" +
                "截止当前投资完成率为" +
                workInfoBean.getData().getInvestmentCompletionRate()+"%，" +
                "其中开复工项目共" +
                workInfoBean.getData().getStartResumeProject() + "个，" +
                "未开工项目" +
                workInfoBean.getData().getNoStartProject() + "个，" +
                "已停工项目" +
                workInfoBean.getData().getStopWorkProject() + "个，" +
                "全部项目中存在手续逾期情况的项目共" +
                workInfoBean.getData().getHandlingOverdueProject() + "个，" +
                "有需协调解决问题的项目共" +
                workInfoBean.getData().getNeedSolveProblemProject() + "个，" +
                "目前我最关注的项目有" +
                workInfoBean.getData().getFollowProject()+"个，" +
                "并且对全部项目中的" +
                workInfoBean.getData().getDispatchProject() + "个项目下发过" +
                workInfoBean.getData().getDispatchNumber() + "次调度。";
    }

    /**
     * 标签分析
     */
    private String getTagMessage(String message,int tag,String year,WorkInfoBean workInfoBean){
        // Tags other than 0, 1 and 2 leave the count empty.
        String num="";
        switch (tag){
            case 2:
                num=workInfoBean.getData().getStartResumeProject();
                break;
            case 0:
                num=workInfoBean.getData().getNoStartProject();

                break;
            case 1:
                num=workInfoBean.getData().getStopWorkProject();
                break;
        }
        // Labels must match those searched in getTagSpanString; message is inserted right after
        // the total count's "个，", which the first span's end offset relies on.
        return year + "年" + "度共有项目" +
                workInfoBean.getData().getProjectTotalNumber() + "个，" +
                message+ num+"个，" +
                "涉及计划总投资" +
                workInfoBean.getData().getTotalInvestment() + "万元，" +
                "其中存在手续逾期情况的项目共" +
                workInfoBean.getData().getHandlingOverdueProject() + "个，" +
                "有需协调解决问题的项目共" +
                workInfoBean.getData().getNeedSolveProblemProject() + "个，" +
                "对其中的" +
                workInfoBean.getData().getDispatchProject() + "个项目下发过" +
                workInfoBean.getData().getDispatchNumber() + "次调度。";
    }
}
