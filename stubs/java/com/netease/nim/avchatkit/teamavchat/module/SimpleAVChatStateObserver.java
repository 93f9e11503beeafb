// Stand-in for the NetEase AVChatKit (customized video-call UI module of the IM cloud, not to be had here): an AVChatStateObserver ignoring every event, to override the ones wanted.
package com.netease.nim.avchatkit.teamavchat.module;

import com.netease.nimlib.sdk.avchat.AVChatStateObserver;

import java.util.Map;

public class SimpleAVChatStateObserver implements AVChatStateObserver {
    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
    }

    @Override
    public void onUserJoined(String account) {
    }

    @Override
    public void onUserLeave(String account, int event) {
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
    }
}
