package com.lk.zh.main.langkunzw.Nim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/** Registered with the IM service at start-up: every received custom attachment comes back as its JSON text. */
public class CustomAttachParser implements MsgAttachmentParser {
    @Override
    public MsgAttachment parse(String json) {
        return new DefaultCustomAttachment(json);
    }
}
