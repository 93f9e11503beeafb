// Stand-in for the NetEase NIM SDK (IM/video cloud host SDK that cannot be had here): whether invitees must agree (NoAuth: they join at once, as every invitee does here).
package com.netease.nimlib.sdk.team.constant;

public enum TeamBeInviteModeEnum {
    NoAuth
}
