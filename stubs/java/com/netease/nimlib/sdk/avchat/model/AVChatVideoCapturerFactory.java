// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): makes camera capturers.
package com.netease.nimlib.sdk.avchat.model;

public final class AVChatVideoCapturerFactory {
    private AVChatVideoCapturerFactory() {
    }

    public static AVChatCameraCapturer createCameraCapturer() {
        return new AVChatCameraCapturer();
    }
}
