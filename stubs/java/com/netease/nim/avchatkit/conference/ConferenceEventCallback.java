// Stand-in for the NetEase AVChatKit (customized video-call UI module of the IM cloud, not to be had here): taps on the conference member list.
package com.netease.nim.avchatkit.conference;

public interface ConferenceEventCallback {
    void onItemClick(int position);
}
