// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): message service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    /** Receivers get attachments rebuilt by this parser from the sender's JSON (the sender's object otherwise). */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    int getTotalUnreadCount();

    /** Kept messages of one conversation of the logged-in account, oldest first. */
    List<IMMessage> queryMessageHistory(String sessionId, SessionTypeEnum sessionType);

    /** Conversations of the logged-in account, newest first. */
    List<RecentContact> queryRecentContactsBlock();

    void clearUnreadCount(String contactId, SessionTypeEnum sessionType);
}
