// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): the camera feeding the call (there is no camera here: only which side is in use is kept).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCameraCapturer {
    private boolean front = true;

    /** Turns to the other camera; true if it is now the front one. */
    public boolean switchCamera() {
        front = !front;
        return front;
    }
}
