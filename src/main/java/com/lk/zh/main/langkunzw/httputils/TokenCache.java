/*
 * Stores login and session values as strings in one SharedPreferences store through SPUtils, with
 * one key per value. Each setter removes its key when given null or empty text instead of saving
 * it; most setters also treat whitespace-only text as empty. The matching getter then falls back
 * to its default, which is an empty string, or "0" for the privacy flag. RetrofitUtils reads the
 * HTTP token and the integrated token on every request, so values saved here take effect on the
 * next call. clearData empties the whole store at once.
 */
package com.lk.zh.main.langkunzw.httputils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * 描述：登录数据存取工具类
 */
public class TokenCache {

    /**
     * One shared SPUtils instance for the default preferences store; every getter and setter here
     * reads and writes through it.
     */
    private static final SPUtils spUtils = SPUtils.getInstance();

    //综合平台用户id
    private static final String INTEGRATED_ID = "integrated_id";

    //隐私声明
    private static final String PRIVACY = "0";

    //客户端凭证
    private static final String CID = "cid";

    //集成token
    private static final String INTEGRATED_TOKEN = "integrated_token";

    //手机号
    private static final String USER_MOBILE = "user_mobile";

    //是否重新登录
    private static final String ISLOGINAGAIN = "isLogin";

    //云信token
    private static final String YUNXIN_TOKEN = "yunxin_token";

    //云信账号
    private static final String YUNXIN_ACCOUNT = "yunxin_account";

    //角色
    private static final String INTEGRATED_ROLE = "integrated_role";

    //大工程保存数据
    private static final String USER_NAME = "user_name";
    /**
     * These strings are the stored key names. Renaming one leaves any value saved under the old
     * name unreachable, and the getter returns its default until the value is saved again.
     */
    private static final String ROLE_TYPE = "role_type";
    private static final String ORG_NAME = "org_name";
    private static final String USER_ID = "user_id";
    private static final String DEPARTMENT_ID = "department_id";
    private static final String MEET_ROLE = "meet_role";
    private static final String HTTP_TOKEN = "http_token";
    private static final String HEAD_PATH = "head_path";


    public static String getIntegratedId() {
        return spUtils.getString(INTEGRATED_ID, "");
    }

    public static void setIntegratedId(String integratedId) {
        // Unlike the other setters, this one uses isEmpty. Null or "" removes the key, but
        // whitespace such as " " is saved as the id.
        if (StringUtils.isEmpty(integratedId)) {
            spUtils.remove(INTEGRATED_ID);
        } else {
            spUtils.put(INTEGRATED_ID, integratedId);
        }
    }

    public static String getPRIVACY() {
        // The preference key is the literal "0", and the default is also "0", so an unset or
        // removed flag reads back as "0".
        return spUtils.getString(PRIVACY, "0");
    }

    public static void setPRIVACY(String privacy) {
        // isTrimEmpty treats null, "" and whitespace-only text alike. For example, setPRIVACY("
        // ") deletes the saved value, and the next getPRIVACY() returns "0".
        if (StringUtils.isTrimEmpty(privacy)) {
            spUtils.remove(PRIVACY);
        } else {
            spUtils.put(PRIVACY, privacy);
        }
    }

    public static String getYUNXIN_TOKEN() {
        return spUtils.getString(YUNXIN_TOKEN, "");
    }

    public static void setYUNXIN_TOKEN(String token) {
        if (StringUtils.isTrimEmpty(token)) {
            spUtils.remove(YUNXIN_TOKEN);
        } else {
            spUtils.put(YUNXIN_TOKEN, token);
        }
    }

    public static String getYUNXIN_ACCOUNT() {
        return spUtils.getString(YUNXIN_ACCOUNT, "");
    }

    public static void setYUNXIN_ACCOUNT(String token) {
        if (StringUtils.isTrimEmpty(token)) {
            spUtils.remove(YUNXIN_ACCOUNT);
        } else {
            spUtils.put(YUNXIN_ACCOUNT, token);
        }
    }

    public static String getROLE() {
        return spUtils.getString(INTEGRATED_ROLE, "");
    }

    public static void setROLE(String role) {
        if (StringUtils.isTrimEmpty(role)) {
            spUtils.remove(INTEGRATED_ROLE);
        } else {
            spUtils.put(INTEGRATED_ROLE, role);
        }
    }

    public static void clearData() {
        // Clears everything in the default store, not only the keys declared here. The privacy
        // flag therefore reads "0" again and every other getter returns an empty string.
        spUtils.clear();
    }

    /**
     * 存储客户端凭证
     */
    public static void setCID(String cid) {
        if (StringUtils.isTrimEmpty(cid)) {
            spUtils.remove(CID);
        } else {
            spUtils.put(CID, cid);
        }
    }

    /**
     * 拿到客户端凭证
     */
    public static String getCID() {
        return spUtils.getString(CID, "");
    }

    /**
     * 存储token
     */
    public static void setINTEGRATED_TOKEN(String integrated_token) {
        if (StringUtils.isTrimEmpty(integrated_token)) {
            spUtils.remove(INTEGRATED_TOKEN);
        } else {
            spUtils.put(INTEGRATED_TOKEN, integrated_token);
        }
    }

    /**
     * 拿到token
     */
    public static String getINTEGRATED_TOKEN() {
        // Sent as the Authorization header on every request. An empty string means the header goes
        // out with no value.
        return spUtils.getString(INTEGRATED_TOKEN, "");
    }

    /**
     * 存储手机号
     */
    public static void setUSER_MOBILE(String user_mobile) {
        if (StringUtils.isTrimEmpty(user_mobile)) {
            spUtils.remove(USER_MOBILE);
        } else {
            spUtils.put(USER_MOBILE, user_mobile);
        }
    }

    /**
     * 拿到手机号
     */
    public static String getUSER_MOBILE() {
        return spUtils.getString(USER_MOBILE, "");
    }

    /**
     * 存储是否重新登录
     */
    public static void setISLOGINAGAIN(String isLoginAgain) {
        if (StringUtils.isTrimEmpty(isLoginAgain)) {
            spUtils.remove(ISLOGINAGAIN);
        } else {
            // Stored under the key "isLogin". The value is kept exactly as given, with no check on
            // its content.
            spUtils.put(ISLOGINAGAIN, isLoginAgain);
        }
    }

    /**
     * 拿到是否重新登录
     */
    public static String getISLOGINAGAIN() {
        return spUtils.getString(ISLOGINAGAIN, "");
    }

    /**
     * 存储登录类型
     */
    public static void setROLE_TYPE(String role_type) {
        if (StringUtils.isTrimEmpty(role_type)) {
            spUtils.remove(ROLE_TYPE);
        } else {
            spUtils.put(ROLE_TYPE, role_type);
        }
    }

    /**
     * 拿到登录类型
     */
    public static String getROLE_TYPE() {
        return spUtils.getString(ROLE_TYPE, "");
    }

    /**
     * 存储机构名
     */
    public static void setORG_NAME(String org_name) {
        if (StringUtils.isTrimEmpty(org_name)) {
            spUtils.remove(ORG_NAME);
        } else {
            spUtils.put(ORG_NAME, org_name);
        }
    }

    /**
     * 拿到机构名
     */
    public static String getORG_NAME() {
        return spUtils.getString(ORG_NAME, "");
    }

    /**
     * 存储用户id
     */
    public static void setUSER_ID(String user_id) {
        if (StringUtils.isTrimEmpty(user_id)) {
            spUtils.remove(USER_ID);
        } else {
            spUtils.put(USER_ID, user_id);
        }
    }

    /**
     * 拿到用户id
     */
    public static String getUSER_ID() {
        return spUtils.getString(USER_ID, "");
    }

    /**
     * 存储部门id
     */
    public static void setDEPARTMENT_ID(String department_id) {
        if (StringUtils.isTrimEmpty(department_id)) {
            spUtils.remove(DEPARTMENT_ID);
        } else {
            spUtils.put(DEPARTMENT_ID, department_id);
        }
    }

    /**
     * 拿到部门id
     */
    public static String getDEPARTMENT_ID() {
        return spUtils.getString(DEPARTMENT_ID, "");
    }

    /**
     * 存储会议角色
     */
    public static void setMeetRole(String meetRole) {
        if (StringUtils.isTrimEmpty(meetRole)) {
            spUtils.remove(MEET_ROLE);
        } else {
            spUtils.put(MEET_ROLE, meetRole);
        }
    }

    /**
     * 拿到会议角色
     */
    public static String getMeetRole() {
        return spUtils.getString(MEET_ROLE, "");
    }

    /**
     * 存储HttpToken
     */
    public static void setHttpToken(String httpToken) {
        if (StringUtils.isTrimEmpty(httpToken)) {
            spUtils.remove(HTTP_TOKEN);
        } else {
            spUtils.put(HTTP_TOKEN, httpToken);
        }
    }

    /**
     * 拿到HttpToken
     */
    public static String getHttpToken() {
        // Sent as the x-access-token header by RetrofitUtils' token interceptor. It is read fresh
        // on each request, so setting or clearing it needs no client rebuild.
        return spUtils.getString(HTTP_TOKEN, "");
    }

    /**
     * 存储头像地址
     */
    public static void setHeadPath(String headPath) {
        if (StringUtils.isTrimEmpty(headPath)) {
            spUtils.remove(HEAD_PATH);
        } else {
            spUtils.put(HEAD_PATH, headPath);
        }
    }

    /**
     * 拿到头像地址
     */
    public static String getHeadPath() {
        return spUtils.getString(HEAD_PATH, "");
    }

    /**
     * 拿到姓名
     */
    public static String getUserName() {
        return spUtils.getString(USER_NAME, "");
    }

    /**
     * 存储姓名
     */
    public static void setUserName(String name) {
        // Follows the same rule as the other setters: a blank name removes the stored name, so
        // getUserName() then returns an empty string.
        if (StringUtils.isTrimEmpty(name)) {
            spUtils.remove(USER_NAME);
        } else {
            spUtils.put(USER_NAME, name);
        }
    }
}
