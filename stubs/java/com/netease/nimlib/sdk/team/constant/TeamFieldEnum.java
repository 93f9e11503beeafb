// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): team properties given at creation.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, InviteMode, BeInviteMode
}
