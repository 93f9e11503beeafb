package com.lk.zh.main.langkunzw.Nim.session.extension;

import com.lk.zh.main.langkunzw.utils.Tools;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Video meeting control signal sent one to one: action 1 show the current source, 2 switch the source, 3 ask to
 * open the camera, 4 refused; account is the account the action is about, content a readable text.
 */
public class ConferenceAttachment implements MsgAttachment {
    private String account;
    private int action;
    private String content;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toJson(boolean send) {
        return Tools.mGson().toJson(this);
    }
}
