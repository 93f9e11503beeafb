// Stand-in for the NetEase AVChatKit (customized video-call UI module of the IM cloud, not to be had here): a member invited to a conference.
package com.netease.nim.avchatkit.conference.module;

import java.io.Serializable;

public class ConferenceAVChatAccount implements Serializable {
    private String account;
    private boolean admin;
    private String userName;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
