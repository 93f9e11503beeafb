// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): rebuilds a received attachment from its JSON text.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
