// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): how a message is kept and counted.
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
    /** Off: the message is only delivered live, never kept among recent contacts. */
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enablePush = true;
    /** Off: the message does not raise the receiver's unread count. */
    public boolean enableUnreadCount = true;
}
