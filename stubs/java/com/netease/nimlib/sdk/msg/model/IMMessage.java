// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): a chat message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class IMMessage {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private final MsgAttachment attachment;
    private String fromAccount;
    private CustomMessageConfig config = new CustomMessageConfig();

    /** sessionId is the peer account (P2P) or the team id, as seen from the side holding the message. */
    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
        this.attachment = attachment;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public CustomMessageConfig getConfig() {
        return config;
    }

    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }
}
