// Stand-in for the NetEase AVChatKit (customized video-call UI module of the IM cloud, not to be had here): ring tones of calls.
package com.netease.nim.avchatkit.controll;

public final class AVChatSoundPlayer {
    private static final AVChatSoundPlayer INSTANCE = new AVChatSoundPlayer();

    private AVChatSoundPlayer() {
    }

    public static AVChatSoundPlayer instance() {
        return INSTANCE;
    }

    /** Stops the ring tone; nothing in the app starts one, so there is never one playing. */
    public void stop() {
    }
}
