// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): names of engine settings.
package com.netease.nimlib.sdk.avchat.model;

public final class AVChatParameters {
    public static final String KEY_SESSION_MULTI_MODE_USER_ROLE = "session_multi_mode_user_role";
    public static final String KEY_AUDIO_REPORT_SPEAKER = "audio_report_speaker";
    public static final String KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR = "audio_effect_noise_suppressor";
    public static final String KEY_VIDEO_FIXED_CROP_RATIO = "video_fixed_crop_ratio";

    private AVChatParameters() {
    }
}
