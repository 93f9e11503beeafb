package com.lk.zh.main.langkunzw.Nim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A received custom attachment as it travelled: its JSON text, which the reader turns into the bean it expects
 * (for the video meeting, a ConferenceAttachment).
 */
public class DefaultCustomAttachment implements MsgAttachment {
    private final String content;

    public DefaultCustomAttachment(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toJson(boolean send) {
        return content;
    }
}
