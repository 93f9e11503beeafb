/*
 * Serializable holder for the answer to an update check: whether to upgrade, a description, a
 * big-upgrade flag, a download address and a login string, all filled from a JSON response by
 * parse.
 */
package com.lk.zh.main.langkunzw.updater.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadBean implements Serializable {
    // 是否需要升级
    private boolean needUpgrade;

    // 版本描述
    private String versionDesc;

    private boolean bigUpgrade;

    private String downloadURL;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    private String login;

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public boolean isBigUpgrade() {
        return bigUpgrade;
    }

    public void setBigUpgrade(boolean bigUpgrade) {
        this.bigUpgrade = bigUpgrade;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }


    /**
     * Reads the five fields by key name. The opt getters return defaults for missing or mistyped
     * keys, so parsing fails only when the text is not a JSON object.
     */
    public static DownLoadBean parse(String response) {
        DownLoadBean downLoadBean = null;
        try {
            JSONObject jo = new JSONObject(response);
            // optBoolean treats a missing needUpgrade as false, so an absent flag means no
            // upgrade.
            boolean needUpgrade = jo.optBoolean("needUpgrade");
            String versionDesc = jo.optString("versionDesc");
            boolean bigUpgrade = jo.optBoolean("bigUpgrade");
            String downloadURL = jo.optString("downloadURL");
            String login = jo.optString("login");
            downLoadBean = new DownLoadBean();
            downLoadBean.setNeedUpgrade(needUpgrade);
            downLoadBean.setVersionDesc(versionDesc);
            downLoadBean.setBigUpgrade(bigUpgrade);
            downLoadBean.setDownloadURL(downloadURL);
            downLoadBean.setLogin(login);
        } catch (JSONException e) {
            // A malformed response is logged and not rethrown, and the method then returns null,
            // so callers must check the result before using it.
            e.printStackTrace();
        }
        return downLoadBean;
    }

}
