// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): kind of team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
