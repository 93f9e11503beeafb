// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): who may invite into a team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamInviteModeEnum {
    All
}
