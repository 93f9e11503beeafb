// Stand-in for the NetEase AVChatKit (customized video-call UI module of the IM cloud, not to be had here): a member tile of a team video call.
package com.netease.nim.avchatkit.teamavchat.module;

public class TeamAVChatItem {
    public final String account;

    public TeamAVChatItem(String account) {
        this.account = account;
    }
}
