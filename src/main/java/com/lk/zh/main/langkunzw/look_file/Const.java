/*
 * Holds static state for the whole process, shared by the tree item classes and by the screens
 * that read their events.
 */
package com.lk.zh.main.langkunzw.look_file;

import com.lk.zh.main.langkunzw.integratedAddressBook.IntegratedAddressBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Const {
    /**
     * Insertion order is kept, so iteration returns people in the order they were picked.
     */
    public static LinkedHashMap<String, String> selected = new LinkedHashMap<>();//已选人员
    public static Map<String, IntegratedAddressBean> choicePerson = new HashMap<>();//人员选择的
    /**
     * Item classes parse entry 0 as the cap while PAGE_SHENHE is true.
     */
    public static List<String> list_num_sh=new ArrayList<>();//审核人数限制
    public static boolean isLoginYunXin=true;//是否登录网易云信；

    //一班次是选择一个人
    public static boolean isSingleElection=false;
    //是否是搜索
    public static boolean isSerach=false;

    public static int SupervisionListActivity=1;//管理界面跳转标志位

    public static boolean PAGE_SHENHE=false;
    public static boolean ISCHANGE = false;
}
