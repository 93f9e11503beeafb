// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): custom content of a message.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    /** The attachment as the JSON text that travels to the receiver. */
    String toJson(boolean send);
}
